/*
 * Shows a paged list of AF Q&A items fetched through MafaSelectAfQaPagePersenter, appending each
 * page to AFhtdRvAdapter as the user scrolls to the bottom. Pull-to-refresh is off, so the only
 * requests are the first one from doMoreInOnCreate and later load-more requests, both using
 * mPageNum. The presenter answers through psAPImafaSelectAfQaPage, which clears the adapter only
 * for page 1, appends the records and advances the page counter. psShowLoading stops the load-more
 * indicator once a request is over. Tapping an item sends a record through
 * SaveAfInterventionsRecordPersenter with the stored user's pid, and the go button opens
 * AFTreatment2Activity.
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
import com.drasavia.health.adapter.AFhtdRvAdapter
import com.drasavia.health.base.BaseActivity
import com.drasavia.health.base.BaseRvAdapter
import com.drasavia.health.data.AiAfQA
import com.drasavia.health.data.AiAfQABean
import com.drasavia.health.model_home.activity.AFTreatment2Activity
import com.drasavia.health.persenter.aiaf.MafaSelectAfQaPageIF
import com.drasavia.health.persenter.aiaf.MafaSelectAfQaPagePersenter
import com.drasavia.health.persenter.aiaf.SaveAfInterventionsRecordIF
import com.drasavia.health.persenter.aiaf.SaveAfInterventionsRecordPersenter
import com.drasavia.health.utils.help.OnSingleClickListener
import com.drasavia.health.utils.sputil.SPreferencesUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class AFHowToDoActivity : BaseActivity(), OnSingleClickListener, MafaSelectAfQaPageIF.View, SaveAfInterventionsRecordIF.View {
    companion object {
        fun goIntent(context: Context) {
            val intent = Intent(context, AFHowToDoActivity::class.java)

            context.startActivity(intent)
        }
    }

    /**
     * Next page to request. It starts at 1 and advances only after a non-empty page arrives, so an
     * empty or failed response makes the next load-more ask for the same page again.
     */
    private var mPageNum = 1
    private var mPageSize = 20

    private val mAFhtdRvAdapter = AFhtdRvAdapter()

    private val mMafaSelectAfQaPagePersenter = MafaSelectAfQaPagePersenter(this@AFHowToDoActivity, this)
    private val mSaveAfInterventionsRecordPersenter = SaveAfInterventionsRecordPersenter(this@AFHowToDoActivity, this)
    /**
     * Read once when the activity object is built. Its pid is sent with every saved record and to
     * AFTreatment2Activity, so a later change to the stored user is not seen while this screen is
     * open.
     */
    private val mUserInfo = SPreferencesUtil.getInstance(this@AFHowToDoActivity).userInfo


    override fun bindEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_go).setOnClickListener(this)

        findViewById<SmartRefreshLayout>(R.id.srfl).apply {
            // Only load-more is enabled; page 1 is fetched once from doMoreInOnCreate.
            setEnableRefresh(false)


            setOnLoadMoreListener {
                mMafaSelectAfQaPagePersenter.APImafaSelectAfQaPage(mPageNum, mPageSize)
            }
        }

        mAFhtdRvAdapter.setOnItemClickListener(object : BaseRvAdapter.OnItemClickListener<AiAfQA> {

            override fun baseRvItemClick(position: Int, data: AiAfQA) {
                // The second argument is always 1 here. The reply goes to
                // psAPIsaveAfInterventionsRecord, which does nothing, so the user sees a result
                // only through the error callbacks.
                mSaveAfInterventionsRecordPersenter.APIsaveAfInterventionsRecord(data.pid, 1, mUserInfo.pid)
            }
        })
    }



    override fun doMoreInOnCreate() {
        mMafaSelectAfQaPagePersenter.APImafaSelectAfQaPage(mPageNum, mPageSize)
    }

    override fun initialization() {
        findViewById<TextView>(R.id.tv_back).text = "发生房颤怎么办?"

        findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(this@AFHowToDoActivity)
        }
        findViewById<RecyclerView>(R.id.rv).apply {
            adapter = mAFhtdRvAdapter
        }

    }

    override fun setContentView() {
        setContentView(R.layout.activity_af_htd)
    }

    override fun onSingleClick(v: View) {
        // Each branch looks the view up again and compares it with v, so only these two ids
        // trigger an action.
        when(v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }

            findViewById<TextView>(R.id.tv_go) -> {
                AFTreatment2Activity.goIntent(this@AFHowToDoActivity, mUserInfo.pid, 0)
            }

        }
    }

    //房颤小贴士列表返回参数
    override fun psAPImafaSelectAfQaPage(data: AiAfQABean?) {
        data?.let {
            if (!it.records.isNullOrEmpty()) {
                // Load-more stays on only for a full page: 20 records keep it enabled, while 7
                // records turn it off. The check uses the literal 20, so changing mPageSize alone
                // does not change it.
                findViewById<SmartRefreshLayout>(R.id.srfl).setEnableLoadMore(data.records.size >= 20)

                // Page 1 replaces whatever the adapter held; later pages are appended.
                if (mPageNum == 1) {
                    mAFhtdRvAdapter.clearAll()
                }

                mAFhtdRvAdapter.addData(data.records)

                // Advanced only here, so the next load-more asks for the following page.
                mPageNum++
            }

        }
    }

    //保存房颤干预记录返回
    override fun psAPIsaveAfInterventionsRecord(msg: String) {

    }

    override fun psShowLoading(apiType: String, visiable: Boolean) {
        if (!visiable) {
            // Runs whenever a request stops loading, so the load-more footer closes on both
            // success and failure.
            findViewById<SmartRefreshLayout>(R.id.srfl).finishLoadMore()
        }
    }

    override fun psShowErrorMsg(apiType: String, msg: String) {
        showToast(msg)
    }

    override fun psBusinessError(apiType: String, code: String, msg: String) {
        showToast(msg)
    }
}
