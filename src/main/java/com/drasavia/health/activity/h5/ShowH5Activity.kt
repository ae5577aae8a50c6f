/*
 * Opens a page in the Tencent X5 WebView hosted by BaseH5Activity, set up entirely by the extras
 * that goIntent writes. initialization copies those extras into the base class fields. It runs the
 * base setup only when the resolved link is non-empty, and otherwise shows a toast and finishes.
 * doMoreInOnCreate then loads that link.
 */
package com.drasavia.health.activity.h5

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.drasavia.health.base.BaseApplication
import com.drasavia.health.R
import com.drasavia.health.activity.BaseH5Activity
import com.tencent.smtt.sdk.WebView

/**
 * 展示一个h5
 */
class ShowH5Activity : BaseH5Activity() {
    override fun setActivityTheme() {
        super.setActivityTheme()
    }

    override fun setContentView() {
        super.setContentView()
    }

    override fun initialization() {
        title = intent.getStringExtra("title")
        // The raw extra goes through BaseApplication.webUrl, and the empty check below tests that
        // result, not the extra itself.
        link = BaseApplication.webUrl(intent.getStringExtra("link"))
        shareLink = intent.getStringExtra("shareLink")
        content = intent.getStringExtra("content")
        // A missing extra means sharing is off.
        canShare = intent.getBooleanExtra("canShare", false)
        if (TextUtils.isEmpty(link)) {
            showToast(getString(R.string.abnormal_parameter))
            finish()
        } else {
            super.initialization()
        }
    }


    override fun bindEvent() {
        super.bindEvent()
    }

    override fun doMoreInOnCreate() {
        super.doMoreInOnCreate()
        findViewById<WebView>(R.id.webview).loadUrl(link)
    }

    /**
     * Load progress is ignored.
     */
    override fun webviewLoadOk(newProgress: Int) {

    }

    override fun webviewUrlLoading(view: WebView?, url: String): Boolean {
        return false
    }

    companion object {
        /**
         * Every argument may be null; the link is resolved later in initialization, not here.
         */
        fun goIntent(
            context: Context,
            title: String?,
            link: String?,
            shareLink: String?,
            content: String?,
            canShare: Boolean
        ) {
            val intent = Intent(context, ShowH5Activity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("link", link)
            intent.putExtra("shareLink", shareLink)
            intent.putExtra("content", content)
            intent.putExtra("canShare", canShare)
            context.startActivity(intent)
        }
    }
}
