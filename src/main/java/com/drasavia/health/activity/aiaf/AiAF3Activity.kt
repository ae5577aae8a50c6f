/*
 * Builds a screen that shows a user's latest atrial fibrillation (房颤) risk status, a week of
 * measurement statistics, a risk trend and a history list. doMoreInOnCreate sends one request for
 * the latest info. Its callback, psAPmafaGetLastedInfoByDate, then starts the statistics,
 * warning-trend and history-page requests, so those only run after the first request returns. Each
 * presenter reports back through a ps* override, which fills one part of the layout. The stacked
 * bar chart and the pie chart share one HiresearchBean list: tapping a bar redraws the pie and its
 * five legend lines from that day's counts.
 */
package com.drasavia.health.activity.aiaf

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.drasavia.health.R
import com.drasavia.health.activity.h5.ShowH5Activity
import com.drasavia.health.adapter.aiaf.AiafHistory3RvAdapter
import com.drasavia.health.base.BaseActivity
import com.drasavia.health.base.bean.User
import com.drasavia.health.data.AIAFLastedInfoBean
import com.drasavia.health.data.AIAFTrendBean
import com.drasavia.health.data.AiAfWarnBean
import com.drasavia.health.data.HiresearchBean
import com.drasavia.health.data.PageAIAFLastedInfoBean
import com.drasavia.health.model_home.activity.message.ChatMsgActivity
import com.drasavia.health.persenter.aiaf.GetAiAfTrendIF
import com.drasavia.health.persenter.aiaf.GetAiAfTrendPersenter
import com.drasavia.health.persenter.aiaf.GetAiAfWarnTrendIF
import com.drasavia.health.persenter.aiaf.GetAiAfWarnTrendPersenter
import com.drasavia.health.persenter.aiaf.GetLastedInfoByDateMAFAIF
import com.drasavia.health.persenter.aiaf.GetLastedInfoByDateMAFAPersenter
import com.drasavia.health.persenter.aiaf.MafaSelectAiAfWInfoPageIF
import com.drasavia.health.persenter.aiaf.MafaSelectAiAfWInfoPagePersenter
import com.drasavia.health.persenter.aiaf.SelectHiresearchIF
import com.drasavia.health.persenter.aiaf.SelectHiresearchPersenter
import com.drasavia.health.utils.Jlog
import com.drasavia.health.utils.chart.ChartHelp
import com.drasavia.health.utils.help.OnSingleClickListener
import com.drasavia.health.utils.help.setSingleClickListener
import com.drasavia.health.utils.sputil.SPreferencesUtil
import com.drasavia.health.utils.timeutil.XFormatTimeUtil
import kotlinx.android.synthetic.main.activity_aiaf3.*
import kotlinx.android.synthetic.main.activity_aiaf3.view.*

