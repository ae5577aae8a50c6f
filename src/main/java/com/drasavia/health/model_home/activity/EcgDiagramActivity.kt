/*
 * Shows the detail screen for one ECG record. The record id comes in as an intent extra. The
 * presenter is created in initialization and asked for the record in doMoreInOnCreate, and the
 * answer arrives in psEcgDetail. That callback fills in the prediction, time, average heart rate
 * and interpretation texts, then turns the voltage samples into chart points whose x is the
 * sample's index. setEcgChartConfigAndData styles the chart only while it has no data, then either
 * swaps the values of the first data set or builds a new red one through setEcgLineStatus.
 */
package com.drasavia.health.model_home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.drasavia.health.R
import com.drasavia.health.base.BaseActivity
import com.drasavia.health.model_home.adapter.RvAdapterEcgHistory
import com.drasavia.health.model_home.bean.EcgDiagram
import com.drasavia.health.model_home.bean.EcgObject
import com.drasavia.health.model_home.bean.EcgVoltage
import com.drasavia.health.model_home.persenter.EcgContract
import com.drasavia.health.model_home.persenter.EcgPresenter
import com.drasavia.health.utils.timeutil.XFormatTimeUtil
import com.drasavia.health.widget.EcgXValueFormatter
import com.drasavia.health.widget.EcgYValueFormatter
import kotlinx.android.synthetic.main.activity_ecg_detail.*

/**
 * 功  能：心电图详情界面
 */
class EcgDiagramActivity : BaseActivity(), EcgContract.View {

    // Read lazily on first use; -1 is the marker for a missing extra, checked in initialization.
    private val pid by lazy { intent.getLongExtra("pid", -1) }
    // Assigned in initialization, so that step must run before doMoreInOnCreate uses it.
    private lateinit var presenter: EcgPresenter

    //时间格式化工具
    private val timeUtil = XFormatTimeUtil()

    companion object {
        // The extra key here must match the one pid reads, or pid falls back to -1.
        fun goIntent(context: Context, pid: Long) {
            context.startActivity(Intent(context, EcgDiagramActivity::class.java).apply {
                putExtra("pid", pid)
            })
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_ecg_detail)
    }

    override fun initialization() {
        presenter = EcgPresenter(this, this)
        bar_tv_title.text = ("心电图详情")
        lineChartEcgDiagram.setNoDataText("请稍后....")
        //传递的参数错误，无法返回数据
        if (pid == -1L) {
            showToast("参数异常")
            finish()
        }
    }

    override fun bindEvent() {
        bar_iv_back.setOnClickListener { finish() }
        tvHint.setOnClickListener {
            showAlertDialog(
                message = getString(R.string.ecg_statement),
                positiveStr = getString(R.string.close), cacelable = true
            )
        }
    }

    override fun doMoreInOnCreate() {
        presenter.getEdgDetail(pid)
    }

    // A null result shows a toast and returns before the chart is touched, so the chart keeps its
    // no-data text.
    override fun psEcgDetail(ecgDiagram: EcgDiagram?) {
        //没有查询到数据，直接提示没有查询到数据
        if (ecgDiagram == null) {
            showToast("没有查询到数据")
            return
        }
        tvEcgProblem.text =
            RvAdapterEcgHistory.getPrediction(ecgDiagram.predictResult)
        tvEcgDiagramTime.text = timeUtil.getStrTime(
            ecgDiagram.recordTime, "yyyy年MM月dd日 HH:mm"
        )
        tvEcgAvgHr.text =
            "平均心率 ${ecgDiagram.heartRate}次/分"
        val strLength = ecgDiagram.interpret.length
        // An empty interpretation hides both the text and the expand view.
        if (strLength==0){
            tvEcgExplain.isVisible=false
            tvExpand.isVisible=false
        }else if (ecgDiagram.interpret.length > 30) {
            tvEcgExplain.text = "解读：${ecgDiagram.interpret.substring(0, 25)}..."
            tvEcgExplain.isVisible = true
            tvExpand.isVisible=true
            tvExpand.setOnClickListener {
                showAlertDialog(
                    "解读内容",
                    ecgDiagram!!.interpret, positiveStr = getString(R.string.close), cacelable = true
                )

            }
        } else {
            tvEcgExplain.text = "解读：${ecgDiagram.interpret}"
            tvExpand.isVisible=false
        }


        val ecgWaveShapevo = ecgDiagram.ecgWaveShapevo
        // A missing wave shape or voltage list returns here, after the texts are already filled,
        // so no chart is drawn.
        val voltages = ecgWaveShapevo?.voltage ?: return
        val mEntryEcgList = ArrayList<Entry>()
        // x is the sample index and y is the raw voltage value, so 500 samples give x values from
        // 0 to 499.
        for ((index, voltage: EcgVoltage) in voltages.withIndex()) {
            mEntryEcgList.add(Entry(index.toFloat(), voltage.value.toFloat()))
        }
        setEcgChartConfigAndData(mEntryEcgList, lineChartEcgDiagram)

    }

