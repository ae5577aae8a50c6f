/*
 * Renders one patient's heart-rhythm detail screen: when the fragment is first lazily shown it
 * fires several presenter requests, and each answer arrives in its own callback and fills its own
 * card. Entry-form answers for subtypes 2, 20 and 23 come back through psLatestEmergency, which
 * routes them to the surgery, panic and severity sections. The risk bar chart, the heart-rate line
 * chart, the latest ECG trace, the health advice and the warning text each have their own
 * callback. Picking a risk bar or tapping a suspect time re-queries heart-rate entries for a
 * window around that date, and picking a heart-rate point queries that entry's rhythm result. The
 * vs* helpers hold the show/hide rules, and EventBus tags received after registration reset and
 * reload single sections.
 */
package com.drasavia.health.model_home.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.drasavia.health.R;
import com.drasavia.health.activity.aiaf.AiAF3Activity;
import com.drasavia.health.activity.h5.ShowH5Activity;
import com.drasavia.health.base.BaseFragment;
import com.drasavia.health.model_home.activity.AFUpdateEventActivity;
import com.drasavia.health.model_home.activity.EcgDiagramActivity;
import com.drasavia.health.model_home.activity.EcgHistoryListActivity;
import com.drasavia.health.model_home.activity.ShowHuaWeiActivity;
import com.drasavia.health.model_home.activity.horizontalScreen.AFRiskActivity;
import com.drasavia.health.model_home.activity.horizontalScreen.ECGActivity;
import com.drasavia.health.model_home.adapter.RvAdapterAFTBStatistic;
import com.drasavia.health.model_home.adapter.RvAdapterEcgHistory;
import com.drasavia.health.model_home.bean.AFBECGBean;
import com.drasavia.health.model_home.bean.EcgDiagram;
import com.drasavia.health.model_home.bean.EcgObject;
import com.drasavia.health.model_home.bean.EcgVoltage;
import com.drasavia.health.model_home.bean.EcgWaveShape;
import com.drasavia.health.model_home.bean.HealthSuggestBean;
import com.drasavia.health.model_home.bean.HiresearchRishBean;
import com.drasavia.health.model_home.bean.PpgHeartResult;
import com.drasavia.health.model_home.persenter.AFTBContract;
import com.drasavia.health.model_home.persenter.AFTBPersenter;
import com.drasavia.health.model_home.persenter.EcgContract;
import com.drasavia.health.model_home.persenter.EcgPresenter;
import com.drasavia.health.model_home.persenter.HealthSuggestContract;
import com.drasavia.health.model_home.persenter.HealthSuggestPersenter;
import com.drasavia.health.model_mine.adapter.ClickableSpan1;
import com.drasavia.health.model_utils.EntryFormActivity;
import com.drasavia.health.model_utils.InputHealthSuggestActivity;
import com.drasavia.health.model_utils.bean.EntryFormBean;
import com.drasavia.health.persenter.aiaf.GetAiAfWarnContentIF;
import com.drasavia.health.persenter.aiaf.GetAiAfWarnContentPersenter;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;
import com.drasavia.health.widget.EcgXValueFormatter;
import com.drasavia.health.widget.EcgYValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for four presenters at once, so callbacks from the AF, suggestion,
 * warning-content and ECG contracts all land on this one fragment and its shared fields.
 */
public class AFTBFragment extends BaseFragment implements View.OnClickListener, AFTBContract.View2, HealthSuggestContract.View2, GetAiAfWarnContentIF.View, EcgContract.View {


    /**
     * Packs the patient id and doctor flag under the keys "pid" and "isDoctor", the same keys
     * initialization reads back.
     */
    public static AFTBFragment getFragment(long pid, boolean isDocter) {
        AFTBFragment f = new AFTBFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("pid", pid);
        bundle.putBoolean("isDoctor", isDocter);
        f.setArguments(bundle);
        return f;
    }

