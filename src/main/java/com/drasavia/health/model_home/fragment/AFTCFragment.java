/*
 * Shows one patient's health record screen: the latest blood-pressure reading and echocardiography
 * percentage, each with a trend chart, two symptom entry summaries, a risk-factor list and the
 * doctor's advice. getFragment stores the patient id and doctor flag as arguments. initialization
 * reads them back, creates the two presenters and hides every data section. onLazyLoad registers
 * for EventBus and sends six requests, and the presenter callbacks (the ps methods) fill and
 * reveal each section from their results. Clicks open entry or detail screens, and EventBus tags
 * later reload a single section through the same presenter calls.
 */
package com.drasavia.health.model_home.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseFragment;
import com.drasavia.health.model_home.activity.AFUpdateEventActivity;
import com.drasavia.health.model_home.activity.horizontalScreen.BloodPressureActivity;
import com.drasavia.health.model_home.bean.AFTCDizzinessBean;
import com.drasavia.health.model_home.bean.AFTCEchocardiographyBean;
import com.drasavia.health.model_home.bean.HealthSuggestBean;
import com.drasavia.health.model_home.persenter.AFTCContract;
import com.drasavia.health.model_home.persenter.AFTCPersenter;
import com.drasavia.health.model_home.persenter.HealthSuggestContract;
import com.drasavia.health.model_home.persenter.HealthSuggestPersenter;
import com.drasavia.health.model_mine.adapter.ClickableSpan1;
import com.drasavia.health.model_utils.EntryFormActivity;
import com.drasavia.health.model_utils.InputHealthSuggestActivity;
import com.drasavia.health.model_utils.bean.EntryFormBean;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房 颤 治 疗
 */
public class AFTCFragment extends BaseFragment implements AFTCContract.View2, View.OnClickListener, HealthSuggestContract.View2 {
    private final static String TAG = AFTCFragment.class.getSimpleName();


    /**
     * Patient id read from the "pid" argument in initialization; every presenter request and every
     * entry screen opened from this fragment is keyed by it.
     */
    private Long mPid;
    /**
     * Set from the "isDoctor" argument, false when absent; it only decides whether the
     * advice-entry link is visible.
     */
    private Boolean mIsDoctor;

