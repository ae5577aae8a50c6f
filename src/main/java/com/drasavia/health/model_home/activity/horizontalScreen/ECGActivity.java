/*
 * Shows one monitored person's ECG history in a landscape, full-screen line chart over a date
 * range the user picks. The person's id arrives as an intent extra; initialization fills the two
 * date fields with the last seven days, and doMoreInOnCreate asks the presenter for records, which
 * come back through psECG. psECG fills the summary fields from one record, reverses the list, and
 * builds one average-rate line plus maximum and minimum lines broken at zero values, then hands
 * them to setChartConfigAndData. Selecting a chart point refills the summary and requests a rhythm
 * verdict, which arrives in psHeartRateResult. The field multiple carries the X zoom factor from
 * one load to the next, so each reload can undo the previous zoom.
 */
package com.drasavia.health.model_home.activity.horizontalScreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.gyf.immersionbar.BarHide;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_home.bean.AFBECGBean;
import com.drasavia.health.model_home.bean.HiresearchRishBean;
import com.drasavia.health.model_home.bean.PpgHeartResult;
import com.drasavia.health.model_home.persenter.AFTBContract;
import com.drasavia.health.model_home.persenter.AFTBPersenter;
import com.drasavia.health.model_utils.bean.EntryFormBean;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;
import com.drasavia.health.utils.timeutil.XTimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * ecg 横屏界面
 * 1.可以选择开始结束时间查询
 * 2.有心率、早搏、心动过缓情况
 * 3.图像有最高心率、最低心率、平均心率、支持动态选中查看数值
 */
public class ECGActivity extends BaseActivity implements View.OnClickListener, AFTBContract.View2 {


