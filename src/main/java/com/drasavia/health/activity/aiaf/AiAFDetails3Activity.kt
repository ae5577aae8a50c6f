/*
 * Shows the detail screen for one warning record: a title and description from the launch intent,
 * a line chart of risk values measured between the start and end times, and six question rows
 * whose answers come from a questionnaire. goIntent packs the extras, and initialization reads
 * them, fills the rows with placeholders and wires each row to its question screen.
 * doMoreInOnCreate requests the chart records, which come back through
 * psAPImafaSelectAiAfWInfoPage. onResume requests the answers, which
 * psAPIgetAnswersByQuestionnaire writes into the rows. The two presenters call back into the View
 * methods below, and either error callback shows a toast and closes the screen.
 */
package com.drasavia.health.activity.aiaf

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.drasavia.health.R
import com.drasavia.health.base.BaseActivity
import com.drasavia.health.data.Answer
import com.drasavia.health.data.PageAIAFLastedInfoBean
import com.drasavia.health.persenter.aiaf.GetAnswersByQuestionnaireIF
import com.drasavia.health.persenter.aiaf.GetAnswersByQuestionnairePersenter
import com.drasavia.health.persenter.aiaf.MafaSelectAiAfWInfoPageIF
import com.drasavia.health.persenter.aiaf.MafaSelectAiAfWInfoPagePersenter
import com.drasavia.health.utils.chart.ChartHelp
import com.drasavia.health.utils.help.OnSingleClickListener
import com.drasavia.health.utils.help.setSingleClickListener
import com.drasavia.health.utils.sputil.SPreferencesUtil
import com.drasavia.health.utils.timeutil.XFormatTimeUtil

class AiAFDetails3Activity : BaseActivity(), OnSingleClickListener, MafaSelectAiAfWInfoPageIF.View, GetAnswersByQuestionnaireIF.View {

    companion object {
        /**
         * The extra keys written here must match the ones initialization reads; a writeFlag of 0
         * makes the new screen show the take-medicine prompt.
         */
        fun goIntent(
            context: Context,
            title: String,
            info: String,
            aiAfWarnPid: Long,
            startTime: String,
            endTime: String,
            writeFlag: Int
        ) {
            val intent = Intent(context, AiAFDetails3Activity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("info", info)
            intent.putExtra("aiAfWarnPid", aiAfWarnPid)
            intent.putExtra("startTime", startTime)
            intent.putExtra("endTime", endTime)
            intent.putExtra("writeFlag", writeFlag)
            context.startActivity(intent)
        }
    }

    private var mTitle = ""
    private var mInfo = ""
    private var mAiAfWarnPid: Long = 0L
    private var mStartTime = ""
    private var mEndTime = ""
    /**
     * Defaults to 1, which hides the take-medicine prompt when the extra is absent.
     */
    private var mWriteFlag = 1

    private val mXFormatTimeUtil = XFormatTimeUtil()
    /**
     * Each presenter gets this activity twice, once as the context and once as the View that
     * receives its results.
     */
    private val mMafaSelectAiAfWInfoPagePersenter = MafaSelectAiAfWInfoPagePersenter(this, this)
    private val mGetAnswersByQuestionnairePersenter = GetAnswersByQuestionnairePersenter(this, this)
    /**
     * The pid from this user info is sent with both the chart request and the answers request.
     */
    private val mUserInfo = SPreferencesUtil.getInstance(this).userInfo

    override fun setContentView() {
        setContentView(R.layout.activity_aiaf_details_3)
    }

    override fun initialization() {
        // The !! throws if the extra is missing; goIntent always sets title, info, startTime and
        // endTime.
        mTitle = intent.getStringExtra("title")!!
        mInfo = intent.getStringExtra("info")!!
        // Falls back to 0L when the extra is absent; that value is then used for the answers
        // request and for every question link.
        mAiAfWarnPid = intent.getLongExtra("aiAfWarnPid", 0L)
        mStartTime = intent.getStringExtra("startTime")!!
        mEndTime = intent.getStringExtra("endTime")!!
        mWriteFlag = intent.getIntExtra("writeFlag", 1)

        findViewById<TextView>(R.id.tv_date).text = mTitle
        findViewById<TextView>(R.id.tv_description).text = mInfo
        // Only a flag of exactly 0 shows the prompt; any other value hides it.
        if (mWriteFlag == 0) {
            findViewById<ConstraintLayout>(R.id.cons_take_medicine).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.cons_take_medicine).visibility = View.GONE
        }
        // Each row gets a fixed title and a "--" placeholder, which stays until an answer with the
        // matching question id arrives.
        findViewById<View>(R.id.ll_q_1).findViewById<TextView>(R.id.tv_title).text = "服用药物"
        findViewById<View>(R.id.ll_q_1).findViewById<TextView>(R.id.tv_info).text = "--"
        findViewById<View>(R.id.ll_q_2).findViewById<TextView>(R.id.tv_title).text = "服用药物剂量"
        findViewById<View>(R.id.ll_q_2).findViewById<TextView>(R.id.tv_info).text = "--"
        findViewById<View>(R.id.ll_q_3).findViewById<TextView>(R.id.tv_title).text = "服用时间"
        findViewById<View>(R.id.ll_q_3).findViewById<TextView>(R.id.tv_info).text = "--"
        findViewById<View>(R.id.ll_q_4).findViewById<TextView>(R.id.tv_title).text = "有无以下症状"
        findViewById<View>(R.id.ll_q_4).findViewById<TextView>(R.id.tv_info).text = "--"
        findViewById<View>(R.id.ll_q_5).findViewById<TextView>(R.id.tv_title).text = "症状评估"
        findViewById<View>(R.id.ll_q_5).findViewById<TextView>(R.id.tv_info).text = "--"
        findViewById<View>(R.id.ll_q_6).findViewById<TextView>(R.id.tv_title).text = "寻找诱因，是否有以下行为"
        findViewById<View>(R.id.ll_q_6).findViewById<TextView>(R.id.tv_info).text = "--"

        // The id passed for each row must match the id that psAPIgetAnswersByQuestionnaire maps to
        // that row. The order is not ascending: row 2 uses 140 and row 3 uses 139.
        findViewById<View>(R.id.ll_q_1).setSingleClickListener {
            AiAFQuestionOneActivity.goIntent(this@AiAFDetails3Activity, mAiAfWarnPid, 138)
        }
        findViewById<View>(R.id.ll_q_2).setSingleClickListener {
            AiAFQuestionOneActivity.goIntent(this@AiAFDetails3Activity, mAiAfWarnPid, 140)
        }
        findViewById<View>(R.id.ll_q_3).setSingleClickListener {
            AiAFQuestionOneActivity.goIntent(this@AiAFDetails3Activity, mAiAfWarnPid, 139)
        }
        findViewById<View>(R.id.ll_q_4).setSingleClickListener {
            AiAFQuestionOneActivity.goIntent(this@AiAFDetails3Activity, mAiAfWarnPid, 135)
        }
        findViewById<View>(R.id.ll_q_5).setSingleClickListener {
            AiAFQuestionOneActivity.goIntent(this@AiAFDetails3Activity, mAiAfWarnPid, 136)
        }
        findViewById<View>(R.id.ll_q_6).setSingleClickListener {
            AiAFQuestionOneActivity.goIntent(this@AiAFDetails3Activity, mAiAfWarnPid, 141)
        }
    }

