/*
 * Shows the user's past health assessments. doMoreInOnCreate asks the presenter for the history.
 * psHistoryList fills mList, plots one point per record with the list index as x and the date as
 * its label, then shows the newest record. Tapping a point passes its x back to showScore, which
 * fills the detail views from the same mList, so chart indexes and list indexes must stay aligned.
 * A CLOSE_FLB_POP event on the EventBus and the error view's retry both reload the history.
 */
package com.drasavia.health.model_home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_home.bean.AssessmentHistoryBean;
import com.drasavia.health.model_home.persenter.AssessmentHistoryContract;
import com.drasavia.health.model_home.persenter.AssessmentHistoryPersenter;
import com.drasavia.health.model_utils.EntryFormActivity;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindColor;
import butterknife.BindView;

/**
 * 健康测评历史：折线图展示历次总分，选中某次显示其时间、总分、与上次对比、分项分与健康建议
 */
public class AssessmentHistoryActivity extends BaseActivity implements View.OnClickListener, AssessmentHistoryContract.View2 {

    @BindView(R.id.linechart)
    LineChart mChart;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_total_score)
    TextView mTvTotalScore;
    @BindView(R.id.tv_score_title)
    TextView mTvScoreTitle;
    @BindView(R.id.tv_score_vs)
    TextView mTvScoreVs;
    @BindView(R.id.tv_score1)
    TextView mTvScore1;
    @BindView(R.id.tv_score2)
    TextView mTvScore2;
    @BindView(R.id.ll_score1)
    LinearLayout mLlScore1;
    @BindView(R.id.tv_score3)
    TextView mTvScore3;
    @BindView(R.id.tv_score4)
    TextView mTvScore4;
    @BindView(R.id.ll_score2)
    LinearLayout mLlScore2;
    @BindView(R.id.ll_score2_1)
    LinearLayout mLlScore21;
    @BindView(R.id.ll_score2_2)
    LinearLayout mLlScore22;
    @BindView(R.id.ll_score2_3)
    LinearLayout mLlScore23;
    @BindView(R.id.ll_detection)
    LinearLayout mLlDetection;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingFrameLayout;
    @BindView(R.id.bt_inspect)
    Button mBtInspect;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.ll_score_interpretation)
    LinearLayout ll_score_interpretation;
    @BindView(R.id.ll_health_advice)
    LinearLayout ll_health_advice;
    @BindView(R.id.tv_health_advice_value)
    TextView tv_health_advice_value;
    /**
     * Bound from color resources. c1 draws the line and marks a rise in score; c6 is used for
     * value text and for scores that did not rise.
     */
    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.c6)
    int c6;

    private AssessmentHistoryPersenter mPersenter;
    /**
     * Replaced on each response; showScore and the chart both index into it.
     */
    private List<AssessmentHistoryBean.HealthScoreBean> mList = new ArrayList<>();
    private final XFormatTimeUtil mXFormatTimeUtil = new XFormatTimeUtil();

    public static void goIntent(Context context) {
        context.startActivity(new Intent(context, AssessmentHistoryActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_assessment_history);
    }

    @Override
    protected void initialization() {
        // Registered here and unregistered in onDestroy. Registering needs at least one @Subscribe
        // method, which refreshThis provides.
        EventBus.getDefault().register(this);
        mBarTvTitle.setText(getString(R.string.records_assessment_history));
        mPersenter = new AssessmentHistoryPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBtInspect.setOnClickListener(this);
        // A retry after an error repeats the same request as the first load.
        mLoadingFrameLayout.setErrorClickListener(() -> mPersenter.getHistoryList(30));
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entry x values are list indexes, so truncating the float gives the record index.
                showScore((int) e.getX());
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mPersenter.getHistoryList(30);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initialization; without it the bus would keep a
        // reference to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bt_inspect://去测评：生活健康自评
                EntryFormActivity.goIntent(this, getString(R.string.records_self_assessment), "3", "304", null, null,
                        false, false, false, true, true);
                break;
        }
    }

    @Override
    public void psHistoryList(AssessmentHistoryBean bean) {
        // A null bean or a null list is treated as empty and shows the no-data state with the
        // details hidden.
        mList = bean == null || bean.getList() == null ? new ArrayList<>() : bean.getList();
        if (mList.size() == 0) {
            mLlDetection.setVisibility(View.GONE);
            mLoadingFrameLayout.showNoData(getString(R.string.records_no_assessment));
            return;
        }
        mLoadingFrameLayout.clear();
        mLlDetection.setVisibility(View.VISIBLE);
        // The interpretation block is hidden when the rule text is empty.
        ll_score_interpretation.setVisibility(TextUtils.isEmpty(bean.getRule()) ? View.GONE : View.VISIBLE);
        tv_rule.setText(bean.getRule());

        ArrayList<Entry> values = new ArrayList<>();
        String[] xValues = new String[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            // x is the position in mList, not a time, so points are evenly spaced whatever the
            // dates.
            values.add(new Entry(i, totalScore(mList.get(i))));
            xValues[i] = mXFormatTimeUtil.getMMdd(mList.get(i).getCreateTime());
        }
        IndexAxisValueFormatter format = new IndexAxisValueFormatter();
        format.setValues(xValues);
        mChart.getXAxis().setValueFormatter(format);
        // Granularity 1 keeps the axis from labeling fractional x values, which have no date.
        mChart.getXAxis().setGranularity(1f);
        mChart.getAxisRight().setDrawLabels(false);
        mChart.getLegend().setEnabled(false);
        mChart.setDescription(null);
        LineDataSet set = new LineDataSet(values, getString(R.string.records_total_score));
        set.setColor(c1);
        set.setCircleColor(c1);
        set.setLineWidth(2f);
        set.setValueTextColor(c6);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        // notifyDataSetChanged and invalidate make the chart recompute and redraw with the new
        // data.
        mChart.setData(new LineData(dataSets));
        mChart.notifyDataSetChanged();
        mChart.invalidate();
        // 默认显示最近一次测评
        showScore(mList.size() - 1);
    }

    /**
     * 显示第 index 次测评；与前一次的总分比较
     */
    private void showScore(int index) {
        // Guards against an empty list or an index that no longer exists.
        if (index < 0 || index >= mList.size()) return;
        AssessmentHistoryBean.HealthScoreBean score = mList.get(index);
        float total = totalScore(score);
        mTvTime.setText(score.getCreateTime());
        mTvTotalScore.setText(scoreText(total));
        mTvScoreTitle.setText(score.getScoreTitle());
        // The first record has no earlier one to compare with.
        if (index == 0) {
            mTvScoreVs.setText(getString(R.string.records_first_assessment));
            mTvScoreVs.setTextColor(c6);
        } else {
            // Examples: previous 80 and current 85.5 give +5.5 in c1. Previous 85 and current 80
            // give -5 in c6, with the minus sign coming from scoreText. Equal scores give 0 in c6.
            float diff = total - totalScore(mList.get(index - 1));
            mTvScoreVs.setText(getString(R.string.records_score_vs, (diff > 0 ? "+" : "") + scoreText(diff)));
            mTvScoreVs.setTextColor(diff > 0 ? c1 : c6);
        }
        mTvScore1.setText(partText(score.getHeartRateScore()));
        mTvScore2.setText(partText(score.getBloodPressureScore()));
        mTvScore3.setText(partText(score.getWeightScore()));
        mTvScore4.setText(partText(score.getLifeScore()));
        // A group row is hidden only when both of its part scores are null.
        mLlScore1.setVisibility(score.getHeartRateScore() == null && score.getBloodPressureScore() == null ? View.GONE : View.VISIBLE);
        mLlScore2.setVisibility(score.getWeightScore() == null && score.getLifeScore() == null ? View.GONE : View.VISIBLE);
        ll_health_advice.setVisibility(TextUtils.isEmpty(score.getHealthAdvice()) ? View.GONE : View.VISIBLE);
        tv_health_advice_value.setText(score.getHealthAdvice());
    }

    // 同首页：scoreDecimal 大于 0 时取它，否则取整数分
    private float totalScore(AssessmentHistoryBean.HealthScoreBean score) {
        // Example: scoreDecimal 86.5 with score 86 gives 86.5; a null or zero scoreDecimal gives
        // 86.
        if (score.getScoreDecimal() != null && score.getScoreDecimal().doubleValue() > 0) {
            return score.getScoreDecimal().floatValue();
        }
        return score.getScore();
    }

    private String scoreText(float score) {
        // Whole numbers print without decimals, for example 85 rather than 85.0. Other values get
        // one decimal, such as 72.5, using the decimal separator of the default locale.
        return score == (int) score ? String.valueOf((int) score) : String.format("%.1f", score);
    }

    private String partText(Integer score) {
        // A null part score shows as two dashes.
        return score == null ? "--" : String.valueOf(score);
    }

    @Override
    public void psShowLoading(int type, boolean isShow) {
        // type is ignored; every request shares the activity's loading dialog.
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(int type, String msg) {
        // Errors show in the loading layout, which offers the retry set in bindEvent.
        if (mLoadingFrameLayout != null) mLoadingFrameLayout.showError(msg);
    }

    // 录入（如生活健康自评）提交后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag eventBusTag) {
        // Other tags on the same event class are ignored.
        if (eventBusTag != null && eventBusTag.tag1 == EventBusTag.CLOSE_FLB_POP) {
            mPersenter.getHistoryList(30);
        }
    }
}