    /**
     * Receives all requests except the advice one; its results come back through psDizziness,
     * psEchocardiography, psLayout and psDangerFactors.
     */
    private AFTCPersenter mAftcPersenter;

    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.c6)
    int c6;
    @BindColor(R.color.c8)
    int c8;
    /**
     * Color of the second line on the blood-pressure chart, used for diastolic values; the first
     * line uses c1.
     */
    @BindColor(R.color.cFF6A3E)
    int cFF6A3E;

    @BindView(R.id.tv_value_sbp)
    TextView tv_value_sbp;
    @BindView(R.id.tv_value_dbp)
    TextView tv_value_dbp;

    @BindView(R.id.tv_up_entry_diabetes)
    TextView mTvUpEntryDiabetes;              //更新糖尿病录入
    @BindView(R.id.tv_time_body_dizziness)
    TextView mTvTimeBodyDizziness;            //头晕的时间
    @BindView(R.id.ll_visiable_chart_dizziness)
    LinearLayout mLlVisiableChartDizziness;   //控制头晕的图表的显示
    @BindView(R.id.iv_visiable_chart_dizziness)
    ImageView mIvVisiableChartDizziness;      //控制头晕的图表的显示箭头
    @BindView(R.id.tv_visiable_chart_dizziness)
    TextView mTvVisiableChartDizziness;       //控制头晕的图表的显示箭头下面Text
    @BindView(R.id.linechart_body_dizziness)
    LineChart mLinechartBodyDizziness;        //头晕的图表
    @BindView(R.id.tv_up_entry_dizziness)
    TextView mTvUpEntryDizziness;             //新增血压录入
    @BindView(R.id.tv_dizziness_more)
    TextView mTvDizzinessMore;                //晕眩的更多

    @BindView(R.id.tv_remind_echocardiography)
    TextView mTvRemindEchocardiography;        //心乃声图的异常提醒
    @BindView(R.id.ll_visiable_chart_echocardiography)
    LinearLayout mLlVisiableChartEchocardiography;    //控制心乃声图的图表的显示ll
    @BindView(R.id.iv_visiable_chart_echocardiography)
    ImageView mIvVisiableChartEchocardiography;      //控制心乃声图的图表的显示箭头ll
    @BindView(R.id.tv_visiable_chart_echocardiography)
    TextView mTvVisiableChartEchocardiography;       //控制心乃声图的图表的显示箭头下面Text
    @BindView(R.id.linechart_body_echocardiography)
    LineChart mLinechartBodyEchocardiography;        //心乃声图的图表
    @BindView(R.id.tv_time_body_echocardiography)
    TextView mTvTimeBodyEchocardiography;           //心乃声图的时间
    @BindView(R.id.tv_score_body_echocardiography)
    TextView mTvScoreBodyEchocardiography;          //心乃声图的评分
    @BindView(R.id.tv_up_entry_echocardiography)
    TextView mTvUpEntryEchocardiography;            //新增心乃声图录入

    @BindView(R.id.tv_time_weak)
    TextView mTvTimeWeak;
    @BindView(R.id.tv_look_entry_weak)
    TextView mTvLookEntryWeak;               //查看心慌气短录入
    @BindView(R.id.tv_up_entry_weak)
    TextView mTvUpEntryWeak;                 //新增心慌气短录入

    @BindView(R.id.tv_time_heat)
    TextView mTvTimeHeat;
    @BindView(R.id.tv_look_entry_heat)
    TextView mTvLookEntryHeat;               //查看胸前发热录入
    @BindView(R.id.tv_up_entry_heat)
    TextView mTvUpEntryHeat;                 //新增胸前发热录入

    @BindView(R.id.tv_factors)
    TextView mTvFactors;                    //危险因素
    @BindView(R.id.tv_input_health)
    TextView mTvInputHealth;             //录入建议
    @BindView(R.id.tv_health_suggest)
    TextView mTvHealthSuggest;           //医生建议

    @BindView(R.id.ll_1_1)
    LinearLayout mLl11;                   //bodyDizziness
    @BindView(R.id.ll_1_1_0)
    LinearLayout mLl110;                   //bodyDizzinesschart
    @BindView(R.id.ll_2_1)
    LinearLayout mLl21;                   //bodyEchocardiography
    @BindView(R.id.ll_2_1_1_0)
    LinearLayout mLl210;                   //bodyEchocardiographychart


    private XFormatTimeUtil mTimeUtil;
    /**
     * Starts at 0L and is passed unchanged as the first argument of the advice-entry screen.
     */
    private Long mDocPid = 0L;

    /**
     * Its getSuggest result arrives in psSuggest.
     */
    private HealthSuggestPersenter mHealthSuggestPersenter;  //医生建议


    /**
     * The id and flag go into the arguments Bundle, so initialization must read them with the same
     * "pid" and "isDoctor" keys.
     */
    public static AFTCFragment getFragment(long pid, boolean isDoctor) {
        AFTCFragment fragment = new AFTCFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("pid", pid);
        bundle.putBoolean("isDoctor", isDoctor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_aft_c;
    }

    @Override
    protected void onCreateView() {

    }

    @Override
    protected void initialization(View view, Bundle bundle) {
        // getLong returns 0 when the key is missing, so a fragment built without getFragment
        // queries patient 0.
        mPid = bundle.getLong("pid");
        mIsDoctor = bundle.getBoolean("isDoctor", false);

        mTimeUtil = new XFormatTimeUtil();

        // Both presenters get this fragment as their view, so their callbacks land in the ps
        // methods below.
        mAftcPersenter = new AFTCPersenter(mContext, this);
        mHealthSuggestPersenter = new HealthSuggestPersenter(mContext, this);   //医生建议


        // Each section starts hidden and is shown only once its callback receives non-empty data,
        // so a failed or empty request leaves it hidden.
        vsDizziness(false);   //头晕
        vsEchocardiography(false);    //心乃声图
        vsWeak(false);      //心慌气短
        vsHeat(false);     //胸前发热

        // Only doctors see the advice-entry link; onClick still handles it, but a GONE view cannot
        // be clicked.
        mTvInputHealth.setVisibility(mIsDoctor ? View.VISIBLE : View.GONE);    //录入建议

    }

    @Override
    protected void bindEvent() {
        // All these views route to the single onClick below, which tells them apart by view id.
        mTvUpEntryDizziness.setOnClickListener(this);      //新增血压录入
        mTvUpEntryEchocardiography.setOnClickListener(this);   //新增心乃声图录入
        mTvUpEntryHeat.setOnClickListener(this);               //胸前发热录入
        mTvUpEntryWeak.setOnClickListener(this);               //心慌气短录入

        mTvInputHealth.setOnClickListener(this);     //录入建议

        mTvUpEntryDiabetes.setOnClickListener(this);      //更新糖尿病录入

        mLlVisiableChartDizziness.setOnClickListener(this);    //控制头晕的图表的显示体征ll
        mLlVisiableChartEchocardiography.setOnClickListener(this);    //控制心乃声图的图表的显示体征ll

        mTvDizzinessMore.setOnClickListener(this);   //头晕展示更多
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Registration happens here rather than in initialization, so refresh events are only
        // received after the first load. The matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);  // 注册EventBus

        // The 30 limits each history to 30 records, which is also the most points either chart can
        // show.
        mAftcPersenter.getDizziness(mPid, 30, "", "");  //血压（头晕）
        mAftcPersenter.getEchocardiography(mPid, 30);   //心乃声图
        // Both symptom forms use the same getLayout call and differ only by subtype; psLayout
        // routes the answer by its subtype, 21 here and 19 on the next line.
        mAftcPersenter.getLayout(1, 21, 0L, mPid);   //心跳发热录入
        mAftcPersenter.getLayout(1, 19, 0L, mPid);   //心慌气短录入
        mAftcPersenter.getDangerFactors(mPid);   //危险因素
        mHealthSuggestPersenter.getSuggest(mPid);   //医生建议
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);  // 注销EventBus
    }


    /**
     * The four vs helpers hide or show a whole section. For the two symptom sections only the time
     * view is toggled, so their summary text stays visible.
     */
    private void vsDizziness(boolean isVisable){
        mLl11.setVisibility(isVisable ? View.VISIBLE : View.GONE);
    }

    private void vsEchocardiography(boolean isVisable){
        mLl21.setVisibility(isVisable ? View.VISIBLE : View.GONE);
    }

    private void vsWeak(boolean isVisable){
        mTvTimeWeak.setVisibility(isVisable ? View.VISIBLE : View.GONE);
    }

    private void vsHeat(boolean isVisable){
        mTvTimeHeat.setVisibility(isVisable ? View.VISIBLE : View.GONE);
    }

    /**
     * Unknown subtypes are ignored, so a form reply other than 19 or 21 changes nothing on screen.
     */
    @Override
    public void psLayout(EntryFormBean bean) {
        int subType = bean.getSubType();
        switch (subType) {
            case 19:   //心慌气短
                setDataWeak(bean);
                break;

            case 21:   //心前发热
                setDataHeat(bean);
                break;

            default:
                break;
        }
    }

    @Override
    public void psDangerFactors(List<String> lists) {
        // Falls back to the "do not know" string only when the list is null or empty. A list of
        // only empty names produces separators with no names.
        String text = getString(R.string.do_not_know);

        if (lists == null || lists.isEmpty()) {
            mTvFactors.setText(text);
            return;
        }

        StringBuilder builder = new StringBuilder();
        for (String na : lists) {
            // The separator goes before every entry after the first non-empty output. With ["a",
            // "", "b"] the text is "a、、b", because the empty name adds no text but still gets a
            // separator.
            if (builder.length() > 0) {
                builder.append("、");
            }
            if (!TextUtils.isEmpty(na)) {
                builder.append(na);
            }
        }
        mTvFactors.setText(builder.toString());
    }

    /**
     * 心慌气短
     */
    private void setDataWeak(EntryFormBean bean) {
        // An entry with no answers hides the time view and returns without touching the summary
        // text, so the previous summary stays.
        if (bean == null || bean.getAnswers() == null || bean.getAnswers().size() == 0) {
            vsWeak(false);
            return;
        }

        vsWeak(true);

        // The summary is the chosen option's label, then "..." when no label was found, then the
        // bracketed "more" label that becomes the link.
        StringBuilder builder = new StringBuilder();
        String pid = null;
        List<EntryFormBean.QuestionsBean> questions = bean.getQuestions();
        // Answers are matched by key: "question1" gives the selected option value, "entryTime" the
        // time text, "pid" the id used to open the entry. Other keys are ignored.
        for (EntryFormBean.AnswersBean ab : bean.getAnswers()) {
            if (ab.getQuestionKey().equals("question1")) {
                String questionValue = ab.getQuestionValue();
                // Answers hold only option values, so the label is found by searching question1's
                // option list for the value that matches.
                for (EntryFormBean.QuestionsBean qb : questions) {   //为了得到label字段
                    if (qb.getQuestionKey().equals("question1")) {
                        List<EntryFormBean.QuestionsBean.OptionsBean> optionsList = qb.getOptions();
                        for (EntryFormBean.QuestionsBean.OptionsBean op : optionsList) {
                            if (op.getValue().equals(questionValue)) {
                                builder.append(op.getLable());
                                break;
                            }
                        }
                        // Stops after the first question keyed "question1", whether or not an
                        // option matched.
                        break;
                    }
                }
            } else if (ab.getQuestionKey().equals("entryTime")) {
                mTvTimeWeak.setText(ab.getQuestionValue());
            } else if (ab.getQuestionKey().equals("pid")) { //pid
                pid = ab.getQuestionValue();
            }
        }

        // If no option label matched, "..." keeps the summary from being only the link text.
        if (TextUtils.isEmpty(builder)) {
            builder.append("...");
        }
        builder.append("[");
        builder.append(getString(R.string.more));
        builder.append("]");

        String finalPid0 = pid;
        // The link only opens the read-only entry screen when an answer carried a pid. Without one
        // the click does nothing.
        ClickableSpan1 clickableSpan = new ClickableSpan1(mContext, 2, () -> {
            // 处理点击事件的逻辑 查看心慌气短
            if (!TextUtils.isEmpty(finalPid0)) {
                EntryFormActivity.goIntent(mContext, getString(R.string.heart_tired_and_short),
                        "1", "19", finalPid0, "0",
                        false, true, false);
            }
        });
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(builder.toString());
        // The clickable span covers the last six characters, the tail ending with the bracketed
        // more label. The label text plus its brackets must stay six characters long for the link
        // to cover exactly that tail.
        spanBuilder.setSpan(clickableSpan, builder.toString().length() - 6, builder.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvLookEntryWeak.setText(spanBuilder);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps inside the TextView.
        mTvLookEntryWeak.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 胸前发热
     */
    private void setDataHeat(EntryFormBean bean) {
        // Same flow as setDataWeak, but for the chest-heat form (subtype 21), its own views and a
        // fixed duration prefix.
        if (bean == null || bean.getAnswers() == null || bean.getAnswers().size() == 0) {
            vsHeat(false);
            return;
        }

        vsHeat(true);

        StringBuilder builder = new StringBuilder();
        // This prefix is also the test for "no label found" further down, so both strings must
        // stay the same.
        builder.append("持续时长:");

        String pid = null;
        List<EntryFormBean.QuestionsBean> questions = bean.getQuestions();
        for (EntryFormBean.AnswersBean ab : bean.getAnswers()) {
            if (ab.getQuestionKey().equals("question1")) {
                String questionValue = ab.getQuestionValue();
                for (EntryFormBean.QuestionsBean qb : questions) {   //为了得到label字段
                    if (qb.getQuestionKey().equals("question1")) {
                        List<EntryFormBean.QuestionsBean.OptionsBean> optionsList = qb.getOptions();
                        for (EntryFormBean.QuestionsBean.OptionsBean op : optionsList) {
                            if (op.getValue().equals(questionValue)) {
                                builder.append(op.getLable());
                                break;
                            }
                        }
                        break;
                    }
                }
            } else if (ab.getQuestionKey().equals("entryTime")) {
                mTvTimeHeat.setText(ab.getQuestionValue());
            } else if (ab.getQuestionKey().equals("pid")) {
                pid = ab.getQuestionValue();
            }
        }

        // The text still equals the bare prefix only when no option label was appended, and then
        // "..." is added, as in the weak summary.
        if (builder.toString().equals("持续时长:")) {
            builder.append("...");
        }
        builder.append("[");
        builder.append(getString(R.string.more));
        builder.append("]");


        String finalPid = pid;
        ClickableSpan1 clickableSpan = new ClickableSpan1(mContext, 2, () -> {
            // 处理点击事件的逻辑  查看胸前发热录入
            if (!TextUtils.isEmpty(finalPid)) {
                EntryFormActivity.goIntent(mContext, getString(R.string.pre_cardiac_crushing_feeling_chest_tightness_chest_pain),
                        "1", "21", finalPid, "0",
                        false, true, false);
            }
        });
        // The span again covers the last six characters. The same length rule as in setDataWeak
        // applies.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(builder.toString());
        spanBuilder.setSpan(clickableSpan, builder.toString().length() - 6, builder.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvLookEntryHeat.setText(spanBuilder);
        mTvLookEntryHeat.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void psDizziness(List<AFTCDizzinessBean> lists) {
        // A null or empty result hides the whole blood-pressure block, including its chart.
        if (lists == null || lists.size() == 0) {
            vsDizziness(false);
            return;
        }

        vsDizziness(true);

        // The list arrives newest first: index 0 fills the value and time views before the list is
        // reversed for the chart.
        AFTCDizzinessBean bean = lists.get(0);     //展示最新一条

        //头晕
        tv_value_sbp.setText(bean.getQuestion1() + "");
        tv_value_dbp.setText(bean.getQuestion2() + "");
        mTvTimeBodyDizziness.setText(bean.getEntryTime());     //展示头晕的时间

        // Reversing changes the caller's list in place, so the chart runs oldest to newest left to
        // right, and the bean read above stays the newest record.
        Collections.reverse(lists);
        setChartDizziness(lists, mLinechartBodyDizziness);  //头晕图表
    }

    /**
     * Same newest-first handling as psDizziness, for the echocardiography percentage.
     */
    @Override
    public void psEchocardiography(List<AFTCEchocardiographyBean> lists) {
        if (lists == null || lists.size() == 0) {
            vsEchocardiography(false);
            return;
        }
        vsEchocardiography(true);
        AFTCEchocardiographyBean bean = lists.get(0);   //展示最新一条

        //心乃声图
        mTvTimeBodyEchocardiography.setText(bean.getEntryTime());
        mTvScoreBodyEchocardiography.setText(bean.getQuestion1() + "%");
        // Values below 40 show the warning text, matching the 40 reference line on the chart. A
        // reading of 35 shows "35%" with the warning, and 40 hides it.
        if (bean.getQuestion1() < 40) {
            mTvRemindEchocardiography.setVisibility(View.VISIBLE);
            mTvRemindEchocardiography.setText(getString(R.string.afc_tips3));
        } else {
            mTvRemindEchocardiography.setVisibility(View.GONE);
        }

        // Reversed in place after index 0 was read, so the chart runs oldest to newest.
        Collections.reverse(lists);

        setChartEchocardiography(lists, mLinechartBodyEchocardiography); //心乃声图图表

    }

    @Override
    public void psSuggest(HealthSuggestBean bean) {
        // A null advice keeps whatever text the view already shows.
        if (bean == null) {
            return;
        }
        mTvHealthSuggest.setText(bean.getBasicAdvice());
    }

    //心乃声图图表
    private void setChartEchocardiography(List<AFTCEchocardiographyBean> lists, LineChart mChart) {
        // Each record becomes one point at x = its list index, labeled by its entry date as MMdd.
        // With three records, x runs 0, 1, 2.
        ArrayList<Entry> qn1Value = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<String>();

        for (int i = 0; i < lists.size(); i++) {
            AFTCEchocardiographyBean bean = lists.get(i);
            labels.add(mTimeUtil.getMMdd(bean.getEntryTime()));
            qn1Value.add(new Entry(i, bean.getQuestion1()));
        }

        // Stops before any chart setup when there are no records; the callers already return on
        // empty lists.
        if (qn1Value.size() == 0 || labels.size() == 0) {
            return;
        }

        // Despite the name, these strings label the X axis through the formatter in
        // setChartConfigAndData.
        String[] y_Labels = new String[labels.size()];
        for (int i = 0; i < labels.size(); i++) {
            y_Labels[i] = labels.get(i);
        }

        //40%  参考线
        LimitLine limitLine = new LimitLine(40f, getString(R.string.afc_tips4));

        // Passes no second series and one limit line. Without qn2Value the chart has only one
        // dataset.
        setChartConfigAndData(
                qn1Value,
                null,
                y_Labels,
                mChart,
                limitLine,
                null,
                null,
                null
        );
    }

    //头晕图表
    private void setChartDizziness(List<AFTCDizzinessBean> lists, LineChart mChart) {
        // Systolic and diastolic go into separate series but share one label list, so a date
        // appears once even when it has two points.
        ArrayList<Entry> qn1Value = new ArrayList<>();   //收缩压
        ArrayList<Entry> qn2Value = new ArrayList<>();   //舒张压
        ArrayList<String> labels = new ArrayList<String>();

        for (int i = 0; i < lists.size(); i++) {
            AFTCDizzinessBean bean = lists.get(i);
            // A record is skipped only when both values are negative. A record with both values at
            // 0 still adds a date label but no point.
            if (bean.getQuestion1() < 0 && bean.getQuestion2() < 0) {
                continue;
            }
            // Label index equals the point x. For readings (120,80), (-1,-1) and (130,0), labels
            // get two dates: systolic points sit at x 0 and 1, and diastolic only at x 0.
            labels.add(mTimeUtil.getMMdd(bean.getEntryTime()));
            // 收缩压
            if (bean.getQuestion1() > 0) {
                // Entries use the position of their date in labels as their X value.
                qn1Value.add(new Entry(labels.size() - 1, bean.getQuestion1()));
            }
            // 舒张压
            if (bean.getQuestion2() > 0) {
                qn2Value.add(new Entry(labels.size() - 1, bean.getQuestion2()));
            }
        }

        // With every record skipped nothing is drawn, and the chart keeps its previous state.
        if (labels.size() == 0) {
            return;
        }

        String[] y_Labels = new String[labels.size()];
        for (int i = 0; i < labels.size(); i++) {
            y_Labels[i] = labels.get(i);
        }

        //设置位置  收缩压
        LimitLine limitLine = new LimitLine(90f, getString(R.string.afc_tips5));
        // limitLine is styled inside setChartConfigAndData, while the other three lines are fully
        // styled here, each with its own label position so the labels don't overlap.
        LimitLine limitLine4 = new LimitLine(140f, getString(R.string.afc_tips6));
        limitLine4.setLineWidth(2f);   //线的宽度
        limitLine4.setLineColor(c8);    //线的颜色
        limitLine4.enableDashedLine(10f, 10f, 0f);  //虚线显示
        //设置Label的显示位置
        limitLine4.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        //设置text的字体大小
        limitLine4.setTextSize(10f);
        limitLine4.setTextColor(c8);   //字体颜色

        LimitLine limitLine2 = new LimitLine(90f, "正常范围：舒张压<90mmHg");  //舒张压  90范围
        limitLine2.setLineWidth(2f);   //线的宽度
        limitLine2.setLineColor(c8);    //线的颜色
        limitLine2.enableDashedLine(10f, 10f, 0f);  //虚线显示
        //设置Label的显示位置
        limitLine2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        //设置text的字体大小
        limitLine2.setTextSize(10f);
        limitLine2.setTextColor(c8);   //字体颜色

        LimitLine limitLine3 = new LimitLine(60f, "正常范围：舒张压>60mmHg");   //舒张压60
        limitLine3.setLineWidth(2f);   //线的宽度
        limitLine3.setLineColor(c8);    //线的颜色
        limitLine3.enableDashedLine(10f, 10f, 0f);  //虚线显示
        //设置Label的显示位置
        limitLine3.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        //设置text的字体大小
        limitLine3.setTextSize(10f);
        limitLine3.setTextColor(c8);   //字体颜色

        // Passes all four limit lines. They are only added to the axis the first time this chart
        // is configured.
        setChartConfigAndData(
                qn1Value,
                qn2Value,
                y_Labels,
                mChart,
                limitLine,
                limitLine4,
                limitLine2,
                limitLine3
        );
    }


    /**
     * Configures the chart once, when it has no datasets yet, then either builds new datasets or
     * replaces the values of existing ones. The limit-line arguments after the first may be null;
     * mLimitLine must not be.
     */
    private void setChartConfigAndData(ArrayList<Entry> qn1Value,
                                       ArrayList<Entry> qn2Value,
                                       String[] y_Labels,
                                       LineChart mChart,
                                       LimitLine mLimitLine,
                                       LimitLine mLimitLine4,
                                       LimitLine mLimitLine2,
                                       LimitLine mLimitLine3
    ) {
        // Axis setup, limit lines and zoom run only while the chart has no data. Later refreshes
        // skip this block, so limit lines are not added twice.
        if (mChart.getData() == null || mChart.getData().getDataSetCount() == 0) {//防止两次绘制

            //禁止Y轴缩放
            mChart.setScaleYEnabled(false);

            // Integer division: fewer than 10 labels gives a quotient under 2, so horizontal zoom
            // is turned off. With 9 labels, 9/5 = 1 and the chart can't be scaled in X.
            if (y_Labels.length / 5 < 2) {
                mChart.setScaleXEnabled(false);
            }

            // 除去双击放大
            mChart.setDoubleTapToZoomEnabled(false);

            // Only the first chart setup reaches here, so later changes to these settings won't
            // reach a chart that already has data.
            mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);  //把x轴显示在底部
            mChart.getXAxis().setDrawGridLines(false);                  //x轴的网格线
            mChart.getXAxis().setAxisLineWidth(1.0f);                   //x轴的宽度

            //y轴的数据  data
            YAxis leftAxis = mChart.getAxisLeft();

            //设置位置
            mLimitLine.setLineWidth(2f);   //线的宽度
            mLimitLine.setLineColor(c8);    //线的颜色
            mLimitLine.enableDashedLine(10f, 10f, 0f);  //虚线显示
            //设置Label的显示位置
            mLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            //设置text的字体大小
            mLimitLine.setTextSize(10f);
            mLimitLine.setTextColor(c8);
            // The first limit line always gets the shared dashed style and top-right label before
            // it is added.
            leftAxis.addLimitLine(mLimitLine);

            //设置次位置
            if (mLimitLine4 != null) {
                leftAxis.addLimitLine(mLimitLine4);
            }
            //设置第2个位置
            if (mLimitLine2 != null) {
                leftAxis.addLimitLine(mLimitLine2);
            }
            //设置第3个位置
            if (mLimitLine3 != null) {
                leftAxis.addLimitLine(mLimitLine3);
            }

            leftAxis.setDrawGridLines(false);

            //y轴右边是否绘制网格线
            mChart.getAxisRight().setDrawGridLines(false);
            mChart.getAxisRight().setDrawAxisLine(false);  //去掉基线
            mChart.getAxisRight().setDrawLabels(false);      //右边y轴上不显示数字


            // Passing null removes the chart's default description text.
            mChart.setDescription(null);    //表格默认是有描述的。设置描述为空，右下角

            // 数据较多时按比例放大，限制可见数据数量
            if (y_Labels.length / 5 >= 2) {
                // The zoom factor is labels/5 by integer division. For 12 labels the X scale is 2,
                // so about half the dates show at once; for 14 labels it is still 2.
                mChart.zoomToCenter(y_Labels.length / 5, 1);
            }

            // Granularity 1 keeps the axis on whole x steps, so each step matches one index of the
            // label array.
            mChart.getXAxis().setGranularity(1f);  //设置最小间距  相邻指定数据项之间的最小间隔。

            //设置没有数据时显示的文字
            mChart.setNoDataText("请稍后....");
            mChart.setNoDataTextColor(c1);
            mChart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);

            // Legend disabled; both series are labeled "X轴可缩放" anyway, so a legend would not tell
            // them apart.
            Legend l = mChart.getLegend();     //图例
            l.setEnabled(false);  //不显示图例
        }

        //x轴的文字, replaced on every call so they always match the latest y_Labels
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter();
        formatter.setValues(y_Labels);
        mChart.getXAxis().setValueFormatter(formatter);

        // Update path: refreshed data replaces the values of the existing datasets, so the chart
        // keeps its styling and zoom.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) mChart.getData().getDataSetByIndex(0)).setValues(qn1Value);
            // Dataset 1 exists only if a second series was given when the chart was first built.
            // On the blood-pressure chart this is always the case.
            if (qn2Value != null) {
                ((LineDataSet) mChart.getData().getDataSetByIndex(1)).setValues(qn2Value);
            }

            ((LineData) mChart.getData()).notifyDataChanged();
            // Both the data and the chart must be notified, or the chart keeps its old value range
            // and redraws stale values.
            mChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set = new LineDataSet(qn1Value, "X轴可缩放");
            //设置图形的显示模式（折线、曲线）
            set.setMode(set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER ? LineDataSet.Mode.LINEAR : LineDataSet.Mode.HORIZONTAL_BEZIER);
            // The ternary gives linear mode when the new set is already bezier and bezier mode
            // otherwise.
            set.setDrawHighlightIndicators(false);
            set.setColor(c1);
            set.setCircleColor(Color.WHITE);   //转折点的小圆颜色
            set.setLineWidth(2f);
            set.setCircleRadius(6f);
            set.setDrawCircleHole(true);
            set.setCircleHoleRadius(3f);
            set.setCircleHoleColor(c1);
            set.setValueTextSize(10f);
            set.setDrawFilled(false);  //不填充折线下方区域

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set); // add the datasets

            // The second series is styled like the first but in cFF6A3E, so the two lines differ
            // by color.
            if (qn2Value != null) {
                LineDataSet set2 = new LineDataSet(qn2Value, "X轴可缩放");
                //设置图形的显示模式（折线、曲线）
                set2.setMode(set2.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER ? LineDataSet.Mode.LINEAR : LineDataSet.Mode.HORIZONTAL_BEZIER);
                set2.setDrawHighlightIndicators(false);
                set2.setColor(cFF6A3E);
                set2.setCircleColor(Color.WHITE);   //转折点的小圆颜色
                set2.setLineWidth(2f);
                set2.setCircleRadius(6f);
                set2.setDrawCircleHole(true);
                set2.setCircleHoleRadius(3f);
                set2.setCircleHoleColor(cFF6A3E);
                set2.setValueTextSize(10f);
                set2.setDrawFilled(false);  //不填充折线下方区域

                dataSets.add(set2); // add the datasets
            }

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            mChart.setData(data);
            // The animation and scroll run only when the data is first created, not on refreshes.
            mChart.animateY(1500);   // 动画时间  Y轴

            // Scrolls the zoomed view so the last label index, the newest date after the reverse,
            // is in view.
            mChart.moveViewToAnimated(y_Labels.length - 1, 0, YAxis.AxisDependency.RIGHT, 2000);  //移动到最后一个数值的动画

        }
    }


    /**
     * Toggles one chart container by its current visibility and updates the arrow icon and caption
     * to match. The sections start with whatever visibility the layout gives them.
     */
    private  void vsChart(View view, ImageView imageView, TextView textView){
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.ic_open); //切换箭头样式
            textView.setText(getString(R.string.expand_trend_chart));
        } else {
            view.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.ic_retract); //切换箭头样式
            textView.setText(getString(R.string.collapse_trend_chart));
        }
    }

    /**
     * A single switch on view id dispatches every click registered in bindEvent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the inner chart container is toggled. The reading values above it stay visible.
            case R.id.ll_visiable_chart_dizziness:  //控制血压(头晕)图表的展示
                vsChart(mLl110, mIvVisiableChartDizziness, mTvVisiableChartDizziness);
                break;

            case R.id.ll_visiable_chart_echocardiography: //控制心乃声图图表的展示
                vsChart(mLl210, mIvVisiableChartEchocardiography, mTvVisiableChartEchocardiography);
                break;

            // Opens the entry form with subtype "1", no pid and all three flags true, unlike the
            // read-only view opened from the symptom links.
            case R.id.tv_up_entry_diabetes:                //更新糖尿病录入
                //subType=1
                EntryFormActivity.goIntent(mContext, getString(R.string.merger_situation),
                        "1", "1", null, null,
                        true, true, true);
                break;

            case R.id.tv_dizziness_more:    //头晕的子页面跳转
                BloodPressureActivity.goIntent(mContext, mPid);
                break;

            // New blood-pressure entries open the generic entry form with subtype "6". The page
            // reloads only if that screen posts RF_AFTC_DIZZINESS.
            case R.id.tv_up_entry_dizziness:   // 新增血压录入
                EntryFormActivity.goIntent(mContext, getString(R.string.blood_pressure),
                        "1", "6", null, null,
                        false, false, false);
                break;

            // The echocardiography and symptom additions use AFUpdateEventActivity with numeric
            // subtypes 14, 21 and 19 and the patient id.
            case R.id.tv_up_entry_echocardiography: //新增心乃声图录入
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.echocardiography), 14, mPid);
                break;

            case R.id.tv_up_entry_heat: //新增胸前发热
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.pre_cardiac_crushing_feeling_chest_tightness_chest_pain), 21, mPid);
                break;

            case R.id.tv_up_entry_weak: //新增心慌气短
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.heart_tired_and_short), 19, mPid);
                break;

            // Passes the advice currently shown so the entry screen can start from it.
            case R.id.tv_input_health:     //录入建议
                InputHealthSuggestActivity.goIntent(mContext, mDocPid, mPid, mTvHealthSuggest.getText().toString());
                break;

            default:
                break;
        }
    }

    /**
     * The tag is ignored, so any presenter request toggles the same loading dialog.
     */
    @Override
    public void psShowLoading(int tag, boolean show) {
        showLoadingDialog(show);
    }

    /**
     * Any request failure shows its message as a toast; the affected section stays in whatever
     * visibility it had.
     */
    @Override
    public void psShowErrorMsg(int tag, String msg) {
        showToast(msg);
    }


    /**
     * ThreadMode.MAIN delivers events on the UI thread, which the view updates below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag ebTag) {
        // Each tag hides its section first and then re-requests it. The section comes back only if
        // the new result is non-empty.
        if (ebTag == null) {
            return;
        }
        switch (ebTag.tag1) {
            case EventBusTag.RF_AFTC_DIZZINESS:     //新增血压刷新数据
                vsDizziness(false);
                mAftcPersenter.getDizziness(mPid, 30, "", "");
                break;

            case EventBusTag.RF_AFTC_ECHOCARDIOGRAPHY:        //新增心乃声图录入刷新数据
                vsEchocardiography(false);
                mAftcPersenter.getEchocardiography(mPid, 30);
                break;

            case EventBusTag.RF_AFTC_HEAT:     //新增胸前发热刷新数据
                vsHeat(false);
                mAftcPersenter.getLayout(1, 21, 0L, mPid);
                break;

            case EventBusTag.RF_AFTC_WEAK:      //新增心慌气短录入刷新数据
                vsWeak(false);
                mAftcPersenter.getLayout(1, 19, 0L, mPid);
                break;

            // The advice and risk-factor refreshes don't hide anything, so the old text stays
            // until the new result arrives.
            case EventBusTag.RF_AFTA_SUGGEST:        //录入建议   刷新数据
                mHealthSuggestPersenter.getSuggest(mPid);
                break;

            case EventBusTag.RF_AFTC_MERGE:      //危险因素刷新数据
                mAftcPersenter.getDangerFactors(mPid);
                break;

            default:
                break;
        }
    }
}
