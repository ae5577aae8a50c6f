/*
 * Shows one patient's ECG records as a paged list with pull-to-refresh and load-more. The patient
 * id arrives as an Intent extra set by goIntent. initialization builds the presenter, then
 * doMoreInOnCreate attaches the adapter and requests page 1. Results come back through
 * psEcgHistoryList, which replaces or appends rows and advances pageNum. Refresh, load-more and
 * error-retry all call the same presenter method; refresh and retry first reset pageNum to 1 and
 * turn load-more back on.
 */
package com.drasavia.health.model_home.activity

import android.content.Context
import android.content.Intent
import com.drasavia.health.R
import com.drasavia.health.base.BaseActivity
import com.drasavia.health.model_home.adapter.RvAdapterEcgHistory
import com.drasavia.health.model_home.bean.EcgDiagram
import com.drasavia.health.model_home.bean.EcgObject
import com.drasavia.health.model_home.persenter.EcgContract
import com.drasavia.health.model_home.persenter.EcgPresenter
import kotlinx.android.synthetic.main.activity_ecg_history.*

class EcgHistoryListActivity : BaseActivity(), EcgContract.View {

    companion object {
        /**
         * The extra key must match the one patientPid reads.
         */
        fun goIntent(context: Context, patientPid: Long) {
            val intent = Intent(context, EcgHistoryListActivity::class.java)
            intent.putExtra("patientPid", patientPid)
            context.startActivity(intent)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_ecg_history)
    }

    // Next page to request. It starts at 1 and rises only after a non-empty page arrives, so
    // load-more asks for the page after the last one shown.
    private var pageNum = 1
    private val pageSize = 20
    // -1 marks a missing extra, and initialization then closes the screen.
    private val patientPid: Long by lazy { intent.getLongExtra("patientPid", -1) }
    private lateinit var adapter: RvAdapterEcgHistory
    private lateinit var presenter: EcgPresenter

    override fun initialization() {
        bar_tv_title.text = "心电图"

        if (patientPid == -1L) {
            showToast(getString(R.string.abnormal_parameter))
            finish()
            return
        }

        presenter = EcgPresenter(this, this)
    }

    override fun bindEvent() {
        bar_iv_back.setOnClickListener {
            finish()
        }

        refresh.setOnRefreshListener {
            refresh.setEnableLoadMore(true)
            pageNum = 1
            presenter.getEcgHistoryList(pageNum, pageSize, patientPid)
        }

        refresh.setOnLoadMoreListener {
            presenter.getEcgHistoryList(pageNum, pageSize, patientPid)
        }

        loadingframelayout.setErrorClickListener {
            refresh.setEnableLoadMore(true)
            pageNum = 1
            presenter.getEcgHistoryList(pageNum, pageSize, patientPid)
        }
    }

    override fun doMoreInOnCreate() {
        adapter = RvAdapterEcgHistory(this)
        recyclerview.adapter = adapter

        presenter.getEcgHistoryList(pageNum, pageSize, patientPid)
    }

    override fun psEcgDetail(ecgDiagram: EcgDiagram?) {

    }

    override fun psEcgHistoryList(ecgObject: EcgObject?) {
        // A null object and a null or empty record list are handled alike: nothing is added,
        // load-more is turned off, and on page 1 the empty view is shown.
        if (ecgObject?.records.isNullOrEmpty()) {
            if (pageNum == 1) {
                loadingframelayout.showNoData(getString(R.string.no_communication_record))
            }
            refresh.setEnableLoadMore(false)
            return
        }
        loadingframelayout.clear()
        if (pageNum == 1) {
            adapter.clearAll()
            adapter.setData(ecgObject!!.records?.toMutableList())
        } else {
            adapter.addData(ecgObject!!.records)
        }

        // Example: a full page 1 leaves pageNum at 2, so load-more asks for page 2; if page 2
        // comes back empty, pageNum stays at 2.
        pageNum++
    }

    override fun psLatestEcgDetail(ecgDiagram: EcgDiagram?) {

    }

    override fun psShowLoading(apiType: String, visiable: Boolean) {
        // The blocking dialog appears only for first-page loads; later pages show only the refresh
        // layout's indicator.
        if (pageNum == 1) {
            showLoadingDialog(visiable)
        }
        // When loading ends, both the refresh and load-more spinners are stopped, because apiType
        // is not checked to tell which one started the request.
        if (!visiable) {
            refresh.finishRefresh()
            refresh.finishLoadMore()
            showLoadingDialog(false)
        }
    }

    override fun psShowErrorMsg(apiType: String, msg: String) {
        showToast(msg)
    }

    override fun psBusinessError(apiType: String, code: String, msg: String) {
        showToast(msg)
    }
}
