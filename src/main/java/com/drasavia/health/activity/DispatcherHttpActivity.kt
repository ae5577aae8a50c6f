/*
 * Receives a deep-link Uri as intent data, logs its parts, shows the full URL on screen and then
 * closes itself. When the path is "/app/h5.go" the target is everything after "?link=" in the raw
 * URL; for any other path it is the whole URL. The target is opened in ShowH5Activity only if
 * isOwnLink accepts it, as both title and link, with sharing off.
 */
package com.drasavia.health.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.drasavia.health.R
import com.drasavia.health.activity.h5.ShowH5Activity
import com.drasavia.health.base.BaseActivity
import com.drasavia.health.utils.Jlog

class DispatcherHttpActivity : BaseActivity() {
    companion object {
        /**
         * dpUri defaults to null, and a launch without a Uri makes initialization finish the
         * activity at once.
         */
        fun goIntent(context: Context, dpUri: Uri? = null) {
            val intent = Intent(context, DispatcherHttpActivity::class.java)
            intent.data = dpUri
            context.startActivity(intent)
        }
    }


    override fun bindEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun doMoreInOnCreate() {

    }

    override fun initialization() {
        // Without data there is nothing to dispatch, so the screen closes instead of staying
        // empty.
        if (intent.data == null) finish() else getDpLinkData(intent)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_dispatcher)
    }
    private fun getDpLinkData(intent: Intent?) {
        if (null == intent) return
        val data: Uri? = intent.data
        if (data != null) {
            // 完整的url信息
            val url = data.toString()
            Jlog.i(TAG, "完整url: $url")
            val tvContent = findViewById<TextView>(R.id.tv_content)
            tvContent.text = url
            // scheme部分
            val scheme = data.scheme
            Jlog.i(TAG, "scheme: $scheme")
            // host部分
            val host = data.host
            Jlog.i(TAG, "host: $host")
            // 访问路劲
            val path = data.path
            Jlog.i(TAG, "path: $path")
            if (TextUtils.isEmpty(path)) {
                finish()
            } else {
                try {
                    when (path) {
                        "/app/h5.go" -> {
                            val startIndex = url.indexOf("?link=") + 6
                            val endIndex = url.length
                            val paramsStr = url.substring(startIndex, endIndex)

                            // An empty target after "?link=" launches nothing and falls through to
                            // finish.
                            if (!TextUtils.isEmpty(paramsStr) && isOwnLink(paramsStr)) {
                                ShowH5Activity.goIntent(
                                    context = this@DispatcherHttpActivity,
                                    title = paramsStr,
                                    link = paramsStr,
                                    shareLink = "",
                                    content = "",
                                    canShare = false
                                )
                            }
                        }
                        else -> if (isOwnLink(url)) {
                            ShowH5Activity.goIntent(
                                context = this@DispatcherHttpActivity,
                                title = url,
                                link = url,
                                shareLink = "",
                                content = "",
                                canShare = false
                            )
                        }
                    }

                } catch (e: Exception) {
                    // Any exception thrown while dispatching is logged and swallowed, so the
                    // finish below still runs.
                    Jlog.e(TAG, "", e)
                }
            }
        }
        // Runs on every path, including after ShowH5Activity is started, so this screen never
        // stays open.
        finish()
    }

    /**
     * 只在应用内打开本应用域名（health-app.example）的 http(s) 网页地址
     */
    private fun isOwnLink(link: String): Boolean {
        val uri = Uri.parse(link.trim())
        // A link with no parsable host, such as a relative path, is rejected.
        val host = uri.host ?: return false
        // Rejects backslashes and any scheme other than http/https (case-insensitive). The host
        // must equal the domain or end with "." plus the domain; the leading dot stops hosts that
        // merely end in the same letters.
        return !link.contains('\\') && ("https".equals(uri.scheme, true) || "http".equals(uri.scheme, true))
                && (host.equals("health-app.example", true) || host.endsWith(".health-app.example", true))
    }

    /**
     * 解析赋码链接
     */
    private fun resolveLink(data: Uri): String {
        return try {
            // &操作符获取单个参数
            data.getQueryParameter("link") ?: ""
        } catch (e: java.lang.Exception) {
            ""
        }
    }
}
