/*
 * Shows the stored user's latest atrial fibrillation warning as either a healthy card or a risk
 * card coloured by level. It also draws a bar chart of survey statistics that fills a pie chart
 * when a bar is tapped, a risk trend line, and a paged list of past warnings. initialization
 * configures the charts and creates five presenters with this fragment as their view, and
 * onCreateView then fires three requests: the latest info for the current time, the bar
 * statistics, and page 1 of the history. Each presenter answers through a ps* callback that fills
 * the views. The last warning info and the last history item answered are kept in fields for the
 * click handlers. An EventBus AI_AF_INFO event reloads the history from page 1.
 */
package com.drasavia.health.ui.fibrillation.warn;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.drasavia.health.R;
import com.drasavia.health.activity.h5.ShowH5Activity;
import com.drasavia.health.base.BaseFragment;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.ui.ContainerActivity;
import com.drasavia.health.ui.fibrillation.adapter.HistoricalWarningAdapter;
import com.drasavia.health.ui.fibrillation.bean.AFMeasure;
import com.drasavia.health.ui.fibrillation.bean.AFWarnInfo;
import com.drasavia.health.ui.fibrillation.bean.AnswerParams;
import com.drasavia.health.ui.fibrillation.bean.HeartRateTrendBean;
import com.drasavia.health.ui.fibrillation.bean.HistoricalWarning;
import com.drasavia.health.ui.fibrillation.bean.HistoricalWarningData;
import com.drasavia.health.ui.fibrillation.bean.SurveyStatisticsBar;
import com.drasavia.health.ui.fibrillation.bean.SurveyStatisticsPie;
import com.drasavia.health.ui.fibrillation.detail.AFWarnDetailFragment;
import com.drasavia.health.ui.fibrillation.measure.AFMeasureContract;
import com.drasavia.health.ui.fibrillation.measure.AFMeasureFragment;
import com.drasavia.health.ui.fibrillation.measure.AFMeasurePresenter;
import com.drasavia.health.ui.fibrillation.questionnaire.QuestionnaireContract;
import com.drasavia.health.ui.fibrillation.questionnaire.QuestionnaireFragment;
import com.drasavia.health.ui.fibrillation.questionnaire.QuestionnairePresenter;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;
import com.drasavia.health.utils.timeutil.XTimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for several presenter contracts at once, as the refresh and load-more listener
 * of the list, and as the value listener of the bar chart; callbacks that this screen does not
 * need are left empty.
 */
