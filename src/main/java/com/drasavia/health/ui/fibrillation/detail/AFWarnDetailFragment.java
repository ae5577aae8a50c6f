/*
 * Shows the detail screen for one atrial-fibrillation warning day: it reads a date and a warning
 * pid from the fragment arguments, then starts three presenter requests whose callbacks fill the
 * screen. The latest-warning callback sets the advice text. The paged-info callback turns that
 * day's records into a risk line chart. The questionnaire callback either lists the answered
 * questionnaires or reveals the card for writing one. Presenters and chart styling are set up in
 * initialization, and onCreateView relies on that having run first.
 */
package com.drasavia.health.ui.fibrillation.detail;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseFragment;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.ui.fibrillation.adapter.WarnRecordAdapter;
import com.drasavia.health.ui.fibrillation.bean.AFWarnInfo;
import com.drasavia.health.ui.fibrillation.bean.HeartRateTrendBean;
import com.drasavia.health.ui.fibrillation.bean.HistoricalWarning;
import com.drasavia.health.ui.fibrillation.bean.HistoricalWarningData;
import com.drasavia.health.ui.fibrillation.bean.Question;
import com.drasavia.health.ui.fibrillation.bean.QuestionAnswer;
import com.drasavia.health.ui.fibrillation.bean.SurveyStatisticsBar;
import com.drasavia.health.ui.fibrillation.questionnaire.QuestionnaireContract;
import com.drasavia.health.ui.fibrillation.questionnaire.QuestionnaireFragment;
import com.drasavia.health.ui.fibrillation.questionnaire.QuestionnairePresenter;
import com.drasavia.health.ui.fibrillation.warn.AFWarnContract;
import com.drasavia.health.ui.fibrillation.warn.AFWarnPresenter;
import com.drasavia.health.ui.fibrillation.warn.GetAFWarnContract;
import com.drasavia.health.ui.fibrillation.warn.GetAFWarnPresenter;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 房颤预警详情
 */
