/*
 * Shows a landscape stacked bar chart of per-record heart-check counts for one patient over a date
 * range, plus five count labels for the selected record. initialization reads the patient id from
 * the intent and fills the two date views, and doMoreInOnCreate sends the first request with those
 * texts. The same two views are both on-screen state and request parameters: the date pickers
 * write into them, and the query button re-sends them. psSelectHiresearchResult fills the labels,
 * reverses the list and hands it to setRiskChartData, and tapping a bar refills the labels from
 * that record. A one-time guide is shown until a stored preference flag is set.
 */
package com.drasavia.health.model_home.activity.horizontalScreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Description: 不规则、风险提示统计图
 */

public class AFRiskActivity extends BaseActivity implements AFTBContract.View2, View.OnClickListener {
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.tv_time_range_start)
    TextView mTvTimeRangeStart;
    @BindView(R.id.tv_time_range_end)
    TextView mTvTimeRangeEnd;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.tv_quit)
    TextView mTvQuit;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    /**
     * Score labels by index: 0 no-abnormality count, 1 suspected atrial fibrillation, 3 irregular
     * heart rate, 4 medium-risk premature beat, 5 high-risk premature beat; there is no label 2.
     */
    @BindView(R.id.tv_ecg_score_0)
    TextView mTvEcgScore0;
    @BindView(R.id.tv_ecg_score_1)
    TextView mTvEcgScore1;

    @BindView(R.id.tv_ecg_score_3)
    TextView mTvEcgScore3;
    @BindView(R.id.barchat_risk)
    BarChart mBarchatRisk;
    @BindView(R.id.tv_ecg_score_4)
    TextView mTvEcgScore4;
    @BindView(R.id.tv_ecg_score_5)
    TextView mTvEcgScore5;

    /**
     * Created in initialization; doMoreInOnCreate and onClick both call it, so it must exist
     * before either runs.
     */
    private AFTBPersenter mAftbPersenter;
    /**
     * -1 is the value used when the intent carries no "patientPid" extra.
     */
    private long mPatientPid;
    private XFormatTimeUtil mXFormatTimeUtil;
    private XTimeUtil mXTimeUtil;

    /**
     * Injected by the generated binding. c1, cFBE237, cE02020, cCC9F23 and cE36200 color the five
     * stack segments in entry order; c1 also colors the picker buttons.
     */
    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.cFBE237)
    int cFBE237;
    @BindColor(R.color.cE02020)
    int cE02020;
    @BindColor(R.color.cCC9F23)
    int cCC9F23;
    @BindColor(R.color.cE36200)
    int cE36200;
    @BindColor(R.color.c2)
    int c2;
    @BindColor(R.color.c5)
    int c5;
    @BindColor(R.color.c6)
    int c6;
    @BindColor(R.color.c7)
    int c7;

    /**
     * Stores the id under the same "patientPid" key that initialization reads; passing -1 makes
     * the screen toast and close.
     */
    public static void goIntent(Context context, long patientPid) {
        Intent intent = new Intent(context, AFRiskActivity.class);
        intent.putExtra("patientPid", patientPid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_af_risk);
        // Hides the system bars so the chart gets the full landscape window.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();

    }

    @Override
    protected void initialization() {
        //获取传过来的 信息
        mPatientPid = getIntent().getLongExtra("patientPid", -1);
        // A missing id shows a toast and finishes the screen.
        if (mPatientPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }

        //实例化
        mXFormatTimeUtil = new XFormatTimeUtil();
        mXTimeUtil = new XTimeUtil();
        mAftbPersenter = new AFTBPersenter(this, this);

        //初始化 时间及天数
        mTvTimeRangeEnd.setText(mXTimeUtil.getNowTime2());
        mTvTimeRangeStart.setText(mXTimeUtil.getOldDay(-7));

    }

    @Override
    protected void bindEvent() {
        // All four views send clicks to onClick, which switches on the view id.
        mTvQuit.setOnClickListener(this);
        mTvSelect.setOnClickListener(this);
        mTvTimeRangeStart.setOnClickListener(this);
        mTvTimeRangeEnd.setOnClickListener(this);
    }

    /**
     * The first request uses the default range set in initialization, so that step must already
     * have filled both date views.
     */
    @Override
    protected void doMoreInOnCreate() {
        //网络请求
        mAftbPersenter.selectHiresearch(mPatientPid, mTvTimeRangeStart.getText().toString(),
                mTvTimeRangeEnd.getText().toString());
        //增加引导图（已显示过则不处理）
        addGuiView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quit:
                //退出
                finish();
                break;
            // Re-sends whatever the two date views currently show; the chart and labels update
            // only through psSelectHiresearchResult.
            case R.id.tv_select:
                //查询  发起请求
                mAftbPersenter.selectHiresearch(mPatientPid,
                        mTvTimeRangeStart.getText().toString(),
                        mTvTimeRangeEnd.getText().toString());
                break;
            // The start picker is bounded from 2018-01-01 up to the current end date, and the end
            // picker from the current start date up to now, so dates chosen this way keep start no
            // later than end.
            case R.id.tv_time_range_start:
                chooseTime(true, "2018-01-01", mTvTimeRangeEnd.getText().toString());
                break;
            case R.id.tv_time_range_end:
                chooseTime(false, mTvTimeRangeStart.getText().toString(), mXTimeUtil.getNowTime2());
                break;
        }
    }

    //时间选择pop
    private void chooseTime(boolean isStartTime, String start, String end) {
        String time_title;
        if (isStartTime) {
            time_title = getString(R.string.choose_start_time);
        } else {
            time_title = getString(R.string.choose_end_time);
        }

        Calendar currentCal;
        if (isStartTime)
            currentCal = XTimeUtil.String2Calendar(mTvTimeRangeStart.getText().toString());
        else
            currentCal = XTimeUtil.String2Calendar(mTvTimeRangeEnd.getText().toString());

        // This format is what gets written back into the date views and later parsed by
        // String2Calendar.
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar startCal = XTimeUtil.String2Calendar(start);
        Calendar endCal = XTimeUtil.String2Calendar(end);
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (isStartTime) {
                            mTvTimeRangeStart.setText(df.format(date));
                        } else {
                            mTvTimeRangeEnd.setText(df.format(date));
                        }
                    }
                })
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText(time_title)
                .setTitleColor(c7)
                .setTitleSize(15)
                .setSubCalSize(15)
                .setSubmitColor(c1)
                .setCancelColor(c1)
                .isCenterLabel(true)
                .setDate(currentCal)
                .setRangDate(startCal, endCal);

        pickerBuilder.build().show();
    }

    /**
     * 心电统计图  回调
     */
    @Override
    public void psSelectHiresearchResult(int mRequestId, HiresearchRishBean bean) {
        if (bean == null || bean.getList().size() < 1) {
            showToast(getString(R.string.no_data));
            return;
        }
        final List<HiresearchRishBean.ListBean> list = bean.getList();
        // Labels are filled from the first record before the list is reversed, so it ends up as
        // the last bar. Example: records [A, B, C] put A in the labels, then become bars C, B, A
        // at x 0 to 2, and the chart scrolls to x 2.
        HiresearchRishBean.ListBean bb = list.get(0);//默认 数据为0
        int normal = bb.getNoAbnormalitiesNumber();          //正常
        int ecgF = bb.getSuspectedAtrialFibrillationNumber();      //房颤
        int ecgIrregular = bb.getIrregularHeartRateNumber();       //不规则
        mTvTime.setText(bb.getDateTime());
        mTvEcgScore0.setText(String.valueOf(normal));
        mTvEcgScore1.setText(String.valueOf(ecgF));
        mTvEcgScore3.setText(String.valueOf(ecgIrregular));
        mTvEcgScore4.setText(String.valueOf((bb.getMediumRiskSuspectedPrematureBeatNumber())));
        mTvEcgScore5.setText(String.valueOf((bb.getHighRiskSuspectedPrematureBeatNumber())));

        // Reverses the bean's list in place; the click listener below captures this same reversed
        // list, so bar index i maps to list.get(i).
        Collections.reverse(list);// 数据翻转

        ArrayList<BarEntry> values = new ArrayList<>();//x y轴上的值

        final ArrayList<String> time = new ArrayList<>();//时间

        for (int i = 0; i < list.size(); i++) {
            HiresearchRishBean.ListBean b = list.get(i);
            // Stack order is normal, irregular, suspected fibrillation, medium risk, high risk.
            // setColors and setStackLabels in setRiskChartData follow this order, so all three
            // must change together.
            BarEntry entry = new BarEntry(i, new float[]{b.getNoAbnormalitiesNumber(),
                    b.getIrregularHeartRateNumber(),
                    b.getSuspectedAtrialFibrillationNumber(),
                    b.getMediumRiskSuspectedPrematureBeatNumber(),//(早搏-中危)
                    b.getHighRiskSuspectedPrematureBeatNumber()});//（早搏-高危）
            values.add(entry);
            // 时间
            if (TextUtils.isEmpty(b.getDateTime())) {
                time.add("N/A");
            } else {
                time.add(mXFormatTimeUtil.getMMdd3(b.getDateTime()));
            }
        }

        if (values.size() == 0 || time.size() == 0)
            return;

        // IndexAxisValueFormatter labels x value i with mItems[i], which matches the x index given
        // to each BarEntry.
        String[] mItems = new String[time.size()];
        for (int i = 0; i < time.size(); i++) {
            mItems[i] = time.get(i);//datetime
        }

        //MPAndroidChart:图表点击事件
        mBarchatRisk.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Bar x values are the integer indexes 0 to n-1, so the cast gives the list
                // position directly.
                int xValue = (int) e.getX();//在第几个条目上
                HiresearchRishBean.ListBean b = list.get(xValue);
                int normal = b.getNoAbnormalitiesNumber();          //正常
                int ecgF = b.getSuspectedAtrialFibrillationNumber();      //房颤
                int ecgIrregular = b.getIrregularHeartRateNumber();       //不规则
                mTvTime.setText(b.getDateTime());
                mTvEcgScore0.setText(String.valueOf(normal));
                mTvEcgScore1.setText(String.valueOf(ecgF));
                mTvEcgScore3.setText(String.valueOf(ecgIrregular));
                mTvEcgScore4.setText(String.valueOf((b.getMediumRiskSuspectedPrematureBeatNumber())));
                mTvEcgScore5.setText(String.valueOf((b.getHighRiskSuspectedPrematureBeatNumber())));
            }

            @Override
            public void onNothingSelected() {

            }
        });

        //数据加载
        setRiskChartData(values, mItems);
    }

    /**
     * On the first call it configures axes, zoom and legend and creates dataset 0; on later calls
     * it only swaps that dataset's values and the x labels.
     */
    private void setRiskChartData(ArrayList<BarEntry> values, String[] mItems) {
        // First-time setup only. With 10 or more labels the x axis zooms by length / 5 using
        // integer division: 12 labels zoom 2x, while 9 labels give 1 and no zoom, and the zoom is
        // not recomputed on later calls.
        if (null == mBarchatRisk.getData() || mBarchatRisk.getData().getDataSetCount() == 0) {
            // 背景设置
            mBarchatRisk.setScaleYEnabled(false);//y轴的值--不可以自动缩放
            mBarchatRisk.setScaleXEnabled(true);//x轴的数值 ---- 自动缩放
            mBarchatRisk.setDoubleTapToZoomEnabled(false);
            mBarchatRisk.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            mBarchatRisk.getXAxis().setDrawGridLines(false);
            mBarchatRisk.getXAxis().setAxisLineWidth(1);
            mBarchatRisk.getXAxis().setTextColor(c6);
            mBarchatRisk.getAxisLeft().setDrawGridLines(false);
            mBarchatRisk.getAxisLeft().setTextColor(c6);
            mBarchatRisk.getAxisRight().setDrawGridLines(false);
            mBarchatRisk.getAxisRight().setDrawAxisLine(false);
            mBarchatRisk.getAxisRight().setDrawLabels(false);

            // 描述说明
            mBarchatRisk.setDescription(null);

            // 条目较多时--->自动放大
            if (mItems.length / 5 >= 2)
                mBarchatRisk.zoomToCenter(mItems.length / 5, 1f);

            // 最小刻度
            mBarchatRisk.getXAxis().setGranularity(1f);
            // 内容没有数据 时
            mBarchatRisk.setNoDataText("请稍后....");
            mBarchatRisk.setNoDataTextColor(c2);
            mBarchatRisk.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);
            //图例
            mBarchatRisk.getLegend().setForm(Legend.LegendForm.LINE);
            mBarchatRisk.getLegend().setEnabled(false);
        }

        //设置x轴上的值
        IndexAxisValueFormatter iAxisValueFormatter = new IndexAxisValueFormatter();//轴对象
        // A new formatter is set on every call, so the x labels follow the new range even when the
        // dataset is reused.
        iAxisValueFormatter.setValues(mItems);//轴的值
        mBarchatRisk.getXAxis().setValueFormatter(iAxisValueFormatter);
        BarDataSet barDataSet;

        // Reuse path: notifyDataChanged recomputes the data's min and max, then
        // notifyDataSetChanged makes the chart recalculate its axes and redraw.
        if (null != mBarchatRisk.getData() && mBarchatRisk.getData().getDataSetCount() > 0) {
            barDataSet = (BarDataSet) mBarchatRisk.getData().getDataSetByIndex(0);
            barDataSet.setValues(values);
            mBarchatRisk.getData().notifyDataChanged();
            mBarchatRisk.notifyDataSetChanged();
        } else {
            // Colors and stack labels apply per stack segment in the same order as the BarEntry
            // arrays.
            barDataSet = new BarDataSet(values, "");
            //设置颜色
            barDataSet.setColors(c1, cFBE237, cE02020, cCC9F23, cE36200);

            //设置堆栈标签
            barDataSet.setStackLabels(new String[]{"正常", "不规则", "疑似房颤", "早搏中危", "早搏高危"});

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);
            BarData data = new BarData(dataSets);
            // 数值
            data.setDrawValues(false);
            data.setValueTextColor(c6);
            mBarchatRisk.setData(data);
        }

        mBarchatRisk.animateY(1500); //条目动画
        // Scrolls to the last bar (index length - 1), which is the first record as delivered.
        mBarchatRisk.moveViewToAnimated(mItems.length - 1, 0f, YAxis.AxisDependency.RIGHT, 2000);//移到最后一个位置上 动画
    }

    /**
     * Skips the guide once the preference flag is true. That flag is written only in onRemoved,
     * and alwaysShow(true) stops the guide library from applying its own show-once record for
     * label "2", so this flag alone decides. The four pages highlight, in order, the chart, the
     * fibrillation count, the start date and the query button.
     */
    private void addGuiView() {
        if ((boolean) SPreferencesUtil.getInstance(this).getParam(SpKey.FIRST_SHOW_HRIZONTAL_CHART, false)) {
            return;
        }
        NewbieGuide.with(this)
                .setLabel("2")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mBarchatRisk, HighLight.Shape.ROUND_RECTANGLE, 10)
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
                        // Setting the flag on removal means a guide that is interrupted before
                        // being removed will show again on the next visit.
                        SPreferencesUtil.getInstance(AFRiskActivity.this).saveParam(SpKey.FIRST_SHOW_HRIZONTAL_CHART, true);
                    }
                })
                .alwaysShow(true)
                .show();
    }

    /**
     * The request id is ignored, so overlapping requests share the one progress bar and whichever
     * reports last decides its visibility.
     */
    @Override
    public void psShowLoading(int mRequestId, boolean isShow) {
        if (isShow) {
            mProgressbar.setVisibility(View.VISIBLE);
        } else {
            mProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void psShowErrorMsg(int mRequestId, String msg) {
        showToast(msg);
    }

    /**
     * This callback and the two below are part of the View2 contract and do nothing on this
     * screen.
     */
    @Override
    public void psECG(int mRequestId, List<AFBECGBean> list) {
    }

    @Override
    public void psHeartRateResult(PpgHeartResult heartRateResulBean) {
        // 不需要此回调
    }

    @Override
    public void psLatestEmergency(EntryFormBean bean) {
        // 最新预警回调
    }
}