    override fun bindEvent() {
        // Clicks on these three views go to onSingleClick; the question rows instead use the
        // setSingleClickListener lambda.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_no).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_yes).setOnClickListener(this)
    }

    override fun doMoreInOnCreate() {
        // Asks for page 1 with a page size of 30, for this user, within the given time window.
        mMafaSelectAiAfWInfoPagePersenter.APImafaSelectAiAfWInfoPage(
            1,
            30,
            mUserInfo.pid,
            mStartTime,
            mEndTime
        )
    }

    override fun onResume() {
        // The answers are fetched on every resume, so answers entered in a question screen appear
        // when the user returns here.
        super.onResume()
        mGetAnswersByQuestionnairePersenter.APIgetAnswersByQuestionnaire(mUserInfo.pid, mAiAfWarnPid)
    }

    /**
     * 点击回调
     */
    override fun onSingleClick(v: View) {
        // Each branch matches the clicked view against the view looked up by its id.
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                this.finish()
            }

            findViewById<TextView>(R.id.tv_no) -> {
                // Both choices open the questionnaire, passing false for "no" and true for "yes".
                // Both hide the prompt for this instance; a new launch with writeFlag 0 shows it
                // again.
                AiAFQuestionnaireActivity.goIntent(this, mAiAfWarnPid, false)
                findViewById<ConstraintLayout>(R.id.cons_take_medicine).visibility = View.GONE
            }