    /**
     * 设置心电图表的相关配置
     */
    private fun setEcgChartConfigAndData(
        entryList: ArrayList<Entry>,
        lineChart: LineChart,
    ) {

        var mLineDataSet: LineDataSet? = null
        val mLineData: LineData? = lineChart.data
        // The styling below runs only while the chart has no data set. Later calls skip it and
        // only replace the values.
        if (mLineData == null || mLineData.dataSetCount == 0) {
            // 不能放大缩小
            lineChart.setScaleYEnabled(false)
            lineChart.setScaleXEnabled(false)
            lineChart.isDoubleTapToZoomEnabled = false

            with(lineChart.xAxis) {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(true)
                setDrawAxisLine(false)
                setDrawLabels(true)
                labelCount = 100
            }

            with(lineChart.axisLeft) {
                setDrawGridLines(true)
                setDrawAxisLine(false)
                setDrawLabels(true)
                labelCount = 11
                // The fixed range of -2500 to 2500 with 11 labels gives one label every 500 units
                // (5000 / 10).
                axisMaximum = 2500f
                axisMinimum = -2500f

            }

            with(lineChart.axisRight) {
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setDrawLabels(false)
            }

            //不显示描述
            lineChart.description = null
            lineChart.setNoDataTextColor(ContextCompat.getColor(this, R.color.c1))
            lineChart.setNoDataText("请稍后....")
            // Starts zoomed 4x on x only, so about a quarter of the samples fill the width. Pinch
            // and double-tap zoom are turned off above.
            lineChart.zoomToCenter(4f, 1f)

            //设置是否显示表格边框
            lineChart.legend.form = Legend.LegendForm.LINE
            lineChart.legend.isEnabled = false
            lineChart.setDrawBorders(true)
            lineChart.setBorderWidth(0.5f)
            lineChart.setBorderColor(lineChart.xAxis.gridColor)
        }

        // The formatters and granularity are set on every call, outside the first-time block.
        with(lineChart.axisLeft) {
            valueFormatter = EcgYValueFormatter()
        }
        with(lineChart.xAxis) {
            valueFormatter = EcgXValueFormatter()
        }
        with(lineChart.xAxis) {
            granularity = 1f
        }

        val mData: LineData? = lineChart.data
        // Reuse path: replaces the entries of data set 0. Notifying both the data and the chart
        // makes the new values be recalculated before the redraw.
        if (mData != null && mData.dataSetCount > 0) {
            mLineDataSet = mData.getDataSetByIndex(0) as LineDataSet
            mLineDataSet.values = entryList

            mData.notifyDataChanged()
            lineChart.notifyDataSetChanged()
            lineChart.animateY(1000)
            lineChart.moveViewToX(0f)
        } else {
            // First-time path: one red data set with an empty label. The legend is hidden, so the
            // label is never shown.
            val dataSets = ArrayList<ILineDataSet>()
            mLineDataSet = setEcgLineStatus(entryList, Color.RED, "")
            dataSets.add(mLineDataSet)

            val data = LineData(dataSets)
            lineChart.setData(data)
            lineChart.animateY(1000)
            lineChart.moveViewToX(0f)
        }


    }

    private fun setEcgLineStatus(
        entryList: ArrayList<Entry>,
        color: Int,
        ecg_line_title: String,
    ): LineDataSet {
        val mEcgLineDataSet = LineDataSet(entryList, ecg_line_title)
        mEcgLineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        mEcgLineDataSet.setDrawVerticalHighlightIndicator(false)
        mEcgLineDataSet.setDrawHorizontalHighlightIndicator(false)
        mEcgLineDataSet.color = color
        mEcgLineDataSet.lineWidth = 2f
        mEcgLineDataSet.setDrawCircles(false)
        mEcgLineDataSet.setDrawValues(false)
        mEcgLineDataSet.setDrawFilled(false)
        return mEcgLineDataSet
    }


    // apiType is ignored, so every request shares the same loading dialog.
    override fun psShowLoading(apiType: String, visiable: Boolean) {
        if (visiable) {
            showLoadingDialog()
        } else {
            dismissLoadingDialog()
        }
    }

    override fun psShowErrorMsg(apiType: String, msg: String) {
        showToast(msg)
    }

    override fun psBusinessError(apiType: String, code: String, msg: String) {
        showToast(msg)
    }

    // Left empty: this screen only asks for a single record's detail.
    override fun psEcgHistoryList(items: EcgObject?) {
    }

    override fun psLatestEcgDetail(ecgDiagram: EcgDiagram?) {
    }

}