class AiAF3Activity : BaseActivity(), OnSingleClickListener, GetLastedInfoByDateMAFAIF.View, SelectHiresearchIF.View,
    GetAiAfTrendIF.View, MafaSelectAiAfWInfoPageIF.View, GetAiAfWarnTrendIF.View {
    // goIntent is the only entry point shown, and it starts the screen with no extras; the user is
    // read from shared preferences instead.
    companion object {
        fun goIntent(context: Context) {
            context.startActivity(Intent(context, AiAF3Activity::class.java))
        }

        /**
         * These three states are passed to uiChange; any other value leaves all four status views
         * hidden.
         */
        private const val NO_DATA = 0
        private const val NO_AF = 1
        private const val HSA_AF = 2
    }

    // Assigned in initialization(); reading it before that throws
    // UninitializedPropertyAccessException, and doMoreInOnCreate and the click handlers both read
    // pid from it.
    private lateinit var mUserInfo: User
    private val mXFormatTimeUtil = XFormatTimeUtil()
    private val mAiafHistory3RvAdapter = AiafHistory3RvAdapter(this)
    // Each presenter is built with this activity, which implements its View interface, so results
    // come back through the ps* overrides below.
    private val mGetLastedInfoByDateMAFAPersenter = GetLastedInfoByDateMAFAPersenter(this, this)
    private val mSelectHiresearchPersenter = SelectHiresearchPersenter(this, this)
    private val mGetAiAfTrendPersenter = GetAiAfTrendPersenter(this, this)
    private val mMafaSelectAiAfWInfoPagePersenter = MafaSelectAiAfWInfoPagePersenter(this, this)
    private val mGetAiAfWarnTrendPersenter = GetAiAfWarnTrendPersenter(this,this)


    override fun onClick(v: View?) {
        super.onClick(v)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_aiaf3)
    }

    @SuppressLint("SetTextI18n")
    override fun initialization() {
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = mAiafHistory3RvAdapter
        mUserInfo = SPreferencesUtil.getInstance(this).userInfo

    }

    override fun bindEvent() {
        iv_back.setOnClickListener(this)
        tv_go_huawei_shop.setOnClickListener(this)
        rl_help_1.setOnClickListener(this)
        rl_help_2.setOnClickListener(this)
        rl_help_3.setOnClickListener(this)
        tv_no.setOnClickListener(this)
        tv_yes.setOnClickListener(this)
        tv_af_more.setOnClickListener(this)
        inlcude_statistics.tv_to_trend.setOnClickListener(this)
    }

    // Starts with every optional section hidden and the no-data state shown. Later callbacks
    // reveal sections only when their data arrives, so a failed or empty response leaves the
    // section hidden.
    override fun doMoreInOnCreate() {
        inlcude_statistics.isVisible = false
        inlcude_trend.isVisible = false
        ll_history.isVisible = false
        cons_take_medicine.isVisible = false
        inlcude_trend.tv_to_statistics.isVisible = false
        uiChange(NO_DATA)

        val nowTime2 = mXFormatTimeUtil.nowTime2
        // Only this request is sent directly; the other three are chained from its callback.
        mGetLastedInfoByDateMAFAPersenter.APmafaGetLastedInfoByDate(nowTime2,mUserInfo.pid)
    }

    override fun onSingleClick(v: View) {
        if (v == iv_back) {
            finish()
        } else if (v == tv_go_huawei_shop) {
            ShowH5Activity.goIntent(this, "..",
                "https://consumer.huawei.com/cn/wearables/?ic_medium=hwdc&ic_source=corp_header_consumer",
                "https://consumer.huawei.com/cn/wearables/?ic_medium=hwdc&ic_source=corp_header_consumer",
                "华为穿戴-华为商城", true)
        } else if (v == rl_help_1) {
            calHospital()
        } else if (v == rl_help_2) {
            // Chat opens only when both the patient id and the doctor id are positive; if either
            // is zero or negative, the hotline dialog is shown instead.
            if (mUserInfo.pid > 0 && mUserInfo.docid > 0) {
                ChatMsgActivity.goIntent(this, mUserInfo.pid, mUserInfo.docid, mUserInfo.docname)
            } else {
                calHospital()
            }
        } else if (v == rl_help_3) {
            AFHowToDoActivity.goIntent(this)
        } else if (v == tv_no || v == tv_yes) {
            // 暂无操作
        } else if (v == inlcude_statistics.tv_to_trend) {
            // The statistics and trend panels swap so that only one is visible; the reverse switch
            // is wired in psAPImafaSelectHiresearch once statistics data exists.
            inlcude_statistics.isVisible = false
            inlcude_trend.isVisible = true
        } else if (v == tv_af_more) {
            //房颤记录
            AiAFListActivity.goIntent(this)
        }
    }

    private fun calHospital() {
        // Shows a confirm dialog whose positive button opens the phone dialer with the number
        // filled in; the user still has to place the call.
        showAlertDialog(getString(R.string.consumer_hotline),
            getString(R.string.ple_call_phone),
            getString(R.string.go_call_phone),
            getString(R.string.cancel),
            DialogInterface.OnClickListener { _, _ ->
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:4000000000")
                startActivity(intent)
            }, null, true)
    }

    // Hides all four status views first so that states never pile up between calls. NO_AF and
    // HSA_AF show the same views; the difference is the medicine prompt, which the caller sets.
    private fun uiChange(type: Int) {
        cons_nodata.isVisible = false
        cons_af.isVisible = false
        ll_help.isVisible = false
        tv_nodata_tips.isVisible = false
        when (type) {
            NO_DATA -> {
                //无数据
                cons_nodata.isVisible = true
                ll_help.isVisible = true
                tv_nodata_tips.isVisible = true
            }
            NO_AF -> {
                //无房颤
                cons_af.isVisible = true
                ll_help.isVisible = true
            }
            HSA_AF -> {
                //有房颤风险
                cons_af.isVisible = true
                ll_help.isVisible = true
            }
        }
    }

    // The three follow-up requests run even when data is null, so statistics and history still
    // load when the latest-info call returns nothing.
    override fun psAPmafaGetLastedInfoByDate(data: AIAFLastedInfoBean?) {

        //数据统计
        mSelectHiresearchPersenter.APImafaSelectHiresearch(mUserInfo.pid,
            mXFormatTimeUtil.getNowTime4(0, 0, -7),
            mXFormatTimeUtil.getNowTime4(0, 0, 0))
        mGetAiAfWarnTrendPersenter.APIgetAiAfWarnTrend(mUserInfo.pid)
        mMafaSelectAiAfWInfoPagePersenter.APImafaSelectAiAfWInfoPage(1,
            30,mUserInfo.pid,
            mXFormatTimeUtil.getNowTime6(0, 0, -7, 0, 0),
            mXFormatTimeUtil.getNowTime6(0, 0, 0, 0, 0))

        // On null, the NO_DATA state set in doMoreInOnCreate stays on screen.
        data?: return
        // Example: flag 1, afFlag 1, writeFlag 0 sets the warning texts, selects HSA_AF and shows
        // the medicine prompt. With flag 0, the texts are not touched.
        if (data.flag == 0) {
            uiChange(NO_DATA)
        } else {
            tv_title.text = data.warningCopyWritingVo.title
            tv_title2.text = data.warningCopyWritingVo.content
            tv_tips.text = data.warningCopyWritingVo.tip
            if (data.afFlag == 0) {
                uiChange(NO_AF)
            } else {
                //有房颤风险
                uiChange(HSA_AF)
                if (data.writeFlag == 0) {
                    cons_take_medicine.isVisible = true
                } else {
                    cons_take_medicine.isVisible = false
                }
            }
        }
    }


    override fun psAPImafaSelectHiresearch(dataList: List<HiresearchBean>?) {
        // The no-data placeholders are applied before the empty check, so a null or empty list
        // leaves both charts in that state.
        ChartHelp.setBarChartNodata(this, statistics_bar_chart)
        ChartHelp.setPieChartNodata(this, statistic_pie_chart)
        if (dataList.isNullOrEmpty()) {
            return
        }

        tv_to_statistics.isVisible = true
        inlcude_trend.tv_to_statistics.setSingleClickListener {
            inlcude_statistics.isVisible = true
            inlcude_trend.isVisible = false
        }

        //饼状图开始
        // 设置默认值
        dataList.reversed()
        // The first item is the default pie selection; the early return above guarantees that
        // index 0 exists.
        setClickBarchartFirst(dataList[0])

        val barEntries = ArrayList<BarEntry>()
        val labelArr = arrayOfNulls<String>(dataList.size)
        // Each day becomes one stacked bar at x = its index, with five segments in the same order
        // as the colors set below and the pie legends in setClickBarchartFirst.
        dataList.forEachIndexed { index, hiresearchBean ->
            barEntries.add(BarEntry(index.toFloat(), floatArrayOf(
                hiresearchBean.suspectedAtrialFibrillationNumber,
                hiresearchBean.highRiskSuspectedPrematureBeatNumber,
                hiresearchBean.mediumRiskSuspectedPrematureBeatNumber,
                hiresearchBean.irregularHeartRateNumber,
                hiresearchBean.noAbnormalitiesNumber
            )))

            // The label keeps everything after the fifth character of dateTime; a string shorter
            // than five characters throws StringIndexOutOfBoundsException.
            labelArr[index] = hiresearchBean.dateTime.substring(5)
        }

        statistic_pie_chart.centerText = "测量数据比例"
        statistic_pie_chart.setCenterTextColor(ContextCompat.getColor(this, R.color.c6))
        statistic_pie_chart.setCenterTextSize(14f)

        statistics_bar_chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
            }

            // The entry's x was set to the list index, so converting it back picks the same day.
            // For example, tapping the bar at x = 3f redraws the pie from dataList[3].
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e?: return
                setClickBarchartFirst(dataList[e.x.toInt()])
            }
        })

        val xAxisFormatter = IndexAxisValueFormatter()
        xAxisFormatter.setValues(labelArr)
        statistics_bar_chart.xAxis.valueFormatter = xAxisFormatter
        statistics_bar_chart.xAxis.textSize = 12F
        statistics_bar_chart.xAxis.labelRotationAngle = -30f
        // If the chart already holds a data set, only its values are replaced and the chart is
        // notified, so the colors and bar width set earlier are kept. Otherwise a new BarData is
        // built.
        if (statistics_bar_chart.data != null && statistics_bar_chart.data.dataSetCount > 0) {
            val set1 = statistics_bar_chart.data.getDataSetByIndex(0) as BarDataSet
            set1.values = barEntries
            statistics_bar_chart.data.notifyDataChanged()
            statistics_bar_chart.notifyDataSetChanged()
            statistics_bar_chart.animateY(500)
            // Scrolls so that the last bar is in view; with 8 days, the target x is 7f.
            statistics_bar_chart.moveViewToAnimated(
                (barEntries.size-1).toFloat(), 0F, YAxis.AxisDependency.RIGHT, 600
            )
            return
        } else {
            val barDataSet = BarDataSet(barEntries, "")
            // The five colors apply by stack index, in the same order as the five counts in each
            // BarEntry.
            barDataSet.setColors(
                Color.parseColor("#F24C45"),
                Color.parseColor("#F88C59"),
                Color.parseColor("#FBE237"),
                Color.parseColor("#617BE6"),
                Color.parseColor("#36D3C2"))

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(barDataSet)

            val data = BarData(dataSets)
            data.setDrawValues(false)
            // Bars sit one x unit apart, so a width of 0.2 fills a fifth of each slot.
            data.barWidth = 0.2f
            statistics_bar_chart.data = data
            statistics_bar_chart.setFitBars(true)
            statistics_bar_chart.animateY(500)
            statistics_bar_chart.moveViewToAnimated(
                (barEntries.size-1).toFloat(), 0F, YAxis.AxisDependency.RIGHT, 600
            )
        }
    }

    // Sets the title and five legend texts, then rebuilds the pie from the same five counts in the
    // same order. The legend lines and the slice colors therefore line up.
    private fun setClickBarchartFirst(data: HiresearchBean) {
        tv_statistic_item1.text = data.title
        tv_pie_legend1.text = "疑似房颤：${data.suspectedAtrialFibrillationNumber} 次"
        tv_pie_legend2.text = "早搏高危：${data.highRiskSuspectedPrematureBeatNumber} 次"
        tv_pie_legend3.text = "早搏中危：${data.mediumRiskSuspectedPrematureBeatNumber} 次"
        tv_pie_legend4.text = "不规则心律：${data.irregularHeartRateNumber} 次"
        tv_pie_legend5.text = "正常心律：${data.noAbnormalitiesNumber} 次"
        setPieChartData(
            listOf(
                PieEntry(data.suspectedAtrialFibrillationNumber),
                PieEntry(data.highRiskSuspectedPrematureBeatNumber),
                PieEntry(data.mediumRiskSuspectedPrematureBeatNumber),
                PieEntry(data.irregularHeartRateNumber),
                PieEntry(data.noAbnormalitiesNumber)
            )
        )
    }

    private fun setPieChartData(dataList: List<PieEntry>) {
        // Clears the chart before new data is set, so the previous day's slices are not kept.
        statistic_pie_chart.clear()
        val pieDataSet = PieDataSet(dataList, "")
        pieDataSet.setDrawIcons(false)
        // These match the bar chart's stack colors one for one, so a category has the same color
        // in both charts.
        pieDataSet.setColors(
            Color.parseColor("#F24C45"),
            Color.parseColor("#F88C59"),
            Color.parseColor("#FBE237"),
            Color.parseColor("#617BE6"),
            Color.parseColor("#36D3C2"))

        val pieData = PieData(pieDataSet)
        pieData.setDrawValues(false)
        statistic_pie_chart.data = pieData
        statistic_pie_chart.invalidate()
    }

    // A null page or empty records keep the history and trend sections hidden.
    override fun psAPImafaSelectAiAfWInfoPage(datas: PageAIAFLastedInfoBean?) {
        datas ?: return
        val records = datas.records
        if (records.isNullOrEmpty()) {
            return
        }
        ll_history.isVisible = true
        inlcude_trend.isVisible = true
        // The adapter is cleared before adding, so a repeated response replaces the list instead
        // of appending to it.
        mAiafHistory3RvAdapter.clearAll()
        mAiafHistory3RvAdapter.addData(datas.records)
    }

    override fun psAPIgetAiAfWarnTrend(data: AiAfWarnBean?) {
        data?: return
        // The whole bean is handed to the trend panel's custom view, which does its own drawing.
        inlcude_trend.xjw_rtv.setRiskData(data)
    }

    override fun psAPgetAiAfTrend(data: AIAFTrendBean?) {
    }

    // apiType is ignored, so every presenter's requests show and hide the same single loading
    // dialog.
    override fun psShowLoading(apiType: String, visiable: Boolean) {
        showLoadingDialog(visiable)
    }

    // Transport errors and business errors (below) are handled the same way: logged with the api
    // type, then shown to the user as a toast.
    override fun psShowErrorMsg(apiType: String, msg: String) {
        Jlog.e(TAG, "apiType:${apiType}   msg:${msg}")
        showToast(msg)
    }

    override fun psBusinessError(apiType: String, code: String, msg: String) {
        Jlog.e(TAG, "apiType:${apiType}   msg:${msg}")
        showToast(msg)
    }

}

// HiresearchBean 的次数是 Int, 柱状图和饼图要 Float
private fun floatArrayOf(vararg counts: Int) = FloatArray(counts.size) { counts[it].toFloat() }
/**
 * count.toFloat() makes this call resolve to the library's Float constructor rather than to this
 * function itself; floatArrayOf above gives the bar entries the same Int-to-Float conversion.
 */
private fun PieEntry(count: Int) = PieEntry(count.toFloat())