public class AFWarnFragment extends BaseFragment implements AFWarnContract.View2,
        OnRefreshListener, OnLoadMoreListener,
        OnChartValueSelectedListener, GetAFWarnContract.View2, HeartRateContract.View2,
        QuestionnaireContract.View2, AFMeasureContract.View2 {

    /**
     * Rows requested per history page, also used by onLoadMore to work out the next page from the
     * adapter's row count.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Presenters are created in initialization with this fragment as their view, so their results
     * come back through the ps* methods below.
     */
    private GetAFWarnPresenter getAFWarnPresenter;
    private HeartRatePresenter heartRatePresenter;
    private HistoricalWarningAdapter historicalWarningAdapter;
    private XTimeUtil xTimeUtil = new XTimeUtil();
    private XFormatTimeUtil xFormatTimeUtil = new XFormatTimeUtil();
    private AFWarnPresenter afWarnPresenter;
    /**
     * Read from shared preferences in initialization; its pid is sent with every request, so it
     * must be loaded before onCreateView issues them.
     */
    private User mUser;
    private QuestionnairePresenter questionnairePresenter;
    /**
     * History item whose answer was last submitted from the list; psSaveAnswers reads it to open
     * the questionnaire for that same warning.
     */
    private HistoricalWarning historicalWarning;
    private AFMeasurePresenter afMeasurePresenter;
    /**
     * Latest warning info from psGetLastedInfoByDate; the yes and no buttons pass its pid to the
     * questionnaire.
     */
    private AFWarnInfo afWarnInfo;

    /**
     * ButterKnife fills the view fields below from the ids in fragment_af_warn.
     */
    @BindView(R.id.ll_help_container)
    RelativeLayout llHelpContainer;
    @BindView(R.id.ll_prevention_container)
    RelativeLayout llPreventionContainer;
    @BindView(R.id.cl_risk_container)
    ConstraintLayout clRiskContainer;
    @BindView(R.id.cl_trend_container)
    ConstraintLayout clTrendContainer;
    @BindView(R.id.cl_statistics_container)
    ConstraintLayout clStatisticsContainer;
    @BindView(R.id.trend_line_chart)
    LineChart trendLineChart;
    @BindView(R.id.tv_healthy_title)
    TextView tvHealthyTitle;
    @BindView(R.id.tv_healthy_content)
    TextView tvHealthyContent;
    @BindView(R.id.tv_healthy_learn_more)
    TextView tvHealthyLearnMore;
    @BindView(R.id.tv_risk_title)
    TextView tvRiskTitle;
    @BindView(R.id.tv_risk_content)
    TextView tvRiskContent;
    @BindView(R.id.cl_historical_container)
    ConstraintLayout clHistoricalContainer;
    @BindView(R.id.cl_healthy_container)
    ConstraintLayout clHealthyContainer;
    @BindView(R.id.tv_reminder_content)
    TextView tvReminderContent;
    @BindView(R.id.iv_risk_exclamation)
    ImageView ivRiskExclamation;
    @BindView(R.id.tv_risk_rate)
    TextView tvRiskRate;
    @BindView(R.id.tv_risk_tips)
    TextView tvRiskTips;
    @BindView(R.id.tv_noting_tips)
    TextView tvNotingTips;
    @BindView(R.id.ll_reminder_container)
    LinearLayout llReminderContainer;
    @BindView(R.id.iv_nothing_exclamation)
    ImageView ivNothingExclamation;
    @BindView(R.id.iv_watch)
    ImageView ivWatch;
    @BindView(R.id.group_container)
    Group groupContainer;
    @BindView(R.id.tv_statistics_date)
    TextView tvStatisticsDate;
    @BindView(R.id.rv_historical)
    RecyclerView rvHistorical;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.cons_take_medicine)
    ConstraintLayout mConsTakeMedicine;
    @BindView(R.id.bar_iv_back)
    ImageView barIvBack;
    @BindView(R.id.tv_statistic_item1)
    TextView tvStatisticItem1;
    @BindView(R.id.tv_yes)
    TextView mTvYes;
    @BindView(R.id.tv_no)
    TextView mTvNo;
    @BindView(R.id.tv_pie_legend_1)
    TextView tvPieLegend1;
    @BindView(R.id.tv_pie_legend_2)
    TextView tvPieLegend2;
    @BindView(R.id.tv_pie_legend_3)
    TextView tvPieLegend3;
    @BindView(R.id.tv_pie_legend_4)
    TextView tvPieLegend4;
    @BindView(R.id.tv_pie_legend_5)
    TextView tvPieLegend5;
    @BindView(R.id.statistic_pie_chart)
    PieChart statisticPieChart;
    @BindView(R.id.statistics_bar_chart)
    BarChart statisticsBarChart;
    @BindView(R.id.tv_to_statistics)
    TextView tvToStatistics;
    @BindView(R.id.tv_to_trend)
    TextView tvToTrend;

    @Override
    protected int setLayout() {
        // BaseFragment inflates this layout for the fragment.
        return R.layout.fragment_af_warn;
    }

    @Override
    protected void initialization(View mView, Bundle bundle) {
        // The reminder string holds HTML markup, so it is parsed into styled text rather than
        // shown raw.
        tvReminderContent.setText(Html.fromHtml(getString(R.string.reminder_content)));
        // Pull-to-refresh stays off and onRefresh is empty; load-more starts off and is switched
        // on by psSelectAiAfWInfoPage only while the server reports further pages.
        srlRefreshLayout.setEnableRefresh(false);
        srlRefreshLayout.setEnableLoadMore(false);
        srlRefreshLayout.setOnRefreshListener(this);
        srlRefreshLayout.setOnLoadMoreListener(this);

        // Draws the line_trans_8 drawable between history rows as a vertical-list divider.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_trans_8));
        rvHistorical.addItemDecoration(itemDecoration);
        // Charts are configured here, before any request is sent, so data arriving later only has
        // to be set on them.
        initStatisticsBarChart();
        initStatisticsPieChart();
        initTrendLineChart();

        mUser = SPreferencesUtil.getInstance(getContext()).getUserInfo();

        // Each presenter gets the context and this fragment, which implements the matching View2
        // interface for its callbacks.
        afWarnPresenter = new AFWarnPresenter(getContext(), this);
        getAFWarnPresenter = new GetAFWarnPresenter(getContext(), this);
        heartRatePresenter = new HeartRatePresenter(getContext(), this);
        questionnairePresenter = new QuestionnairePresenter(getContext(), this);
        afMeasurePresenter = new AFMeasurePresenter(getContext(), this);
    }

    @Override
    protected void bindEvent() {
        // Paired with the unregister in onDestroy; while registered, onEventBusTag receives posted
        // EventBusTag objects.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreateView() {
        // The adapter must be attached before page 1 is requested, because the page callback
        // writes rows straight into it.
        historicalWarningAdapter = new HistoricalWarningAdapter(getContext());
        historicalWarningAdapter.setOnChildItemClickListener((view, position) ->
                this.onChildItemClick(view, position));
        rvHistorical.setAdapter(historicalWarningAdapter);

        // One timestamp serves both the latest-info request and the statistics request, so both
        // use the same end time.
        String nowTime2 = xTimeUtil.getNowTime2();
        refreshLastedInfoByDate(nowTime2);

        // Asks for bar statistics from getOldDay(-15) up to now; the result arrives in
        // psSelectHiresearch.
        afWarnPresenter.selectHiresearch(mUser.getPid(), xTimeUtil.getOldDay(-15), nowTime2);
        selectAiAfWInfoPage(1);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed fragment and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventBusTag(EventBusTag eventBusTag) {
        if (eventBusTag == null) {
            return;
        }
        int nCurrTag = eventBusTag.tag1;
        if (nCurrTag == EventBusTag.AI_AF_INFO) {
            mConsTakeMedicine.setVisibility(View.GONE);
            selectAiAfWInfoPage(1);
        }
    }

    private void refreshLastedInfoByDate(String date) {
        // The answer comes back through psGetLastedInfoByDate, which chooses between the healthy
        // card and the risk card.
        getAFWarnPresenter.getLastedInfoByDate(mUser.getPid(), date);
    }

    private void onChildItemClick(View v, int position) {
        // Handles taps on child views inside history rows; only the title area and the determine
        // button are handled, and any other id falls through with no action.
        switch (v.getId()) {
            case R.id.cl_title_container:
                // Opens the warning detail screen and passes the row's warning end time as "date"
                // and its pid as "aiAfWarningPid".
                HistoricalWarning item = historicalWarningAdapter.getDataByIndex(position);
                Bundle bundle = new Bundle();
                bundle.putString("date", item.getWarningEndTime());
                bundle.putLong("aiAfWarningPid", item.getPid());
                ContainerActivity.goIntent(getContext(), AFWarnDetailFragment.class, bundle);
                break;
            case R.id.tv_determine:
                // Kept in a field so that psSaveAnswers can later open the questionnaire for this
                // same warning.
                historicalWarning = historicalWarningAdapter.getDataByIndex(position);
                HistoricalWarning.QuestionVo questionVo = historicalWarning.getQuestionVo();
                List<HistoricalWarning.QuestionOptions> selectOptions = questionVo.getSelectOptions();
                // With no option selected, nothing is saved or opened; this also keeps
                // deleteCharAt below from running on an empty builder.
                if (selectOptions == null || selectOptions.size() < 1) {
                    return;
                }
                AnswerParams answerParams = new AnswerParams();
                answerParams.setAiAfWarnPid(historicalWarning.getPid());
                // The questionnaire pid is the fixed value 26, and the user and warning pids come
                // from mUser and the tapped row.
                answerParams.setQuestionnairePid(26L);
                answerParams.setUserPid(mUser.getPid());
                AnswerParams.Answer answer = new AnswerParams.Answer();
                StringBuilder answerContent = new StringBuilder();
                // Joins option titles with semicolons; for titles "A" and "B" the builder holds
                // "A;B;", and removing the last character leaves "A;B".
                for (HistoricalWarning.QuestionOptions questionOptions : selectOptions) {
                    answerContent.append(questionOptions.getOptionTitle()).append(";");
                }
                answerContent.deleteCharAt(answerContent.length() - 1);
                answer.setAnswerContent(answerContent.toString());
                answer.setAnswerValue(questionVo.getAnswerValues());
                answer.setQuestionPid(questionVo.getPid());
                List<AnswerParams.Answer> answerList = new ArrayList<>();
                answerList.add(answer);
                answerParams.setQuestionAnswerList(answerList);
                // For question pid 142 nothing is saved here, and the questionnaire opens
                // directly, with last argument 1 when the answer value is 1 and 2 otherwise. Any
                // other question is saved through the presenter, and psSaveAnswers then opens the
                // questionnaire.
                if (questionVo.getPid() == 142) {
                    if (questionVo.getAnswerValues() == 1) {
                        QuestionnaireFragment.goIntent(getContext(), historicalWarning.getPid(), 0, true, false, 1);
                    } else {
                        QuestionnaireFragment.goIntent(getContext(), historicalWarning.getPid(), 0, true, false, 2);
                    }
                } else {
                    questionnairePresenter.saveAnswers(answerParams, 0, false);
                }
                break;
        }

    }

    @Override
    public void psShowLoading(int what, boolean show) {
        // The request id is ignored, so all requests share one loading dialog.
        showLoadingDialog(show);
    }

    @Override
    public void psShowErrorMsg(int what, String msg) {
        // Every error is shown as a toast whatever request it came from.
        showToast(msg);
    }

    @OnClick({R.id.bar_iv_back, R.id.ll_help_container, R.id.ll_prevention_container,
            R.id.tv_to_statistics, R.id.tv_healthy_learn_more,
            R.id.iv_nothing_exclamation, R.id.iv_risk_exclamation,
            R.id.tv_no, R.id.tv_yes, R.id.tv_to_trend})
    public void onClick(View view) {
        // Dispatches clicks on the buttons listed in the annotation; the back button finishes the
        // host activity.
        switch (view.getId()) {
            case R.id.bar_iv_back:
                getActivity().finish();
                break;
            case R.id.ll_help_container:
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                // The tap is then recorded through the presenter with the arguments 0, 0 and 2,
                // and its result goes to the empty psSaveAfInterventionsRecord.
                Uri data = Uri.parse("tel:400-555-0100");
                startActivity(new Intent(Intent.ACTION_DIAL, data));
                afMeasurePresenter.saveAfInterventionsRecord(0, 0, 2, mUser.getPid(), false);
                break;
            case R.id.ll_prevention_container:
                ContainerActivity.goIntent(getContext(), AFMeasureFragment.class);
                break;
            // The trend and statistics cards share one place on screen; each of these two buttons
            // shows one card and hides the other.
            case R.id.tv_to_statistics: //趋势图->统计图
                clTrendContainer.setVisibility(View.GONE);
                clStatisticsContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_to_trend:  //统计图->趋势图
                clTrendContainer.setVisibility(View.VISIBLE);
                clStatisticsContainer.setVisibility(View.GONE);
                break;
            case R.id.tv_healthy_learn_more: //了解更多
                // Opens the learn-more web page in ShowH5Activity, titled with the cardiac
                // screening string.
                ShowH5Activity.Companion.goIntent(mContext,
                        getString(R.string.cardiac_health_risk_screening),
                        "https://mp.weixin.qq.com/s/zfMKjwKCamfXvZorLP-a3Q",
                        null,
                        "",
                        false);
                break;
            case R.id.iv_nothing_exclamation: //注意事项 无异常
            // Both notice icons, on the healthy card and on the risk card, open the same notes
            // page.
            case R.id.iv_risk_exclamation:  //注意事项 有异常
                String url = "https://www.health-app.example/h5/Informations/template4.html?id=169&messageType=3&modelType=4";
                ShowH5Activity.Companion.goIntent(mContext,
                        getString(R.string.app_name),
                        url,
                        null,
                        "",
                        false);
                break;
            case R.id.tv_no:
                // Relies on afWarnInfo having been set by psGetLastedInfoByDate. "No" passes 2 and
                // "yes" passes 1 as the last argument, the same values the history list uses for
                // question 142.
                QuestionnaireFragment.goIntent(getContext(), afWarnInfo.getPid(), 0, true, false, 2);
                break;
            case R.id.tv_yes:
                QuestionnaireFragment.goIntent(getContext(), afWarnInfo.getPid(), 0, true, false, 1);
                break;

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Assumes every loaded page is full: 10 rows give page 2 and 20 rows give page 3. A short
        // page can only be the last one, and by then load-more is already switched off.
        int nextPage = historicalWarningAdapter.getItemCount() / PAGE_SIZE + 1;
        selectAiAfWInfoPage(nextPage);

    }

    private void selectAiAfWInfoPage(int currentPage) {
        // Page 1 clears the list before sending the request, so the rows stay empty until the
        // response arrives. Later pages are appended by psSelectAiAfWInfoPage.
        if (currentPage == 1) {
            historicalWarningAdapter.delAllData();
        }

        // The history window uses the same getOldDay(-15) start as the bar statistics, with the
        // end time read fresh on each call.
        afWarnPresenter.selectAiAfWInfoPage(mUser.getPid(), xTimeUtil.getOldDay(-15), xTimeUtil.getNowTime2(), currentPage, PAGE_SIZE);

    }


    private void initStatisticsBarChart() {
        // Sets up the bar chart once, with no description, grid background or legend, vertical
        // zoom off, and this fragment as the listener so a bar tap reaches onValueSelected.
        statisticsBarChart.getDescription().setEnabled(false);
        statisticsBarChart.setDrawGridBackground(false);
        statisticsBarChart.getLegend().setEnabled(false);
        statisticsBarChart.setNoDataText(getString(R.string.no_data_text));
        statisticsBarChart.setScaleYEnabled(false);
        statisticsBarChart.setOnChartValueSelectedListener(this);
        statisticsBarChart.offsetTopAndBottom(5);

        XAxis xAxis = statisticsBarChart.getXAxis();
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole indexes, so each bar gets exactly one label from
        // the index formatter.
        xAxis.setGranularity(1f);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(getResources().getColor(R.color.c202227));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = statisticsBarChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextSize(10f);
        // Both y axes start at 0 with about three labels, so bars always grow from a zero
        // baseline.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(3);

        YAxis rightAxis = statisticsBarChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setTextSize(10f);
        rightAxis.setLabelCount(3);
        rightAxis.setAxisMinimum(0f);
    }


    private void setDataForStatisticsBarChart(SurveyStatisticsBar surveyStatisticsBar) {
        // If the chart already holds a dataset, only its values are swapped and the chart
        // notified, which keeps the colours set on the first call. Otherwise a new set is built
        // whose five colours repeat across the bars in order. The x labels are replaced on every
        // call.
        BarDataSet set1;
        BarData data;
        if (statisticsBarChart.getData() != null &&
                statisticsBarChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) statisticsBarChart.getData().getDataSetByIndex(0);
            set1.setValues(surveyStatisticsBar.getBarEntries1());
            statisticsBarChart.getData().notifyDataChanged();
            statisticsBarChart.notifyDataSetChanged();
        } else {
            // The "Company A" label is never shown because the legend is disabled.
            set1 = new BarDataSet(surveyStatisticsBar.getBarEntries1(), "Company A");
            set1.setColors(getResources().getColor(R.color.cF24C45),
                    getResources().getColor(R.color.cF88C59),
                    getResources().getColor(R.color.cFBE237),
                    getResources().getColor(R.color.c617BE6),
                    getResources().getColor(R.color.c36D3C2));

            data = new BarData(set1);
            // LargeValueFormatter shortens large bar values into suffixed labels, for example 1500
            // shown as 1.5k.
            data.setValueFormatter(new LargeValueFormatter());

            statisticsBarChart.setData(data);
        }

        XAxis xAxis = statisticsBarChart.getXAxis();
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter();
        // Label i belongs to the bar at x index i, so the label array must line up with the
        // entries from getBarEntries1.
        formatter.setValues(surveyStatisticsBar.getxAxisLabels());
        xAxis.setValueFormatter(formatter);

        // Pads the x range by half a bar width on each side so the first and last bars are not
        // clipped.
        statisticsBarChart.setFitBars(true);
        statisticsBarChart.invalidate();
    }


    private void initStatisticsPieChart() {
        // Draws the pie as a ring with a hole radius of 76 percent and fixed centre text. Slice
        // labels, tap highlighting and the built-in legend are all off, because the five legend
        // TextViews show the values instead.
        statisticPieChart.getDescription().setEnabled(false);
        statisticPieChart.setNoDataText(getString(R.string.no_data_text));
        statisticPieChart.setUsePercentValues(false);
        statisticPieChart.setCenterText(getString(R.string.scale_of_measurement_data));
        statisticPieChart.setCenterTextColor(getResources().getColor(R.color.c202227));
        statisticPieChart.setCenterTextSize(14);

        statisticPieChart.setHoleRadius(76f);
        statisticPieChart.setHoleColor(getResources().getColor(R.color.transparent));
        statisticPieChart.setTransparentCircleRadius(0f);
        statisticPieChart.setHighlightPerTapEnabled(false);
        statisticPieChart.setDrawEntryLabels(false);

        Legend l = statisticPieChart.getLegend();
        l.setEnabled(false);

    }


    private void setDataForStatisticsPieChart(List<PieEntry> pieEntries) {
        // Reuses the existing dataset when present and only swaps its values. Otherwise it builds
        // one with six colours given to the slices in entry order, and values are never drawn on
        // the slices.
        PieDataSet dataSet;
        PieData pieData;
        if (statisticPieChart.getData() != null &&
                statisticPieChart.getData().getDataSetCount() > 0) {
            dataSet = (PieDataSet) statisticPieChart.getData().getDataSet();
            dataSet.setValues(pieEntries);
            dataSet.notifyDataSetChanged();
            statisticPieChart.notifyDataSetChanged();
        } else {
            // 饼状图数据集合
            dataSet = new PieDataSet(pieEntries, "");
            dataSet.setDrawIcons(false);

            //饼图颜色集合
            ArrayList<Integer> colors = new ArrayList<>();
            //输组颜色值
            colors.add(getResources().getColor(R.color.cF24C45));
            colors.add(getResources().getColor(R.color.cF88C59));
            colors.add(getResources().getColor(R.color.cFBE237));
            colors.add(getResources().getColor(R.color.c617BE6));
            colors.add(getResources().getColor(R.color.c36D3C2));
            colors.add(ColorTemplate.getHoloBlue());

            dataSet.setColors(colors);

            pieData = new PieData(dataSet);
            pieData.setDrawValues(false);

            statisticPieChart.setData(pieData);
        }


        // undo all highlights
        statisticPieChart.highlightValues(null);

        statisticPieChart.invalidate();
    }

    private void initTrendLineChart() {
        // Sets up the trend chart once: a single left axis fixed from 0 to 1 in steps of 0.25, the
        // right axis hidden, vertical zoom off, and about six bottom labels.
        trendLineChart.getDescription().setEnabled(false);
        trendLineChart.setDrawGridBackground(false);
        trendLineChart.setScaleYEnabled(false);
        trendLineChart.getLegend().setEnabled(false);
        trendLineChart.setNoDataText(getString(R.string.no_data_text));
        trendLineChart.offsetTopAndBottom(5);

        XAxis xAxis = trendLineChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(getResources().getColor(R.color.c202227));
        xAxis.setLabelCount(6);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = trendLineChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        // The fixed maximum of 1 matches the risk scale that psGetLastedInfoByDate multiplies by
        // 100 for display.
        leftAxis.setAxisMaximum(1f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(getResources().getColor(R.color.c8B92A4));
        leftAxis.setTextSize(10f);
        leftAxis.setGranularity(0.25f);

        YAxis rightAxis = trendLineChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    private void setDataForTrendLineChart(HeartRateTrendBean heartRateTrendBean) {
        // Takes entries and x labels already prepared by psSelectAiAfWInfoPage. It reuses the
        // existing dataset or builds a green line with 3-pixel dots and a gradient fill beneath
        // it.
        LineDataSet set1;
        List<Entry> entries = heartRateTrendBean.getEntries();
        if (trendLineChart.getData() != null &&
                trendLineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) trendLineChart.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            set1.notifyDataSetChanged();
            trendLineChart.getData().notifyDataChanged();
            // Here the chart is notified; the invalidate below redraws it at once.
            trendLineChart.notifyDataSetChanged();
        } else {
            // create a dataset
            set1 = new LineDataSet(entries, "DataSet 1");

            set1.setDrawIcons(false);

            //设置折线颜色
            int color = getResources().getColor(R.color.c00B770);
            set1.setColor(color);

            //宽度
            set1.setLineWidth(2f);

            //点
            set1.setDrawCircles(true);
            set1.setCircleColor(color);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);

            set1.setFormSize(15.f);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));

            set1.setDrawValues(false);

            set1.enableDashedHighlightLine(10f, 5f, 0f);

            //绘制填充
            set1.setDrawFilled(true);

            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill runs down to the left axis minimum, which initTrendLineChart fixes
                    // at 0, so the area under the whole line is shaded.
                    return trendLineChart.getAxisLeft().getAxisMinimum();
                }
            });

            // The gradient drawable is used only from API 18 up; older devices get a solid black
            // fill.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.fill_trend_chart);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            dataSets.add(set1);

            LineData data = new LineData(dataSets);

            trendLineChart.setData(data);
        }
        // The x-axis labels follow the new entries on every call, and the chart redraws at once.
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter();
        formatter.setValues(heartRateTrendBean.getxAxisLabels());
        trendLineChart.getXAxis().setValueFormatter(formatter);

        trendLineChart.invalidate();

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Only entries that carry SurveyStatisticsPie data react; any other tapped value is
        // ignored. Tapping one reveals the pie group and loads that entry's slices.
        if (e.getData() instanceof SurveyStatisticsPie) {
            groupContainer.setVisibility(View.VISIBLE);
            List<PieEntry> pieEntries = ((SurveyStatisticsPie) e.getData()).getPieEntries();
            setDataForStatisticsPieChart(pieEntries);
            // The five legend lines need at least five entries, taken in order from index 0 to 4.
            // With fewer, the pie still updates but the legend keeps its earlier text.
            if (pieEntries != null && pieEntries.size() > 4) {
                tvPieLegend1.setText(getString(R.string.suspected_af, pieEntries.get(0).getValue()));
                tvPieLegend2.setText(getString(R.string.premature_beat_high, pieEntries.get(1).getValue()));
                tvPieLegend3.setText(getString(R.string.premature_beat_medium, pieEntries.get(2).getValue()));
                tvPieLegend4.setText(getString(R.string.irregular_rhythm, pieEntries.get(3).getValue()));
                tvPieLegend5.setText(getString(R.string.no_abnormality, pieEntries.get(4).getValue()));
            }
        }
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void psGetLastedInfoByDate(AFWarnInfo afWarnInfo) {
        // Stored before the null check, so the yes and no buttons can use the pid even when no
        // copywriting is returned.
        this.afWarnInfo = afWarnInfo;
        AFWarnInfo.WarningCopyWritingVoBean warningCopyWritingVo = afWarnInfo.getWarningCopyWritingVo();
        if (warningCopyWritingVo == null) {
            return;
        }
        int level = afWarnInfo.getLevel();
        // Level 0 shows the healthy card. When the copy has button text, that text goes on the
        // learn-more button. Without it, the button, watch image and reminder are hidden, and the
        // tip, notice icon, statistics card and history card are shown instead.
        if (level == 0) {
            tvHealthyTitle.setText(warningCopyWritingVo.getTitle());
            tvHealthyContent.setText(warningCopyWritingVo.getContent());
            if (!TextUtils.isEmpty(warningCopyWritingVo.getButton())) {
                tvHealthyLearnMore.setText(warningCopyWritingVo.getButton());
            } else {
                tvHealthyLearnMore.setVisibility(View.GONE);
                ivWatch.setVisibility(View.GONE);
                llReminderContainer.setVisibility(View.GONE);
                tvNotingTips.setVisibility(View.VISIBLE);
                ivNothingExclamation.setVisibility(View.VISIBLE);
                tvNotingTips.setText(warningCopyWritingVo.getTip());
                clStatisticsContainer.setVisibility(View.VISIBLE);
                clHistoricalContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // Any non-zero level hides the healthy card and reminder, and shows the risk, trend
            // and history cards. The take-medicine card appears only when writeFlag is 0.
            clHealthyContainer.setVisibility(View.GONE);
            llReminderContainer.setVisibility(View.GONE);
            clRiskContainer.setVisibility(View.VISIBLE);
            mConsTakeMedicine.setVisibility(afWarnInfo.getWriteFlag() == 0 ? View.VISIBLE : View.GONE);
            clTrendContainer.setVisibility(View.VISIBLE);
            clHistoricalContainer.setVisibility(View.VISIBLE);
            int resId;
            // Level 1 picks the low background and 2 the medium one; every other non-zero value,
            // negatives included, falls to the high background.
            if (level == 1) {
                resId = R.drawable.bg_af_card_low;
            } else if (level == 2) {
                resId = R.drawable.bg_af_card_medium;
            } else {                //高风险
                resId = R.drawable.bg_af_card_high;
            }
            clRiskContainer.setBackground(getResources().getDrawable(resId));
            tvRiskTitle.setText(warningCopyWritingVo.getTitle());

            // Only the first semicolon-separated part of the content is shown, so "a;b" displays
            // "a".
            String[] contents = warningCopyWritingVo.getContent().split(";");
            if (contents.length > 0) {
                tvRiskContent.setText(contents[0]);
            }
            // The cast drops the fraction after scaling, so 0.5 shows 50 and 0.875 (87.5) shows
            // 87.
            int afRisk = (int) (afWarnInfo.getAfRisk() * 100);
            tvRiskRate.setText(String.valueOf(afRisk));
            tvRiskTips.setText(warningCopyWritingVo.getTip());
        }

    }

    @Override
    public void psSelectHiresearch(SurveyStatisticsBar surveyStatisticsBar) {
        // Bar statistics go straight to the chart; no bar is selected yet, so the pie group stays
        // as the layout left it until a bar is tapped.
        setDataForStatisticsBarChart(surveyStatisticsBar);
    }

    @Override
    public void psSelectAiAfWInfoPage(HistoricalWarningData historicalWarningData) {
        // A null response is ignored, with no change to the list or the load-more state.
        if (historicalWarningData == null) {
            return;
        }

        List<HistoricalWarning> historicalWarnings = historicalWarningData.getRecords();
        // Pages after the first are appended and end the load-more spinner. Page 1 replaces the
        // list and rebuilds the trend chart from its rows alone, so the trend shows at most
        // PAGE_SIZE points.
        if (historicalWarningData.getCurrent() > 1) {
            historicalWarningAdapter.addData(historicalWarnings);
            srlRefreshLayout.finishLoadMore(true);
        } else {
            historicalWarningAdapter.setNewData(historicalWarnings);

            if (historicalWarnings != null) {
                int dataSize = historicalWarnings.size();
                String[] xAxisLabels = new String[dataSize];
                List<Entry> entries = new ArrayList<>(dataSize);
                for (int i = 0; i < dataSize; i++) {
                    // Reverses the list order for the chart: with records r0, r1, r2, x=0 gets r2
                    // and x=2 gets r0, each labelled with its measure time in MMddHHmm form.
                    HistoricalWarning item = historicalWarnings.get(dataSize - 1 - i);
                    entries.add(new Entry(i, item.getAfRisk()));
                    xAxisLabels[i] = xFormatTimeUtil.getMMddHHmm(item.getMeasureTime());
                }
                HeartRateTrendBean heartRateTrendBean = new HeartRateTrendBean();
                heartRateTrendBean.setEntries(entries);
                heartRateTrendBean.setxAxisLabels(xAxisLabels);
                setDataForTrendLineChart(heartRateTrendBean);
            }
        }

        // Load-more stays on only while the returned page is below the page count: page 2 of 3
        // keeps it on, and page 3 of 3 turns it off.
        srlRefreshLayout.setEnableLoadMore(historicalWarningData.getCurrent() < historicalWarningData.getPages());
    }

    @Override
    public void psGetQuestionnaire() {

    }

    @Override
    public void psSelectHiresearchList(HeartRateTrendBean heartRateTrendBean) {

    }

    @Override
    public void psSaveAnswers(long pid, boolean questionnairePid) {
        if (historicalWarning != null) {
            QuestionnaireFragment.goIntent(getContext(), historicalWarning.getPid(), 0, false, false, 0);
        }
    }


    @Override
    public void psSelectAfQaPage(AFMeasure afMeasure) {

    }

    @Override
    public void psSaveAfInterventionsRecord(int pid) {

    }

}
