/*
 * Shows one patient's blood pressure history as a full-screen line chart, with systolic and
 * diastolic readings drawn as two lines over entry dates. The patient id arrives as an intent
 * extra set by goIntent. initialization fills both date range fields, and doMoreInOnCreate then
 * asks the presenter for records between them. The presenter answers through psDizziness, which
 * fills the header from the first record and passes the reversed list to setChartDizziness; that
 * method filters records, builds the points and hands them to setChartConfigAndData, which styles
 * the chart once and reuses its data sets on later loads. Picking a date only changes the range
 * text, and the query runs again only when the select control is tapped.
 */
package com.drasavia.health.model_home.activity.horizontalScreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.drasavia.health.model_home.bean.AFTCDizzinessBean;
import com.drasavia.health.model_home.bean.AFTCEchocardiographyBean;
import com.drasavia.health.model_home.persenter.AFTCContract;
import com.drasavia.health.model_home.persenter.AFTCPersenter;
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
 * Serves as the click listener for the four controls and as the presenter's view, so presenter
 * results come back through the ps methods below.
 */
public class BloodPressureActivity extends BaseActivity implements View.OnClickListener, AFTCContract.View2 {

    @BindView(R.id.progressbar)
    ProgressBar                      mProgressbar;
    @BindView(R.id.tv_time_range_start)
    TextView                         mTvTimeRangeStart;
    @BindView(R.id.tv_time_range_end)
    TextView                         mTvTimeRangeEnd;
    @BindView(R.id.tv_select)
    TextView                         mTvSelect;
    @BindView(R.id.tv_quit)
    TextView                         mTvQuit;
    @BindColor(R.color.c1)
    int                              c1;
    @BindColor(R.color.cFF6A3E)
    int                              cFF6A3E;
    @BindColor(R.color.c2)
    int                              c2;
    @BindColor(R.color.c5)
    int                              c5;
    @BindColor(R.color.c6)
    int                              c6;
    @BindColor(R.color.red)
    int                              red;
    @BindColor(R.color.c8)
    int                              c8;
    @BindView(R.id.tv_time)
    TextView                         mTvTime;
    @BindView(R.id.tv_score_1)
    TextView                         mTvScore1;
    @BindView(R.id.tv_score_2)
    TextView                         tv_score_2;
    @BindColor(R.color.c7)
    int                              c7;
    @BindView(R.id.linechart_body_dizziness)
    LineChart                        mLinechartBodyDizziness;

    /**
     * Read from the "patientPid" extra; -1 means the extra was absent.
     */
    private long                     mPatientPid;
    private AFTCPersenter            mAftcPersenter;
    private XFormatTimeUtil          mXFormatTimeUtil;
    private XTimeUtil                mXTimeUtil;

    /**
     * The id must not be -1, because initialization treats that value as a missing extra.
     */
    public static void goIntent(Context context, long patientPID) {
        Intent intent = new Intent(context, BloodPressureActivity.class);
        intent.putExtra("patientPid", patientPID);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bloodpressure);
        // Hides the system bars after the layout is set, so the chart gets the whole screen.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    @Override
    protected void initialization() {
        mPatientPid = getIntent().getLongExtra("patientPid",-1);
        if (mPatientPid == -1){
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }
        mXFormatTimeUtil = new XFormatTimeUtil();
        mXTimeUtil = new XTimeUtil();
        mAftcPersenter = new AFTCPersenter(this, this);
        // Both range fields are filled here, before doMoreInOnCreate reads their text as the
        // bounds of the first query.
        mTvTimeRangeEnd.setText(mXTimeUtil.getNowTime2());
        mTvTimeRangeStart.setText(mXTimeUtil.getOldDay(-7));
    }

