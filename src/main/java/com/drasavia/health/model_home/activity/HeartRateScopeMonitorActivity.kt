/*
 * Shows the signed-in user's heart-rhythm risk counts, heart-rate trend and latest ECG waveform
 * for a week, month or year chosen with a radio group and previous/next buttons. Each user action
 * (scope change, paging, refresh, a bus event) ends in loadData, which sends the selected scope
 * code (1 week, 2 month, 3 year) and a day string to three presenters. Their ps* callbacks switch
 * each panel between its no-data image and its content, and fill a stacked bar chart and two line
 * charts. Shared state is one calendar per scope, a flag set on the first result, the chart zoom
 * factor and the pid of the latest ECG diagram.
 */
package com.drasavia.health.model_home.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.zenlenix.utils.BitmapUtils
import com.zenlenix.utils.SystemServiceUtils
import com.drasavia.health.R
import com.drasavia.health.activity.h5.ShowH5Activity
import com.drasavia.health.base.BaseActivity
import com.drasavia.health.base.bean.User
import com.drasavia.health.model_home.activity.horizontalScreen.AFRiskActivity
import com.drasavia.health.model_home.activity.horizontalScreen.ECGActivity
import com.drasavia.health.model_home.adapter.RvAdapterAFTBStatistic
import com.drasavia.health.model_home.adapter.RvAdapterEcgHistory
import com.drasavia.health.model_home.bean.AFBECGBean
import com.drasavia.health.model_home.bean.EcgDiagram
import com.drasavia.health.model_home.bean.EcgObject
import com.drasavia.health.model_home.bean.HiresearchRishBean
import com.drasavia.health.model_home.bean.PpgHeartResult
import com.drasavia.health.model_home.persenter.AFTBContract
import com.drasavia.health.model_home.persenter.AFTBPersenter
import com.drasavia.health.model_home.persenter.EcgContract
import com.drasavia.health.model_home.persenter.EcgPresenter
import com.drasavia.health.model_utils.EntryFormActivity
import com.drasavia.health.model_utils.bean.EntryFormBean
import com.drasavia.health.model_utils.persenter.hiresearch.SynchronizePpgContract
import com.drasavia.health.model_utils.persenter.hiresearch.SynchronizePpgPersenter
import com.drasavia.health.utils.TimeKit
import com.drasavia.health.utils.XFileUtil
import com.drasavia.health.utils.XTextUtil
import com.drasavia.health.utils.common.EventBusTag
import com.drasavia.health.utils.loading.LoadingFrameLayout
import com.drasavia.health.utils.sputil.SPreferencesUtil
import com.drasavia.health.utils.timeutil.XFormatTimeUtil
import com.drasavia.health.widget.EcgXValueFormatter
import com.drasavia.health.widget.EcgYValueFormatter
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view for three presenter contracts, so the results of every request come back
 * through the ps* overrides below. Several of these overrides are left empty because this screen
 * uses only some of the callbacks.
 */
class HeartRateScopeMonitorActivity : BaseActivity(), View.OnClickListener, AFTBContract.View2, SynchronizePpgContract.View2 ,EcgContract.View{

