/*
 * Lists the stored user's AF warning history page by page through MafaSelectAiAfWInfoPagePersenter
 * and AiafHistory3RvAdapter. getData builds each request from mPageNum, mPageSize, the user's pid
 * and a time window. It is called once from doMoreInOnCreate and again on each load-more. Results
 * come back through psAPImafaSelectAiAfWInfoPage, which resets the adapter on page 1, appends the
 * records and moves to the next page. psShowLoading closes the load-more footer when a request
 * ends, and presenter errors appear as toasts.
 */
package com.drasavia.health.activity.aiaf

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drasavia.health.R
import com.drasavia.health.adapter.aiaf.AiafHistory3RvAdapter
import com.drasavia.health.base.BaseActivity
import com.drasavia.health.data.PageAIAFLastedInfoBean
import com.drasavia.health.persenter.aiaf.MafaSelectAiAfWInfoPageIF
import com.drasavia.health.persenter.aiaf.MafaSelectAiAfWInfoPagePersenter
import com.drasavia.health.utils.help.OnSingleClickListener
import com.drasavia.health.utils.sputil.SPreferencesUtil
import com.drasavia.health.utils.timeutil.XFormatTimeUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class AiAFListActivity : BaseActivity(), OnSingleClickListener, MafaSelectAiAfWInfoPageIF.View {
    companion object {
        fun goIntent(context: Context) {
            val intent = Intent(context, AiAFListActivity::class.java)

            context.startActivity(intent)
        }
    }

    /**
     * Advanced only by a non-empty response, so an empty or failed request makes the next
     * load-more ask for the same page.
     */
    private var mPageNum = 1
    private var mPageSize = 20

    private val mXFormatTimeUtil = XFormatTimeUtil()
    /**
     * Read once at construction; its pid identifies the patient in every request.
     */
    private val mUserInfo = SPreferencesUtil.getInstance(this@AiAFListActivity).userInfo

    private val mAiafHistory3RvAdapter = AiafHistory3RvAdapter(this@AiAFListActivity)

    private val mMafaSelectAiAfWInfoPagePersenter = MafaSelectAiAfWInfoPagePersenter(this@AiAFListActivity, this)


    override fun bindEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        findViewById<SmartRefreshLayout>(R.id.srfl).apply {
            // Refresh is off, so page 1 is never reloaded after the first request from
            // doMoreInOnCreate.
            setEnableRefresh(false)

            setOnLoadMoreListener {
                getData()
            }
        }

    }

    override fun doMoreInOnCreate() {
        getData()
    }

    override fun initialization() {
        findViewById<TextView>(R.id.tv_back).text = "历史预警"

        findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(this@AiAFListActivity)
        }

        findViewById<RecyclerView>(R.id.rv).apply {
            adapter = mAiafHistory3RvAdapter
        }
    }

    override fun setContentView() {
        setContentView(R.layout.ac_aiaf_list)
    }

    //历史预警列表返回参数
    override fun psAPImafaSelectAiAfWInfoPage(data: PageAIAFLastedInfoBean?) {
        data?.let {
            if (!it.records.isNullOrEmpty()) {
                // Load-more stays on only when the page came back full. With mPageSize 20, a page
                // of 20 records keeps it on and a page of 12 turns it off.
                findViewById<SmartRefreshLayout>(R.id.srfl).setEnableLoadMore(data.records.size >= mPageSize)

                // The first page clears the adapter before adding; later pages are appended.
                if (mPageNum == 1) {
                    mAiafHistory3RvAdapter.clearAll()
                }

                mAiafHistory3RvAdapter.addData(data.records)

                mPageNum++
            }

        }
    }

    override fun onSingleClick(v: View) {
        when(v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }

        }
    }

    override fun psShowLoading(apiType: String, visiable: Boolean) {
        if (!visiable) {
            // Called once loading ends, whether the request succeeded or failed, so the footer
            // never stays spinning.
            findViewById<SmartRefreshLayout>(R.id.srfl).finishLoadMore()
        }
    }

    override fun psShowErrorMsg(apiType: String, msg: String) {
        showToast(msg)
    }

    override fun psBusinessError(apiType: String, code: String, msg: String) {
        showToast(msg)
    }


    //历史预警列表
    private fun getData() {
        val patientId = mUserInfo.pid
        // Both bounds come from getNowTime6 and differ only in the third argument: -90 for the
        // start, 0 for the end. They are recomputed on every call, so each page request may use a
        // slightly later window than the one before.
        val startTime = mXFormatTimeUtil.getNowTime6(0, 0, -90, 0,0)
        val endTime = mXFormatTimeUtil.getNowTime6(0, 0, 0, 0, 0)

        mMafaSelectAiAfWInfoPagePersenter.APImafaSelectAiAfWInfoPage(mPageNum, mPageSize,
            patientId, startTime, endTime)
    }
}
