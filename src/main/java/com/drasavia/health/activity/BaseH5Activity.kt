/*
 * Hosts web pages in a Tencent X5 WebView as an abstract base screen, wiring the page to native
 * features. `initWebview` installs the chrome, navigation, download and long-press handlers. It
 * adds the `mafa_app` JavaScript bridge only when the starting link passes `isMafaUrl`. The
 * page-requested image upload runs `openImagePicker` → presenter token request → `psOssToken`
 * (stores the token, opens the picker with code 9980) → `onActivityResult` → `compressFile` →
 * `upPicture` → `onSelectedImage`, which hands the uploaded URL back to page script. The page file
 * chooser instead stores `mFilePathCallback` and is answered in `onActivityResult` under code
 * 1023. The `lateinit` pops are only assigned in `bindEvent`, so every path that uses them depends
 * on `bindEvent` having run first.
 */
package com.drasavia.health.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenlenix.graphic.compress.Luban
import com.zenlenix.graphic.compress.OnCompressListener
import com.zenlenix.utils.GlideApp
import com.zenlenix.utils.JsonUtils
import com.drasavia.health.R
import com.drasavia.health.activity.aiaf.AiAF3Activity
import com.drasavia.health.activity.h5.ShowH5Activity
import com.drasavia.health.base.BaseActivity
import com.drasavia.health.base.BaseApplication
import com.drasavia.health.base.bean.User
import com.drasavia.health.model_mine.activity.ScanActivity
import com.drasavia.health.model_utils.bean.AliOssTokenBean
import com.drasavia.health.model_utils.persenter.AliossGetTokenContract
import com.drasavia.health.model_utils.persenter.AliossGetTokenPersenter
import com.drasavia.health.utils.AliOssUtil
import com.drasavia.health.utils.FileUtilsH5
import com.drasavia.health.utils.Jlog
import com.drasavia.health.utils.net.JustRequest
import com.drasavia.health.utils.others.MyGlideEngine
import com.drasavia.health.utils.permission.GoPermissionsSetting
import com.drasavia.health.utils.picture.MatisseFilter
import com.drasavia.health.utils.sputil.SPreferencesUtil
import com.drasavia.health.utils.view.pop.QrCodeInfoPop
import com.drasavia.health.utils.view.pop.ShareH5Pop
import com.tencent.smtt.sdk.DownloadListener
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import java.util.HashMap
import pub.devrel.easypermissions.EasyPermissions

/**
 * 基础的H5页面
 */