public class AFWarnDetailFragment extends BaseFragment
        implements GetAFWarnContract.View2, AFWarnContract.View2, QuestionnaireContract.View2 {

    @BindView(R.id.iv_back)
    ImageView barIvBack;            //!< 返回键
    @BindView(R.id.tv_date)
    TextView tvDate;                //!< 日期
    @BindView(R.id.tv_description)
    TextView tvDescription;         //!< 建议描述
    @BindView(R.id.line_chart_heart_rate_trend)
    LineChart lineChart;            //!< 心跳折线图
    @BindView(R.id.rl_write_container)
    RelativeLayout rlWriteContainer;    //!< 去填写问卷
    @BindView(R.id.rv_warning_record)
    RecyclerView rvWarningRecord;   //!< 预警记录
    @BindView(R.id.rl_record_container)
    ConstraintLayout rlRecordContainer; //!< 预警记录卡

    /**
     * Logged-in user read from preferences in onCreateView; its pid is sent with each of the three
     * requests.
     */
    private User mUser;

    /**
     * Read from the arguments and left at 0 when there are none; passed to the questionnaire
     * request and to both ways of opening QuestionnaireFragment.
     */
    private long aiAfWarningPid;    //!< 预警pid
    private XFormatTimeUtil xFormatTimeUtil = new XFormatTimeUtil();

    private WarnRecordAdapter warnRecordAdapter;

    private QuestionnairePresenter questionnairePresenter;

    private GetAFWarnPresenter getAFWarnPresenter;
    private AFWarnPresenter afWarnPresenter;

    /**
     * initialization
     *
     * @param mRootView rootView
     */
    @Override
    protected void initialization(View mRootView, Bundle savedInstanceState) {

        // Records are separated by the line_trans_5 drawable instead of the default divider.
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.line_trans_5));
        rvWarningRecord.addItemDecoration(decoration);

        // Chart styling is applied once here, so setDataForLineChart only has to supply values and
        // the label formatter.
        initLineChart();

        // Each presenter gets this fragment as its view, so results come back through the ps
        // callbacks below; onCreateView calls them, so they must exist before it runs.
        getAFWarnPresenter = new GetAFWarnPresenter(getContext(), this);
        afWarnPresenter = new AFWarnPresenter(getContext(), this);
        questionnairePresenter = new QuestionnairePresenter(getContext(), this);

    }

    /**
     * initialization
     */
    @Override
    protected void onCreateView() {

        // The stored user is used without a null check, so a user must already be saved in
        // preferences before this screen opens.
        mUser = SPreferencesUtil.getInstance(getContext()).getUserInfo();   //!< 用户信息

        warnRecordAdapter = new WarnRecordAdapter(getContext());
        warnRecordAdapter.setOnItemClickListener(this::onRecordItemClick);
        rvWarningRecord.setAdapter(warnRecordAdapter);

        // Without arguments no request is made and every container keeps its layout default.
        Bundle data = getArguments();
        if (data != null) {
            String date = data.getString("date");
            aiAfWarningPid = data.getLong("aiAfWarningPid");

            // The same raw date string is formatted twice: here for display, and below as the date
            // sent to the server.
            tvDate.setText(xFormatTimeUtil.getMMdd7(date));

            String _date = xFormatTimeUtil.getyyyyMMdd(date);
            getAFWarnPresenter.getLastedInfoByDate(mUser.getPid(), _date);      //!< 最新预警
            // The same date is passed as both bounds, so only that one day is queried; the result
            // arrives in psSelectAiAfWInfoPage.
            afWarnPresenter.selectAiAfWInfoPage(mUser.getPid(), _date, _date, 1L, 20L);  //!< 获取折线图数据
            // The reply is read in psGetQuestionnaire, which decides which card to show.
            questionnairePresenter.getQuestionnaire(mUser.getPid(), aiAfWarningPid, true);  //!< 获取问卷调查

        }

    }

    /**
     * bindEvent
     */
    @Override
    protected void bindEvent() {}

    /**
     * setLayout
     *
     * @return layout id
     */
    @Override
    protected int setLayout() {
        return R.layout.fragment_af_detail;
    }

    /**
     * 问卷item跳转
     */
    private void onRecordItemClick(View view, int position) {
        // The position indexes the question list set in psGetQuestionnaire. Its pid picks the
        // questionnaire to open, unlike the write card, which passes 0 and false.
        Question info = warnRecordAdapter.getDataByIndex(position);
        QuestionnaireFragment.goIntent(getContext(), aiAfWarningPid, info.getPid(), true, false, 0);

    }

    @OnClick({R.id.iv_back, R.id.rl_write_container})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:      //!< 返回键
                // Finishes the whole host activity rather than popping this fragment.
                getActivity().finish();
                break;
            case R.id.rl_write_container:   //!< 撰写问卷
                // A pid of 0 and false open the questionnaire for a new entry against this
                // warning.
                QuestionnaireFragment.goIntent(getContext(), aiAfWarningPid, 0, false, false, 0);
                break;
            default:
                break;

        }
    }

    /**
     * PS- 获取指定日期的最新一条房颤预警数据
     *
     * @param afWarnInfo 风险预警信息
     */
    @Override
    public void psGetLastedInfoByDate(AFWarnInfo afWarnInfo) {

        // The copywriting object is used directly, so a reply without it cannot be shown.
        AFWarnInfo.WarningCopyWritingVoBean copyWritingVo = afWarnInfo.getWarningCopyWritingVo();
        tvDescription.setText(copyWritingVo.getContent());  //!< 描述

    }

    /**
     * PS-获取评估问卷信息
     */
    @Override
    public void psGetQuestionnaire() {
        // 确定问卷列表
        List<QuestionAnswer> questionAnswerList = questionnairePresenter.getQuestionAnswerList();
        // A non-empty answer list shows the record card, filled with the presenter's question
        // list. A null or empty list reveals the write card instead. Only one container is made
        // visible here and neither is hidden.
        if (questionAnswerList != null && questionAnswerList.size() > 0) {
            rlRecordContainer.setVisibility(View.VISIBLE);
            warnRecordAdapter.setData(questionnairePresenter.getQuestionList());
        } else {
            rlWriteContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * PS-保存评估答案
     *
     * @param questionPid 问卷PID
     * @param delete      是否完全删除
     */
    @Override
    public void psSaveAnswers(long questionPid, boolean delete) {

    }

    /**
     * PS- 分页：查询某一天的房颤信息
     *
     * @param historicalWarningData 历史预警数据集
     */
    @Override
    public void psSelectAiAfWInfoPage(HistoricalWarningData historicalWarningData) {

        // A null result or a null record list leaves the chart unchanged. An empty list builds an
        // empty data set.
        if (historicalWarningData == null) return;
        List<HistoricalWarning> dataList = historicalWarningData.getRecords();
        if (dataList == null) return;
        int size = dataList.size();

        String[] xAxisLabels = new String[size];    //!< x轴标
        List<Entry> entries = new ArrayList<Entry>(size);
        for (int index = 0; index < size; ++index) {
            // Records are read back to front, so x index 0 holds the last record. For records [A,
            // B, C], C lands at x=0, B at x=1 and A at x=2. The label at the same index holds that
            // record's time as HH:mm, which the axis formatter later looks up by x.
            HistoricalWarning warning = dataList.get(size - 1 - index);
            entries.add(new Entry(index, warning.getAfRisk()));
            xAxisLabels[index] = xFormatTimeUtil.getHHmm(warning.getMeasureTime());
        }

        // Entries and labels are bundled so setDataForLineChart receives both in matching order.
        HeartRateTrendBean heartRateTrendBean = new HeartRateTrendBean();
        heartRateTrendBean.setEntries(entries);
        heartRateTrendBean.setxAxisLabels(xAxisLabels);

        // 设置折线图数据
        setDataForLineChart(heartRateTrendBean);

    }

    /**
     * 问卷统计
     *
     * @param surveyStatisticsBar 问卷统计数据
     */
    @Override
    public void psSelectHiresearch(SurveyStatisticsBar surveyStatisticsBar) {

    }

    /**
     * showErrorMsg
     *
     * @param flag error flag
     * @param text tip
     */
    @Override
    public void psShowErrorMsg(int flag, String text) {

    }

    /**
     * loading
     *
     * @param flag    loading flag
     * @param visible visible or not
     */
    @Override
    public void psShowLoading(int flag, boolean visible) {

    }

    /**
     * 初始化折线图
     */
    private void initLineChart() {

        // 隐藏描述
        Description description = lineChart.getDescription();
        // Hides the chart's corner description text.
        description.setEnabled(false);

        // 不显示背景
        lineChart.setDrawGridBackground(false);
        // 禁止y轴缩放
        lineChart.setScaleYEnabled(false);

        // 不显示图例
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        // 缺少数据显示
        lineChart.setNoDataText(getString(R.string.no_data_text));
        // Moves the chart view itself down by 5 pixels; this is a View offset, not a chart
        // setting.
        lineChart.offsetTopAndBottom(5);

        // 设置 x轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        // 设置最小间隙
        xAxis.setGranularity(1.0f);
        xAxis.setTextSize(12f);
        // Asks for about six x labels, so long days show only some of the times.
        xAxis.setLabelCount(6);
        xAxis.setTextColor(getResources().getColor(R.color.c202227));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // 设置Y轴
        YAxis leftYAxis = lineChart.getAxisLeft();
        // The y axis is fixed to the range 0 to 1 with a step of 0.25, giving ticks at 0, 0.25,
        // 0.5, 0.75 and 1 for the afRisk values.
        leftYAxis.setAxisMinimum(0);
        leftYAxis.setAxisMaximum(1);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setGranularity(0.25f);
        leftYAxis.setTextColor(getResources().getColor(R.color.c8B92A4));
        leftYAxis.setTextSize(10f);

        YAxis rightYAxis = lineChart.getAxisRight();
        // Only the left axis is drawn.
        rightYAxis.setEnabled(false);

    }

    /**
     * 设置折线图数据
     */
    private void setDataForLineChart(HeartRateTrendBean heartRateTrendBean) {

        List<Entry> values = heartRateTrendBean.getEntries();
        // If the chart already holds a data set, only its values are swapped. The set, the data
        // and the chart are then notified in that order so that bounds are recomputed. Otherwise
        // the data set is built and styled from scratch.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            lineDataSet.setValues(values);
            lineDataSet.notifyDataSetChanged();
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // 设置折线
            LineDataSet setFloating = new LineDataSet(values, "DataSet 1");
            setFloating.setDrawIcons(false);

            int color = getResources().getColor(R.color.c00B770);
            setFloating.setColor(color);
            setFloating.setLineWidth(2f);
            // 数据圆点
            setFloating.setDrawCircles(true); //设置是否绘制点
            setFloating.setCircleColor(color); //设置点的颜色
            setFloating.setCircleRadius(3f); //设置有多大的小圆点
            setFloating.setDrawCircleHole(false);
            setFloating.setFormLineWidth(1f);
            // The dash pattern draws 10-pixel dashes with 5-pixel gaps; it affects the legend
            // form, which is disabled in initLineChart.
            setFloating.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            setFloating.setFormSize(15.f);

            // Point values are not printed over the line; the y axis alone gives the scale.
            setFloating.setDrawValues(false);
            setFloating.enableDashedHighlightLine(10f, 5f, 0f);
            setFloating.setDrawFilled(true);
            setFloating.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill reaches down to the left axis minimum, which initLineChart fixes at
                    // 0.
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });

            // Uses a drawable gradient fill on API 18 and above, and a plain black fill on older
            // devices.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.fill_trend_chart);
                setFloating.setFillDrawable(drawable);
            } else {
                setFloating.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(setFloating); // add the datasets

            // create a data object with the data sets
            LineData lineData = new LineData(dataSets);

            // set data
            lineChart.setData(lineData);

            // The formatter turns each x index into the time label built in psSelectAiAfWInfoPage.
            IndexAxisValueFormatter xAxisValueFormatter = new IndexAxisValueFormatter();
            xAxisValueFormatter.setValues(heartRateTrendBean.getxAxisLabels());
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setValueFormatter(xAxisValueFormatter);
            // Forces a redraw with the new data and formatter.
            lineChart.invalidate();
        }

    }

}