    /**
     * The view fields are filled by ECGActivity_ViewBinding from these ids and set back to null
     * when it unbinds.
     */
    @BindView(R.id.tv_time_range_start)
    TextView mTvTimeRangeStart;
    @BindView(R.id.tv_time_range_end)
    TextView mTvTimeRangeEnd;
    @BindView(R.id.ll_score1)
    LinearLayout mScoreLl1;
    @BindView(R.id.ll_score2)
    LinearLayout mScoreLl2;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.tv_quit)
    TextView mTvQuit;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.result)
    TextView mTvResult;
    @BindView(R.id.tv_ecg_score_1)
    TextView mTvEcgScore1;
    @BindView(R.id.tv_ecg_score_3)
    TextView mTvEcgScore3;
    @BindView(R.id.tv_ecg_score_2)
    TextView mTvEcgScore2;
    @BindView(R.id.linechart_ecg)
    LineChart mLinechartEcg;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;// 加载数据progress

    /**
     * Colour ints resolved once from resources at bind time.
     */
    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.c2)
    int c2;
    @BindColor(R.color.c5)
    int c5;
    @BindColor(R.color.c6)
    int c6;
    @BindColor(R.color.c8)
    int c8;
    @BindColor(R.color.c7)
    int c7;
    @BindColor(R.color.red)
    int red;


    /**
     * Holds -1 when the launching intent carried no id.
     */
    private long mPatientPid;
    private XFormatTimeUtil mXFormatTimeUtil;
    private XTimeUtil mXXTimeUtil;
    /**
     * Sends the network requests; results come back through the ps* callbacks of this activity.
     */
    private AFTBPersenter mAftbPersenter;
    // 当前图表X轴缩放倍数
    private int multiple = 1;

    /**
     * 跳转至此
     *
     * @param context    上下文
     * @param patientPid long 被监护人 pid
     */
    public static void goIntent(Context context, long patientPid) {
        Intent intent = new Intent(context, ECGActivity.class);
        // The key must match the one read in initialization.
        intent.putExtra("patientPid", patientPid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_ecg);
        // Hides the system bars for the landscape chart.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    @Override
    protected void initialization() {
        // The default of -1 marks a missing extra.
        mPatientPid = getIntent().getLongExtra("patientPid", -1);
        if (mPatientPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            // finish does not return from this method, so the setup below still runs.
            finish();
        }
        mXFormatTimeUtil = new XFormatTimeUtil();
        mXXTimeUtil = new XTimeUtil();
        mAftbPersenter = new AFTBPersenter(this, this);
        // The date text fields are the only store of the chosen range: they are read as query
        // parameters and as picker bounds, so their format must be one that
        // XTimeUtil.String2Calendar can parse.
        mTvTimeRangeEnd.setText(mXXTimeUtil.getNowTime2());
        mTvTimeRangeStart.setText(mXXTimeUtil.getOldDay(-7)); // 默认获取最近7天的心电数据;
    }

    @Override
    protected void bindEvent() {
        mTvQuit.setOnClickListener(this);
        mTvTimeRangeStart.setOnClickListener(this);
        mTvTimeRangeEnd.setOnClickListener(this);
        mTvSelect.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        // 获取趋势图表数据
        mAftbPersenter.getECG(mPatientPid, 0,
                mTvTimeRangeStart.getText().toString(), mTvTimeRangeEnd.getText().toString());
        // The guide overlay is started right after the first request, without waiting for its
        // result.
        addGuiView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quit:
                finish();
                break;
            // Re-queries with whatever dates the fields now show; psECG then replaces the chart.
            case R.id.tv_select: // 选择
                // 获取趋势图表数据
                mAftbPersenter.getECG(mPatientPid, 0,
                        mTvTimeRangeStart.getText().toString(), mTvTimeRangeEnd.getText().toString());
                break;
            case R.id.tv_time_range_start: // 开始时间
                // The start picker runs from a fixed earliest date to the current end date, so the
                // start cannot pass the end.
                chooseTime(true, "2018-01-01", mTvTimeRangeEnd.getText().toString());
                break;
            case R.id.tv_time_range_end: // 结束时间
                // The end picker runs from the current start date to today.
                chooseTime(false, mTvTimeRangeStart.getText().toString(), mXXTimeUtil.getNowTime2());
                break;
        }
    }

    /**
     * 选择时间
     *
     * @param isStart 是否选择开始时间
     * @param min     以初始年为限最小日期
     * @param max     以初始年为限最大日期
     */

    private void chooseTime(final boolean isStart, String min, String max) {
        // Builds a date-only picker that preselects the date now in the field and limits it to
        // min..max; on confirm it only writes the text, and a new query needs the select button.
        String title = isStart ? getString(R.string.choose_start_time) : getString(R.string.choose_end_time);
        TextView control = isStart ? mTvTimeRangeStart : mTvTimeRangeEnd; // 调用控件
        Calendar selectedDate = XTimeUtil.String2Calendar(control.getText().toString());
        // This pattern matches the text the fields already hold, so later reads parse the same
        // way.
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar startDate = XTimeUtil.String2Calendar(min);
        Calendar endDate = XTimeUtil.String2Calendar(max);
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String sD = df.format(date); // yyyy-MM-dd
                if (isStart) {
                    mTvTimeRangeStart.setText(sD);
                } else {
                    mTvTimeRangeEnd.setText(sD);
                }
            }
        })
                .setContentTextSize(20)// 滚轮文字大小
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText(title)// 标题文字
                .setTitleColor(c7)
                .setTitleSize(15)
                .setSubCalSize(15) // 确定和取消 文字大小
                .setSubmitColor(c1) // 确定按钮文字颜色
                .setCancelColor(c1)// 取消按钮文字颜色
                .isCenterLabel(true)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build()
                .show();

    }

    @Override
    public void psLatestEmergency(EntryFormBean entryFormBean) {

    }

    @Override
    public void psECG(int code, final List<AFBECGBean> arrayList) {
        // On an empty or null list only a toast is shown, and the chart keeps the previous data.
        if (arrayList == null || arrayList.size() == 0) {
            showToast(getString(R.string.no_data));
            return;
        }
        // 初始数据
        AFBECGBean afbecgBean = arrayList.get(0);
        // The summary uses element 0 before the reversal below; after reversing, that record is
        // the last x index, which is where the chart scrolls at the end of loading.
        mTvTime.setText(afbecgBean.getEntryTime());
        // Cleared until psHeartRateResult delivers the verdict for this record.
        mTvResult.setText("");
        mAftbPersenter.selectHeartRateResult(afbecgBean.getPid());
        // By the chart loop below, question3 is the maximum rate, question4 the minimum and
        // question2 the average; the max and min rows are hidden when their value is 0 or less.
        int scoreSpeedStay = afbecgBean.getQuestion3();
        int scorePremature = afbecgBean.getQuestion4();
        int scoreHeartRate = afbecgBean.getQuestion2();
        if (scoreSpeedStay > 0) {
            mScoreLl1.setVisibility(View.VISIBLE);
            mTvEcgScore1.setText(String.valueOf(scoreSpeedStay));
        } else {
            mScoreLl1.setVisibility(View.GONE);
        }
        if (scorePremature > 0) {
            mScoreLl2.setVisibility(View.VISIBLE);
            mTvEcgScore2.setText(String.valueOf(scorePremature));

        } else {
            mScoreLl2.setVisibility(View.GONE);
        }
        mTvEcgScore3.setText(String.valueOf(scoreHeartRate));

        // Reverses the caller's list in place; the select listener below reads this same reversed
        // list, so x index i always maps to arrayList.get(i).
        Collections.reverse(arrayList); // 反转过来
        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> maxHrArr = new ArrayList<>();
        ArrayList<Entry> minHrArr = new ArrayList<>();
        ArrayList<ArrayList<Entry>> maxHrArrLists = new ArrayList<>();
        ArrayList<ArrayList<Entry>> minHrArrLists = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();//x轴集合

        // Each index gives one average point, while max and min points form runs cut at values of
        // 0 or less, and each run becomes its own data set so no line crosses a gap. Example:
        // maxima 80, 0, 90, 95 give runs [x0] and [x2, x3]; the 0 at i=1 closes the first run.
        for (int i = 0; i < arrayList.size(); i++) {
            AFBECGBean bean = arrayList.get(i);
            float max = bean.getQuestion3(); // 最高HR
            float hr = bean.getQuestion2(); // HR
            float min = bean.getQuestion4(); // 最低HR
            yVals1.add(new Entry(i, hr));
            if (max > 0) {
                maxHrArr.add(new Entry(i, max));
            } else { // 断开一个维度数据
                if (!maxHrArr.isEmpty()) {
                    maxHrArrLists.add(maxHrArr);
                    maxHrArr = new ArrayList<>();
                }
            }
            if (min > 0) {
                minHrArr.add(new Entry(i, min));
            } else { // 断开一个维度数据
                if (!minHrArr.isEmpty()) {
                    minHrArrLists.add(minHrArr);
                    minHrArr = new ArrayList<>();
                }
            }
            // 防止最后有数据断点
            if (i == arrayList.size() - 1) {
                if (!maxHrArr.isEmpty()) {
                    maxHrArrLists.add(maxHrArr);
                }
                if (!minHrArr.isEmpty()) {
                    minHrArrLists.add(minHrArr);
                }
            }

            // One label per index, used by the axis formatter.
            xVals.add(mXFormatTimeUtil.getMMddHHmm(bean.getEntryTime()));
        }
        if (yVals1.size() == 0 || xVals.size() == 0) {
            return;
        }
        // IndexAxisValueFormatter takes an array, so the labels are copied out.
        String[] QuanTab = new String[xVals.size()];
        for (int i = 0; i < xVals.size(); i++) {
            QuanTab[i] = xVals.get(i);
        }

        // A new listener replaces the old one on each load and captures the current reversed list.
        mLinechartEcg.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                float x = e.getX();
                // Entries were created with integer x values, so truncation recovers the list
                // index.
                int position = (int) x;// 获取所在的位置
                AFBECGBean bean = arrayList.get(position);
                mTvTime.setText(bean.getEntryTime());
                int scoreSpeedStay = bean.getQuestion3();
                int scorePremature = bean.getQuestion4();
                int scoreHeartRate = bean.getQuestion2();
                if (scoreSpeedStay > 0) {
                    mScoreLl1.setVisibility(View.VISIBLE);
                    mTvEcgScore1.setText(String.valueOf(scoreSpeedStay));
                } else {
                    mScoreLl1.setVisibility(View.GONE);
                }
                if (scorePremature > 0) {
                    mScoreLl2.setVisibility(View.VISIBLE);
                    mTvEcgScore2.setText(String.valueOf(scorePremature));
                } else {
                    mScoreLl2.setVisibility(View.GONE);
                }
                mTvEcgScore3.setText(String.valueOf(scoreHeartRate));
                mTvResult.setText("");
                // Asks for the rhythm verdict of the selected record; it arrives asynchronously in
                // psHeartRateResult.
                mAftbPersenter.selectHeartRateResult(bean.getPid());
            }

            @Override
            public void onNothingSelected() {

            }
        });
        setChartConfigAndData(yVals1, maxHrArrLists, minHrArrLists, QuanTab, mLinechartEcg);
    }

    @Override
    public void psSelectHiresearchResult(int responseCode, HiresearchRishBean hiresearchRishBean) {

    }

    /**
     * Maps the result type to a text and colour; types 1, 6 and 7 share the yellow colour, and any
     * unlisted type clears the text.
     */
    @Override
    public void psHeartRateResult(PpgHeartResult ppgHeartResult) {

        // 心率结果判断
        switch (ppgHeartResult.getType()) {
            case 0: // 心率正常
                mTvResult.setText(R.string.normal);
                mTvResult.setTextColor(ContextCompat.getColor(this, R.color.c1));
                break;
            case 1: // 心律不齐
                mTvResult.setText(R.string.irregular_rhythm_text);
                mTvResult.setTextColor(ContextCompat.getColor(this, R.color.cFBE237));
                break;
            case 8: // 中早搏
                mTvResult.setText(R.string.premature_beat_medium_text);
                mTvResult.setTextColor(ContextCompat.getColor(this, R.color.cCC9F23));
                break;
            case 9: // 重早搏
                mTvResult.setText(R.string.premature_beat_high_text);
                mTvResult.setTextColor(ContextCompat.getColor(this, R.color.cE36200));
                break;
            case 4: // 疑似房颤
                mTvResult.setText(R.string.suspected_atrial_fibrillation);
                mTvResult.setTextColor(ContextCompat.getColor(this, R.color.cE02020));
                break;
            case 7: // 心动过缓
                mTvResult.setText(R.string.heart_rate_too_low);
                mTvResult.setTextColor(ContextCompat.getColor(this, R.color.cFBE237));
                break;
            case 6: // 心动过速
                mTvResult.setText(R.string.heart_rate_too_high);
                mTvResult.setTextColor(ContextCompat.getColor(this, R.color.cFBE237));
                break;
            default:
                mTvResult.setText("");
                break;
        }
    }

    /**
     * 设置图表
     */
    private void setChartConfigAndData(ArrayList<Entry> yVals1,
                                       ArrayList<ArrayList<Entry>> maxHrArrLists,
                                       ArrayList<ArrayList<Entry>> minHrArrLists, String[] xValueMMDD,
                                       LineChart lineChart) {
        // Axis, gesture and empty-chart styling run only while the chart has no data; later loads
        // skip this and just replace data, labels and zoom.
        if (lineChart.getData() == null ||
                ((LineData) lineChart.getData()).getDataSetCount() == 0) {
            lineChart.setScaleYEnabled(false); // 将Y轴放大禁止
            lineChart.setScaleXEnabled(true); // 允许X轴放大
            lineChart.setDoubleTapToZoomEnabled(false);//双击缩放禁止
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(true);
            xAxis.setAxisLineWidth(1f); // 设置x轴线的宽度
            xAxis.setTextColor(c6);
            xAxis.setGranularity(1f); // 设置X轴显示的刻度值增加时的跨度，比如设置为2，那么x轴的刻度1,3,5,7...增加，防止重复显示同一个X轴的值---相同日期不再显示
            // y轴线设置 --左轴
            YAxis axisLeftTemp = lineChart.getAxisLeft();
            axisLeftTemp.setDrawGridLines(false);// 不显示Y轴网格线
            axisLeftTemp.setTextColor(c6);
            // y轴线设置 --右轴
            lineChart.getAxisRight().setDrawGridLines(false);
            lineChart.getAxisRight().setDrawAxisLine(false);
            lineChart.getAxisRight().setDrawLabels(false);
            lineChart.setDescription(null);
            lineChart.setNoDataText("请稍后....");
            lineChart.setNoDataTextColor(c1);
            lineChart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);
            lineChart.getLegend().setForm(Legend.LegendForm.LINE);
            lineChart.getLegend().setEnabled(false);//不展示图例
        }
        // 设置X轴对应值
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter();
        formatter.setValues(xValueMMDD);
        lineChart.getXAxis().setValueFormatter(formatter);
        // Zooming by 1/multiple divides out the factor left from the previous load before the new
        // one is computed; e.g. after a 45-point load, multiple is 3 and this zooms by 1/3.
        lineChart.zoomToCenter(1f / multiple, 1f);
        //还原默认值
        // X轴个数达到30个及以上时按比例放大，可拖动图表查看
        multiple = 1;// 默认  1f
        // Integer division: 29 points give 1 (no zoom), 30 give 2, 45 and 59 give 3, so roughly 15
        // labels fit on screen.
        if (xValueMMDD.length / 15 >= 2) {
            //拖动设置 --缩放拖动
            multiple = xValueMMDD.length / 15;
            lineChart.zoomToCenter(multiple, 1f);
        }
        lineChart.resetTracking();
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        // Data sets are ordered as maximum runs, then the average line, then minimum runs.
        for (int i = 0; i < maxHrArrLists.size(); i++) { // 最高心率
            sets.add(setLineStatus(maxHrArrLists.get(i), 3, "最高心率"));
        }
        sets.add(setLineStatus(yVals1, 2, "平均心率"));
        for (int i = 0; i < minHrArrLists.size(); i++) { // 最低心率
            sets.add(setLineStatus(minHrArrLists.get(i), 4, "最低心率"));
        }
        LineData data = new LineData(sets);
        // Point values are not drawn; values are read through the select listener instead.
        data.setDrawValues(false);
        lineChart.setData(data);
        //最后执行渲染
        lineChart.animateY(1000);
        // Scrolls to the last index, the record used for the initial summary.
        lineChart.moveViewToAnimated(xValueMMDD.length - 1, 0f, YAxis.AxisDependency.RIGHT, 1200);
    }

    /**
     * 数据绑定
     *
     * @param yVals1     y维 数据
     * @param lineStatus 线的状态
     */
    private LineDataSet setLineStatus(ArrayList<Entry> yVals1, int lineStatus, String legend) {
        // Line style by lineStatus: 4 gives the blue minimum look, 2 the green average look, and
        // any other value (3 here) the orange maximum look.
        LineDataSet lineDataSet = new LineDataSet(yVals1, legend);
        // A new set starts in LINEAR mode, so this picks HORIZONTAL_BEZIER.
        LineDataSet.Mode mode = lineDataSet.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER
                ? LineDataSet.Mode.LINEAR : LineDataSet.Mode.HORIZONTAL_BEZIER;
        lineDataSet.setMode(mode);
        int color;
        Drawable drawable;
        if (lineStatus == 4) { // 心率低
            color = Color.parseColor("#6F8CFF");
            drawable = ContextCompat.getDrawable(this, R.drawable.gradient_blue_bg);
        } else if (lineStatus == 2) {
            color = Color.parseColor("#21bd7f");
            drawable = ContextCompat.getDrawable(this, R.drawable.gradient_green_bg);
        } else {
            color = Color.parseColor("#FF6A3E");
            drawable = ContextCompat.getDrawable(this, R.drawable.gradient_orange_bg);
        }

        lineDataSet.setDrawVerticalHighlightIndicator(true);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighLightColor(c2);
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(Color.WHITE);
        lineDataSet.setLineWidth(2f);
        // Circles are drawn only for sets of one or two points, so a one-point run, which has no
        // line segment, still shows up.
        lineDataSet.setDrawCircles(yVals1.size() <= 2); // 是否画圆
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircleHole(true);//显示中间的圆。
        lineDataSet.setCircleHoleRadius(1.5f);
        lineDataSet.setCircleHoleColor(color);//圆点圆心填充颜色
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setDrawFilled(true); // 渐变区域
        lineDataSet.setFillDrawable(drawable);
        return lineDataSet;
    }

    /**
     * 到主按钮处提示蒙版
     */
    private void addGuiView() {
        // The stored flag is the only gate: alwaysShow(true) below makes the library show the
        // guide every time, and the flag is saved only when the overlay is removed.
        boolean isSharedPrferences = (boolean) SPreferencesUtil.getInstance(this).getParam(SpKey.FIRST_SHOW_HRIZONTAL_CHART, false);
        if (isSharedPrferences) {
            return;
        }
        // Four pages highlight, in order, the chart, the first score, the start date and the
        // select button.
        NewbieGuide.with(ECGActivity.this)
                .setLabel("2")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mLinechartEcg, HighLight.Shape.ROUND_RECTANGLE, 10)
                        .setLayoutRes(R.layout.view_guide_tv7))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mTvEcgScore1, HighLight.Shape.ROUND_RECTANGLE, 10)
                        .setLayoutRes(R.layout.view_guide_tv8))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mTvTimeRangeStart, HighLight.Shape.ROUND_RECTANGLE, 10)
                        .setLayoutRes(R.layout.view_guide_tv9))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mTvSelect, HighLight.Shape.ROUND_RECTANGLE, 10)
                        .setLayoutRes(R.layout.view_guide_tv10))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // Once the user dismisses the guide it is not shown again.
                        SPreferencesUtil.getInstance(ECGActivity.this).saveParam(SpKey.FIRST_SHOW_HRIZONTAL_CHART, true);
                    }
                })
                .alwaysShow(true)
                .show();
    }

    @Override
    public void psShowLoading(int requestCode, boolean isShow) {
        // Shown while a request runs and hidden when it ends; requestCode is not checked.
        if (isShow) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void psShowErrorMsg(int requestCode, String msg) {
        // Any request error is shown as a toast.
        showToast(msg);
    }

}