    @BindView(R.id.tv_data_from_explain)
    TextView mTvDataFromExplain;
    @BindView(R.id.tv_update_drugs)
    TextView mTvUpdateDrugs;
    @BindView(R.id.tv_health_suggest)
    TextView mTvHealthSuggest;
    @BindView(R.id.tv_score_surgery_1)
    TextView mTvScoreSurgery1;
    @BindView(R.id.ll_surgery_1)
    RelativeLayout mLlSurgery1;
    @BindView(R.id.tv_score_surgery_2)
    TextView mTvScoreSurgery2;
    @BindView(R.id.ll_surgery_2)
    RelativeLayout mLlSurgery2;
    @BindView(R.id.tv_score_surgery_3)
    TextView mTvScoreSurgery3;
    @BindView(R.id.ll_surgery_3)
    RelativeLayout mLlSurgery3;
    @BindView(R.id.ll_surgery)
    LinearLayout mLlSurgery;
    @BindView(R.id.tv_null_afsurgery)
    TextView mTvAfSurgery;
    @BindView(R.id.tv_aiaf_info)
    TextView tv_aiaf_info;
    @BindView(R.id.tv_look_all_aiaf)
    TextView tv_look_all_aiaf;
    @BindView(R.id.tv_symptom_suggest)
    TextView mTvSymptomSuggest;
    /**
     * Colours bound from resources; setRiskChartData hands c1, cFBE237, cE02020, cCC9F23 and
     * cE36200 to the five bar stacks in that order, and c1 also colours the charts' no-data text.
     */
    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.c6)
    int c6;
    @BindColor(R.color.cFBE237)
    int cFBE237;
    @BindColor(R.color.cE02020)
    int cE02020;
    @BindColor(R.color.cCC9F23)
    int cCC9F23;
    @BindColor(R.color.cE36200)
    int cE36200;

    @BindView(R.id.tv_last_suspect_af_time)
    TextView mTvLastSuspectAfTime;
    @BindView(R.id.tv_up_entry_risk)
    TextView mTvUpEntryRisk;
    @BindView(R.id.barchat_risk)
    BarChart mBarchatRisk;
    @BindView(R.id.iv_risk_no_data)
    ImageView mIvRiskNoData;
    @BindView(R.id.tv_first_suspect_af_time)
    TextView mTvFirstSuspectAfTime;
    @BindView(R.id.tv_up_entry_ecg)
    TextView mTvUpEntryEcg;
    @BindView(R.id.line_chart_ecg_diagram)
    LineChart mLineChartEcgDiagram;
    @BindView(R.id.tv_entry_ecg_diagram)
    TextView mTvEntryEcgDiagram;
    @BindView(R.id.ll_ecg_diagram)
    LinearLayout mLlEcgDiagram;
    @BindView(R.id.iv_no_ecg_data)
    ImageView mIvNoEcgData;
    @BindView(R.id.tv_ecg_avg_hr)
    TextView mTvEcgAvgHr;
    @BindView(R.id.tv_ecg_diagram_time)
    TextView mTvEcgDiagramTime;
    @BindView(R.id.tv_ecg_problem)
    TextView mTvEcgProblem;
    @BindView(R.id.iv_show_full_ecg)
    ImageView mIvShowFullEcg;
    @BindView(R.id.tv_ecg_explain)
    TextView mTvEcgExplain;
    @BindView(R.id.tv_ecg_more_history)
    TextView mTvEcgMoreHistory;
    @BindView(R.id.tv_h5_ecg)
    TextView mTvH5Ecg;
    @BindView(R.id.tv_ecg_time_3)
    TextView mTvEcgTime3;
    @BindView(R.id.tv_ecg_score_3)
    TextView mTvEcgScore3;
    @BindView(R.id.linechart_ecg)
    LineChart mLinechartEcg;
    @BindView(R.id.iv_no_data)
    ImageView mNoHeartRateData;
    @BindView(R.id.tv_up_entry_panic)
    TextView mTvUpEntryPanic;
    @BindView(R.id.tv_time_panic)
    TextView mTvTimePanic;
    @BindView(R.id.tv_look_entry_panic)
    TextView mTvLookEntryPanic;
    @BindView(R.id.tv_look_entry_symptom_suggest)
    TextView mTvLookEntrySymptomSuggest;
    @BindView(R.id.tv_risk_more)
    TextView mTvTiskMore;
    @BindView(R.id.tv_ecg_more)
    TextView mTvEcgMore;
    @BindView(R.id.tv_ecg_score_2)
    TextView mTvEcgScore2;
    @BindView(R.id.ppg_result)
    TextView mTvPpgResult;
    @BindView(R.id.cl_heart_rate_range)
    ConstraintLayout mClHeartRateRange;
    @BindView(R.id.rv_statistic)
    RecyclerView rvStatistic;
    @BindView(R.id.tv_remind_ecg_problem)
    TextView mTvRemindEcgProblem;
    @BindView(R.id.tv_input_health)
    TextView mTvInputHealth;
    @BindView(R.id.iv_visiable_chart_ttr)
    ImageView mIvVisiableChartTtr;
    @BindView(R.id.tv_visiable_chart_ttr)
    TextView mTvVisiableChartTtr;
    @BindView(R.id.ll_visiable_chart_ttr)
    LinearLayout mLlVisiableChartTtr;

    /**
     * Patient id passed to most presenter requests; the heart-rate result lookup uses the selected
     * entry's own pid instead.
     */
    private Long mPid;
    private Boolean mIsDoctor;
    /**
     * Not reassigned anywhere in this class, so the suggestion editor opened from tv_input_health
     * receives 0 here.
     */
    private Long mDocPid = 0L;
    private AFTBPersenter mAftbPersenter;
    private HealthSuggestPersenter mHealthSuggestPersenter;
    private RvAdapterAFTBStatistic mStatisticRhythmAdapter;
    private GetAiAfWarnContentPersenter mGetAiAfWarnContentPersenter;
    private EcgPresenter mEcgPresenter;
    private XFormatTimeUtil mTimeUtil;
    /**
     * Pid of the ECG trace last shown by psLatestEcgDetail, handed to EcgDiagramActivity on tap;
     * it stays -1 until a trace arrives.
     */
    private Long mLatestEcgDiagramPid = -1L;
    /**
     * Horizontal zoom factor last applied to mLinechartEcg, kept so the next setChartConfigAndData
     * call can first zoom by its reciprocal and return to scale 1 before applying a new factor.
     */
    private int multiple = 1;

    @Override
    protected int setLayout() {
        return R.layout.fragment_aft_b;
    }

    @Override
    protected void initialization(View inflate, Bundle savedInstanceState) {
        // Reads the patient id and doctor flag under the keys getFragment writes, falling back to
        // 0 and false when a key is absent.
        mPid = savedInstanceState.getLong("pid", 0L);
        mIsDoctor = savedInstanceState.getBoolean("isDoctor", false);
        // The statistics adapter starts with no data; psSelectHiresearchResult and the risk-bar
        // listener later fill it with one day's counts through setData.
        mStatisticRhythmAdapter = new RvAdapterAFTBStatistic(mContext, null);
        rvStatistic.setAdapter(mStatisticRhythmAdapter);
        mAftbPersenter = new AFTBPersenter(mContext, this);
        mHealthSuggestPersenter = new HealthSuggestPersenter(mContext, this);
        mGetAiAfWarnContentPersenter = new GetAiAfWarnContentPersenter(mContext, this);
        mEcgPresenter = new EcgPresenter(mContext, this);
        mTimeUtil = new XFormatTimeUtil();


        // Starting states until data arrives: panic time hidden, surgery placeholder text shown,
        // heart-rate chart replaced by its no-data image and web link, and the risk card showing
        // its placeholder.
        vsPanic(false);
        vsAFsurgery(false);
        vsECG(false, true);
        vsARisk(true);
        // The health-advice input link is offered only when the fragment was opened in doctor
        // mode.
        mTvInputHealth.setVisibility(mIsDoctor ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void bindEvent() {
        // Every view registered here is dispatched by id in onClick, so a new case there also
        // needs its listener set here.
        mTvDataFromExplain.setOnClickListener(this);
        mTvUpdateDrugs.setOnClickListener(this);
        mTvSymptomSuggest.setOnClickListener(this);
        mTvInputHealth.setOnClickListener(this);
        mTvUpEntryRisk.setOnClickListener(this);
        tv_look_all_aiaf.setOnClickListener(this);

        mLlVisiableChartTtr.setOnClickListener(this);
        mTvUpEntryEcg.setOnClickListener(this);
        mTvEntryEcgDiagram.setOnClickListener(this);
        mIvShowFullEcg.setOnClickListener(this);
        mTvEcgExplain.setOnClickListener(this);
        mTvEcgMoreHistory.setOnClickListener(this);
        mTvH5Ecg.setOnClickListener(this);

        mTvUpEntryPanic.setOnClickListener(this);

        mTvTiskMore.setOnClickListener(this);
        mTvEcgMore.setOnClickListener(this);

        mTvFirstSuspectAfTime.setOnClickListener(this);
        mTvLastSuspectAfTime.setOnClickListener(this);

    }

    @Override
    protected void onCreateView() {

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Registering here rather than in initialization means refreshThis receives tags only
        // after the first lazy load.
        EventBus.getDefault().register(AFTBFragment.this);
        // Three requests for entry-form subtypes 2, 20 and 23; psLatestEmergency tells the answers
        // apart by subtype, so the order they return in does not matter.
        mAftbPersenter.getLatestEmergency(1, 2, 0L, mPid);
        mAftbPersenter.getLatestEmergency(1, 20, 0L, mPid);
        mAftbPersenter.getLatestEmergency(1, 23, 0L, mPid);
        // Loads the rhythm statistics with empty time bounds; psSelectHiresearchResult draws such
        // a result and then asks for the heart-rate entries around its newest day.
        mAftbPersenter.selectHiresearch(mPid, "", "");
        // The latest ECG trace arrives in psLatestEcgDetail, which also records its pid for the
        // full-screen view.
        mEcgPresenter.getLatestEcgDetail(mPid);

        mHealthSuggestPersenter.getSuggest(mPid);
        mGetAiAfWarnContentPersenter.APIgetAiAfWarnContent(mPid);

    }

    /**
     * Only the time label toggles; the summary text in mTvLookEntryPanic keeps whatever
     * setDataPanic last wrote.
     */
    private void vsPanic(boolean show) {
        mTvTimePanic.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches between the surgery rows and the empty-state text, so exactly one of the two is
     * visible.
     */
    private void vsAFsurgery(boolean show) {
        mLlSurgery.setVisibility(show ? View.VISIBLE : View.GONE);
        mTvAfSurgery.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * App language 0 picks the first placeholder image and any other value the _en one; then
     * noData decides whether the placeholder or the data block mLlRiskHaveData is shown.
     */
    private void vsARisk(boolean noData) {
        int appLanguage = SPreferencesUtil.getInstance(mContext).getAppLanguage();
        if (appLanguage == 0) {
            mIvRiskNoData.setImageResource(R.mipmap.ic_huawei_ppg_nodata);
        } else {
            mIvRiskNoData.setImageResource(R.mipmap.ic_huawei_ppg_nodata_en);
        }

        mIvRiskNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
        mLlRiskHaveData.setVisibility(noData ? View.GONE : View.VISIBLE);
    }

    @BindView(R.id.ll_risk_have_data)
    LinearLayout mLlRiskHaveData;

    /**
     * Swaps the no-ECG image and the trace block; psLatestEcgDetail calls it before it touches any
     * trace view.
     */
    private void vsECGDiagram(boolean noData) {
        mIvNoEcgData.setVisibility(noData ? View.VISIBLE : View.GONE);
        mLlEcgDiagram.setVisibility(noData ? View.GONE : View.VISIBLE);
    }

    @BindView(R.id.ll_ecg)
    LinearLayout mLlEcg;

    /**
     * isNoData wins: it hides the chart block and shows the placeholder and web link whatever
     * hasData is; otherwise hasData shows or hides the line chart and sets the expand/collapse
     * icon and label to match, which is what the ll_visiable_chart_ttr toggle in onClick relies
     * on.
     */
    private void vsECG(boolean hasData, boolean isNoData) {
        if (isNoData) {
            mLlEcg.setVisibility(View.GONE);
            mNoHeartRateData.setVisibility(View.VISIBLE);
            mTvH5Ecg.setVisibility(View.VISIBLE);
        } else {
            mLlEcg.setVisibility(View.VISIBLE);
            mNoHeartRateData.setVisibility(View.GONE);
            mTvH5Ecg.setVisibility(View.GONE);
            if (hasData) {
                mIvVisiableChartTtr.setImageResource(R.mipmap.ic_retract);
                mTvVisiableChartTtr.setText(getString(R.string.collapse_trend_chart));
            } else {
                mIvVisiableChartTtr.setImageResource(R.mipmap.ic_open);
                mTvVisiableChartTtr.setText(getString(R.string.expand_trend_chart));
            }
            mLinechartEcg.setVisibility(hasData ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void psLatestEmergency(EntryFormBean entryForm) {
        int entryFormType = entryForm.getSubType();

        switch (entryFormType) {
            case 2:
                setDataSurgery(entryForm);
                break;
            case 20:
                setDataPanic(entryForm);
                break;
            case 23:
                setDataSeverity(entryForm);
                break;
        }
    }

    @Override
    public void psSuggest(HealthSuggestBean suggestBean) {
        if (suggestBean == null) {
            return;
        }
        mTvHealthSuggest.setText(suggestBean.getBasicAdvice());
    }

    @Override
    public void psLatestEcgDetail(EcgDiagram ecgDiagram) {
        // A null trace shows the no-data image and leaves the previous text and chart untouched.
        if (ecgDiagram == null) {
            vsECGDiagram(true);
            return;
        } else {
            vsECGDiagram(false);
        }
        mLatestEcgDiagramPid = ecgDiagram.getPid();

        //设置结果
        mTvEcgProblem.setText(RvAdapterEcgHistory.Companion.getPrediction(ecgDiagram.getPredictResult()));
        // Record time is formatted to minutes, for example 2021/03/05 14:07 in this pattern.
        mTvEcgDiagramTime.setText(mTimeUtil.getStrTime(ecgDiagram.getRecordTime(), "yyyy/MM/dd HH:mm"));
        // Heart rate is inserted with %d into the average-rate label, so a rate of 72 yields that
        // label followed by 72.
        mTvEcgAvgHr.setText(String.format("平均心率 %d次/分", ecgDiagram.getHeartRate()));

        // An empty interpretation hides the explain link; a non-empty one sets its text.
        if (TextUtils.isEmpty(ecgDiagram.getInterpret())) {
            mTvEcgExplain.setVisibility(View.GONE);
        } else {
            mTvEcgExplain.setText(ecgDiagram.getInterpret());
        }
        // Any non-zero prediction code shows the reminder line; 0 hides it.
        if (ecgDiagram.getPredictResult() != 0) {
            mTvRemindEcgProblem.setVisibility(View.VISIBLE);
        } else {
            mTvRemindEcgProblem.setVisibility(View.GONE);
        }
        //处理线
        EcgWaveShape ecgWaveShapevo = ecgDiagram.getEcgWaveShapevo();
        // Without a waveform the method stops after the text fields, so the chart keeps whatever
        // it drew before.
        if (ecgWaveShapevo == null || ecgWaveShapevo.getVoltage() == null) {
            return;
        }
        List<EcgVoltage> voltages = ecgWaveShapevo.getVoltage();
        //处理数据
        ArrayList<Entry> valsEcg = new ArrayList<>();
        // Caps the trace at 3000 samples; a 5000-sample trace keeps indices 0 to 2999.
        if (voltages.size() > 3000) {
            voltages = voltages.subList(0, 3000);
        }
        // Each sample becomes a point whose x is its index and whose y is its voltage, which the
        // ECG axis formatters label.
        for (int i = 0; i < voltages.size(); i++) {
            EcgVoltage ecgVoltage = voltages.get(i);
            valsEcg.add(new Entry(i, (float) ecgVoltage.getValue()));
        }
        if (valsEcg.size() == 0) {
            return;
        }
        // Hands the points to the helper that configures this chart once and afterwards only
        // replaces its data.
        setEcgChartConfigAndData(valsEcg, mLineChartEcgDiagram);
    }

    @Override
    public void psECG(int count, List<AFBECGBean> list) {
        // A null or empty list switches the card to its no-data placeholder and nothing is drawn.
        if (list == null || list.size() == 0) {
            vsECG(false, true);
            return;
        } else {
            vsECG(true, false);
        }
        // The first element is read before the reverse below, so the summary shows the first item
        // as delivered, which after reversing is the rightmost chart point.
        AFBECGBean item = list.get(0);
        mTvEcgTime3.setText(item.getEntryTime());
        // Clears the previous rhythm result before the lookup for this entry; psHeartRateResult
        // fills it in when the answer comes.
        mTvPpgResult.setText("");
        mAftbPersenter.selectHeartRateResult(item.getPid());

        // question3 is shown as the top of the range, question4 as the bottom and question2 as the
        // average; the range row appears only when both bounds are positive, for example 55 and 98
        // give "55~98".
        int rangeMax = item.getQuestion3();
        int rangeMin = item.getQuestion4();
        int avg = item.getQuestion2();
        if (rangeMax > 0 && rangeMin > 0) {
            mClHeartRateRange.setVisibility(View.VISIBLE);
            mTvEcgScore2.setText(String.format("%d~%d", rangeMin, rangeMax));
        } else {
            mClHeartRateRange.setVisibility(View.GONE);
        }


        mTvEcgScore3.setText(String.valueOf(avg));
        //画线
        Collections.reverse(list);
        ArrayList<Entry> yValAvg;
        ArrayList<Entry> yValAvgTemp = new ArrayList<>();
        ArrayList<ArrayList<Entry>> yVal4 = new ArrayList<>();
        ArrayList<Entry> yVal4Temp = new ArrayList<>();
        ArrayList<ArrayList<Entry>> yVal3 = new ArrayList<>();
        ArrayList<Entry> yVal3Temp = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        // The average gets a point for every entry, while max and min values of 0 or less end the
        // current run, so gaps become separate line segments; min values 60, 0, 58, 62 give the
        // runs [x0] and [x2, x3].
        for (int i = 0; i < list.size(); i++) {
            AFBECGBean item4 = list.get(i);
            int value4 = item4.getQuestion4();
            int value2 = item4.getQuestion2();
            int value3 = item4.getQuestion3();
            yValAvgTemp.add(new Entry(i, value2));
            if (value4 <= 0) {
                if (!yVal4Temp.isEmpty()) {
                    yVal4.add(yVal4Temp);
                    yVal4Temp = new ArrayList<>();
                }
            } else {
                yVal4Temp.add(new Entry(i, value4));
            }
            if (value3 <= 0) {
                if (!yVal3Temp.isEmpty()) {
                    yVal3.add(yVal3Temp);
                    yVal3Temp = new ArrayList<>();
                }
            } else {
                yVal3Temp.add(new Entry(i, value3));
            }
            // On the last entry any open max or min run is flushed, because no later zero value
            // would close it.
            if (i == list.size() - 1) {
                if (!yVal4Temp.isEmpty()) {
                    yVal4.add(yVal4Temp);
                }
                if (!yVal3Temp.isEmpty()) {
                    yVal3.add(yVal3Temp);
                }
            }
            // Each x label is that entry's time formatted by getMMddHHmm, matched by index through
            // the formatter.
            String timeStrMM = mTimeUtil.getMMddHHmm(item4.getEntryTime());
            xVals.add(timeStrMM);
        }
        yValAvg = yValAvgTemp;
        if (yValAvg.size() == 0 || xVals.size() == 0) {
            return;
        }
        // IndexAxisValueFormatter takes a String array, so the labels are copied out of the list.
        String[] values = new String[xVals.size()];
        for (int i = 0; i < xVals.size(); i++) {
            values[i] = xVals.get(i);
        }

        // The listener is replaced on each call and captures the reversed list, so a selected x
        // maps straight to the entry drawn there.
        mLinechartEcg.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                float x = e.getX();
                // The x value is cast to an index, which holds because points were created at
                // whole numbers 0 to size-1.
                AFBECGBean item = list.get((int) x);
                mTvEcgTime3.setText(item.getEntryTime());

                int rangeMax = item.getQuestion3();
                int rangeMin = item.getQuestion4();
                int avg = item.getQuestion2();
                if (rangeMax > 0 && rangeMin > 0) {
                    mClHeartRateRange.setVisibility(View.VISIBLE);
                    mTvEcgScore2.setText(String.format("%d~%d", rangeMin, rangeMax));
                } else {
                    mClHeartRateRange.setVisibility(View.GONE);
                }
                mTvEcgScore3.setText(String.valueOf(avg));
                mTvPpgResult.setText("");
                // Each selection also starts a new rhythm-result lookup, so the result label
                // follows the selected point.
                mAftbPersenter.selectHeartRateResult(item.getPid());
            }


            @Override
            public void onNothingSelected() {

            }
        });

        // The max runs, the average and the min runs are passed separately because each run
        // becomes its own dataset.
        setChartConfigAndData(yValAvg, yVal4, yVal3, values, mLinechartEcg);
    }

    @Override
    public void psHeartRateResult(PpgHeartResult result) {
        // Maps the rhythm result code to a label and colour: 0 normal, 1 irregular, 4 suspected
        // AF, 8 and 9 the two premature-beat levels, 6 and 7 high and low rate; codes 1, 6 and 7
        // share one colour, and an unknown code clears the text but keeps the last colour.
        int type = result.getType();
        switch (type) {
            case 0:
                mTvPpgResult.setText(R.string.normal);
                mTvPpgResult.setTextColor(ContextCompat.getColor(mContext, R.color.c1));
                break;
            case 1:
                mTvPpgResult.setText(R.string.irregular_rhythm_text);
                mTvPpgResult.setTextColor(ContextCompat.getColor(mContext, R.color.cFBE237));
                break;
            case 4:
                mTvPpgResult.setText(R.string.suspected_atrial_fibrillation);
                mTvPpgResult.setTextColor(ContextCompat.getColor(mContext, R.color.cE02020));
                break;
            case 8:
                mTvPpgResult.setText(R.string.premature_beat_medium_text);
                mTvPpgResult.setTextColor(ContextCompat.getColor(mContext, R.color.cCC9F23));
                break;
            case 9:
                mTvPpgResult.setText(R.string.premature_beat_high_text);
                mTvPpgResult.setTextColor(ContextCompat.getColor(mContext, R.color.cE36200));
                break;
            case 6:
                mTvPpgResult.setText(R.string.heart_rate_too_high);
                mTvPpgResult.setTextColor(ContextCompat.getColor(mContext, R.color.cFBE237));
                break;
            case 7:
                mTvPpgResult.setText(R.string.heart_rate_too_low);
                mTvPpgResult.setTextColor(ContextCompat.getColor(mContext, R.color.cFBE237));
                break;
            default:
                mTvPpgResult.setText("");
                break;
        }
    }

    @Override
    public void psSelectHiresearchResult(int count, HiresearchRishBean hiresearchRishBeans) {
        // A null bean or an empty list shows the placeholder and stops.
        if (hiresearchRishBeans == null || hiresearchRishBeans.getList().size() < 1) {
            vsARisk(true);
            return;
        } else {
            vsARisk(false);
        }
        List<HiresearchRishBean.ListBean> item4s = hiresearchRishBeans.getList();

        // The first item before the reverse below is the day shown in the time label and
        // statistics list, and its date centres the heart-rate query sent to getECG.
        HiresearchRishBean.ListBean item4 = item4s.get(0);
        String time = item4.getDateTime();
        tvRiskTime1.setText(time);
        // The heart-rate request covers getYesterday(time) to getTomorrowy(time), a window around
        // the shown day.
        mStatisticRhythmAdapter.setData(item4);
        //查看ecg
        mAftbPersenter.getECG(mPid, -1, mTimeUtil.getYesterday(time), mTimeUtil.getTomorrowy(time));

        //显示首次疑似房颤时间
        String firstDT = hiresearchRishBeans.getFirstDateTime();
        // The "no" string stands in for a missing time; onClick compares the label against it to
        // decide whether tapping should query anything.
        if (TextUtils.isEmpty(firstDT)) {
            mTvFirstSuspectAfTime.setText(getString(R.string.no));
        } else {
            mTvFirstSuspectAfTime.setText(firstDT);
        }
        String lastDT = hiresearchRishBeans.getLastDateTime();
        if (TextUtils.isEmpty(lastDT)) {
            mTvLastSuspectAfTime.setText(getString(R.string.no));
        } else {
            mTvLastSuspectAfTime.setText(lastDT);
        }


        // Reverses the bean's list in place so bar index i matches item i, which the bar listener
        // below reads back by x.
        Collections.reverse(item4s);
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();

        // Each bar stacks five counts in this order: no abnormality, irregular, suspected AF,
        // medium-risk and high-risk premature beats; setRiskChartData colours the stacks in the
        // same order.
        for (int i = 0; i < item4s.size(); i++) {
            HiresearchRishBean.ListBean item = item4s.get(i);
            yVals1.add(new BarEntry(i,
                    new float[]{item.getNoAbnormalitiesNumber(),
                            item.getIrregularHeartRateNumber(),
                            item.getSuspectedAtrialFibrillationNumber(),
                            item.getMediumRiskSuspectedPrematureBeatNumber(),
                            item.getHighRiskSuspectedPrematureBeatNumber()
                    }));
            String timeStrMM = item.getDateTime();
            // A missing date is labelled N/A so the label array stays the same length as the bar
            // list.
            if (TextUtils.isEmpty(timeStrMM)) {
                xVals.add("N/A");
            } else {
                timeStrMM = mTimeUtil.getMMdd3(timeStrMM);
                xVals.add(timeStrMM);
            }

        }
        if (yVals1.size() == 0 || xVals.size() == 0) {
            return;
        }
        String[] values = new String[xVals.size()];
        for (int i = 0; i < xVals.size(); i++) {
            values[i] = xVals.get(i);
        }

        // Selecting a bar shows that day's counts and re-queries heart-rate entries around its
        // date, replacing the line chart.
        mBarchatRisk.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                HiresearchRishBean.ListBean item = item4s.get((int) e.getX());
                String time = item.getDateTime();
                tvRiskTime1.setText(time);
                mStatisticRhythmAdapter.setData(item);

                //查看ecg
                mAftbPersenter.getECG(mPid, -1, mTimeUtil.getYesterday(time), mTimeUtil.getTomorrowy(time));
            }

            @Override
            public void onNothingSelected() {

            }
        });


        // Bars and labels are passed together; labels are matched to bars by index.
        setRiskChartData(yVals1, values);

    }

    @BindView(R.id.tv_risk_time1)
    TextView tvRiskTime1;

    //静态risk
    private void setRiskChartData(ArrayList<BarEntry> list, String[] values) {
        // Styling runs only while the chart holds no data; later calls skip it and just update
        // values.
        if (mBarchatRisk.getData() == null || mBarchatRisk.getData().getDataSetCount() == 0) {
            mBarchatRisk.setScaleYEnabled(false);
            // Integer division means fewer than 10 labels turns off horizontal scaling: 9 / 5 is
            // 1, while 10 / 5 is 2.
            if (values.length / 5 < 2) {
                mBarchatRisk.setScaleXEnabled(false);
            }
            mBarchatRisk.setDoubleTapToZoomEnabled(false);

            mBarchatRisk.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            mBarchatRisk.getXAxis().setDrawGridLines(false);
            mBarchatRisk.getXAxis().setAxisLineWidth(1);
            mBarchatRisk.getAxisLeft().setDrawGridLines(false);
            mBarchatRisk.getAxisRight().setDrawGridLines(false);
            mBarchatRisk.getAxisRight().setDrawAxisLine(false);
            mBarchatRisk.getAxisRight().setDrawLabels(false);


            mBarchatRisk.setDescription(null);

            if (values.length / 5 >= 2) {
                mBarchatRisk.zoomToCenter(1, 1);
            }
            // Each label is shown at its index, with granularity 1 so that no label is placed
            // between bars.
            IndexAxisValueFormatter iAxisValueFormatter = new IndexAxisValueFormatter();
            iAxisValueFormatter.setValues(values);
            mBarchatRisk.getXAxis().setValueFormatter(iAxisValueFormatter);
            mBarchatRisk.getXAxis().setGranularity(1f);
            mBarchatRisk.setNoDataText("请稍后....");
            mBarchatRisk.setNoDataTextColor(c1);
            mBarchatRisk.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);
            Legend l = mBarchatRisk.getLegend();
            l.setForm(Legend.LegendForm.LINE);
            l.setEnabled(false);
        }

        // An existing dataset is reused and given the new bars, and both data and chart are
        // notified so the axes and drawing are recomputed.
        if (mBarchatRisk.getData() != null && mBarchatRisk.getData().getDataSetCount() > 0) {
            BarDataSet barDataSet = (BarDataSet) mBarchatRisk.getData().getDataSetByIndex(0);
            barDataSet.setValues(list);
            mBarchatRisk.getData().notifyDataChanged();
            mBarchatRisk.notifyDataSetChanged();
        } else {
            BarDataSet barDataSet = new BarDataSet(list, "");
            // Five colours, one per stack value, in the order the BarEntry arrays are built.
            barDataSet.setColors(c1, cFBE237, cE02020, cCC9F23, cE36200);
            barDataSet.setStackLabels(new String[]{"正常", "不规则", "疑似房颤", "早搏中危", "早搏高危"});
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);
            BarData data = new BarData(dataSets);
            data.setDrawValues(false);
            data.setValueTextColor(c6);

            mBarchatRisk.setData(data);
            mBarchatRisk.animateY(1500);
            // Scrolls so the last bar, the newest after the reverse, is in view.
            mBarchatRisk.moveViewToAnimated(values.length - 1, 0, YAxis.AxisDependency.RIGHT, 2000);
        }


    }

    /**
     * Rebuilds the heart-rate line chart on each call; only the styling block is guarded, the data
     * and zoom are always redone.
     */
    private void setChartConfigAndData(ArrayList<Entry> avg, ArrayList<ArrayList<Entry>> set4, ArrayList<ArrayList<Entry>> set3, String[] values, LineChart mLineChart) {
        if (mLineChart.getData() == null || mLineChart.getData().getDataSetCount() == 0) {
            mLineChart.setScaleYEnabled(false);
            // Same threshold as the risk chart: fewer than 10 labels turns off horizontal scaling.
            if (values.length / 5 < 2) {
                mLineChart.setScaleXEnabled(false);
            }
            mLineChart.setDoubleTapToZoomEnabled(false);

            mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            mLineChart.getXAxis().setDrawGridLines(false);
            mLineChart.getXAxis().setAxisLineWidth(1);
            mLineChart.getAxisLeft().setDrawGridLines(false);
            mLineChart.getAxisRight().setDrawGridLines(false);
            mLineChart.getAxisRight().setDrawAxisLine(false);
            mLineChart.getAxisRight().setDrawLabels(false);


            mLineChart.setDescription(null);

            mLineChart.setNoDataText("请稍后....");
            mLineChart.setNoDataTextColor(c1);
            mLineChart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);
            Legend l = mLineChart.getLegend();
            l.setForm(Legend.LegendForm.LINE);
            l.setEnabled(false);
        }

        // The label formatter is replaced on every call because a new query brings different
        // dates.
        IndexAxisValueFormatter iAxisValueFormatter = new IndexAxisValueFormatter();
        iAxisValueFormatter.setValues(values);
        mLineChart.getXAxis().setValueFormatter(iAxisValueFormatter);
        mLineChart.getXAxis().setGranularity(1f);

        // Undoes the previous zoom before setting a new one; with 23 labels the factor is 23 / 5 =
        // 4, and the next call first zooms by 1/4 to get back to scale 1.
        mLineChart.zoomToCenter(1f / multiple, 1f);
        multiple = 1;
        if (values.length / 5 >= 2) {
            multiple = values.length / 5;
            mLineChart.zoomToCenter(multiple, 1f);
        }
        // Clears the touch-gesture state so a gesture from the old data does not carry over.
        mLineChart.resetTracking();


        // Datasets are added as max runs, then the average line, then min runs, each styled by
        // setLineStatus from its type code.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        for (int i = 0; i < set3.size(); i++) {
            ArrayList<Entry> set = set3.get(i);
            LineDataSet lineDataSet3 = setLineStatus(set, 3, "最高心率");
            dataSets.add(lineDataSet3);
        }
        LineDataSet lineDataSetAvg = setLineStatus(avg, 2, "平均心率");
        dataSets.add(lineDataSetAvg);
        for (int i = 0; i < set4.size(); i++) {
            ArrayList<Entry> set = set4.get(i);
            LineDataSet lineDataSet4 = setLineStatus(set, 4, "最低心率");
            dataSets.add(lineDataSet4);
        }

        // A new LineData is set every time, unlike the other two chart helpers, which reuse their
        // first dataset.
        LineData lineData = new LineData(dataSets);
        lineData.setDrawValues(false);
        mLineChart.setData(lineData);
        mLineChart.animateY(1500);
        // Scrolls to the last label, the newest entry after the reverse in psECG.
        mLineChart.moveViewToAnimated(values.length - 1, 0, YAxis.AxisDependency.RIGHT, 1200);
    }

    /**
     * Sets up the ECG trace chart once while it is empty, then on later calls keeps the styling
     * and replaces only the points.
     */
    private void setEcgChartConfigAndData(ArrayList<Entry> list, LineChart mLineChart) {

        if (mLineChart.getData() == null || mLineChart.getData().getDataSetCount() == 0) {
            mLineChart.setScaleYEnabled(false);
            mLineChart.setScaleXEnabled(false);
            mLineChart.setDoubleTapToZoomEnabled(false);

            mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            mLineChart.getXAxis().setDrawGridLines(true);
            mLineChart.getXAxis().setDrawAxisLine(false);

            mLineChart.getXAxis().setDrawLabels(true);
            // Asks for up to 100 x labels so the grid lines are drawn densely, like paper ECG.
            mLineChart.getXAxis().setLabelCount(100);

            //设置y轴
            mLineChart.getAxisLeft().setDrawGridLines(true);
            mLineChart.getAxisLeft().setDrawAxisLine(false);
            mLineChart.getAxisLeft().setDrawLabels(true);
            // The y range is fixed at -2500 to 2500 with 11 labels, so lines fall every 500 units
            // whatever the voltages are.
            mLineChart.getAxisLeft().setLabelCount(11);
            mLineChart.getAxisLeft().setAxisMaximum(2500);
            mLineChart.getAxisLeft().setAxisMinimum(-2500);
            mLineChart.getAxisRight().setDrawGridLines(false);
            mLineChart.getAxisRight().setDrawAxisLine(false);
            mLineChart.getAxisRight().setDrawLabels(false);


            mLineChart.setDescription(null);


            mLineChart.setNoDataTextColor(c1);
            mLineChart.setNoDataText("请稍后....");
            Legend l = mLineChart.getLegend();
            l.setForm(Legend.LegendForm.LINE);
            l.setEnabled(false);

            //设置边框
            mLineChart.setDrawBorders(true);
            mLineChart.setBorderWidth(0.5F);
            // The border takes the x grid colour so the frame matches the grid lines.
            mLineChart.setBorderColor(mLineChart.getXAxis().getGridColor());
        }

        // Formatters are set on each call, outside the one-time block.
        mLineChart.getAxisLeft().setValueFormatter(new EcgYValueFormatter());

        mLineChart.getXAxis().setValueFormatter(new EcgXValueFormatter());
        mLineChart.getXAxis().setGranularity(1f);

        // With a dataset already present, its points are replaced and both data and chart are
        // notified; otherwise a new red dataset is created.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(list);
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            LineDataSet ecgLineDataSet = setEcgLineStatus(list, Color.RED, "");
            dataSets.add(ecgLineDataSet);
            LineData lineData = new LineData(dataSets);
            mLineChart.setData(lineData);
        }
        // Animates on each call, including updates of an existing dataset.
        mLineChart.animateY(1000);
    }

    private LineDataSet setEcgLineStatus(ArrayList<Entry> set, int color, String name) {
        // A thin line with no circles or fill, so thousands of samples stay readable.
        LineDataSet lineDataSet = new LineDataSet(set, name);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setDrawVerticalHighlightIndicator(true);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setColor(color);
        lineDataSet.setLineWidth(1.0F);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setValueTextSize(5.0F);
        lineDataSet.setDrawFilled(false);
        return lineDataSet;
    }

    private LineDataSet setLineStatus(ArrayList<Entry> set, int type, String name) {
        LineDataSet lineDataSet = new LineDataSet(set, name);
        // Switches the new dataset between linear and horizontal-bezier mode depending on the mode
        // it reports.
        lineDataSet.setMode(lineDataSet.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER ? LineDataSet.Mode.LINEAR : LineDataSet.Mode.HORIZONTAL_BEZIER);
        int color;
        Drawable drawable;
        // Type 4 is the min line in blue, 2 the average in green, and anything else, 3 from the
        // caller, the max line in orange, each with a matching gradient fill.
        if (type == 4) {
            color = Color.parseColor("#6F8CFF");
            // requireNonNull throws if the fragment has no activity when the chart is drawn.
            drawable = ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.gradient_light_blue_bg);
        } else if (type == 2) {
            color = Color.parseColor("#21BD7F");
            drawable = ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.gradient_light_green_bg);
        } else {
            color = Color.parseColor("#FF6A3E");
            drawable = ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.gradient_light_orange_bg);
        }
        lineDataSet.setDrawVerticalHighlightIndicator(true);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(Color.WHITE);
        lineDataSet.setLineWidth(2f); // line thickness
        lineDataSet.setCircleRadius(4f); // size of the circles
        // A hole in the circle's line colour inside a white circle marks each reading.
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setCircleHoleRadius(2f);
        lineDataSet.setCircleHoleColor(color);
        lineDataSet.setValueTextSize(10.0F);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(drawable);
        return lineDataSet;
    }

    private void setDataSeverity(EntryFormBean item) {
        // Starts from the "no" string, which stays if no question1 answer or no matching option is
        // found.
        String answer1 = getString(R.string.no);
        if (item == null || item.getAnswers() == null || item.getAnswers().size() == 0) {
            mTvLookEntrySymptomSuggest.setText(answer1);
            return;
        }
        List<EntryFormBean.AnswersBean> answers = item.getAnswers();
        List<EntryFormBean.QuestionsBean> questions = item.getQuestions();
        // Only the first answer keyed question1 is used; its value is looked up among question1's
        // options and the option label is shown.
        for (EntryFormBean.AnswersBean answersBean : answers) {
            String questionKey;
            questionKey = answersBean.getQuestionKey();
            if (questionKey.equals("question1")) {
                String questionValue = answersBean.getQuestionValue();
                for (EntryFormBean.QuestionsBean questionsBean : questions) {
                    if (questionsBean.getQuestionKey().equals("question1")) {
                        List<EntryFormBean.QuestionsBean.OptionsBean> options = questionsBean.getOptions();
                        for (EntryFormBean.QuestionsBean.OptionsBean optionsBean : options) {
                            // The answer stores an option value, not text; an answer value of "2"
                            // shows the label of the option whose value is "2".
                            if (optionsBean.getValue().equals(questionValue)) {
                                answer1 = optionsBean.getLable();
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }
        mTvLookEntrySymptomSuggest.setText(answer1);
    }

    /**
     * Builds the panic summary from the question1 option label, sets the time from entryTime and
     * keeps the entry pid for the "more" link.
     */
    private void setDataPanic(EntryFormBean item) {
        if (item == null || item.getAnswers() == null || item.getAnswers().size() == 0) {
            vsPanic(false);
            return;
        }
        // The time label is shown before parsing, so it stays visible even if no entryTime answer
        // is found.
        vsPanic(true);
        StringBuilder result = new StringBuilder();
        List<EntryFormBean.AnswersBean> answers = item.getAnswers();
        List<EntryFormBean.QuestionsBean> questions = item.getQuestions();
        String pid = "";
        for (EntryFormBean.AnswersBean answersBean : answers) {
            String questionKey;
            questionKey = answersBean.getQuestionKey();
            String questionValue;
            // The question1 answer value is resolved to its option label, in the same way as in
            // setDataSeverity.
            if (questionKey.equals("question1")) {
                questionValue = answersBean.getQuestionValue();
                for (EntryFormBean.QuestionsBean questionsBean : questions) {
                    if (questionsBean.getQuestionKey().equals("question1")) {
                        List<EntryFormBean.QuestionsBean.OptionsBean> options = questionsBean.getOptions();
                        for (EntryFormBean.QuestionsBean.OptionsBean optionsBean : options) {
                            if (optionsBean.getValue().equals(questionValue)) {
                                result.append(optionsBean.getLable());
                                break;
                            }
                        }
                        break;
                    }
                }
            } else if (questionKey.equals("entryTime")) {
                questionValue = answersBean.getQuestionValue();
                mTvTimePanic.setText(questionValue);
            } else if (questionKey.equals("pid")) {
                // The entry pid comes from the answers, not from a field of the bean.
                pid = answersBean.getQuestionValue();
            }
        }
        // With no matching option the summary starts with "..." so there is still text before the
        // link.
        if (TextUtils.isEmpty(result)) {
            result.append("...");
        }
        // Adds the bracketed "more" text that the clickable span is laid over.
        result.append(" [");
        result.append(getString(R.string.more));
        result.append("]");
        // The lambda needs an effectively final copy of pid.
        String finalPid = pid;
        // Tapping opens the panic form for subtype 20 with this pid, and does nothing when no pid
        // was found.
        ClickableSpan1 clickableSpan = new ClickableSpan1(mContext, 2, () -> {
            if (!TextUtils.isEmpty(finalPid)) {
                EntryFormActivity.goIntent(mContext, getString(R.string.painful_heart), "1", "20", finalPid, "0", false,true,false);
            }
        });
        SpannableStringBuilder response = new SpannableStringBuilder(result.toString());
        // The span covers the last six characters of the built text, counted from the end.
        response.setSpan(clickableSpan, result.toString().length() - 6, result.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvLookEntryPanic.setText(response);
        // LinkMovementMethod is needed for the TextView to pass taps to the span.
        mTvLookEntryPanic.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setDataSurgery(EntryFormBean item) {
        // Missing answers show the empty-state text in place of the three rows.
        if (item == null || item.getAnswers() == null || item.getAnswers().size() == 0) {
            vsAFsurgery(false);
            return;
        }
        vsAFsurgery(true);
        List<EntryFormBean.AnswersBean> answers = item.getAnswers();
        List<EntryFormBean.QuestionsBean> questions = item.getQuestions();
        // Dates default to N/A and are replaced only by non-empty date answers.
        String answer4 = "N/A", answer5 = "N/A", answer6 = "N/A";
        boolean result4 = false;
        boolean result5 = false;
        boolean result6 = false;
        // question4, 5 and 6 decide whether each row is shown; their Date keys supply the row
        // text, in any order in the answer list.
        for (EntryFormBean.AnswersBean answersBean : answers) {
            String questionKey = answersBean.getQuestionKey();
            String questionValue;
            if (questionKey.equals("question4")) {
                questionValue = answersBean.getQuestionValue();
                for (EntryFormBean.QuestionsBean questionsBean : questions) {
                    if (questionsBean.getQuestionKey().equals("question4")) {
                        List<EntryFormBean.QuestionsBean.OptionsBean> options = questionsBean.getOptions();
                        for (EntryFormBean.QuestionsBean.OptionsBean optionsBean : options) {
                            if (optionsBean.getValue().equals(questionValue)) {
                                // A row counts as present when the chosen option's label is "有" or
                                // "Yes", covering both app languages.
                                if (optionsBean.getLable().equals("有") || optionsBean.getLable().equals("Yes")) {
                                    result4 = true;
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            } else if (questionKey.equals("question4Date")) {
                if (!TextUtils.isEmpty(answersBean.getQuestionValue())) {
                    answer4 = answersBean.getQuestionValue();
                }
            } else if (questionKey.equals("question5")) {
                questionValue = answersBean.getQuestionValue();
                for (EntryFormBean.QuestionsBean questionsBean : questions) {
                    if (questionsBean.getQuestionKey().equals("question5")) {
                        List<EntryFormBean.QuestionsBean.OptionsBean> options = questionsBean.getOptions();
                        for (EntryFormBean.QuestionsBean.OptionsBean optionsBean : options) {
                            if (optionsBean.getValue().equals(questionValue)) {
                                if (optionsBean.getLable().equals("有") || optionsBean.getLable().equals("Yes")) {
                                    result5 = true;
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            } else if (questionKey.equals("question5Date")) {
                if (!TextUtils.isEmpty(answersBean.getQuestionValue())) {
                    answer5 = answersBean.getQuestionValue();
                }
            } else if (questionKey.equals("question6")) {
                questionValue = answersBean.getQuestionValue();
                for (EntryFormBean.QuestionsBean questionsBean : questions) {
                    if (questionsBean.getQuestionKey().equals("question6")) {
                        List<EntryFormBean.QuestionsBean.OptionsBean> options = questionsBean.getOptions();
                        for (EntryFormBean.QuestionsBean.OptionsBean optionsBean : options) {
                            if (optionsBean.getValue().equals(questionValue)) {
                                if (optionsBean.getLable().equals("有") || optionsBean.getLable().equals("Yes")) {
                                    result6 = true;
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            } else if (questionKey.equals("question6Date")) {
                if (!TextUtils.isEmpty(answersBean.getQuestionValue())) {
                    answer6 = answersBean.getQuestionValue();
                }
            }
        }
        // Each row is shown only if its question was answered yes; a date without a yes answer
        // stays hidden.
        if (result4) {
            mLlSurgery1.setVisibility(View.VISIBLE);
            mTvScoreSurgery1.setText(answer4);
        } else {
            mLlSurgery1.setVisibility(View.GONE);
        }
        if (result5) {
            mLlSurgery2.setVisibility(View.VISIBLE);
            mTvScoreSurgery2.setText(answer5);
        } else {
            mLlSurgery2.setVisibility(View.GONE);
        }
        if (result6) {
            mLlSurgery3.setVisibility(View.VISIBLE);
            mTvScoreSurgery3.setText(answer6);
        } else {
            mLlSurgery3.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_input_health:
                // The current advice text is passed as the starting note for the editor.
                String replyNote1 = mTvHealthSuggest.getText().toString();
                InputHealthSuggestActivity.goIntent(mContext, mDocPid, mPid, replyNote1);
                break;
            case R.id.tv_symptom_suggest:
                // Opens the entry form for subtype 23, the one reloaded by RF_AFTB_SEVERITY.
                EntryFormActivity.goIntent(mContext, getString(R.string.symptom_grading), "1", "23", null, null, false,false,false);
                break;
            case R.id.tv_update_drugs:
                // Opens the entry form for subtype 2, the surgery form shown by setDataSurgery.
                EntryFormActivity.goIntent(mContext, getString(R.string.atrial_fibrillation_type_and_treatment), "1", "2", null, null, false,true,true);
                break;
            case R.id.tv_data_from_explain:
                ShowH5Activity.Companion.goIntent(mContext, "", "https://health-app.example/h5/Informations/template4.html?id=687&messageType=3&modelType=4", null, "", false);
                break;
            case R.id.tv_look_all_aiaf:
                AiAF3Activity.Companion.goIntent(mContext);
                break;
            case R.id.tv_up_entry_ecg:
                // Upload screens take a type code, 5 here and 20 for the panic entry below, plus
                // the patient id.
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.short_range_electrocardiogram), 5, mPid);
                break;
            case R.id.tv_up_entry_panic:
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.painful_heart), 20, mPid);
                break;
            case R.id.tv_up_entry_risk:
                ShowHuaWeiActivity.goIntent(mContext);
                break;
            case R.id.tv_risk_more:
                AFRiskActivity.goIntent(mContext, mPid);
                break;
            case R.id.tv_ecg_explain:
            case R.id.iv_show_full_ecg:
                // Both views open the full trace for the last loaded pid, -1 if none arrived.
                EcgDiagramActivity.Companion.goIntent(mContext, mLatestEcgDiagramPid);
                break;
            case R.id.tv_ecg_more_history:
                EcgHistoryListActivity.Companion.goIntent(mContext, mPid);
                break;
            case R.id.tv_ecg_more:
                ECGActivity.goIntent(mContext, mPid);
                break;
            case R.id.tv_h5_ecg:
                ShowH5Activity.Companion.goIntent(mContext, getString(R.string.cardiac_health_risk_screening), "https://mp.weixin.qq.com/s/zfMKjwKCamfXvZorLP-a3Q", null, "", false);
                break;
            case R.id.ll_visiable_chart_ttr:
                // Passing the chart's hidden state as hasData flips it: a hidden chart is shown
                // and a shown one hidden, with the toggle label updated.
                vsECG(mLinechartEcg.getVisibility() == View.GONE, false);
                break;
            case R.id.tv_entry_ecg_diagram:
                ShowH5Activity.Companion.goIntent(mContext, "", "https://consumer.huawei.com/cn/wearables/?ic_medium=hwdc&ic_source=corp_header_consumer", null, "", false);
                break;
            case R.id.tv_first_suspect_af_time:
                // The label holds either a time or the "no" string; only a real time triggers the
                // window query and the toast.
                String finalSearchTimeStr = mTvFirstSuspectAfTime.getText().toString();
                if (!finalSearchTimeStr.equals(getString(R.string.no))) {
                    mAftbPersenter.getECG(mPid, -1, mTimeUtil.getYesterday(finalSearchTimeStr),
                            mTimeUtil.getTomorrowy(finalSearchTimeStr));
                    showToast(getString(R.string.down_24_data_location_time));
                }
                break;
            case R.id.tv_last_suspect_af_time:
                String lastSearchTimeStr = mTvLastSuspectAfTime.getText().toString();
                // Same behaviour as the first suspect time, using the last suspect time instead.
                if (!lastSearchTimeStr.equals(getString(R.string.no))) {
                    mAftbPersenter.getECG(mPid, -1, mTimeUtil.getYesterday(lastSearchTimeStr),
                            mTimeUtil.getTomorrowy(lastSearchTimeStr));
                    showToast(getString(R.string.down_24_data_location_time));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void psShowLoading(int tag, boolean isShowLoading) {
        // Only the int-tagged loading and error callbacks reach the user; the String-tagged ones
        // below are empty.
        showLoadingDialog(isShowLoading);
    }

    @Override
    public void psShowErrorMsg(int tag, String msg) {
        showToast(msg);
    }

    @Override
    public void psShowLoading(String tag, boolean isShowLoading) {

    }

    @Override
    public void psShowErrorMsg(String tag, String msg) {

    }


    @Override
    public void psBusinessError(String tag, String code, String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag tag) {
        // Each tag reloads one section; most first reset that section to its empty state so old
        // data is not shown while the request runs.
        if (tag == null) {
            return;
        }
        switch (tag.tag1) {
            case EventBusTag.RF_AFTA_SUGGEST:
                mHealthSuggestPersenter.getSuggest(mPid);
                break;
            case EventBusTag.RF_AFTB_AF_SURGERY:
                vsAFsurgery(false);
                mAftbPersenter.getLatestEmergency(1, 2, 0L, mPid);
                break;
            case EventBusTag.RF_AFTB_PANIC:
                vsPanic(false);
                mAftbPersenter.getLatestEmergency(1, 20, 0L, mPid);
                break;
            // The severity section is reloaded without a reset, so its old text stays until the
            // answer replaces it.
            case EventBusTag.RF_AFTB_SEVERITY:
                mAftbPersenter.getLatestEmergency(1, 23, 0L, mPid);
                break;
            case EventBusTag.RF_AFTB_ECG:
                // The heart-rate card returns to its placeholder before getECG2 reloads it.
                vsECG(false, true);
                mAftbPersenter.getECG2(mPid, 2, null);
                break;
        }
    }

    /**
     * The list and single-detail callbacks are left empty; this screen shows the trace through
     * psLatestEcgDetail.
     */
    @Override
    public void psEcgHistoryList(EcgObject item) {

    }


    @Override
    public void psEcgDetail(EcgDiagram item) {

    }


    @Override
    public void psAPIgetAiAfWarnContent(String data) {
        // An empty warning text shows the "no" string in its place.
        if (TextUtils.isEmpty(data)) {
            tv_aiaf_info.setText(getString(R.string.no));
        } else {
            tv_aiaf_info.setText(data);
        }
    }
}
