package com.drasavia.health.activity.h5

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.drasavia.health.R
import com.drasavia.health.activity.BaseH5Activity
import com.drasavia.health.utils.Jlog
import com.tencent.smtt.sdk.WebView

import kotlin.random.Random

/**
 * 吐槽的h5
 */
class ShowH5TucaoActivity : BaseH5Activity() {
    override fun setContentView() {
        super.setContentView()
    }

    override fun initialization() {
        title = intent.getStringExtra("title")
        link = intent.getStringExtra("link")
        shareLink = intent.getStringExtra("shareLink")
        content = intent.getStringExtra("content")
        canShare = intent.getBooleanExtra("canShare", false)
        super.initialization()
    }


    override fun bindEvent() {
        super.bindEvent()
    }

    override fun doMoreInOnCreate() {
        super.doMoreInOnCreate()

        var username = userInfo.name
        if (TextUtils.isEmpty(username)) {
            // Fallback name made of a prefix, a random number from 100 to 998 and the pid; e.g. a
            // roll of 517 with pid 42 gives 用户51742, so the name can differ on each open.
            username = "用户${Random.nextInt(100, 999)}${userInfo.pid}"
        }
        var userphoto = userInfo.photoUrl
        if (TextUtils.isEmpty(userphoto)) {
            // Default avatar used when the user has no photo URL.
            userphoto = "http://assets.example/apk/health_logo_120.png"
        }
        // Values are joined as key=value pairs separated by &, and the body is sent below as UTF-8
        // bytes.
        val postData = "openid=${userInfo.pid}&nickname=${username}&avatar=${userphoto}"
        Jlog.e(TAG, "link：$link  postData：$postData")
        findViewById<WebView>(R.id.webview).postUrl(link, postData.toByteArray())
    }

    override fun webviewLoadOk(newProgress: Int) {
    }

    override fun webviewUrlLoading(view: WebView?, url: String): Boolean {
        if (url.contains("weixin://")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            view?.context?.startActivity(intent)
            return true
        }
        return true
    }

    companion object {
        fun goIntent(
            context: Context,
            title: String,
            link: String,
            shareLink: String,
            content: String,
            canShare: Boolean
        ) {
            val intent = Intent(context, ShowH5TucaoActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("link", link)
            intent.putExtra("shareLink", shareLink)
            intent.putExtra("content", content)
            intent.putExtra("canShare", canShare)
            context.startActivity(intent)
        }
    }
}
