/*
 * Shows a page in the platform android.webkit.WebView from its own layout, with a back icon,
 * taking the title and link from the extras that goIntent writes. initialization resolves the link
 * through BaseApplication.webUrl, and doMoreInOnCreate loads it.
 */
package com.drasavia.health.activity.h5

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.webkit.WebView
import android.widget.ImageView

import com.drasavia.health.base.BaseApplication
import com.drasavia.health.R
import com.drasavia.health.base.BaseActivity

class ShowNativeH5Activity : BaseActivity() {

    /**
     * Holds the resolved link; if it is null or empty, initialization shows a toast and finishes
     * the activity.
     */
    private var link: String? = null
    private var title = ""

    override fun setActivityTheme() {
        super.setActivityTheme()
    }

    override fun setContentView() {
        super.setContentView(R.layout.activity_native_h5)
    }

    /**
     * A missing title extra falls back to an empty title. After finish() here,
     * BaseActivity skips bindEvent and doMoreInOnCreate.
     */
    override fun initialization() {
        title = intent.getStringExtra("title") ?: ""
        link = BaseApplication.webUrl(intent.getStringExtra("link"))
        if (TextUtils.isEmpty(link)) {
            showToast(getString(R.string.abnormal_parameter))
            finish()
        }
    }


    override fun bindEvent() {
        // The back icon behaves like the system back key.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
    }

    override fun doMoreInOnCreate() {
        val webView = findViewById<WebView>(R.id.webview)
        webView.loadUrl(link)
    }

    companion object {
        /**
         * Nullable arguments go straight into the extras; checking happens in initialization.
         */
        fun goIntent(context: Context, title: String?, link: String?) {
            val intent = Intent(context, ShowNativeH5Activity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("link", link)
            context.startActivity(intent)
        }
    }
}