    /**
     * Holds the pid from the last psLatestEcgDetail result and is passed to the diagram screen. It
     * stays 0 until a diagram has loaded.
     */
    private var latestEcgDiagramPid = 0L
    /**
     * Captured once when the activity is created. Every check that enables the Next button
     * compares the selected window against it.
     */
    private val nowCalendar: Calendar = Calendar.getInstance()
    /**
     * Each scope has its own calendar, so paging in one scope leaves the positions of the other
     * two unchanged.
     */
    private val weekCalendar: Calendar = Calendar.getInstance()
    private val monthCalendar: Calendar = Calendar.getInstance()
    private val yearCalendar: Calendar = Calendar.getInstance()
    private val aftbPresenter: AFTBPersenter by lazy {
        AFTBPersenter(
            this,
            this
        )
    }
    private val ecgPresenter: EcgPresenter by lazy { EcgPresenter(this,this) }
    /**
     * Read lazily from preferences on first use; its pid is the key sent with every presenter
     * request.
     */
    private val userInfo: User by lazy { SPreferencesUtil.getInstance(this).userInfo }
    /**
     * Created in initialization with no data. It shows the counts of the one risk entry that is
     * currently selected.
     */
    private lateinit var statisticRhythmAdapter: RvAdapterAFTBStatistic
    private val xFormatTimeUtil = XFormatTimeUtil()
    private val synchronizePpgPresenter: SynchronizePpgPersenter by lazy {
        SynchronizePpgPersenter(
            this,
            this
        )
    }
    private val wxApi: IWXAPI by lazy { WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID") }//初始化api

    /**
     * Becomes true after the first non-empty risk result has moved all three calendars to the date
     * of that result's latest entry; later results leave the calendars alone.
     */
    private var hasSetInitTime = false

    private val timeUtil = XFormatTimeUtil()

    /**
     * Chart and no-data colours are resolved lazily, because the Context is not ready until the
     * activity is created.
     */
    private val c1 by lazy { ContextCompat.getColor(this, R.color.c1) }
    private val cFBE237 by lazy { ContextCompat.getColor(this, R.color.cFBE237)}
    private val cE02020 by lazy { ContextCompat.getColor(this, R.color.cE02020)  }
    private val cCC9F23 by lazy { ContextCompat.getColor(this, R.color.cCC9F23)  }
    private val cE36200 by lazy { ContextCompat.getColor(this, R.color.cE36200) }
    private val c6 by lazy { ContextCompat.getColor(this, R.color.c6) }
    companion object {
        /**
         * Starts this screen with no extras, so all data is fetched from the stored user at
         * startup.
         */
        fun goIntent(context: Context) {
            context.startActivity(Intent(context, HeartRateScopeMonitorActivity::class.java))
        }
    }

    override fun setContentView() {
       setContentView(R.layout.activity_heart_rate_scope_monitor)
    }

    override fun initialization() {
        // Registers for bus events here; onDestroy unregisters, and the two must stay paired or
        // the bus keeps a reference to a destroyed activity.
        EventBus.getDefault().register(this)
        this.findViewById<TextView>(R.id.bar_tv_title).setText(R.string.heart_rate_detection)
        findViewById<TextView>(R.id.bar_tv_right).setText(R.string.refresh)
        statisticRhythmAdapter = RvAdapterAFTBStatistic(this, null)
        findViewById<RecyclerView>(R.id.rvStatistic).adapter = statisticRhythmAdapter
        // Both panels start in their no-data state and switch only when a presenter result with
        // data arrives.
        vsARisk(true)
        vsECG(true)
    }

    override fun bindEvent() {
        this.findViewById<ImageView>(R.id.bar_iv_back).setOnClickListener(this)
        this.findViewById<TextView>(R.id.tv_up_entry_risk).setOnClickListener(this)
        this.findViewById<TextView>(R.id.data_from_explain).setOnClickListener(this)
        this.findViewById<TextView>(R.id.tv_up_entry_ecg).setOnClickListener(this)
        findViewById<ImageView>(R.id.previousDate).setOnClickListener(this)
        findViewById<ImageView>(R.id.nextDate).setOnClickListener(this)
        findViewById<TextView>(R.id.bar_tv_right).setOnClickListener(this)

        this.findViewById<TextView>(R.id.tv_tisk_more).setOnClickListener(this)
        this.findViewById<TextView>(R.id.tv_ecg_more).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_ecg_explain).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_up_entry_ecg_diagram).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_show_full_ecg).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_ecg_more_history).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_h5_ecg).setOnClickListener(this)
        // Any change of scope reloads the data and relabels the date bar from that scope's
        // calendar.
        this.findViewById<RadioGroup>(R.id.scope_radio_group).setOnCheckedChangeListener { _, _ ->
            onSetDate()
        }
    }

    override fun doMoreInOnCreate() {
        wxApi.registerApp("YOUR_WECHAT_APP_ID") //需要将应用注册到微信，后续可调用接口
        // The three calendars still hold the current time here, so the label first shows the
        // current week, and Next starts disabled.
        this.findViewById<TextView>(R.id.selectedDate).text = getWeekStr()

        // Next is disabled when the selected week is the current week or lies after now.
        findViewById<ImageView>(R.id.nextDate).isEnabled =
            !(TimeKit.isSameWeek(
                nowCalendar,
                weekCalendar
            ) || nowCalendar.before(weekCalendar))

        // The loading overlay is cleared in psSelectHiresearchResult, so it stays up until the
        // risk result arrives.
        findViewById<LoadingFrameLayout>(R.id.loadingframelayout).show()
        loadData(true)
    }

    /**
     * Sends the requests for the current view. The scope code is 1, 2 or 3 for week, month or
     * year, and the date is that scope's calendar formatted as yyyy-MM-dd.
     */
    private fun loadData(isInit: Boolean) {
        // The first load sends scope 1 with no date and skips the ECG diagram request; that
        // request is sent later from psSelectHiresearchResult, once the calendars have moved to
        // the latest record.
        if (isInit) {
            aftbPresenter.selectHiResearch2(userInfo.pid, 1, null)
            aftbPresenter.getECG2(userInfo.pid, 1, null)
        } else {
            // Each branch sends the same three requests with the same code and date, so the
            // diagram, risk chart and ECG chart always describe the same window.
            val scopeRadioGroup =
                this.findViewById<RadioGroup>(R.id.scope_radio_group)
            when {
                scopeRadioGroup.checkedRadioButtonId == R.id.week -> {
                    //周
                    val dateStr = TimeKit.toPatternString(weekCalendar, "yyyy-MM-dd")
                    ecgPresenter.getLatestEcgDetailByDate(userInfo.pid,1,dateStr)
                    aftbPresenter.selectHiResearch2(userInfo.pid, 1, dateStr)
                    aftbPresenter.getECG2(userInfo.pid, 1, dateStr)
                }
                scopeRadioGroup.checkedRadioButtonId == R.id.month -> {
                    //月
                    val dateStr = TimeKit.toPatternString(monthCalendar, "yyyy-MM-dd")
                    ecgPresenter.getLatestEcgDetailByDate(userInfo.pid,2,dateStr)
                    aftbPresenter.selectHiResearch2(userInfo.pid, 2, dateStr)
                    aftbPresenter.getECG2(userInfo.pid, 2, dateStr)
                }
                scopeRadioGroup.checkedRadioButtonId == R.id.year -> {
                    //年
                    val dateStr = TimeKit.toPatternString(yearCalendar, "yyyy-MM-dd")
                    ecgPresenter.getLatestEcgDetailByDate(userInfo.pid,3,dateStr)
                    aftbPresenter.selectHiResearch2(userInfo.pid, 3, dateStr)
                    aftbPresenter.getECG2(userInfo.pid, 3, dateStr)
                }
            }
        }

    }

    /**
     * Unregisters from the bus after the superclass teardown, the reverse of the registration in
     * initialization.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called after a refresh started by the title-bar button succeeds; it reloads the current
     * window so the charts show the newly synced data.
     */
    override fun psSynchronizePpgResult() {
        showToast(getString(R.string.refresh_success))
        loadData(false)
    }

    /**
     * Moves back by one unit of the checked scope only. For example, in week scope weekCalendar
     * goes back seven days, and monthCalendar and yearCalendar stay where they are. onSetDate then
     * reloads and relabels.
     */
    private fun previous() {
        val scopeRadioGroup =
            this.findViewById<RadioGroup>(R.id.scope_radio_group)
        when (scopeRadioGroup.checkedRadioButtonId) {
            R.id.week -> {
                // 周
                weekCalendar.add(Calendar.WEEK_OF_YEAR, -1)
            }
            R.id.month -> {
                // 月
                monthCalendar.add(Calendar.MONTH, -1)
            }
            R.id.year -> {
                // 年
                yearCalendar.add(Calendar.YEAR, -1)
            }
        }
        onSetDate()
    }

    /**
     * Mirror of previous. It relies on onSetDate disabling the Next button at the current week,
     * month or year, so paging cannot pass the present.
     */
    private fun next() {
        val scopeRadioGroup =
            this.findViewById<RadioGroup>(R.id.scope_radio_group)
        when (scopeRadioGroup.checkedRadioButtonId) {
            R.id.week -> {
                // 周
                weekCalendar.add(Calendar.WEEK_OF_YEAR, 1)
            }
            R.id.month -> {
                // 月
                monthCalendar.add(Calendar.MONTH, 1)
            }
            R.id.year -> {
                // 年
                yearCalendar.add(Calendar.YEAR, 1)
            }
        }
        onSetDate()
    }

    /**
     * Picks the no-data image by app language (0 selects one image, any other value the other) and
     * then shows either that image or the risk content, never both.
     */
    private fun vsARisk(noData: Boolean) {
        when(SPreferencesUtil.getInstance(this).appLanguage){
            0 ->this.findViewById<ImageView>(R.id.iv_risk_nodata).setImageResource(R.mipmap.ic_huawei_ppg_nodata)
            else -> this.findViewById<ImageView>(R.id.iv_risk_nodata).setImageResource(R.mipmap.ic_huawei_ppg_nodata_en)
        }
        this.findViewById<ImageView>(R.id.iv_risk_nodata).visibility = if (noData) View.VISIBLE else View.GONE
        this.findViewById<LinearLayout>(R.id.ll_risk_have_data).visibility = if (noData) View.GONE else View.VISIBLE
    }

    /**
     * Shows the ECG trend block, or shows the no-data image together with the link to the
     * screening page. The link is hidden whenever real data is shown.
     */
    private fun vsECG(noData: Boolean) {
        if (noData) {
            this.findViewById<LinearLayout>(R.id.ll_ecg).visibility = View.GONE
            this.findViewById<ImageView>(R.id.iv_risk_no_heart_rate_data).visibility = View.VISIBLE
            this.findViewById<TextView>(R.id.tv_h5_ecg).visibility = View.VISIBLE
        } else {
            this.findViewById<LinearLayout>(R.id.ll_ecg).visibility = View.VISIBLE
            this.findViewById<ImageView>(R.id.iv_risk_no_heart_rate_data).visibility = View.GONE
            this.findViewById<TextView>(R.id.tv_h5_ecg).visibility = View.GONE
        }
    }

    /**
     * Labels for the month and year scopes, formatted from their calendars each time they are
     * read.
     */
    private val monthStr: String
        get() = TimeKit.toPatternString(monthCalendar, "yyyy-MM")
    private val yearStr: String
        get() = TimeKit.toPatternString(yearCalendar, "yyyy")
    /**
     * Reloads the data, then sets the date label and the Next button for the checked scope.
     */
    private fun onSetDate() {
        loadData(false)
        val scopeRadioGroup = this.findViewById<RadioGroup>(R.id.scope_radio_group)
        when (scopeRadioGroup.checkedRadioButtonId) {
            R.id.week -> {
                this.findViewById<TextView>(R.id.selectedDate).text = getWeekStr()
                // In week scope, Next is disabled when the selected week is the current week or
                // lies after now.
                findViewById<ImageView>(R.id.nextDate).isEnabled =
                    !(TimeKit.isSameWeek(
                        nowCalendar,
                        weekCalendar
                    ) || nowCalendar.before(weekCalendar))
            }
            R.id.month -> {
                this.findViewById<TextView>(R.id.selectedDate).text = monthStr
                // In month scope, Next is disabled only when both the year and the month equal
                // now. A calendar one month back therefore enables it, and a click brings it to
                // the current month, which disables it again.
                findViewById<ImageView>(R.id.nextDate).isEnabled =
                    !(TimeKit.getYear(nowCalendar) == TimeKit.getYear(monthCalendar) && TimeKit.getMonth(
                        nowCalendar
                    ) == TimeKit.getMonth(
                        monthCalendar
                    ))
            }
            R.id.year -> {
                this.findViewById<TextView>(R.id.selectedDate).text = yearStr
                // In year scope, Next is enabled whenever the selected year differs from the
                // current year.
                findViewById<ImageView>(R.id.nextDate).isEnabled =
                    TimeKit.getYear(nowCalendar) != TimeKit.getYear(yearCalendar)
            }
        }
    }

    override fun onClick(p0: View) {
        when (p0.id) {
            R.id.bar_iv_back -> this.finish()
            // Asks the sync presenter to sync again; success comes back through
            // psSynchronizePpgResult, which reloads.
            R.id.bar_tv_right -> synchronizePpgPresenter.reSynchronizePpg(1, userInfo.pid)

            R.id.previousDate -> previous()
            R.id.nextDate -> next()

            // The detail screens for risk and ECG receive only the user's pid, not the selected
            // window.
            R.id.tv_tisk_more -> AFRiskActivity.goIntent(
                this,
                userInfo.pid
            )

            R.id.tv_up_entry_risk -> {
                // Records an analytics click event before the screen is opened.
                MobclickAgent.onEvent(this, "umeng_click_my_rm_huawei")
                ShowHuaWeiActivity.goIntent(this)
            }

            R.id.tv_up_entry_ecg -> {
                // Opens the entry form with a fixed title string and fixed arguments, so users can
                // enter an ECG record by hand.
                EntryFormActivity.goIntent(
                    this,
                    getString(R.string.short_range_electrocardiogram),
                    "1",
                    "5",
                    null,
                    null,
                    false,
                    false,
                    false
                )
            }

            R.id.tv_ecg_more -> {
                ECGActivity.goIntent(this@HeartRateScopeMonitorActivity,userInfo.pid)
            }

            R.id.tv_ecg_more_history -> {
                EcgHistoryListActivity.goIntent(this, userInfo.pid)
            }

            R.id.data_from_explain -> ShowH5Activity.goIntent(
                this@HeartRateScopeMonitorActivity,
                "", "https://www.heartcare.example/h5/Informations/template4.html?id=687&messageType=3&modelType=4", null,"",false)

            R.id.tv_up_entry_ecg_diagram -> ShowH5Activity.goIntent(
                this@HeartRateScopeMonitorActivity,
                "", "https://consumer.huawei.com/cn/wearables/?ic_medium=hwdc&ic_source=corp_header_consumer", null,"",false)

            R.id.tv_h5_ecg-> {
                ShowH5Activity.goIntent(
                    this@HeartRateScopeMonitorActivity,
                    getString(R.string.cardiac_health_risk_screening), "https://mp.weixin.qq.com/s/zfMKjwKCamfXvZorLP-a3Q", null,"",false)
            }

            // Both the explanation text and the expand icon open the diagram screen for
            // latestEcgDiagramPid, which is 0 if no diagram has loaded.
            R.id.tv_ecg_explain,R.id.iv_show_full_ecg->{
                EcgDiagramActivity.goIntent(this, latestEcgDiagramPid)
            }
        }
    }


    /*********华为数据接入*****************************huawei********************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshThis(eventBus: EventBusTag) {
        // Delivered on the main thread, so it can update views directly. Only the RF_AFTB_ECG tag
        // is handled: both panels go back to no-data and the current window is fetched again.
        if (eventBus.tag1 == EventBusTag.RF_AFTB_ECG){
            vsECG(true)
            vsARisk(true)
            loadData(false)
        }
    }
    /**
     * Builds the label "first day ~ last day" for the selected week, with both ends formatted as
     * yyyy-MM-dd.
     */
    private fun getWeekStr(): String{
        val weekCal=Calendar.getInstance()
        weekCal.timeInMillis=weekCalendar.timeInMillis
        // setToMin and setToMax both receive weekCal, the copy made above, never weekCalendar
        // itself. The end bound is taken from that same calendar after the start bound has been
        // applied.
        return "${TimeKit.toPatternString(TimeKit.setToMin(weekCal,Calendar.DAY_OF_WEEK).timeInMillis,"yyyy-MM-dd")} ~ ${TimeKit.toPatternString(TimeKit.setToMax(weekCal,Calendar.DAY_OF_WEEK).timeInMillis,"yyyy-MM-dd")}"
    }

    /**
     * Builds a dialog for reaching the health-cabin mini program. It can copy the program's name,
     * open WeChat, or save a bundled QR code image.
     */
    private fun goMiniProgram() {
        val builder: androidx.appcompat.app.AlertDialog.Builder =
            androidx.appcompat.app.AlertDialog.Builder(this, R.style.MyDialogTheme)
        val inflate: View =
            View.inflate(this, R.layout.layout_mafa_health_cabin, null)
        val tvCopy: TextView = inflate.findViewById(R.id.tv_copy)
        val text = "方法二：点击复制心安小站小程序名称，前往微信搜索小程序"
        val changedText = XTextUtil.changeTextColorC1(text,"心安小站")
        // Tapping the highlighted text copies only the program name, not the whole sentence.
        tvCopy.setOnClickListener {
            SystemServiceUtils.copyTextToClipBoard(this,"心安小站")
            showToast(getString(R.string.copied))
        }
        tvCopy.text = Html.fromHtml(changedText)
        builder.setView(inflate).setTitle(getString(R.string.tips)).setCancelable(true)
            .setPositiveButton("前往微信搜索"
            ) { dialog: DialogInterface?, which: Int ->
                if (wxApi.isWXAppInstalled) {
                    SystemServiceUtils.copyTextToClipBoard(this,"心安小站")
                    wxApi.openWXApp()



                } else {
                    showToast(getString(R.string.wechat_is_not_installed))
                }
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .setNeutralButton(getString(R.string.sava_mini_qr_code)) { dialog, which ->
                val bitmap = BitmapUtils.decodeFromDrawable(
                    this,
                    R.mipmap.ic_mafa_small_routine_qr,
                    0,
                    0
                )
                // Saves the QR image as a PNG in the app's main picture folder. A toast with the
                // folder path appears only when the save succeeds; a failed save shows nothing.
                val isSuccess = BitmapUtils.saveBitmap(
                    this,
                    bitmap,
                    XFileUtil.getMainPicFileFolder(this) + "心安小站二维码" + ".png"
                )
                if (isSuccess) {
                    showToast(getString(R.string.Image_saved_to).toString() + XFileUtil.getMainPicFileFolder(this) + getString(R.string.folder))
                }
            }
        builder.show()
    }

    /**
     * Failures on the risk and ECG requests only show the message; the panels keep whatever state
     * they already had.
     */
    override fun psShowErrorMsg(type: Int, msg: String?) {
        showToast(msg)
    }

    override fun psShowLoading(type: Int, visiable: Boolean) {
        showLoadingDialog(visiable)
    }


    /**
     * Handles the rhythm-risk result. type is the scope code of the request, and 3 (year) keeps
     * the raw dateTime as the axis label. A null or empty list shows the no-data image.
     */
    override fun psSelectHiresearchResult(type: Int, hiresearchRishBean: HiresearchRishBean?) {

        findViewById<LoadingFrameLayout>(R.id.loadingframelayout).clear()

        if (hiresearchRishBean == null || hiresearchRishBean.list == null || hiresearchRishBean.list.size < 1) {
            vsARisk(true)
        } else {
            vsARisk(false)
            val lineBeans = hiresearchRishBean.list
            // The last list entry is taken as the most recent, and it fills the time label and the
            // statistic list until the user taps a bar.
            val lineBean = lineBeans.last()
            this.findViewById<TextView>(R.id.tv_risk_time_1).text = lineBean.dateTime
            statisticRhythmAdapter.setData(lineBean)
            // Only the first non-empty result moves all three calendars to this entry's time and
            // refreshes the label and the Next state for the checked scope. The latest ECG diagram
            // is then requested for that week with scope 1.
            if (!hasSetInitTime) {
                val millis =
                    xFormatTimeUtil.dateToStamp2(lineBean.dateTime)
                weekCalendar.timeInMillis = millis
                monthCalendar.timeInMillis = millis
                yearCalendar.timeInMillis = millis
                hasSetInitTime = true
                val scopeRadioGroup =
                    this.findViewById<RadioGroup>(R.id.scope_radio_group)
                when {
                    scopeRadioGroup.checkedRadioButtonId == R.id.week -> {
                        this.findViewById<TextView>(R.id.selectedDate).text = getWeekStr()
                        findViewById<ImageView>(R.id.nextDate).isEnabled =
                            !(TimeKit.isSameWeek(
                                nowCalendar,
                                weekCalendar
                            ) || nowCalendar.before(weekCalendar))
                    }
                    scopeRadioGroup.checkedRadioButtonId == R.id.month -> {
                        this.findViewById<TextView>(R.id.selectedDate).text = monthStr
                        findViewById<ImageView>(R.id.nextDate).isEnabled =
                            !(TimeKit.getYear(nowCalendar) == TimeKit.getYear(monthCalendar) && TimeKit.getMonth(
                                nowCalendar
                            ) == TimeKit.getMonth(
                                monthCalendar
                            ))
                    }
                    scopeRadioGroup.checkedRadioButtonId == R.id.year -> {
                        this.findViewById<TextView>(R.id.selectedDate).text = yearStr
                        findViewById<ImageView>(R.id.nextDate).isEnabled =
                            TimeKit.getYear(nowCalendar) != TimeKit.getYear(yearCalendar)
                    }
                }

                //请求最新心电图
                ecgPresenter.getLatestEcgDetailByDate(userInfo.pid,1,TimeKit.toPatternString(weekCalendar, "yyyy-MM-dd"))
            }

            // Each bar sits at its list index and stacks five counts in a fixed order: no
            // abnormality, irregular rate, suspected AF, medium-risk premature beat, high-risk
            // premature beat. The colours and stack labels in setRiskChartData follow the same
            // order.
            val barEntries = ArrayList<BarEntry>()
            val xValues = mutableListOf<String>()
            for ((index, bean) in lineBeans.withIndex()) {
                barEntries.add(
                    BarEntry(
                        index.toFloat(),
                        floatArrayOf(
                            bean.noAbnormalitiesNumber.toFloat(),
                            bean.irregularHeartRateNumber.toFloat(),
                            bean.suspectedAtrialFibrillationNumber.toFloat(),
                            bean.mediumRiskSuspectedPrematureBeatNumber.toFloat(),
                            bean.highRiskSuspectedPrematureBeatNumber.toFloat()
                        )
                    )
                )
                // An entry with an empty dateTime is labelled "N/A", so the label array keeps the
                // same length and order as the bars.
                if (bean.dateTime.isNullOrEmpty()) {
                    xValues.add("N/A")
                } else {
                    if (type == 3) {
                        xValues.add(bean.dateTime)
                    } else {
                        xValues.add(xFormatTimeUtil.getMMdd3(bean.dateTime))
                    }
                }
            }
            if (barEntries.size == 0 || xValues.size == 0) {
                return
            }
            val xV = xValues.toTypedArray()

            // The listener is set again on every result, so it always reads the newest list. A
            // tapped bar's x is the index it was built with, which maps straight back to
            // lineBeans.
            findViewById<BarChart>(R.id.barchat_risk).setOnChartValueSelectedListener(object : OnChartValueSelectedListener{
                override fun onValueSelected(e: Entry, h: Highlight) {
                    val item = lineBeans[e.x.toInt()]
                    val tvTime = item.dateTime
                    this@HeartRateScopeMonitorActivity.findViewById<TextView>(R.id.tv_risk_time_1).text =
                        tvTime
                    statisticRhythmAdapter.setData(item)
                }

                override fun onNothingSelected() {

                }

            })
            setRiskChartData(barEntries, xV)
        }
    }

    /**
     * Handles the ECG heart-rate list for the scope code in type. The last entry fills the time
     * and value labels, and the whole list becomes the trend chart. A null or empty list shows the
     * no-data state.
     */
    override fun psECG(type: Int, data: MutableList<AFBECGBean>?) {
        if (data == null || data.size == 0) {
            vsECG(true)
        } else {
            vsECG(false)
            val lineBean = data.last()
            this.findViewById<TextView>(R.id.tv_ecg_time_3).text = lineBean.entryTime

            // Going by how they are used here, question3, question4 and question2 hold the
            // maximum, minimum and average rates. The range row appears only when both the minimum
            // and the maximum are positive.
            val max = lineBean.question3
            val min = lineBean.question4
            val avg = lineBean.question2
            if (max > 0 && min > 0) {
                this.findViewById<ConstraintLayout>(R.id.cl_heart_rate_range).visibility = View.VISIBLE
                this.findViewById<TextView>(R.id.tv_ecg_score_2).text = "${min}~${max}"
            } else {
                this.findViewById<ConstraintLayout>(R.id.cl_heart_rate_range).visibility = View.GONE
            }

            this.findViewById<TextView>(R.id.tv_ecg_score_3).text = avg.toString()

            // The average line keeps one point for every entry. The minimum and maximum points are
            // split into runs of consecutive positive values, so a missing reading breaks the line
            // instead of joining across the gap.
            val avgEntryList = mutableListOf<Entry>()
            var minEntryList = ArrayList<Entry>()
            var maxEntryList = ArrayList<Entry>()

            val allMinEntryList = mutableListOf<ArrayList<Entry>>()
            val allMaxEntryList = mutableListOf<ArrayList<Entry>>()
            val xValues = mutableListOf<String>()
            for ((index, bean) in data.withIndex()) {
                val min2 = bean.question4
                val avg2 = bean.question2
                val max2 = bean.question3
                avgEntryList.add(Entry(index.toFloat(), avg2.toFloat()))

                // A value of zero or less closes the current run. For example, minimums 60, 0, 55,
                // 58 give two runs: index 0, and indexes 2 and 3.
                if (min2 <= 0) {
                    if (minEntryList.isNotEmpty()) {
                        allMinEntryList.add(minEntryList)
                        minEntryList = ArrayList()
                    }
                } else {
                    minEntryList.add(Entry(index.toFloat(), min2.toFloat()))
                }
                if (max2 <= 0) {
                    if (maxEntryList.isNotEmpty()) {
                        allMaxEntryList.add(maxEntryList)
                        maxEntryList = ArrayList()
                    }
                } else {
                    maxEntryList.add(Entry(index.toFloat(), max2.toFloat()))
                }
                // At the last index, any open runs are flushed; otherwise the final segment would
                // never be drawn.
                if (index == data.size - 1) {
                    if (minEntryList.isNotEmpty()) {
                        allMinEntryList.add(minEntryList)
                    }
                    if (maxEntryList.isNotEmpty()) {
                        allMaxEntryList.add(maxEntryList)
                    }
                }
                // For the year scope, the label is the second dash-separated part of entryTime. If
                // the split fails, the label stays "N/A"; other scopes go through getMMdd3.
                if (type == 3) {
                    var xV = "N/A"
                    try {
                        xV = bean.entryTime.split("-")[1]
                    }catch (e:Exception){}
                    xValues.add(xV)
                } else {
                    xValues.add(xFormatTimeUtil.getMMdd3(bean.entryTime))
                }
            }
            if (avgEntryList.size == 0 || xValues.size == 0) {
                return
            }
            val xV = xValues.toTypedArray()
            // As with the bar chart, a tapped point's x is the index of the entry it came from.
            // The same labels are redrawn from that entry, and the range row again requires both
            // values to be positive.
            findViewById<LineChart>(R.id.linechart_ecg).setOnChartValueSelectedListener(object : OnChartValueSelectedListener{
                override fun onValueSelected(e: Entry, h: Highlight) {
                    val item = data[e.x.toInt()]
                    val tvTime = item.entryTime
                    this@HeartRateScopeMonitorActivity.findViewById<TextView>(R.id.tv_ecg_time_3).text =
                        tvTime
                    val max3 = item.question3
                    val min3 = item.question4
                    val avg3 = item.question2
                    if (max3 > 0 && min3 > 0) {
                        this@HeartRateScopeMonitorActivity.findViewById<ConstraintLayout>(R.id.cl_heart_rate_range).visibility = View.VISIBLE
                        this@HeartRateScopeMonitorActivity.findViewById<TextView>(R.id.tv_ecg_score_2).text =
                            String.format("%d~%d", min3, max3)
                    } else {
                        this@HeartRateScopeMonitorActivity.findViewById<ConstraintLayout>(R.id.cl_heart_rate_range).visibility = View.GONE
                    }
                    this@HeartRateScopeMonitorActivity.findViewById<TextView>(R.id.tv_ecg_score_3).text =
                        avg3.toString()
                }

                override fun onNothingSelected() {

                }

            })
            setChartConfigAndData(avgEntryList, allMinEntryList, allMaxEntryList, xV, findViewById<LineChart>(R.id.linechart_ecg))
        }
    }



    /*********心律不齐划线图*****************************huawei********************************/

    private fun setRiskChartData(barEntries: List<BarEntry>, xV: Array<String>) {
        // Axis, zoom and no-data styling are applied only while the chart has no data, so they run
        // once per screen. Later calls only swap the values and labels.
        val chart = this.findViewById<BarChart>(R.id.barchat_risk)

        if (chart.data == null || chart.data.dataSetCount == 0) {
            chart.setScaleYEnabled(false)
            // Integer division decides zooming. With 12 bars, 12 / 5 = 2, so the view is zoomed 2x
            // around the centre. With 9 bars the result is 1, so horizontal scaling is turned off
            // and no zoom happens.
            if (xV.size / 5 < 2) {
                chart.setScaleXEnabled(false)
            }
            chart.setDoubleTapToZoomEnabled(false)
            chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
            chart.xAxis.setDrawGridLines(false)
            chart.xAxis.axisLineWidth = 1f
            chart.axisLeft.setDrawGridLines(false)
            chart.axisRight.setDrawGridLines(false)
            chart.axisRight.setDrawAxisLine(false)
            chart.axisRight.setDrawLabels(false)
            chart.description = null
            if (xV.size / 5 >= 2) {
                chart.zoomToCenter((xV.size / 5).toFloat(), 1f)
            }

            chart.xAxis.granularity = 1f // minimum axis-step (interval) is 1
            chart.setNoDataText(getString(R.string.loading))
            chart.setNoDataTextColor(c1)
            chart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD)
            val legend = chart.legend
            legend.form = Legend.LegendForm.LINE
            legend.isEnabled = false
        }
        //x轴对应的刻度值
        val iAxisValueFormatter: ValueFormatter =
            IndexAxisValueFormatter().apply { values = xV }
        // The label formatter is replaced on every call, because the number and text of the labels
        // change with each window.
        chart.xAxis.valueFormatter = iAxisValueFormatter
        // Once a dataset exists, only its entries are replaced and the chart is told its data
        // changed. The colours and stack labels from the first build are kept.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            val data = chart.data.getDataSetByIndex(0) as BarDataSet
            data.values = barEntries
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.invalidate()
            chart.animateY(1500)
            // Subtracting the float 1 from the Int label count gives a float, the index of the
            // last bar. The view then scrolls so the newest bar is visible.
            chart.moveViewToAnimated(xV.size - 1.toFloat(), 0.0f, YAxis.AxisDependency.RIGHT, 2000)
        } else {
            val set = BarDataSet(barEntries, "")
            // The five colours are used in order by the five stacked values of each BarEntry.
            set.setColors(c1, cFBE237, cE02020, cCC9F23, cE36200)

            // Five stack labels, in the same order as the stacked values and colours above.
            set.stackLabels = arrayOf("正常", "不规则", "疑似房颤", "早搏中危", "早搏高危")
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set)
            val data = BarData(dataSets)
            data.setDrawValues(false)
            data.setValueTextColor(c6)

            chart.data = data
            chart.animateY(1500)
            chart.moveViewToAnimated(
                xV.size - 1.toFloat(),
                0.0f,
                YAxis.AxisDependency.RIGHT,
                2000
            )
        }
    }

    /*********划线图*****************************huawei********************************/
    private var multiple = 1
    /**
     * Unlike the bar chart, this rebuilds every dataset on each call. The multiple field keeps the
     * last zoom factor so that it can be undone before the next zoom.
     */
    private fun setChartConfigAndData(
        avgEntryList: MutableList<Entry>,
        allMinEntryList: MutableList<ArrayList<Entry>>,
        allMaxEntryList: MutableList<ArrayList<Entry>>,
        xV: Array<String>,
        chart: LineChart
    ) {
        // Only the styling is limited to the first call here; the zoom, formatter and datasets
        // below are set on every call.
        if (chart.data == null ||
            chart.data.dataSetCount == 0
        ) {
            chart.setScaleYEnabled(false)
            chart.setDoubleTapToZoomEnabled(false)
            chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
            chart.xAxis.setDrawGridLines(false)
            chart.xAxis.axisLineWidth = 1f
            chart.axisLeft.setDrawGridLines(false)
            chart.axisRight.setDrawGridLines(false)
            chart.axisRight.setDrawAxisLine(false)
            chart.axisRight.setDrawLabels(false)
            chart.description = null

            chart.setNoDataText("请稍后....")
            chart.setNoDataTextColor(c1)
            chart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD)
            val legend = chart.legend

            legend.form = Legend.LegendForm.LINE
            chart.legend.isEnabled = false
        }
        val iAxisValueFormatter: ValueFormatter =
            IndexAxisValueFormatter().apply { values = xV }
        chart.xAxis.valueFormatter = iAxisValueFormatter
        chart.xAxis.granularity = 1f
        // zoomToCenter scales relative to the current zoom, so zooming by 1/multiple first undoes
        // the previous zoom. For example, 40 labels give 40 / 8 = 5 and a 5x zoom, and the next
        // call first zooms by 1/5 before applying its own factor.
        chart.zoomToCenter(1f / multiple, 1f)
        multiple = 1
        if (xV.size / 8 >= 2) {
            multiple = xV.size / 8
            chart.zoomToCenter((multiple).toFloat(), 1f)
        }
        // Clears any touch and fling tracking still in progress, so a gesture from the old data
        // does not carry over to the new datasets.
        chart.resetTracking()
        // The datasets are added in this order: every maximum run, then the single average line,
        // then every minimum run. Each run becomes its own LineDataSet, which is how the gaps in
        // the lines appear.
        val dataSets = ArrayList<ILineDataSet>()
        for (i in allMaxEntryList.indices) {
            val entryList = allMaxEntryList[i]
            val maxSet = setLineStatus(entryList, 3, "最高心率")
            dataSets.add(maxSet)
        }
        val avgSet = setLineStatus(avgEntryList, 2, "平均心率")
        dataSets.add(avgSet)
        for (i in allMinEntryList.indices) {
            val entryList = allMinEntryList[i]
            val minSet = setLineStatus(entryList, 4, "最低心率")
            dataSets.add(minSet)
        }

        // Point values are hidden; the labels above the chart show a tapped entry's numbers
        // instead.
        val data = LineData(dataSets)
        data.setDrawValues(false)
        chart.data = data


        chart.animateY(1500)
        //新数据进来时，将视图自动移到最后一个点
        chart.moveViewToAnimated(
            xV.size - 1.toFloat(),
            0.0f,
            YAxis.AxisDependency.RIGHT,
            2000
        )
    }

    /**
     * Styles one trend line. type 4 (minimum) and 2 (average) have their own colour and gradient
     * fill, and any other value, 3 (maximum) from the only caller, falls through to the last
     * branch.
     */
    private fun setLineStatus(entryList: MutableList<Entry>, type: Int, label: String): LineDataSet {
        val set = LineDataSet(entryList, label)
        // A new LineDataSet starts in LINEAR mode, so this toggle sets HORIZONTAL_BEZIER for every
        // set built here.
        set.mode =
            if (set.mode == LineDataSet.Mode.HORIZONTAL_BEZIER) LineDataSet.Mode.LINEAR else LineDataSet.Mode.HORIZONTAL_BEZIER
        val color: Int
        val drawable: Drawable?
        when {
            type == 4 -> {
                color = Color.parseColor("#6F8CFF")
                drawable = ContextCompat.getDrawable(this, R.drawable.gradient_light_blue_bg);
            }
            type == 2 -> {
                color = Color.parseColor("#21BD7F")
                drawable = ContextCompat.getDrawable(this, R.drawable.gradient_light_green_bg);
            }
            else -> {
                color = Color.parseColor("#FF6A3E")
                drawable = ContextCompat.getDrawable(this, R.drawable.gradient_light_orange_bg);
            }
        }
        // Only a vertical highlight line marks a tapped point; the horizontal one is turned off.
        set.setDrawVerticalHighlightIndicator(true)
        set.setDrawHorizontalHighlightIndicator(false)
        set.color = color
        set.setCircleColor(Color.WHITE)
        set.lineWidth = 2f
        set.circleRadius = 4f
        set.setDrawCircleHole(true)
        set.circleHoleRadius = 2f
        set.circleHoleColor = color
        set.valueTextSize = 10f

        // The line is filled down with the gradient drawable picked for its type.
        set.setDrawFilled(true)
        set.fillDrawable = drawable


        return set
    }

    /*********心电图*****************************huawei********************************/
    override fun psHeartRateResult(data: PpgHeartResult) {
    }

    /**
     * Handles the latest ECG diagram for the window. A null result shows the no-data image;
     * otherwise the pid, prediction text, time, average rate and interpretation are shown before
     * the waveform is drawn.
     */
    override fun psLatestEcgDetail(data: EcgDiagram?) {
        if (data == null) {
            vsECGDiagram(true)
        } else {
            vsECGDiagram(false)
            // Kept so that the diagram screen opened from onClick shows this same record.
            latestEcgDiagramPid = data.pid
            findViewById<TextView>(R.id.tv_ecg_problem).text = RvAdapterEcgHistory.getPrediction(data.predictResult)
            findViewById<TextView>(R.id.tv_ecg_diagram_time).text = timeUtil.getStrTime(data.recordTime, "yyyy/MM/dd HH:mm")
            findViewById<TextView>(R.id.tv_ecg_avg_hr).text = String.format("平均心率 %d次/分", data.heartRate)

            if (TextUtils.isEmpty(data.interpret)){
                findViewById<TextView>(R.id.tv_ecg_explain).visibility = View.GONE
            }else{
                findViewById<TextView>(R.id.tv_ecg_explain).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_ecg_explain).text = data.interpret
            }

            // The reminder appears for any predictResult other than 0.
            if (data.predictResult == 0) {
                findViewById<TextView>(R.id.tv_remind_ecg_problem).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_remind_ecg_problem).visibility = View.VISIBLE
            }
            // If the waveform or its voltage list is null, the method returns here. The text
            // fields above are already filled, and the chart keeps its previous drawing.
            var voltage = data.ecgWaveShapevo?.voltage?:return
            //初始感官心电图
            val strToArray = ArrayList<Entry>()
            // At most the first 3000 samples are plotted. subList gives a view of the original
            // list, which is only read here.
            if (voltage.size > 3000){
                voltage = voltage.subList(0,3000)
            }
            // Each sample's x is its position in the list, and its y is the second component of
            // the sample.
            for ((i, vol) in voltage.withIndex()) {
                strToArray.add(Entry(i.toFloat(), vol.component2().toFloat()))
            }
            if (strToArray.size == 0) {
                return
            }
            setEcgChartConfigAndData(strToArray, findViewById(R.id.line_chart_ecg_diagram))
        }
    }

    /**
     * Shows either the diagram no-data image or the diagram block, never both.
     */
    private fun vsECGDiagram(noData:Boolean){
        findViewById<ImageView>(R.id.iv_ecg_diagram_nodata).visibility =  if (noData) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.ll_ecg_diagram).visibility = if (noData) View.GONE else View.VISIBLE
    }
    /**
     * 设置Chart总体Config以及设置Data
     */
    private fun setEcgChartConfigAndData(entryList: ArrayList<Entry>, lineChart: LineChart) {
        // Sets the chart up like ECG paper: grid lines on both axes, a border in the grid colour,
        // and scaling and double-tap zoom turned off.
        if (lineChart.data == null || lineChart.data.dataSetCount == 0) {
            lineChart.setScaleYEnabled(false)
            lineChart.setScaleXEnabled(false)
            lineChart.setDoubleTapToZoomEnabled(false)
            lineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
            //绘制网格
            lineChart.xAxis.setDrawGridLines(true)
            lineChart.xAxis.setDrawAxisLine(false)
            lineChart.xAxis.setDrawLabels(true)
            // labelCount sets how many x grid lines and labels are requested across the samples.
            lineChart.xAxis.labelCount = 100
            lineChart.axisLeft.setDrawGridLines(true)
            lineChart.axisLeft.setDrawAxisLine(false)
            lineChart.axisLeft.setDrawLabels(true)
            lineChart.axisLeft.labelCount = 11
            // The Y range is fixed at −2500 to 2500, so every waveform is drawn at the same scale.
            // Eleven labels across that 5000-unit span come out at about 500 units apart.
            lineChart.axisLeft.axisMaximum = 2500f
            lineChart.axisLeft.axisMinimum = -2500f
            lineChart.axisRight.setDrawGridLines(false)
            lineChart.axisRight.setDrawAxisLine(false)
            lineChart.axisRight.setDrawLabels(false)
            lineChart.description = null
            lineChart.setNoDataTextColor(c1)
            lineChart.setNoDataText("请稍后....")
            val legend = lineChart.legend
            legend.form = Legend.LegendForm.LINE
            lineChart.legend.isEnabled = false

            lineChart.setDrawBorders(true)
            lineChart.setBorderWidth(0.5f)
            lineChart.setBorderColor(lineChart.xAxis.getGridColor())
        }
        // The formatters are set on every call, since both are created fresh here.
        lineChart.axisLeft.valueFormatter = EcgYValueFormatter()
        lineChart.xAxis.valueFormatter = EcgXValueFormatter()
        lineChart.xAxis.granularity = 1f

        // When a dataset already exists, only its samples are replaced, keeping the red style from
        // the first build.
        if (lineChart.data != null && lineChart.data.dataSetCount > 0) {
            val data = lineChart.data.getDataSetByIndex(0) as LineDataSet
            data.values = entryList
            lineChart.data.notifyDataChanged()
            lineChart.notifyDataSetChanged()

            lineChart.animateY(1000)
        } else {
            val dataSets = ArrayList<ILineDataSet>()
            val set2 = setEcgLineStatus(entryList, Color.RED, "")
            dataSets.add(set2)


            val data = LineData(dataSets)

            lineChart.data = data
            lineChart.animateY(1000)
        }
    }

    /**
     * Styles the waveform as a thin line with no point circles and no fill, so a long run of
     * samples stays readable.
     */
    private fun setEcgLineStatus(entryList: ArrayList<Entry>, color: Int, label: String): LineDataSet {
        val set = LineDataSet(entryList, label)
        set.mode =
            LineDataSet.Mode.HORIZONTAL_BEZIER
        set.setDrawVerticalHighlightIndicator(true)
        set.setDrawHorizontalHighlightIndicator(false)
        set.color = color
        set.lineWidth = 1f
        set.setDrawCircles(false)
        set.valueTextSize = 5f
        set.setDrawFilled(false)

        return set
    }

    /**
     * These callbacks come from the ECG contract, and this screen only uses the latest-diagram
     * result, so they are left empty.
     */
    override fun psEcgDetail(ecgDiagram: EcgDiagram?) {
    }

    override fun psEcgHistoryList(ecgObject: EcgObject?) {
    }

    override fun psLatestEmergency(entryFormBean: EntryFormBean?) {
    }

    /**
     * The String-keyed error and loading callbacks of the ECG contract do nothing. A failed
     * diagram request therefore leaves the diagram panel as it was.
     */
    override fun psBusinessError(apiType: String, code: String, msg: String) {
    }

    override fun psShowErrorMsg(apiType: String, msg: String) {
    }

    override fun psShowLoading(apiType: String, visiable: Boolean) {
    }

}