    @Override
    protected void bindEvent() {
        mTvQuit.setOnClickListener(this);
        mTvSelect.setOnClickListener(this);
        mTvTimeRangeStart.setOnClickListener(this);
        mTvTimeRangeEnd.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        // Results arrive in psDizziness and loading state in psShowLoading; the 0 argument is the
        // same on every query from this screen.
        mAftcPersenter.getDizziness(mPatientPid, 0, mTvTimeRangeStart.getText().toString(), mTvTimeRangeEnd.getText().toString());
        // Runs after the first query is sent, so the guide can highlight the chart and fields
        // while data loads.
        addGuiView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quit:
                finish();
                break;
            case R.id.tv_select:
                // Re-reads both fields, so the query uses whatever dates the pickers last wrote
                // there.
                mAftcPersenter.getDizziness(mPatientPid, 0, mTvTimeRangeStart.getText().toString(), mTvTimeRangeEnd.getText()
                        .toString());
                break;
            case R.id.tv_time_range_start:
                // The start picker runs from a fixed earliest date up to the current end, which
                // keeps a picked start from passing the end.
                chooseTime(true,"2018-01-01", mTvTimeRangeEnd.getText().toString());
                break;
            case R.id.tv_time_range_end:
                // The end picker runs from the current start up to today's date.
                chooseTime(false,mTvTimeRangeStart.getText().toString(), mXTimeUtil.getNowTime2());
                break;
            default:
                break;
        }
    }

    /**
     * 选择开始时间及结束时间的方法
     * @param isStart  是否是开始时间
     * @param minData  可选的最小时间
     * @param maxData  可选的最大时间
     */
    private void chooseTime(boolean isStart, String minData,String maxData) {
        String title = getString(isStart?R.string.choose_start_time: R.string.choose_end_time);
        // The picker opens on the date already shown in the field being edited, parsed by
        // XTimeUtil.String2Calendar.
        Calendar selectedDate = XTimeUtil.String2Calendar(isStart?mTvTimeRangeStart.getText().toString():mTvTimeRangeEnd.getText().toString());
        // Picked dates are written as yyyy-MM-dd, the same form as the fixed earliest date passed
        // for the start picker.
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar startDate = XTimeUtil.String2Calendar(minData);
        Calendar endDate = XTimeUtil.String2Calendar(maxData);
        TimePickerView pvCustomTime = new TimePickerBuilder(BloodPressureActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the field text changes here; no query is sent until tv_select is tapped.
                String date1 = df.format(date);
                if (isStart){
                    mTvTimeRangeStart.setText(date1);
                }else {
                    mTvTimeRangeEnd.setText(date1);
                }
            }
        })
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText(title)
                .setTitleColor(c7)
                .setTitleSize(15)
                .setSubCalSize(15)
                .setSubmitColor(c1)
                .setCancelColor(c1)
                .isCenterLabel(true)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
        pvCustomTime.show();
    }

    @Override
    public void psShowLoading(int pager, boolean isLoading) {
        // The pager argument is not used; one progress bar covers every load.
        if (isLoading){
            mProgressbar.setVisibility(View.VISIBLE);
        }else {
            mProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void psDizziness(List<AFTCDizzinessBean> list) {
        // On a null or empty result the header and chart keep whatever they showed before.
        if (null == list || list.size() == 0){
            showToast(getString(R.string.no_data));
        }else {
            // The header shows the list's first record, read before the list is reversed.
            AFTCDizzinessBean aftcDizzinessBean = list.get(0);
            mTvTime.setText(aftcDizzinessBean.getEntryTime());
            mTvScore1.setText(aftcDizzinessBean.getQuestion1()+"mmHg");
            tv_score_2.setText(aftcDizzinessBean.getQuestion2()+"mmHg");
            // Reverses the caller's list in place, so its first record becomes the rightmost
            // point; for [A, B, C] the chart draws C, B, A with A at x = 2, where the final scroll
            // lands.
            Collections.reverse(list);
            setChartDizziness(list, mLinechartBodyDizziness);
        }
    }

    /**
     * Only blood pressure results are used on this screen; this callback and the other empty ones
     * below do nothing.
     */
    @Override
    public void psEchocardiography(List<AFTCEchocardiographyBean> list) {

    }

    /**
     * 设置血压图标数据
     * @param beanList
     * @param lineChart
     */
    private void setChartDizziness(List<AFTCDizzinessBean> beanList, LineChart lineChart) {

        final ArrayList<Entry> values1 = new ArrayList<>();
        final ArrayList<Entry> values2 = new ArrayList<>();
        final ArrayList<String> xData = new ArrayList<>();
        final ArrayList<AFTCDizzinessBean> keptBeans = new ArrayList<>();
        // int systolic 收缩压：question1
        // int diastole 舒张压：question2

        for (int i = 0; i < beanList.size(); i++) {
            AFTCDizzinessBean aftcDizzinessBean = beanList.get(i);
            // A record gets an x label if either reading is 0 or more, but a point only for
            // readings above 0; for systolic 0 and diastolic 80 the label appears with only a
            // diastolic point, and for -1 and -1 the record is skipped.
            if (aftcDizzinessBean.getQuestion1() >= 0 || aftcDizzinessBean.getQuestion2() >= 0) {
                xData.add(mXFormatTimeUtil.getMMdd(aftcDizzinessBean.getEntryTime()));
                keptBeans.add(aftcDizzinessBean);
                if (aftcDizzinessBean.getQuestion1() > 0) {
                    // The x value is the index into xData, so each point sits over its own
                    // label even when earlier records were skipped.
                    values1.add(new Entry(xData.size() - 1, aftcDizzinessBean.getQuestion1()));
                }
                if (aftcDizzinessBean.getQuestion2() > 0) {
                    values2.add(new Entry(xData.size() - 1, aftcDizzinessBean.getQuestion2()));
                }
            }
        }
        // If no record passes the filter, this returns before the listener or data are touched, so
        // the previous chart stays on screen.
        if (xData.size() == 0) {
            return;
        }
        // Copied into an array because setChartConfigAndData and its axis formatter take a String
        // array.
        String[] mXValues = new String[xData.size()];

        for (int i = 0; i < xData.size(); i++) {
            mXValues[i] = xData.get(i);
        }
        // The listener is replaced on every load and captures this load's keptBeans, so a tap
        // reads the records now drawn.
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                int x = (int) entry.getX();
                // This lookup relies on x being an index into xData and keptBeans; see the Entry
                // creation above.
                AFTCDizzinessBean aftcDizzinessBean = keptBeans.get(x);
                // A tap refreshes the header the same way psDizziness does, showing the raw
                // readings even when one is 0.
                mTvTime.setText(aftcDizzinessBean.getEntryTime());
                mTvScore1.setText(aftcDizzinessBean.getQuestion1()+"mmHg");
                tv_score_2.setText(aftcDizzinessBean.getQuestion2()+"mmHg");
            }

            @Override
            public void onNothingSelected() {

            }
        });
        setChartConfigAndData(values1, values2,mXValues, lineChart);
    }

    /**
     * 处理图表数据
     * @param values1 收缩压
     * @param values2 舒张压
     * @param mXValues X轴的数据
     * @param lineChart 图表属性
     */
    private void setChartConfigAndData(ArrayList<Entry> values1, ArrayList<Entry> values2, String[] mXValues, LineChart lineChart) {

        // Styling runs only while the chart holds no data, that is on the first load that reaches
        // this point; later loads go straight to the data update.
        if (lineChart.getData() == null || lineChart.getData().getDataSetCount() == 0) {

            lineChart.setScaleYEnabled(false);
            lineChart.setScaleXEnabled(true);
            lineChart.setDoubleTapToZoomEnabled(false);
            // 设置x轴
            lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            lineChart.getXAxis().setDrawGridLines(false);
            lineChart.getXAxis().setAxisLineWidth(1);
            lineChart.getXAxis().setTextColor(c6);
            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setTextColor(c6);
            lineChart.getAxisRight().setDrawGridLines(false);
            lineChart.getAxisRight().setDrawAxisLine(false);
            lineChart.getAxisRight().setDrawLabels(false);
            lineChart.setDescription(null);
            // Uses integer division: 12 labels give 12 / 5 = 2 and a twofold zoom, while 9 labels
            // give 1 and no zoom.
            if (mXValues.length / 5 >= 2) {
                lineChart.zoomToCenter((float) (mXValues.length / 5), 1);
            }
            lineChart.getXAxis().setGranularity(1f);
            lineChart.setNoDataText("请稍后....");
            lineChart.setNoDataTextColor(c1);
            lineChart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);

            // 不显示图例
            Legend l = lineChart.getLegend();
            l.setEnabled(false);
        }

        // The label formatter is replaced on every load because the labels change with the range;
        // index i shows mXValues[i].
        IndexAxisValueFormatter format = new IndexAxisValueFormatter();
        format.setValues(mXValues);
        lineChart.getXAxis().setValueFormatter(format);

        // Later loads reuse data sets 0 and 1 built below; setChartDizziness always passes a
        // non-null values2, so the second set exists.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values1);
            if (values2 != null){
                LineDataSet set2 = (LineDataSet) lineChart.getData().getDataSetByIndex(1);
                set2.setValues(values2);
            }
            // Both notifications are needed so the data and the chart recompute their ranges
            // before redrawing.
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // 创建一个数据集，并给它一个类型
            LineDataSet set1 = new LineDataSet(values1, "X轴可缩放");
            // 为此数据集设置新颜色
            set1.setMode(set1.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER
                    ? LineDataSet.Mode.LINEAR
                    : LineDataSet.Mode.HORIZONTAL_BEZIER);
            // A new LineDataSet starts in linear mode, so the toggle above leaves it as a
            // horizontal bezier curve.
            set1.setDrawVerticalHighlightIndicator(true);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setHighLightColor(c2);
            // Systolic is drawn in c1 and diastolic below in cFF6A3E; the circle hole matches the
            // line colour.
            set1.setColor(c1);
            set1.setCircleColor(Color.WHITE);
            set1.setLineWidth(2f);
            set1.setCircleRadius(6f);
            set1.setDrawCircleHole(true);
            set1.setCircleHoleRadius(3f);
            set1.setCircleHoleColor(c1);
            set1.setValueTextSize(10f);
            set1.setValueTextColor(c2);
            set1.setDrawFilled(false);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // 将数据集添加到dataSets

            if (values2 != null){
                LineDataSet set2 = new LineDataSet(values2, "X轴可缩放");
                // 为此数据集设置新颜色
                set2.setMode(set2.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER
                        ? LineDataSet.Mode.LINEAR
                        : LineDataSet.Mode.HORIZONTAL_BEZIER);
                set2.setDrawVerticalHighlightIndicator(true);
                set2.setDrawHorizontalHighlightIndicator(false);
                set2.setHighLightColor(c2);

                set2.setColor(cFF6A3E);
                set2.setCircleColor(Color.WHITE);
                set2.setLineWidth(2f);
                set2.setCircleRadius(6f);
                set2.setDrawCircleHole(true);
                set2.setCircleHoleRadius(3f);
                set2.setCircleHoleColor(cFF6A3E);
                set2.setValueTextSize(10f);
                set2.setValueTextColor(c2);
                set2.setDrawFilled(false);

                dataSets.add(set2); // 将数据集添加到dataSets
            }

            LineData data = new LineData(dataSets);
            lineChart.setData(data);
        }

        // 动画
        lineChart.animateY(1500);

        // Scrolls to the last index, for example x = 9 with 10 labels, which is the first record
        // of the list passed to psDizziness.
        lineChart.moveViewToAnimated(mXValues.length-1, 0f, YAxis.AxisDependency.RIGHT, 2000);
    }

    /**
     * 首次弹出指引页
     */
    private void addGuiView() {
        // The flag defaults to false, so the guide keeps appearing until it has been removed once.
        boolean firstShow = (boolean) SPreferencesUtil.getInstance(this)
                .getParam(SpKey.FIRST_SHOW_HRIZONTAL_CHART,false);
        if (firstShow){
            return;
        }
        // Four pages highlight, in order, the chart, the systolic reading, the start date field
        // and the select control.
        NewbieGuide.with(this)
                .setLabel("2")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mLinechartBodyDizziness, HighLight.Shape.ROUND_RECTANGLE,10)
                        .setLayoutRes(R.layout.view_guide_tv7))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mTvScore1, HighLight.Shape.ROUND_RECTANGLE,10)
                        .setLayoutRes(R.layout.view_guide_tv8))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mTvTimeRangeStart, HighLight.Shape.ROUND_RECTANGLE,10)
                        .setLayoutRes(R.layout.view_guide_tv9))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mTvSelect, HighLight.Shape.ROUND_RECTANGLE,10)
                        .setLayoutRes(R.layout.view_guide_tv10))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }
                    @Override
                    public void onRemoved(Controller controller) {
                        // The flag is saved only when the guide is removed, which is what stops it
                        // from appearing on later visits.
                        SPreferencesUtil.getInstance(BloodPressureActivity.this).saveParam(SpKey.FIRST_SHOW_HRIZONTAL_CHART,true);
                    }
                })
                .alwaysShow(true)//总是显示
                .show();
    }


    @Override
    public void psDangerFactors(List<String> list) {

    }

    @Override
    public void psLayout(EntryFormBean entryFormBean) {

    }

    @Override
    public void psShowErrorMsg(int typeInterface, String message) {

    }
}
