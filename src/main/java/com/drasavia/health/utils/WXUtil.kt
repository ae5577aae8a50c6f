/*
 * WeChat helpers built on the open SDK. One turns a Bitmap into PNG bytes for share thumbnails.
 * The other launches a mini program with an authorization code and the user's pid in its path.
 */
package com.drasavia.health.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import com.drasavia.health.R
import com.drasavia.health.base.bean.User
import com.drasavia.health.utils.common.Const
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

/**
 * 微信相关
 */
object WXUtil {

    /** 分享缩略图转字节 */
    @JvmStatic
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val out = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
        // Recycled only after compress has written the bytes. The caller must not use bmp
        // afterwards when needRecycle is true.
        if (needRecycle) bmp.recycle()
        return out.toByteArray()
    }

    /**
     * 带着第三方服务的授权码打开其小程序（领德健康）。
     * path 为空时打开首页；regionType 为 0 正式版、1 开发版、2 体验版，其他值按正式版
     */
    @JvmStatic
    @JvmOverloads
    fun openMiniProgram(user: User, context: Context, code: String?, path: String? = "", regionType: Int = 0) {
        val api = WXAPIFactory.createWXAPI(context, Const.WECHAT_APPID)
        if (!api.isWXAppInstalled) {
            Toast.makeText(context, R.string.wechat_is_not_installed, Toast.LENGTH_SHORT).show()
            return
        }
        val page = if (path.isNullOrEmpty()) Const.LINGDE_MINI_APP_PATH else path
        val req = WXLaunchMiniProgram.Req()
        req.userName = Const.LINGDE_MINI_ID
        // The query is joined with ? or &, depending on whether the page already has a query. For
        // example, "pages/a" becomes "pages/a?code=xyz&userPid=5", and "pages/a?t=1" becomes
        // "pages/a?t=1&code=xyz&userPid=5".
        req.path = page + (if (page.contains("?")) "&" else "?") + "code=$code&userPid=${user.pid}"
        // Only 1 and 2 are passed through; any other value becomes the release type.
        req.miniprogramType = if (regionType in 1..2) regionType else WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        api.sendReq(req)
    }
}