@SuppressLint("SetJavaScriptEnabled")
abstract class BaseH5Activity : BaseActivity(), IUiListener, View.OnClickListener,
        AliossGetTokenContract.View2, EasyPermissions.PermissionCallbacks {

    //=========================================================================================================================
    //==============================================     BaseH5Activity分割线       ==========================================
    //=========================================================================================================================

    /*************************************** 公有字段分割 ********************************************/
    //是否可以分享
    var canShare = false
    //链接标题
    var title = ""
    //分享的内容
    var content = ""
    //分享的图片地址
    var img = "http://media-bucket.example/apk/health_logo_120.png"
    //分享的链接地址
    var shareLink: String? = null

    //H5页面的连接地址
    var link: String? = null
    /**
     * Both picker paths, the bridge's `openImagePicker` and the web file chooser, require all
     * three permissions together and request them under code 9961.
     */
    private val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    /**
     * Stays null until `psOssToken` delivers a token. While it is null, `upPicture` refuses to
     * upload and shows a toast instead.
     */
    private var ossTokenBean: AliOssTokenBean? = null
    //分享至微信Pop
    lateinit var shareH5Pop: ShareH5Pop
    //是否同意网页获取数据，一次同意以后将不再弹窗询问
    private var agreeWebGetData = false
    //带有二维码的图片
    lateinit var qrCodeInfoPop: QrCodeInfoPop
    //阿里云OSS相关Presneter
    private var aliyunOssGetTokenPresenter: AliossGetTokenPersenter? = null
    /*************************************** 私有字段分割 ********************************************/
    //webview需要的mFilePathCallback值
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    //文件选择的requestCode
    private var mRequestCodeWebPhoneData = 1023
    //用户信息
    val userInfo: User by lazy { SPreferencesUtil.getInstance(this).userInfo }
    /**
     * 判断地址是否为自有域名或者其他的第三方授权域名
     * @param url  需要判断的地址
     * *
     * @return true：为自有域名   false：非自有域名
     */
    fun isMafaUrl(url: String?): Boolean {
        // A null URL is never treated as own. In debug mode the last term is true, so every
        // non-null URL counts as own, whatever its scheme or host.
        return if (url == null) {
            false
        } else {
            isMafaHost(url, "www.health-app.example")
                    || isMafaHost(url, "beta.health-app.example")
                    || isMafaHost(url, "doctor.partner-site.example")

                    //腾讯在线客服点击运营位跳转到小程序的二维码地址
                    || isMafaHost(url, "support.qq.com")
                    //微信公众号文章
                    || isMafaHost(url, "mp.weixin.qq.com")
                    // 央视新闻二维码
                    || isMafaHost(url, "app.cctv.com")
                    || BaseApplication.getInstance().isInDebugMode
        }
    }

    /**
     * 判断地址的主机名是否与指定域名一致
     */
    private fun isMafaHost(url: String, host: String): Boolean {
        // The backslash test runs on the raw string before any trimming or parsing, so a URL
        // containing one is rejected whatever host it names.
        if (url.contains('\\')) {
            return false
        }
        val uri = Uri.parse(url.trim())
        val scheme = uri.scheme
        // Only http and https pass, so a `file:` or `javascript:` URL is rejected even when its
        // host would match.
        if (!"http".equals(scheme, ignoreCase = true) && !"https".equals(scheme, ignoreCase = true)) {
            return false
        }
        // The expected host comes from the URL that `BaseApplication.webUrl` builds for this
        // host's https root. The compare ignores case but needs the whole host to be equal, so a
        // subdomain of the expected host does not match.
        return Uri.parse(BaseApplication.webUrl("https://$host/")).host.equals(uri.host, ignoreCase = true)
    }

    /**
     * 判断当前地址是否能够通过第三方应用打开
     * @param url  需要判断的地址
     * @return true:可以  false:不可以
     */
    fun canGoThirdApp(url: String): Boolean {
        return url.contains("://")
    }

    /**
     * 控制分享按钮的隐藏或者显示
     * @param visibility 是否显示
     */
    fun canShateVisibility(visibility: Boolean) {
        // `iv_fun1` is also the share button handled in `onClick`. Showing it sets the share icon
        // each time.
        if (visibility) {
            findViewById<ImageView>(R.id.iv_fun1).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_fun1).setImageResource(R.mipmap.ic_share)
        } else {
            findViewById<ImageView>(R.id.iv_fun1).visibility = View.GONE
        }
    }

    /**
     * 前往第三方应用
     */
    fun goThirdApp(webView: WebView?, url: String) {
        // Nothing is opened until the user picks the allow button; the cancel listener does
        // nothing. If no app handles the URL, the exception from `startActivity` is caught and a
        // toast is shown.
        showAlertDialog(getString(R.string.tips), getString(R.string.app_cant_go_app),
             getString(R.string.allow),getString(R.string.cancel),
                DialogInterface.OnClickListener { dialog, which ->
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // The intent is started from the web view's context. When `webView` is
                        // null, nothing opens and nothing is logged.
                        webView?.context?.startActivity(intent)
                        Jlog.e(TAG, "打开其他应用 url：$url")
                    } catch (e: Exception) {
                        showToast("打开其他应用失败")
                    }
                }, DialogInterface.OnClickListener { dialog, which -> }, true)
    }

    /**
     * 前往浏览器下载（和分享）准备
     */
    fun goPhoneBrowser() {
        // `link` is overwritten by `onPageFinished`, so this opens the last fully loaded page
        // rather than the link the screen started with.
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(link)
        startActivity(intent)
    }

    /**
     * 选择相册或者拍照成功后操作js跳转操作
     * @param imageUrl 选择的结果
     */
    open fun onSelectedImage(imageUrl: String) {
        runOnUiThread {
            val command = "javascript:onSelectedImage(\"$imageUrl\")"
            findViewById<WebView>(R.id.webview).loadUrl(command)
        }
    }

    //===========================================================================================================
    //==============================================     相册     ==========================================
    //===========================================================================================================
    /**
     * 压缩图片
     */
    private fun compressFile(upFilePath: String) {
        // The progress dialog opens first, and each exit path (missing file, success, error)
        // dismisses it. `upPicture` then opens its own upload dialog.
        showProgressDialog(getString(R.string.mage_deal_with), true)
        val file = File(upFilePath)
        if (!file.exists()) {
            showToast(getString(R.string.unacquired_mage_ddress))
            dismissProgressDialog()
            return
        }
        // On success, the path of the compressed file, not the original, is passed to `upPicture`.
        // A compression error ends the flow with a toast and no upload.
        Luban.getInstance(this)
                .putGear(3)
                .load(file)
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(file: File) {
                        dismissProgressDialog()
                        upPicture(file.path)
                    }

                    override fun onError(e: Throwable) {
                        dismissProgressDialog()
                        showToast(getString(R.string.img_compression_error))
                    }
                }).launch()

    }

    /**
     * 上传文件
     * @param upFilePath 需要上传的文件
     */
    private fun upPicture(upFilePath: String) {
        // This guards against the token not having arrived yet. Normally `psOssToken` stores it
        // before the picker even opens.
        if (ossTokenBean == null) {
            showToast("未获得上传权限，请重试")
            return
        }
        // The util is built from the temporary key, secret and security token in the stored bean.
        // Its error listener only shows the message.
        val aliOssUtil = AliOssUtil(this,
                ossTokenBean!!.accessKeyId,
                ossTokenBean!!.accessKeySecret,
                ossTokenBean!!.securityToken,
                object : AliOssUtil.onOssStatusListener {
                    override fun ossError(msg: String?) {
                        showToast(msg)
                    }
                }
        )
        showProgressDialog(getString(R.string.uploading), true)
        // The folder depends on debug mode, and the object name is "hr_" plus the current
        // milliseconds. At 123 ms in a debug build, the upload becomes "ic_test/" + "hr_123.jpg".
        // Two uploads in the same millisecond would get the same name.
        aliOssUtil.upFile(
                if (BaseApplication.getInstance().isInDebugMode) {
                    "ic_test/"
                } else {
                    "ic_heart/"
                },
                "hr_" + System.currentTimeMillis() + ".jpg", upFilePath,
                OSSProgressCallback { p0, p1, p2 -> },
                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    // The public URL is built by `BaseApplication.ossUrl` from the bucket base and
                    // the object key, then sent to the page through `onSelectedImage`, which moves
                    // to the UI thread itself.
                    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                        dismissProgressDialog()
                        onSelectedImage(BaseApplication.ossUrl("https://media-bucket.example/", request.objectKey))
                    }

                    // On failure, only the client-side exception is printed; a service exception
                    // is dropped after the toast.
                    override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                        showToast(getString(R.string.upload_error))
                        dismissProgressDialog()
                        clientException?.printStackTrace()
                    }
                })
    }

    //===========================================================================================================
    //==============================================     WebView辅助操作     ==========================================
    //===========================================================================================================
    /**
     * WebVIew辅助类
     */
    inner class JavaScriptinterface(context: Context) {
        /**
         * Page script reaches these methods as `window.mafa_app.*`. Bridge calls arrive off the UI
         * thread, which is why methods that start screens or touch views go through
         * `runOnUiThread`. Only scan types 0 and 1 start `ScanActivity`; any other value is
         * ignored silently.
         */
        @JavascriptInterface
        fun scan(scanRangeType: Int) {
            runOnUiThread {
                if (scanRangeType in 0..1) {
                    ScanActivity.goIntent(this@BaseH5Activity, scanRangeType)
                }
            }
        }

        /**
         * Forwarded without switching threads, so an override of `onContactDoctor` runs on the
         * bridge thread.
         */
        @JavascriptInterface
        fun contactDoctor(patientPid: Long) {
            onContactDoctor(patientPid)
        }

        /**
         * `patientPid` is not used; the AI screen opens without it.
         */
        @JavascriptInterface
        fun openAI(patientPid: Long) {
            runOnUiThread { AiAF3Activity.goIntent(this@BaseH5Activity) }

        }

        /**
         * Forwarded on the bridge thread, so `onSelectPage` overrides must post any view work
         * themselves.
         */
        @JavascriptInterface
        fun openAF(patientPid: Long, selectedPage: Int) {
            onSelectPage(patientPid, selectedPage)
        }

        @JavascriptInterface
        fun popVC() {
            finish()
        }

        /**
         * The message is always shown. The screen closes only when `isOk` is true.
         */
        @JavascriptInterface
        fun submitStatus(isOk: Boolean, msg: String) {
            showToast(msg)
            if (isOk) {
                finish()
            }
        }

        /**
         * The values come from the lazily loaded `userInfo`, so the first call reads it from
         * `SPreferencesUtil`. "role" is always "0", an empty name is replaced by a placeholder,
         * and "mafaId" carries the user's `qrcode` field. The session token is included in the
         * JSON.
         */
        @JavascriptInterface
        fun getUserInfo(): String {
            val map = HashMap<String, Any>()
            map["role"] = "0"
            map["name"] = if (TextUtils.isEmpty(userInfo.name)) "[请补充姓名]" else userInfo.name
            map["sex"] = userInfo.sex
            map["birthday"] = userInfo.birthday
            map["photoUrl"] = userInfo.photoUrl
            map["token"] = userInfo.token
            map["pid"] = userInfo.pid
            map["mafaId"] = userInfo.qrcode
            return JsonUtils.toJson(map)
        }

        @JavascriptInterface
        fun openShare() {
            // Uses `shareLink` when it is non-empty, otherwise the current `link`. This needs
            // `shareH5Pop`, which is assigned in `bindEvent`.
            runOnUiThread { shareH5Pop.showPop(title, content, img, if (TextUtils.isEmpty(shareLink)) link else shareLink) }
        }

        @JavascriptInterface
        fun getPhoneNavigationBarHeight(): Int {
            // Returns a fixed value; the device is not measured.
            return 70
        }

        @JavascriptInterface
        fun getAppType(): Int {
            return 1
        }

        /**
         * 获取病人信息
         */
        @JavascriptInterface
        fun getPatientInfo(): String {
            // Returns whatever the subclass supplies. The default is an empty string.
            return getPatientInfoJson()
        }

        @JavascriptInterface
        fun openMiniProgram(appName: String, path: String, regionType: Int) {
            Jlog.i(TAG, "调用了js方法openMiniProgram appName:$appName  path:$path  regionType:$regionType")
            // The request runs on the UI thread with the current user, the mini-program name, the
            // path and the region type.
            runOnUiThread { JustRequest.getThirdPartyServiceCode(this@BaseH5Activity, appName, userInfo, path, regionType) }
        }

        @JavascriptInterface
        fun openImagePicker() {
            runOnUiThread {
                // Without all three permissions, this asks for them and stops.
                // `onPermissionsGranted` does nothing, so the page has to call again after the
                // grant.
                if (!EasyPermissions.hasPermissions(this@BaseH5Activity, *permissions)) {
                    showToast(getString(R.string.please_grant_permission))
                    EasyPermissions.requestPermissions(this@BaseH5Activity, getString(R.string.please_grant_permission), 9961, *permissions)
                    return@runOnUiThread
                }
                // With permissions granted, this only requests a token; the picker opens later
                // from `psOssToken`. Before `initialization` creates the presenter, the call does
                // nothing.
                if (aliyunOssGetTokenPresenter != null) {
                    aliyunOssGetTokenPresenter!!.getOssToken()
                }
            }
        }

        @JavascriptInterface
        fun openH5(src: String) {
            // Opens the address in a new `ShowH5Activity`; the current page stays loaded
            // underneath.
            runOnUiThread { ShowH5Activity.goIntent(this@BaseH5Activity, "", src, null, "", false) }
        }
    }


    //=========================================================================================================================
    //==============================================     实现类需要实现的前后动作分割线    ==========================================
    //=========================================================================================================================

    /**
     * 【需要实现类实现】H5加载进度监听
     * @param newProgress 当前加载进度
     */
    abstract fun webviewLoadOk(newProgress: Int)

    /**
     * 【需要实现类实现】链接跳转
     * @param url 加载的地址
     */
    abstract fun webviewUrlLoading(webView: WebView?, url: String): Boolean

    /**
     * These default hooks do nothing. They are invoked from the bridge thread.
     */
    open fun onContactDoctor(patientPid: Long) {}

    open fun onSelectPage(uid: Long, whichPage: Int) {

    }

    open fun getPatientInfoJson(): String {
        return ""
    }

    //=========================================================================================================================
    //==============================================    Activit声明周期操作分割线   ==========================================
    //=========================================================================================================================
    override fun setContentView() {
        // This layout must contain every view id this class looks up: webview, progress,
        // `tv_back`, `iv_back` and `iv_fun1`.
        setContentView(R.layout.activity_base_h5)
    }

    /**
     * The web view is set up before the share button is toggled. An empty share text falls back to
     * a string resource. The token presenter is created last, so `openImagePicker` sees null
     * before this point.
     */
    override fun initialization() {
        initWebview()
        canShateVisibility(canShare)
        if (TextUtils.isEmpty(content)) {
            content = getString(R.string.mafa_tips)
        }
        aliyunOssGetTokenPresenter = AliossGetTokenPersenter(this, this)
    }

    @SuppressLint("ClickableViewAccessibility", "JavascriptInterface")
    private fun initWebview() {

        //设置WebView属性，能够执行Javascript脚本
        findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
        // DOM storage is turned on alongside JavaScript.
        findViewById<WebView>(R.id.webview).settings.domStorageEnabled = true
        //仅对可信域名注入js接口，网页中通过window.mafa_app调用
        if (isMafaUrl(link)) {
            // `isMafaUrl(link)` is checked once, at setup, against the starting link. Later
            // navigation does not add or remove the bridge.
            findViewById<WebView>(R.id.webview).addJavascriptInterface(JavaScriptinterface(this), "mafa_app")
        }
        findViewById<WebView>(R.id.webview).webChromeClient = object : WebChromeClient() {

            // This check uses the current `link`, which `onPageFinished` keeps updating. On a page
            // that is not own, the first request shows a dialog and is refused. Tapping the
            // allow-access button sets `agreeWebGetData`, so later requests skip the dialog for
            // the rest of this screen.
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                if (!isMafaUrl(link) && !agreeWebGetData) {
                    showAlertDialog(getString(R.string.tips), getString(R.string.rejected_web_getdata_tips), getString(R.string.understood), getString(R.string.allow_access), null,
                            DialogInterface.OnClickListener { dialog, which -> agreeWebGetData = true }, true)
                    // Returning false means the WebView handles the request as not taken, so
                    // `filePathCallback` is neither stored nor answered here.
                    return false
                }
                if (!EasyPermissions.hasPermissions(this@BaseH5Activity, *permissions)) {
                    showToast(getString(R.string.please_grant_permission))
                    EasyPermissions.requestPermissions(this@BaseH5Activity,
                            getString(R.string.please_grant_permission),
                            9961,
                            *permissions)
                    return false
                }
                // The stored callback must receive exactly one `onReceiveValue` call in
                // `onActivityResult`, after which it is cleared.
                mFilePathCallback = filePathCallback
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                if (fileChooserParams != null &&
                        fileChooserParams.acceptTypes != null &&
                        fileChooserParams.acceptTypes.isNotEmpty()) {
                    i.type = fileChooserParams.acceptTypes[0]
                } else {
                    i.type = "*/*"
                }
                // Request code 1023 routes the result to the file-chooser half of
                // `onActivityResult`.
                startActivityForResult(Intent.createChooser(i, "File Chooser"), mRequestCodeWebPhoneData)
                return true
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // The title is shown in the header and kept in `title`, which the share pop and
                // `openShare` later send out.
                if (title != null) {
                    findViewById<TextView>(R.id.tv_back).text = title
                    this@BaseH5Activity.title = title

                }
            }

            /**
             * 加载进度
             * @param view 视图
             * @param newProgress 加载的进度
             */
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The subclass is told about every progress step before the progress bar is
                // updated.
                webviewLoadOk(newProgress)
                // At 100 the bar is hidden; any other value shows it at that position.
                if (newProgress == 100) {
                    findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                } else {
                    findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.progress).progress = newProgress
                }
            }
        }
        findViewById<WebView>(R.id.webview).webViewClient = object : WebViewClient() {
            /**
             * 处理其他应用如拨号或者微信
             */
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String): Boolean {
                // An empty URL is left to the WebView by returning false.
                if (TextUtils.isEmpty(url))
                    return false
                // The "http" prefix test also covers https. From an own page, an outside address
                // opens in a new `ShowH5Activity` and the current page stays put. Returning false
                // lets the WebView load the URL itself.
                if (url.startsWith("http") || url.startsWith("https")) {
                    //可信页面中跳转到非可信地址时，在不带js接口的新页面中打开
                    if (isMafaUrl(link) && !isMafaUrl(url)) {
                        ShowH5Activity.goIntent(this@BaseH5Activity, "", url, null, "", false)
                        return true
                    }
                    return false
                }
                // Non-http URLs go to the subclass first. If it declines and the URL has "://",
                // the user is asked before another app opens. For example, "tel:123" has no "://",
                // so it falls through to false.
                try {
                    //自定义的一些操作在这实现了，未实现则为false
                    if (webviewUrlLoading(webView, url)) {

                        return true
                    } else if (canGoThirdApp(url)) {
                        goThirdApp(webView, url)
                        return true
                    }
                } catch (e: Exception) {
                    // An exception thrown by the subclass hook is swallowed, and the URL is left
                    // to the WebView.
                    return false
                }

                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // Keeping `link` current affects every later use: the trust checks in the chooser
                // and navigation handlers, sharing, and `goPhoneBrowser`.
                if (!TextUtils.isEmpty(url)) {
                    link = url.toString()
                }
            }
        }
        findViewById<WebView>(R.id.webview).setDownloadListener(object : DownloadListener {
            /**
             * 用于下载文件回调（暂时无法做处理，跳转手机自带浏览器）
             * @param url
             * @param userAgent
             * @param contentDisposition
             * @param mimetype
             * @param contentLength
             */
            override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
                // A download reporting no URL or no MIME type is refused with a toast.
                if (url == null || mimetype == null) {
                    showToast(getString(R.string.file_address_or_format_error))
                    return
                }
                // Downloads are never handled inside the app. After confirmation, the URL is
                // handed to another app with `ACTION_VIEW`.
                showAlertDialog(getString(R.string.tips), getString(R.string.app_cant_download), getString(R.string.allow), getString(R.string.cancel), DialogInterface.OnClickListener { dialog, which -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }, DialogInterface.OnClickListener { dialog, which -> }, true)
            }
        })

        //长按二维码分享到
        findViewById<WebView>(R.id.webview).setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                // For an image hit, `extra` holds the image's address, which is then loaded as a
                // bitmap.
                val hitTestResult = findViewById<WebView>(R.id.webview).hitTestResult

                //获取当前点击的地址
                if (hitTestResult == null || TextUtils.isEmpty(hitTestResult.extra))
                    return false
                //判断是否为长按的是图片
                when (hitTestResult.type) {
                    // Only images are handled. `submit()` loads the bitmap in the background, and
                    // returning true consumes the long press.
                    WebView.HitTestResult.IMAGE_TYPE -> {
                        GlideApp.with(this@BaseH5Activity).asBitmap().listener(object : RequestListener<Bitmap> {
                            // A failed load is ignored silently. Returning false leaves Glide's
                            // normal handling in place.
                            override fun onLoadFailed(p0: GlideException?, p1: Any?, p2: Target<Bitmap>?, p3: Boolean): Boolean {
                                return false
                            }

                            override fun onResourceReady(resource: Bitmap?, p1: Any?, p2: Target<Bitmap>?, p3: DataSource?, p4: Boolean): Boolean {
                                // Glide may call back off the UI thread, so showing the pop is
                                // posted.
                                runOnUiThread { qrCodeInfoPop.showPop(resource) }
                                return false
                            }
                        })
                                .load(hitTestResult.extra)
                                .submit()
                        return true
                    }
                    else -> return false
                }
            }
        })
    }

    /**
     * Both pops are created here. `openShare`, the long-press handler, `onClick` and `onDestroy`
     * all rely on this having run.
     */
    override fun bindEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_fun1).setOnClickListener(this)
        qrCodeInfoPop = QrCodeInfoPop(this, this, findViewById(R.id.webview), object : QrCodeInfoPop.OnClickListener {
            override fun onClick(qrcodeState: Int, result: String?) {
                if (qrcodeState == 1) {//保存图片需要的动作
                    // In save mode, `result` is the saved location: empty means failure, otherwise
                    // it is shown in the toast.
                    if (TextUtils.isEmpty(result)) {
                        showToast(getString(R.string.save_failed))
                    } else {
                        showToast(getString(R.string.Image_saved_to).toString() + result + getString(R.string.folder))
                    }
                } else {//跳转需要的动作
                    // Otherwise `result` is the decoded content. It opens in a new page only if
                    // either URL check accepts it; anything else is shown as non-web text.
                    if (Patterns.WEB_URL.matcher(result).matches() || URLUtil.isValidUrl(result)) {
                        //显示来源
                        ShowH5Activity.goIntent(this@BaseH5Activity, "..", result!!, result, "", true)
                    } else {
                        showToast(getString(R.string.non_web_address) + result)
                    }
                }
            }
        })

        shareH5Pop = ShareH5Pop(this, this, findViewById(R.id.webview), this, object : ShareH5Pop.OnShareListener {
            override fun errorMsg(msg: String?) {
                showToast(msg)
            }
        })
    }

    override fun doMoreInOnCreate() {
        // The header shows any title set before this point, and `onReceivedTitle` replaces it
        // later.
        findViewById<TextView>(R.id.tv_back).text = title
        Jlog.i(TAG, "加载的H5地址为:$link")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other codes are only handled for 9980, the image picker. Only the first
        // path is used, and a path whose file does not exist is dropped without a message.
        if (mRequestCodeWebPhoneData != requestCode) {
            if (requestCode == 9980 && resultCode == Activity.RESULT_OK) {
                val paths = Matisse.obtainPathResult(data)
                if (paths == null || paths.size < 1) {
                    showToast(getString(R.string.no_pic_info_ple_choose_agin))
                } else {
                    if (TextUtils.isEmpty(paths[0])) {
                        showToast(getString(R.string.no_pic_info_ple_choose_agin))
                    } else {
                        if (File(paths[0]).exists()) {
                            compressFile(paths[0])
                        }
                    }
                }
            }
            return
        }

        //无数据返回（未选择content则实际返回为null）
        val result = if (data == null || resultCode != Activity.RESULT_OK) null else data.data
        // Cancellation and empty data both send null to the callback and clear it, so the page can
        // open the chooser again.
        if (result == null) {
            if (mFilePathCallback != null) {
                mFilePathCallback!!.onReceiveValue(null)
                mFilePathCallback = null
            }
            return
        }
        // The returned content Uri is resolved to a file path through `FileUtilsH5`. An empty path
        // is treated like a cancel.
        val str = FileUtilsH5.getPath(this, result)
        if (TextUtils.isEmpty(str)) {//取消文件选择
            if (mFilePathCallback != null) {
                mFilePathCallback!!.onReceiveValue(null)
                mFilePathCallback = null
            }
            return
        }
        val uri = Uri.fromFile(File(str))
        if (mFilePathCallback != null) {
            mFilePathCallback!!.onReceiveValue(arrayOf(uri))
            mFilePathCallback = null
        }
    }

    override fun psShowLoading(type: Int, visiable: Boolean) {
        // Only type 10 shows the dialog with the loading text. Hiding type 10, and any other type,
        // goes through the plain toggle.
        if (type == 10 && visiable) {
            showLoadingDialog(getString(R.string.loading), true)
        } else {
            showLoadingDialog(visiable)
        }
    }

    override fun psShowErrorMsg(type: Int, msg: String?) {
        showToast(msg)
    }

    override fun psOssToken(ossTokenBean: AliOssTokenBean?) {
        // The token is stored before the picker opens, so `upPicture` finds it when the chosen
        // image comes back. The picker allows a single JPEG or PNG, including a camera capture
        // saved through the app's file provider, and returns under code 9980.
        this.ossTokenBean = ossTokenBean
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(false)
                .capture(true)
                .maxSelectable(1)
                .theme(R.style.Matisse_Dracula)
                .addFilter(MatisseFilter())
                .captureStrategy(CaptureStrategy(true, "com.drasavia.health.fileprovider"))
                .imageEngine(MyGlideEngine())
                .forResult(9980)
    }

    /**
     * Nothing happens on grant; the user's original action must be repeated.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Only a permanent denial leads anywhere: a dialog that can send the user to the system
        // permission page. An ordinary denial is ignored.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showAlertDialog(getString(R.string.tips), getString(R.string.please_grant_storageand_camera_permissions), getString(R.string.go_open),getString(R.string.cancel), DialogInterface.OnClickListener { dialog, which -> GoPermissionsSetting(this@BaseH5Activity).jumpPermissionPage() }, DialogInterface.OnClickListener { dialog, which -> }, false)
        }
    }

    override fun onClick(v: View) {
        // The views are looked up again on every click and compared by identity.
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<ImageView>(R.id.iv_fun1)) {
            shareH5Pop.showPop(title, content, img, if (TextUtils.isEmpty(shareLink)) link else shareLink)
        }
    }

    override fun onDestroy() {
        // `super.onDestroy` runs first, then the WebView is stopped, detached from its handlers
        // and destroyed. The whole body is inside a try, so one failure, such as an unassigned
        // `lateinit` pop, silently skips every remaining step.
        try {
            super.onDestroy()
            if (findViewById<WebView>(R.id.webview) != null) {
                findViewById<WebView>(R.id.webview).stopLoading()
                findViewById<WebView>(R.id.webview).clearCache(true)
                findViewById<WebView>(R.id.webview).webChromeClient = null
                findViewById<WebView>(R.id.webview).webViewClient = null
                findViewById<WebView>(R.id.webview).setDownloadListener(null)
                findViewById<WebView>(R.id.webview).clearHistory()
                findViewById<WebView>(R.id.webview).destroy()
            }
            qrCodeInfoPop.activityDestroy()
            shareH5Pop.dimmiss()
        } catch (e: Exception) {
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event == null) {
            return super.onKeyDown(keyCode, event)
        }
        //判断是否点击的是回退键
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && findViewById<WebView>(R.id.webview).canGoBack()) {
            findViewById<WebView>(R.id.webview).goBack()// 返回前一个页面
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The `IUiListener` callbacks do nothing here.
     */
    override fun onCancel() {

    }

    override fun onComplete(`object`: Any?) {

    }

    override fun onError(uiError: UiError?) {

    }
}