            findViewById<TextView>(R.id.tv_yes) -> {
                AiAFQuestionnaireActivity.goIntent(this, mAiAfWarnPid, true)
                findViewById<ConstraintLayout>(R.id.cons_take_medicine).visibility = View.GONE
            }
        }
    }

    override fun psAPImafaSelectAiAfWInfoPage(datas: PageAIAFLastedInfoBean?) {
        // With no records the chart is hidden and nothing more is drawn.
        if (datas == null || datas.records == null || datas.records!!.isEmpty()) {
            findViewById<LineChart>(R.id.line_chart).visibility = View.GONE
            return
        } else {
            findViewById<LineChart>(R.id.line_chart).visibility = View.VISIBLE
        }

        ChartHelp.setLineChartNodata(this, findViewById<LineChart>(R.id.line_chart))

        // The records are reversed, so the last record received is plotted at x = 0.
        val list = datas.records!!.reversed()
        val values: ArrayList<Entry> = ArrayList()
        val xLabel = Array(list.size) { "" }

        // Each record becomes a point at x = index and y = afRisk × 100; for example, afRisk 0.42
        // plots at 42. Its label is getHHmm of measureTime.
        list.forEachIndexed { index, bean ->
            values.add(Entry(index.toFloat(), bean.afRisk.toFloat() * 100))
            xLabel[index] = mXFormatTimeUtil.getHHmm(bean.measureTime)

        }
        val rateChart = findViewById<LineChart>(R.id.line_chart)
        // 设置选中监听
        rateChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {}

            override fun onNothingSelected() {}

        })
        //避免过多数据时缩放挤到一起，20个及以上数据时放大后可以拉动
        if (values.size / 10 >= 2) {
            rateChart.zoomToCenter(2f, 1f)
        }
        // The formatter maps each x index to the label at the same index in xLabel.
        val formatter = IndexAxisValueFormatter()
        formatter.values = xLabel
        val xAxis = rateChart.xAxis
        xAxis.setValueFormatter(formatter)
        when {
            //修改数据用法
            rateChart.data != null && rateChart.data.dataSetCount > 0 -> {
                val set1: LineDataSet = rateChart.data.getDataSetByIndex(0) as LineDataSet
                set1.values = values
                rateChart.data.notifyDataChanged()
                rateChart.notifyDataSetChanged()
                rateChart.animateX(500)
                // Scrolls so the last point is in view; with 25 points the target x is 24. The
                // move uses the right axis and takes 600 ms.
                rateChart.moveViewToAnimated(list.size - 1f, 0f, YAxis.AxisDependency.RIGHT, 600)
            }

            //创建数据用法
            else -> {
                // Builds a new data set with the c0 line color and the fill drawable, then
                // attaches it as the chart's only data set.
                val set1 = ChartHelp.setLineStatus(
                    this,
                    values,
                    ContextCompat.getColor(rateChart.context, R.color.c0),
                    ContextCompat.getDrawable(this, R.drawable.chart_fill_drawable)
                )
                val dataSets: ArrayList<ILineDataSet> = ArrayList()
                dataSets.add(set1) // add the data sets
                val data = LineData(dataSets)
                // Point labels show y cut to an integer, so 42.9 is shown as "42"; a null entry
                // shows an empty label.
                data.setValueFormatter(object : ValueFormatter() {
                    override fun getPointLabel(entry: Entry?): String {
                        return entry?.let {
                            "${it.y.toInt()}"
                        } ?: ""
                    }
                })
                rateChart.data = data
                rateChart.animateX(500)
                rateChart.moveViewToAnimated(list.size - 1f, 0f, YAxis.AxisDependency.RIGHT, 600)
            }
        }
    }

    override fun psAPIgetAnswersByQuestionnaire(dataList: List<Answer>?) {
        // A null or empty list leaves every row showing its placeholder.
        if (dataList == null || dataList.isEmpty()) {
            return
        }

        dataList.forEach {
            // Joins the answerContent of every item, each followed by a space, so "A" and "B"
            // become "A B ". A null or empty list leaves the text empty.
            var answer = ""
            it.answerContentJson?.let { i ->
                if (i.isNotEmpty()) {
                    i.forEach { j ->
                        answer += "${j.answerContent} "
                    }
                }
            }
            // A questionPid that is not one of the six ids is ignored. If an id appears twice, the
            // later answer overwrites the earlier one.
            when (it.questionPid) {
                138L -> {
                    findViewById<View>(R.id.ll_q_1).findViewById<TextView>(R.id.tv_info).text =
                        answer
                }

                140L -> {
                    findViewById<View>(R.id.ll_q_2).findViewById<TextView>(R.id.tv_info).text =
                        answer
                }

                // For this row the answer is trimmed and passed to getStrTime with the "yyyy-MM-dd
                // HH:mm" pattern instead of being shown as it is.
                139L -> {
                    findViewById<View>(R.id.ll_q_3).findViewById<TextView>(R.id.tv_info).text =
                        mXFormatTimeUtil.getStrTime(answer.trim(), "yyyy-MM-dd HH:mm")
                }

                135L -> {
                    findViewById<View>(R.id.ll_q_4).findViewById<TextView>(R.id.tv_info).text =
                        answer
                }

                136L -> {
                    findViewById<View>(R.id.ll_q_5).findViewById<TextView>(R.id.tv_info).text =
                        answer
                }

                141L -> {
                    findViewById<View>(R.id.ll_q_6).findViewById<TextView>(R.id.tv_info).text =
                        answer
                }
            }
        }
    }

    override fun psShowLoading(apiType: String, visiable: Boolean) {
        // The apiType is ignored, so both requests drive the same loading dialog.
        showLoadingDialog(visiable)
    }

    override fun psShowErrorMsg(apiType: String, msg: String) {
        // Any request error closes the screen after showing the message.
        showToast(msg)
        this.finish()
    }

    override fun psBusinessError(apiType: String, code: String, msg: String) {
        // A business error is handled the same way: the message is shown and the screen closes.
        showToast(msg)
        this.finish()
    }

}
