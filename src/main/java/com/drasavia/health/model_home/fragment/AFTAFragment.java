/*
 * Renders an anticoagulation follow-up screen for one patient: bleeding-risk scores, TTR, body
 * weight, creatinine clearance, a liver score, the latest bleeding and thrombus entries, current
 * drugs and a health suggestion. onLazyLoad sends requests through three presenters, which answer
 * through the ps callbacks. Each callback fills its section and toggles visibility with a vs
 * helper; history callbacks also reverse their list and pass it to one shared MPAndroidChart
 * setup. The anticoagulant callback decides which further histories are fetched, so the TTR,
 * weight, renal and liver sections only fill after it arrives. Warning texts from the TTR and
 * liver callbacks are kept in fields and merged into one drug-safety line, and EventBus tags
 * re-hide a section and request it again.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindColor;
import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.drasavia.health.R;
import com.drasavia.health.activity.h5.ShowH5Activity;
import com.drasavia.health.base.BaseFragment;
import com.drasavia.health.model_home.activity.AFUpdateEventActivity;
import com.drasavia.health.model_home.activity.AddDrugsActivity;
import com.drasavia.health.model_home.bean.AFTABleedingrist;
import com.drasavia.health.model_home.bean.AFTACockcroftBean;
import com.drasavia.health.model_home.bean.AFTALiverHistoryBean;
import com.drasavia.health.model_home.bean.AFTATTR;
import com.drasavia.health.model_home.bean.AFTAWeightHistory;
import com.drasavia.health.model_home.bean.AnticoagulantsBean;
import com.drasavia.health.model_home.bean.HealthSuggestBean;
import com.drasavia.health.model_home.persenter.AFTAContract;
import com.drasavia.health.model_home.persenter.AFTAPersenter;
import com.drasavia.health.model_home.persenter.AddDrugsContract;
import com.drasavia.health.model_home.persenter.AddDrugsPersenter;
import com.drasavia.health.model_home.persenter.HealthSuggestContract;
import com.drasavia.health.model_home.persenter.HealthSuggestPersenter;
import com.drasavia.health.model_mine.adapter.ClickableSpan1;
import com.drasavia.health.model_utils.EntryFormActivity;
import com.drasavia.health.model_utils.InputHealthSuggestActivity;
import com.drasavia.health.model_utils.bean.EntryFormBean;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;
import com.drasavia.health.utils.view.badgeview.MathUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for the AFTA, add-drugs and health-suggest presenters and as the single click
 * listener. Every presenter result comes back through the overridden ps methods, and onClick tells
 * tapped views apart by id.
 */
public class AFTAFragment extends BaseFragment implements AFTAContract.View2,
        View.OnClickListener, AddDrugsContract.View2, HealthSuggestContract.View2 {

    private static final String TAG = "AFTAFragment";

    /**
     * Colour of the limit line and its label on the TTR and renal charts.
     */
    @BindColor(R.color.c8) int c8;
    /**
     * Main series colour, used for the line, the inner circle hole and the no-data text.
     */
    @BindColor(R.color.c1) int c1;
    @BindColor(R.color.c6) int c6;
    /**
     * Collapsible chart and rating blocks, toggled only from onClick through vsChart or vsChart2;
     * the data callbacks never change their visibility.
     */
    @BindView(R.id.ll_2_0_0) LinearLayout mLl200;
    @BindView(R.id.ll_2_2_0) LinearLayout mLl220;
    @BindView(R.id.ll_2_3_1) LinearLayout mLl231;
    @BindView(R.id.ll_2_3_2) LinearLayout mLl232;
    @BindView(R.id.tv_h5_ttr) TextView mTvH5TTR;
    @BindView(R.id.tv_health_suggest) TextView mTvHealthSuggest;
    @BindView(R.id.ll_2_3_0) LinearLayout mLl230;
    @BindView(R.id.linechart_bleedingrisk) LineChart mLinechartBleedingrisk;
    @BindView(R.id.linechart_body_ttr) LineChart mLinechartBodyTtr;
    @BindView(R.id.linechart_body_cockcroft) LineChart mLinechartBodyCockcroft;
    @BindView(R.id.linechart_body_liver) LineChart mLinechartBodyLiver;
    @BindView(R.id.tv_time_body_cockcroft) TextView mTvTimeBodyCockcroft;
    @BindView(R.id.tv_time_bleeding) TextView mTvTimeBleeding;
    @BindView(R.id.tv_visiable_chart_liver1) TextView mTvVisiableChartLiver1;
    @BindView(R.id.tv_drug_safety) TextView mTvDrugSafety;
    @BindView(R.id.tv_h5_cockcroft) TextView mTvH5Cockcroft;
    @BindView(R.id.tv_remind_ttr) TextView mTvRemindTtr;
    @BindView(R.id.tv_remind_cockcroft) TextView mTvRemindCockcroft;
    @BindView(R.id.tv_remind_liver) TextView mTvRemindLiver;
    @BindView(R.id.tv_look_entry_thrombus) TextView mTvLookEntryThrombus;
    @BindView(R.id.iv_visiable_chart_ttr) ImageView mIvVisiableChartTtr;
    @BindView(R.id.tv_null_bleedingrisk) TextView mTvNullBleedingrisk;
    @BindView(R.id.iv_visiable_chart_cockcroft) ImageView mIvVisiableChartCockcroft;
    @BindView(R.id.iv_visiable_chart_liver) ImageView mIvVisiableChartLiver;
    @BindView(R.id.iv_visiable_chart_liver1) ImageView mIvVisiableChartLiver1;
    @BindView(R.id.tv_score_bleedingrisk) TextView mTvScoreBleedingrisk;
    @BindView(R.id.tv_score_body_cockcroft) TextView mTvScoreBodyCockcroft;
    @BindView(R.id.tv_score_body_liver) TextView mTvScoreBodyLiver;
    @BindView(R.id.tv_look_entry_bleeding) TextView mTvLookEntryBleeding;
    @BindView(R.id.ll_2_3) LinearLayout mLl23;
    @BindView(R.id.ll_score_liver_1) RelativeLayout mLlScoreLiver1;
    @BindView(R.id.ll_score_liver_2) RelativeLayout mLlScoreLiver2;
    @BindView(R.id.ll_score_liver_3) RelativeLayout mLlScoreLiver3;
    @BindView(R.id.ll_score_liver_4) RelativeLayout mLlScoreLiver4;
    @BindView(R.id.ll_score_liver_5) RelativeLayout mLlScoreLiver5;
    @BindView(R.id.tv_score_liver_1) TextView mTvScoreLiver1;
    @BindView(R.id.tv_score_liver_2) TextView mTvScoreLiver2;
    @BindView(R.id.tv_score_liver_3) TextView mTvScoreLiver3;
    @BindView(R.id.tv_score_liver_4) TextView mTvScoreLiver4;
    @BindView(R.id.tv_score_liver_5) TextView mTvScoreLiver5;
    @BindView(R.id.tv_time_body_liver) TextView mTvTimeBodyLiver;
    @BindView(R.id.tv_score_rule_liver) TextView mTvScoreRuleLiver;
    @BindView(R.id.rl_2_1) RelativeLayout mRl21;
    /**
     * Warfarin row, shown only when psAnticoagulants finds question2 set.
     */
    @BindView(R.id.ll_1_0_0) LinearLayout mLl100;
    /**
     * Header rows for the TTR, renal, weight and liver sections, in that order up to mLl104; each
     * is shown or hidden through the haveDrug argument of its vs helper.
     */
    @BindView(R.id.ll_1_0_1) LinearLayout mLl101;
    @BindView(R.id.ll_1_0_2) LinearLayout mLl102;
    @BindView(R.id.ll_1_0_3) LinearLayout mLl103;
    @BindView(R.id.ll_1_0_4) LinearLayout mLl104;
    @BindView(R.id.ll_2_0) LinearLayout mLl20;
    @BindView(R.id.ll_2_2) LinearLayout mLl22;
    @BindView(R.id.tv_null_cockcroft) TextView mTvNullCockcroft;
    @BindView(R.id.tv_score_body_weight) TextView mTvScoreBodyWeight;
    @BindView(R.id.ll_visiable_chart_ttr) LinearLayout mLlVisiableChartTtr;
    @BindView(R.id.ll_visiable_chart_cockcroft) LinearLayout mLlVisiableChartCockcroft;
    @BindView(R.id.ll_visiable_chart_liver) LinearLayout mLlVisiableChartLiver;
    @BindView(R.id.ll_visiable_chart_liver1) LinearLayout mLlVisiableChartLiver1;
    @BindView(R.id.tv_visiable_chart_ttr) TextView mTvVisiableChartTtr;
    @BindView(R.id.tv_visiable_chart_cockcroft) TextView mTvVisiableChartCockcroft;
    @BindView(R.id.tv_visiable_chart_liver) TextView mTvVisiableChartLiver;
    @BindView(R.id.tv_null_ttr) TextView mTvNullTtr;
    @BindView(R.id.tv_null_weight) TextView mTvNullWeight;
    @BindView(R.id.tv_null_liver) TextView mTvNullLiver;
    @BindView(R.id.tv_time_body_ttr2) TextView mTvTimeBodyTtr2;
    @BindView(R.id.tv_time_body_ttr3) TextView mTvTimeBodyTtr3;
    @BindView(R.id.tv_time_body_weight) TextView mTvTimeBodyWeight;
    @BindView(R.id.tv_score_body_ttr) TextView mTvScoreBodyTtr;
    @BindView(R.id.tv_time_body_ttr) TextView mTvTimeBodyTtr;
    @BindView(R.id.tv_score_body_ttr2) TextView mTvScoreBodyTtr2;
    @BindView(R.id.tv_score_body_ttr3) TextView mTvScoreBodyTtr3;
    @BindView(R.id.tv_drugs) TextView mTvDrugs;
    @BindView(R.id.tv_remind_bleedingrisk) TextView mTvRemindBleedingrisk;
    @BindView(R.id.tv_time_bleedingrisk) TextView mTvTimeBleedingrisk;
    @BindView(R.id.tv_up_entry_thrombus) TextView mTvUpEntryThrombus;
    @BindView(R.id.tv_up_entry_bleeding) TextView mTvUpEntryBleeding;
    @BindView(R.id.nestedscrollview) NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_update_drugs) TextView mTvUpdateDrugs;
    @BindView(R.id.tv_input_health) TextView mTvInputHealth;
    @BindView(R.id.tv_time_thrombus) TextView mTvTimeThrombus;

    /**
     * Patient id sent with every presenter request and passed to every screen this fragment opens.
     */
    private Long mPid;
    /**
     * Selects the doctor or patient variant of each warning string and controls the
     * health-suggestion input button.
     */
    private Boolean mIsDoctor;
    private AFTAPersenter mAftaPersenter;
    private AddDrugsPersenter mAddDrugsPersenter;
    private Long mDocPid = 0L;
    private HealthSuggestPersenter mHealthSuggestPersenter;
    /**
     * Packs the patient id and role into the arguments bundle under "pid" and "isDoctor", the same
     * keys initialization reads back.
     */
    public static AFTAFragment getFragment(long pid, boolean isDoctor) {
        AFTAFragment fragment = new AFTAFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("pid", pid);
        bundle.putBoolean("isDoctor", isDoctor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_aft_a;
    }

    @Override
    protected void onCreateView() {

    }

    @Override
    protected void initialization(View rootView, Bundle savedInstanceState) {
        // Reads from this bundle under the keys getFragment stores; a missing entry gives pid 0
        // and a non-doctor view.
        mPid = savedInstanceState.getLong("pid", 0);
        mIsDoctor = savedInstanceState.getBoolean("isDoctor",false);
        mTimeUtil = new XFormatTimeUtil();
        // Each presenter gets this fragment as its view, so its results land in the ps callbacks
        // below.
        mAftaPersenter = new AFTAPersenter(mContext, this);
        mAddDrugsPersenter = new AddDrugsPersenter(mContext, this);
        mHealthSuggestPersenter = new HealthSuggestPersenter(mContext, this);

        // Every section starts hidden, with its empty-state text shown where it has one. Passing
        // false for haveDrug also hides the drug-dependent header rows until psAnticoagulants
        // runs.
        vsBleedingRisk(false);
        vsTTR(false,false);
        vsWeight(false, false);
        vsCockcroft(false, false);
        vsLiver(false,false);
        vsBleeding(false);
        vsThrombus(false);
        // Flips the liver rating block once from its layout visibility and sets the matching icon
        // and label, so the toggle button agrees with the block from the start.
        vsChart2(mLl231, mIvVisiableChartLiver, mTvVisiableChartLiver);
        // Only doctors get the entry point for editing the health suggestion.
        mTvInputHealth.setVisibility(mIsDoctor? View.VISIBLE : View.GONE);
    }

    /**
     * Routes every tappable view to onClick; a view added here also needs a case there, or its tap
     * falls into the default branch and does nothing.
     */
    @Override
    protected void bindEvent() {
        mTvNullTtr.setOnClickListener(this);
        mTvNullWeight.setOnClickListener(this);
        mTvNullCockcroft.setOnClickListener(this);
        mTvNullLiver.setOnClickListener(this);
        mTvUpEntryBleeding.setOnClickListener(this);
        mTvUpEntryThrombus.setOnClickListener(this);
        mLlScoreLiver1.setOnClickListener(this);
        mLlScoreLiver2.setOnClickListener(this);
        mLlScoreLiver3.setOnClickListener(this);
        mLlScoreLiver4.setOnClickListener(this);
        mLlScoreLiver5.setOnClickListener(this);
        mLlVisiableChartTtr.setOnClickListener(this);
        mLlVisiableChartCockcroft.setOnClickListener(this);
        mLlVisiableChartLiver.setOnClickListener(this);
        mLlVisiableChartLiver1.setOnClickListener(this);
        mTvH5TTR.setOnClickListener(this);
        mTvH5Cockcroft.setOnClickListener(this);
        mTvScoreRuleLiver.setOnClickListener(this);
        mTvUpdateDrugs.setOnClickListener(this);
        mTvInputHealth.setOnClickListener(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Registration here pairs with the unregister in onDestroyView; refreshThis only receives
        // events between the two.
        EventBus.getDefault().register(this);
        // Starts the five initial requests. The drug-dependent histories (TTR, weight, renal,
        // liver) are not requested here but by psAnticoagulants once the drug list is known. The
        // two getLatestEmergency calls differ only in subtype, 17 and 18, which psLatestEmergency
        // uses to route each answer.
        mAftaPersenter.getBleedingrisk(mPid, 30);
        mAddDrugsPersenter.getAnticoagulants(mPid);
        mAftaPersenter.getLatestEmergency(1, 17, 0L, mPid);
        mAftaPersenter.getLatestEmergency(1, 18, 0L, mPid);
        mHealthSuggestPersenter.getSuggest(mPid);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With data, shows the chart and its reminder and hides the empty-state text; without data,
     * the reverse.
     */
    private void vsBleedingRisk(boolean isChart) {
        mLinechartBleedingrisk.setVisibility(isChart?View.VISIBLE:View.GONE);
        mTvRemindBleedingrisk.setVisibility(isChart?View.VISIBLE:View.GONE);
        mTvNullBleedingrisk.setVisibility(isChart?View.GONE:View.VISIBLE);
    }
    /**
     * haveDrug controls the section's header row and isChart its content block; the refresh paths
     * pass false for both to hide the whole section while new data loads.
     */
    private void vsTTR(boolean isChart, boolean haveDrug) {
        mLl101.setVisibility(haveDrug?View.VISIBLE:View.GONE);
        mLl20.setVisibility(isChart?View.VISIBLE:View.GONE);
    }
    private void vsWeight(boolean isChart, boolean haveDrug) {
        mLl103.setVisibility(haveDrug?View.VISIBLE:View.GONE);
        mRl21.setVisibility(isChart?View.VISIBLE:View.GONE);
    }
    private void vsCockcroft(boolean isChart, boolean haveDrug) {
        mLl102.setVisibility(haveDrug?View.VISIBLE:View.GONE);
        mLl22.setVisibility(isChart?View.VISIBLE:View.GONE);
    }
    private void vsLiver(boolean isChart, boolean haveDrug) {
        mLl104.setVisibility(haveDrug?View.VISIBLE:View.GONE);
        mLl23.setVisibility(isChart?View.VISIBLE:View.GONE);
    }
    /**
     * Resets the bleeding summary to the "no" text and shows its date only for true;
     * setBleedingData overwrites the text right after calling this with true.
     */
    private void vsBleeding(boolean isBleeding) {
        mTvLookEntryBleeding.setText(getString(R.string.no));
        mTvTimeBleeding.setVisibility(isBleeding?View.VISIBLE:View.GONE);
    }
    /**
     * Same reset for the thrombus summary, used by setthrombusData.
     */
    private void vsThrombus(boolean isBleeding) {
        mTvLookEntryThrombus.setText(getString(R.string.no));
        mTvTimeThrombus.setVisibility(isBleeding?View.VISIBLE:View.GONE);
    }

    /**
     * Turns record timestamps into the short getMMdd axis labels for all four charts. It is
     * created in initialization, so no chart can be built before that runs.
     */
    private XFormatTimeUtil mTimeUtil;
    @Override
    public void psBleedingriskHistory(List<AFTABleedingrist> list) {
        // A null or empty list hides the chart and the reminder and shows the empty-state text
        // instead.
        if (list== null || list.size()==0) {
            vsBleedingRisk(false);
            return;
        }
        vsBleedingRisk(true);
        // Index 0 is taken as the latest assessment; its score, time and reminder are shown.
        AFTABleedingrist aftableedingrist = list.get(0);
        int score = aftableedingrist.getScore();

        // Hidden first so a reminder from an earlier response does not linger when a lower score
        // arrives.
        mTvRemindBleedingrisk.setVisibility(View.GONE);
        // Fires only for scores of 3 or more. A score of 1 fails the first test and 2 is excluded
        // explicitly, while 3 passes.
        if (score>1 && score !=2) {
            mTvRemindBleedingrisk.setVisibility(View.VISIBLE);
            mTvRemindBleedingrisk.setText(getString(R.string.afa_tips));
        }
        mTvTimeBleedingrisk.setText(aftableedingrist.getUpdateTime());
        mTvScoreBleedingrisk.setText(String.format(getString(R.string.__fraction), score));
        // The reversal changes the caller's list in place and moves the latest entry to the last
        // index. The chart places that index at the right edge, where moveViewToAnimated scrolls.
        Collections.reverse(list);
        setChartBleedingrisk(list,mLinechartBleedingrisk);
    }

    /**
     * Warning text from the TTR section. It is cleared when TTR data is missing and merged with
     * drugSafety2 into the drug-safety line.
     */
    private String drugSafety1 = "";
    @Override
    public void psTTR(List<AFTATTR> list) {
        // Needs at least two records because both index 0 and index 1 are read below. A single
        // record falls back to the empty state, with the header row still shown.
        if (list== null || list.size()<=1) {
            vsTTR(false,true);
            drugSafety1 = "";
            return;
        }
        vsTTR(true,true);

        // Index 1, the older of the two latest records, fills the first row. The newest record
        // (index 0) fills the second row and the TTR percentage row.
        AFTATTR aftattr = list.get(1);
        mTvTimeBodyTtr.setText(aftattr.getEntryTime());
        mTvScoreBodyTtr.setText(aftattr.getQuestion4() + "");

        AFTATTR aftattr2 = list.get(0);
        mTvTimeBodyTtr2.setText(aftattr2.getEntryTime());
        mTvScoreBodyTtr2.setText(aftattr2.getQuestion4() + "");

        mTvTimeBodyTtr3.setText(aftattr2.getEntryTime());
        mTvScoreBodyTtr3.setText(MathUtil.toTwoDecimalPlaces(aftattr2.getTtr()) + "%");
        // The threshold of 65 is the same value drawn as the chart's limit line; for example, 64.9
        // shows the warning and 65.0 does not.
        if (aftattr2.getTtr()<65) {
            mTvRemindTtr.setVisibility(View.VISIBLE);
            drugSafety1 = getString(mIsDoctor?R.string.afa_tips2:R.string.afa_tips3);
            mTvRemindTtr.setText(drugSafety1);
            // drugSafety2 holds whatever psLiverHistory last stored, so the merged line includes
            // the liver warning only if that response arrived first. psLiverHistory never writes
            // mTvDrugSafety itself.
            if (TextUtils.isEmpty(drugSafety2)) {
                mTvDrugSafety.setText(drugSafety1);
            } else {
                mTvDrugSafety.setText(drugSafety1 + "\n" + drugSafety2);
            }
        } else {
            // mTvDrugSafety is left as it was, which is "N/A" right after psAnticoagulants.
            mTvRemindTtr.setVisibility(View.GONE);
        }
        // Reversed in place so the newest record ends up at the right end of the chart.
        Collections.reverse(list);
        setChartTTY(list, mLinechartBodyTtr);
    }

    /**
     * Liver warning for the current score band. It is set whenever liver data exists and read by
     * psTTR when building the drug-safety line.
     */
    private String drugSafety2 = "";
    @Override
    public void psLiverHistory(List<AFTALiverHistoryBean> list) {
        // Clearing drugSafety2 on empty data keeps a later psTTR from appending an outdated liver
        // warning.
        if (list==null || list.size()==0) {
            vsLiver(false,true);
            drugSafety2 = "";
            return;
        }
        vsLiver(true,true);
        // Latest record: the total score plus the five inputs behind the per-item point rows.
        AFTALiverHistoryBean model = list.get(0);
        int score = model.getScore();
        int attention = model.getQuestion1();
        int number = model.getQuestion2();
        double f1 = model.getQuestion3();
        double f2 = model.getQuestion4();
        double f3 = model.getQuestion5();

        mTvTimeBodyLiver.setText(model.getCreateTime());
        mTvScoreBodyLiver.setText(String.format(getString(R.string.__fraction), score));
        // Answer codes 0, 1 and 2 map to +1, +2 and +3 points; any other code shows N/A. The next
        // switch applies the same mapping to question2.
        switch (attention) {
            case 0:
                mTvScoreLiver1.setText("+1");
                break;
            case 1:
                mTvScoreLiver1.setText("+2");
                break;
            case 2:
                mTvScoreLiver1.setText("+3");
                break;
            default:
                mTvScoreLiver1.setText("N/A");
                break;
        }
        switch (number) {
            case 0:
                mTvScoreLiver2.setText("+1");
                break;
            case 1:
                mTvScoreLiver2.setText("+2");
                break;
            case 2:
                mTvScoreLiver2.setText("+3");
                break;
            default:
                mTvScoreLiver2.setText("N/A");
                break;
        }
        // A zero value counts as not entered and shows "0". Otherwise, below 34 gives +1, 34 to 50
        // inclusive gives +2 and above 50 gives +3; for example, 40 gives +2 and 50.1 gives +3.
        if (f1==0) {
            mTvScoreLiver3.setText("0");
        } else if (f1<34) {
            mTvScoreLiver3.setText("+1");
        } else if (f1<=50) {
            mTvScoreLiver3.setText("+2");
        } else {
            mTvScoreLiver3.setText("+3");
        }
        // Here higher values score fewer points: above 3.5 gives +1, 2.8 up to 3.5 gives +2 and
        // below 2.8 gives +3. For example, 3.0 gives +2, and zero again shows "0".
        if (f2==0) {
            mTvScoreLiver4.setText("0");
        } else if (f2>3.5) {
            mTvScoreLiver4.setText("+1");
        } else if (f2>=2.8) {
            mTvScoreLiver4.setText("+2");
        } else {
            mTvScoreLiver4.setText("+3");
        }
        // Below 1.7 gives +1, from 1.7 up to but not including 2.3 gives +2, and 2.3 or more gives
        // +3; for example, 2.3 gives +3.
        if (f3==0) {
            mTvScoreLiver5.setText("0");
        } else if (f3<1.7) {
            mTvScoreLiver5.setText("+1");
        } else if (f3<2.3) {
            mTvScoreLiver5.setText("+2");
        } else {
            mTvScoreLiver5.setText("+3");
        }

        // Bands are 6 or less, 7 to 8, and 9 or more.
        if (score<=6) {
            // For example, a score of 8 fails the first test and passes score<9, so the middle
            // pair is used; mIsDoctor picks the doctor or patient string in each pair.
            drugSafety2 = getString(mIsDoctor?R.string.afa_tips4:R.string.afa_tips5);
        } else if (score<9){
            drugSafety2 = getString(mIsDoctor?R.string.afa_tips6:R.string.afa_tips7);
        } else {
            drugSafety2 = getString(mIsDoctor?R.string.afa_tips8:R.string.afa_tips9);
        }
        // Only the liver reminder is updated here; the drug-safety line picks up this text only
        // when psTTR runs afterwards.
        mTvRemindLiver.setText(drugSafety2);

        // Reversed in place so the chart runs from oldest at the left to newest at the right.
        Collections.reverse(list);
        setChartLiver(list, mLinechartBodyLiver);

    }
    /**
     * Weight has no chart. Only the latest record is shown: its entry time and its question2 value
     * with a "Kg" suffix.
     */
    @Override
    public void psWeightHistory(List<AFTAWeightHistory> list) {
        if (list==null || list.size()==0) {
            vsWeight(false, true);
            return;
        }
        vsWeight(true, true);
        AFTAWeightHistory model = list.get(0);
        mTvTimeBodyWeight.setText(model.getEntryTime());
        mTvScoreBodyWeight.setText(model.getQuestion2() + "Kg");
    }

    /**
     * Renal warning text; it is shown in the renal reminder and is not merged into mTvDrugSafety
     * by the code here.
     */
    private String drugSafety3 = "";
    @Override
    public void psCockcroftHistory(List<AFTACockcroftBean> list) {
        if (list== null || list.size()==0) {
            vsCockcroft(false, true);
            drugSafety3 = "";
            return;
        }

        vsCockcroft(true, true);
        // Records whose question3 is exactly 0.0 are dropped. Removing through the iterator allows
        // removal during the walk without a ConcurrentModificationException, and it also changes
        // the caller's list.
        for (Iterator<AFTACockcroftBean> it = list.iterator(); it.hasNext();){
            AFTACockcroftBean cc = it.next();
            if(cc.getQuestion3() == 0.0) {
                it.remove();
            }
        }

        // If every record was zero, the section returns to its empty state even though it was
        // shown just above.
        if(list.size()==0){
            vsCockcroft(false, true);
            drugSafety3 = "";
            return;
        }

        AFTACockcroftBean aftacockcroftBean = list.get(0);
        mTvTimeBodyCockcroft.setText(aftacockcroftBean.getEntryTime());
        mTvScoreBodyCockcroft.setText(aftacockcroftBean.getQuestion3() + "");

        // The threshold of 30 matches the limit line drawn by setChartCrCL; for example, 29.5
        // shows the warning and 30.0 hides it.
        if (aftacockcroftBean.getQuestion3()<30) {
            mTvRemindCockcroft.setVisibility(View.VISIBLE);
            drugSafety3 = getString(mIsDoctor?R.string.afa_tips10:R.string.afa_tips11);
            mTvRemindCockcroft.setText(drugSafety3);
        } else {
            mTvRemindCockcroft.setVisibility(View.GONE);
        }
        Collections.reverse(list);
        setChartCrCL(list,mLinechartBodyCockcroft);
    }

    @Override
    public void psLatestEmergency(EntryFormBean entryFormBean) {
        // One callback serves both getLatestEmergency requests: subtype 17 fills the bleeding
        // summary, 18 the thrombus summary, and any other subtype is ignored.
        switch (entryFormBean.getSubType()) {
            case 17:
                setBleedingData(entryFormBean);
                break;
            case 18:
                setthrombusData(entryFormBean);
                break;
            default:
                break;
        }
    }

    @Override
    public void psAnticoagulants(AnticoagulantsBean anticoagulantsBean) {
        // The warfarin row and the drug-safety line are reset first, so nothing from an earlier
        // drug list remains.
        mLl100.setVisibility(View.GONE);
        mTvDrugSafety.setText("N/A");
        // A null bean or question1 set means no anticoagulant is listed. The drug text becomes
        // "no", no histories are fetched, and the add-drug prompt may appear.
        if (anticoagulantsBean==null || anticoagulantsBean.getQuestion1() == 1) {
            mTvDrugs.setText(getString(R.string.no));
            // The preference flag is cleared before the dialog appears, so the prompt shows at
            // most once even if it is dismissed. Its positive button opens AddDrugsActivity for
            // this patient.
            if ((Boolean) SPreferencesUtil.getInstance(mContext).getParam(SpKey.FIRST_SHOW_DRUGS_CHOOSE, true)) {
                SPreferencesUtil.getInstance(mContext).saveParam(SpKey.FIRST_SHOW_DRUGS_CHOOSE, false);
                showAlertDialog(getString(R.string.tips), getString(R.string.afa_tips12),getString(R.string.yes),getString(R.string.false1),
                        (dialog, which) -> AddDrugsActivity.goIntent(mContext,mPid), null, false);
            }
            return;
        }
        // Only question2 triggers the TTR request and reveals the warfarin row.
        if (anticoagulantsBean.getQuestion2()==1) {
            mAftaPersenter.getTTR(mPid,30);
            mLl100.setVisibility(View.VISIBLE);
        }

        // If any of question3, question4 or question10 is set, all three of the weight, renal and
        // liver histories are requested, and only once even when several flags are set.
        if (anticoagulantsBean.getQuestion3()==1 ||
                anticoagulantsBean.getQuestion4()==1 ||
                anticoagulantsBean.getQuestion10()==1) {
            mAftaPersenter.getWeightHistory(mPid,30);
            mAftaPersenter.getCockcroftHistory(mPid,30);
            mAftaPersenter.getLiverHistory(mPid,30);
        }
        // Drug names are appended in a fixed order with no separator added here, so any spacing
        // has to come from the string resources. For example, with question2 and question5 set the
        // text is the warfarin string followed directly by the aspirin string.
        StringBuilder sb = new StringBuilder();
        if (anticoagulantsBean.getQuestion2()==1) {
            sb.append(getString(R.string.warfarin));
        }
        if (anticoagulantsBean.getQuestion3()==1) {
            sb.append(getString(R.string.dabigatran));
        }
        if (anticoagulantsBean.getQuestion4()==1) {
            sb.append(getString(R.string.rivaroxaban));
        }
        if (anticoagulantsBean.getQuestion5()==1) {
            sb.append(getString(R.string.aspirin));
        }
        if (anticoagulantsBean.getQuestion6()==1) {
            sb.append(getString(R.string.clopidogrel));
        }
        if (anticoagulantsBean.getQuestion10()==1) {
            sb.append(getString(R.string.edoxaban));
        }
        // The free-text remark appears in brackets only when question7 is set and the remark is
        // non-empty.
        if (anticoagulantsBean.getQuestion7()==1 && !TextUtils.isEmpty(anticoagulantsBean.getRemark())) {
            sb.append("[");
            sb.append(anticoagulantsBean.getRemark());
            sb.append("] ");
        }
        mTvDrugs.setText(sb.toString());
    }

    @Override public void psSuggest(HealthSuggestBean healthSuggestBean) {
        // A null suggestion leaves the previous text in place.
        if (healthSuggestBean == null)return;
        mTvHealthSuggest.setText(healthSuggestBean.getBasicAdvice());
    }

    private void setBleedingData(EntryFormBean entryFormBean) {
        // With no answers, the date stays hidden and the summary keeps the "no" text.
        if (entryFormBean == null || entryFormBean.getAnswers() == null || entryFormBean.getAnswers().size() == 0) {
            vsBleeding(false);
            return;
        }
        vsBleeding(true);
        StringBuilder stringBuilder = new StringBuilder();
        String strPid = null;
        List<EntryFormBean.QuestionsBean> questions = entryFormBean.getQuestions();
        // Walks every answer. The question1 answer is turned into a label by finding the question1
        // definition and the option with the same value, entryTime sets the date, and pid is kept
        // for the link. An answer value with no matching option adds nothing.
        for (EntryFormBean.AnswersBean answer : entryFormBean.getAnswers()) {
            if (answer.getQuestionKey().equals("question1")){
                for (EntryFormBean.QuestionsBean question : questions) {
                    if (question.getQuestionKey().equals("question1")) {
                        for (EntryFormBean.QuestionsBean.OptionsBean option : question.getOptions()) {
                            if (option.getValue().equals(answer.getQuestionValue())){
                                stringBuilder.append(option.getLable());
                                break;
                            }
                        }
                        break;
                    }
                }
            }else if (answer.getQuestionKey().equals("entryTime")) {
                mTvTimeBleeding.setText(answer.getQuestionValue());
            }else if (answer.getQuestionKey().equals("pid")) {
                strPid = answer.getQuestionValue();
            }
        }

        // When no label was found, "..." keeps some visible text in front of the link.
        if (TextUtils.isEmpty(stringBuilder)) stringBuilder.append("...");
        stringBuilder.append("["+getString(R.string.more)+"]");
        // Copied into an effectively final local so the lambda can capture it; strPid itself is
        // reassigned inside the loop.
        String pid = strPid;
        // Tapping the link opens the bleeding entry form (type "1", subtype "17") for the record's
        // pid; without a pid the tap does nothing.
        ClickableSpan1 clickableSpanOne = new ClickableSpan1(mContext, 2, () -> {
            if (!TextUtils.isEmpty(pid))EntryFormActivity.goIntent(mContext, getString(R.string.bleeding),"1","17",
                    pid,"0",false,true, false);
        });
        SpannableStringBuilder builder = new SpannableStringBuilder(stringBuilder.toString());
        // The span covers the last six characters of the text. That is exactly the bracketed label
        // when R.string.more is four characters long, since 4 plus two brackets gives 6.
        builder.setSpan(clickableSpanOne, stringBuilder.toString().length() - 6,
                stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvLookEntryBleeding.setText(builder);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable span.
        mTvLookEntryBleeding.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Mirrors setBleedingData for the thrombus entry, using subtype "18", the thrombus title and
     * the thrombus time and summary views.
     */
    private void setthrombusData(EntryFormBean entryFormBean) {
        if (entryFormBean == null || entryFormBean.getAnswers() == null || entryFormBean.getAnswers().size() == 0) {
            vsThrombus(false);
            return;
        }
        vsThrombus(true);
        StringBuilder stringBuilder = new StringBuilder();
        String strPid = null;
        List<EntryFormBean.QuestionsBean> questions = entryFormBean.getQuestions();
        for (EntryFormBean.AnswersBean answer : entryFormBean.getAnswers()) {
            if (answer.getQuestionKey().equals("question1")){
                for (EntryFormBean.QuestionsBean question : questions) {
                    if (question.getQuestionKey().equals("question1")) {
                        for (EntryFormBean.QuestionsBean.OptionsBean option : question.getOptions()) {
                            if (option.getValue().equals(answer.getQuestionValue())){
                                stringBuilder.append(option.getLable());
                                break;
                            }
                        }
                        break;
                    }
                }
            }else if (answer.getQuestionKey().equals("entryTime")) {
                mTvTimeThrombus.setText(answer.getQuestionValue());
            }else if (answer.getQuestionKey().equals("pid")) {
                strPid = answer.getQuestionValue();
            }
        }

        if (TextUtils.isEmpty(stringBuilder)) stringBuilder.append("...");
        stringBuilder.append("["+getString(R.string.more)+"]");
        String pid = strPid;
        ClickableSpan1 clickableSpanOne = new ClickableSpan1(mContext, 2, () -> {
            if (!TextUtils.isEmpty(pid))EntryFormActivity.goIntent(mContext, getString(R.string.thrombus),"1","18",
                    pid,"0",false,true, false);
        });
        SpannableStringBuilder builder = new SpannableStringBuilder(stringBuilder.toString());
        builder.setSpan(clickableSpanOne, stringBuilder.toString().length() - 6,
                stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvLookEntryThrombus.setText(builder);
        mTvLookEntryThrombus.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds one point per record, with the list index as x and the score as y, and labels from
     * updateTime. Callers pass the list oldest first.
     */
    private void setChartBleedingrisk(List<AFTABleedingrist> dataList, LineChart chart) {
        ArrayList<Entry> yValue = new ArrayList<Entry>();
        List<String> xValue = new ArrayList<String>();
        for (int i = 0; i < dataList.size(); i++) {
            AFTABleedingrist afta = dataList.get(i);
            xValue.add(mTimeUtil.getMMdd(afta.getUpdateTime()));
            yValue.add(new Entry(i, afta.getScore()));
        }
        // Reached only with an empty list; it returns without touching the chart, which keeps its
        // previous data.
        if (yValue.size() == 0 || xValue.size() == 0) return;

        String[] arrayStr = new String[xValue.size()];
        for (int i = 0; i < xValue.size(); i++) {
            arrayStr[i] = xValue.get(i);
        }
        setChartConfigAndData(yValue, arrayStr, chart, null);
    }
    /**
     * TTR is cast to long before plotting, so 72.8 is drawn as 72 while the text row shows the
     * two-decimal value. The limit line at 65 matches the psTTR warning threshold.
     */
    private void setChartTTY(List<AFTATTR> dataList, LineChart chart) {
        ArrayList<Entry> yValue = new ArrayList<Entry>();
        List<String> xValue = new ArrayList<String>();
        for (int i = 0; i < dataList.size(); i++) {
            AFTATTR afta = dataList.get(i);
            xValue.add(mTimeUtil.getMMdd(afta.getEntryTime()));
            yValue.add(new Entry(i, (long) afta.getTtr()));
        }
        if (yValue.size() == 0 || xValue.size() == 0) return;

        String[] arrayStr = new String[xValue.size()];
        for (int i = 0; i < xValue.size(); i++) {
            arrayStr[i] = xValue.get(i);
        }
        setChartConfigAndData(yValue, arrayStr, chart, new LimitLine(65, getString(R.string.normal_range_ttr)));
    }
    /**
     * Plots question3 as a float, with a limit line at 30 that matches the psCockcroftHistory
     * warning threshold.
     */
    private void setChartCrCL(List<AFTACockcroftBean> dataList, LineChart chart) {
        ArrayList<Entry> yValue = new ArrayList<Entry>();
        List<String> xValue = new ArrayList<String>();
        for (int i = 0; i < dataList.size(); i++) {
            AFTACockcroftBean afta = dataList.get(i);
            xValue.add(mTimeUtil.getMMdd(afta.getEntryTime()));
            yValue.add(new Entry(i, (float) afta.getQuestion3()));
        }
        if (yValue.size() == 0 || xValue.size() == 0) return;

        String[] arrayStr = new String[xValue.size()];
        for (int i = 0; i < xValue.size(); i++) {
            arrayStr[i] = xValue.get(i);
        }
        setChartConfigAndData(yValue, arrayStr, chart, new LimitLine(30, getString(R.string.reference_range)));
    }
    /**
     * Plots the liver total score per record, with labels from createTime and no limit line.
     */
    private void setChartLiver(List<AFTALiverHistoryBean> dataList, LineChart chart) {
        ArrayList<Entry> yValue = new ArrayList<Entry>();
        List<String> xValue = new ArrayList<String>();
        for (int i = 0; i < dataList.size(); i++) {
            AFTALiverHistoryBean afta = dataList.get(i);
            xValue.add(mTimeUtil.getMMdd(afta.getCreateTime()));
            yValue.add(new Entry(i, afta.getScore()));
        }
        if (yValue.size() == 0 || xValue.size() == 0) return;

        String[] arrayStr = new String[xValue.size()];
        for (int i = 0; i < xValue.size(); i++) {
            arrayStr[i] = xValue.get(i);
        }
        setChartConfigAndData(yValue, arrayStr, chart, null);
    }

    /**
     * Shared chart setup. The first call on a chart (no data yet) configures axes, zoom, limit
     * line and styling and creates the data set; later calls only swap the labels and the values
     * of data set 0.
     */
    private void setChartConfigAndData(ArrayList<Entry> yValue,
                                       String[] arrayStr,
                                       LineChart chart,
                                       LimitLine line) {
        ArrayList<ILineDataSet> dataSets = null;
        // This block runs only while the chart has no data, so the limit line is added once and
        // repeated refreshes never stack lines; a line passed on a later call is ignored.
        if (chart.getData() == null || chart.getData().getDataSetCount() == 0) {
            chart.setScaleYEnabled(false);//Y轴禁止缩放
            // X zoom stays enabled only with 10 or more points, because length/5 must reach 2; for
            // example, 9 points give 9/5 = 1 and disable it.
            if (arrayStr.length / 5 < 2) {
                chart.setScaleXEnabled(false);
            }
            chart.setDoubleTapToZoomEnabled(false);//双击不进行缩放
            chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);//X轴数值显示在下方
            chart.getXAxis().setDrawGridLines(false);
            chart.getXAxis().setAxisLineWidth(1);
            YAxis yAxisM = chart.getAxisLeft();//取出Y轴
            if(line != null){
                line.setLineWidth(2);//设置线宽
                line.setLineColor(c8);//设置线的颜色
                line.enableDashedLine(10f, 10f, 0f);//虚线
                line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);//label的位置
                line.setTextSize(10);//设置字号
                line.setTextColor(c8);//设置字体颜色
                yAxisM.addLimitLine(line);
            }
            yAxisM.setDrawGridLines(false);
            chart.getAxisRight().setDrawGridLines(false);//右侧不画网格线
            chart.getAxisRight().setDrawAxisLine(false);//右侧不画轴线
            chart.getAxisRight().setDrawLabels(false);//右侧不画标签
            chart.setDescription(null);//不显示加描述数据

            //默认移动到中心位置,而且区间为每5个数据显示
            if (arrayStr.length / 5 >= 2) {
                // For example, 12 points give 12/5 = 2, so the chart zooms twice around its centre
                // and shows about 6 labels per screen.
                chart.zoomToCenter(arrayStr.length / 5, 1);
            }
            chart.getXAxis().setGranularity(1);//设置最小区间
            chart.setNoDataText("请稍后....");
            chart.setNoDataTextColor(c1);
            chart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);
            chart.getLegend().setEnabled(false);//不显示图示
        }
        // The X-axis labels are replaced on every call, so they always match the latest arrayStr.
        IndexAxisValueFormatter valueFormatter = new IndexAxisValueFormatter();
        valueFormatter.setValues(arrayStr);
        chart.getXAxis().setValueFormatter(valueFormatter);
        // Reuse path: data set 0 gets the new values, and both the data and the chart are notified
        // so bounds and drawing are recomputed. Styling and the limit line from the first call
        // stay, and no animation runs.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) chart.getData().getDataSetByIndex(0);
            lineDataSet.setValues(yValue);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            LineDataSet lineDataSet = new LineDataSet(yValue, "X轴可缩放");
            // A new LineDataSet starts in linear mode, so this ternary picks horizontal Bezier for
            // each freshly built set.
            lineDataSet.setMode(lineDataSet.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER
                    ? LineDataSet.Mode.LINEAR
                    : LineDataSet.Mode.HORIZONTAL_BEZIER);
            lineDataSet.setDrawHighlightIndicators(false);
            lineDataSet.setColor(c1);//线条颜色
            lineDataSet.setCircleColor(Color.WHITE);//圆点
            lineDataSet.setLineWidth(2f);//线条宽度
            lineDataSet.setCircleRadius(6f);//圆点的半径
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setCircleHoleRadius(3f);//圆点内部的小圆的大小
            lineDataSet.setCircleHoleColor(c1);//内部小圆的颜色
            lineDataSet.setValueTextSize(10);//设置显示值的文字大小
            //设置填充色
            lineDataSet.setDrawFilled(true);
            // The area under the line is filled with the chart_fill_drawable resource.
            lineDataSet.setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.chart_fill_drawable));

            dataSets = new ArrayList<>();
            dataSets.add(lineDataSet);
            LineData lineData = new LineData(dataSets);
            chart.setData(lineData);
            //动画
            chart.animateY(1500);
            // Scrolls to the last index, which holds the newest point after the callers reverse
            // their lists.
            chart.moveViewToAnimated(arrayStr.length - 1, 0, YAxis.AxisDependency.RIGHT, 2000);
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            // Empty-state links and score rows open the update screen or the entry form for their
            // data type. The integer passed to AFUpdateEventActivity goes together with the title
            // string beside it: 16 for coagulation, 12 for renal function, 17 for bleeding, 18 for
            // thrombus and 11 for liver function.
            case R.id.tv_null_ttr:
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.coagulation_routine), 16,mPid);
                break;
            case R.id.tv_null_weight:
                EntryFormActivity.goIntent(mContext, getString(R.string.body_weight),"1","7",null,null,false,false, false);
                break;
            case R.id.tv_null_cockcroft:
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.renal_function),12,mPid);
                break;
            case R.id.tv_up_entry_bleeding:
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.bleeding),17,mPid);
                break;
            case R.id.tv_up_entry_thrombus:
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.thrombus),18,mPid);
                break;
            case R.id.tv_null_liver:
                EntryFormActivity.goIntent(mContext, getString(R.string.liver_function_assessment),"4","404",null,null,false,false, false);
                break;
            // Liver rows 3 and 4 open the same liver-function screen (11), and row 5 opens
            // coagulation (16). Rows 1 and 2 open the "4"/"404" assessment form, the same as the
            // empty-state link.
            case R.id.ll_score_liver_3:
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.liver_function),11, mPid);
                break;
            case R.id.ll_score_liver_4:
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.liver_function),11, mPid);
                break;
            case R.id.ll_score_liver_5:
                AFUpdateEventActivity.goIntent(mContext, getString(R.string.coagulation_routine),16, mPid);
                break;
            case R.id.ll_score_liver_2:
                EntryFormActivity.goIntent(mContext, getString(R.string.liver_function_assessment),"4","404",null,null,false,false, false);
                break;
            case R.id.ll_score_liver_1:
                EntryFormActivity.goIntent(mContext, getString(R.string.liver_function_assessment),"4","404",null,null,false,false, false);
                break;
            // vsChart uses trend-chart labels, while vsChart2 uses rating-item labels for the
            // liver score breakdown.
            case R.id.ll_visiable_chart_ttr:
                vsChart(mLl200, mIvVisiableChartTtr, mTvVisiableChartTtr);
                break;
            case R.id.ll_visiable_chart_cockcroft:
                vsChart(mLl220, mIvVisiableChartCockcroft, mTvVisiableChartCockcroft);
                break;
            case R.id.ll_visiable_chart_liver:
                vsChart2(mLl231, mIvVisiableChartLiver, mTvVisiableChartLiver);
                break;
            case R.id.ll_visiable_chart_liver1:
                vsChart(mLl232, mIvVisiableChartLiver1, mTvVisiableChartLiver1);
                break;
            case R.id.tv_h5_ttr:
                // App language 0 opens the first variant of the rule page and any other value
                // opens the second; the renal and liver rule links follow the same pattern.
                if(SPreferencesUtil.getInstance(mContext).getAppLanguage() == 0)
                    ShowH5Activity.Companion.goIntent(mContext, getString(R.string.calculation_rules), "https://www.health-app.example/h5/ruleTTR.html?lang=0", null, "", false);
                else
                    ShowH5Activity.Companion.goIntent(mContext, getString(R.string.calculation_rules), "https://www.health-app.example/h5/ruleTTR.html?lang=1", null, "", false);

                break;
            case R.id.tv_h5_cockcroft:
                if(SPreferencesUtil.getInstance(mContext).getAppLanguage() == 0)
                    ShowH5Activity.Companion.goIntent(mContext, getString(R.string.calculation_rules), "https://www.health-app.example/h5/ruleKidney.html?lang=0", null, "", false);
                else
                    ShowH5Activity.Companion.goIntent(mContext, getString(R.string.calculation_rules), "https://www.health-app.example/h5/ruleKidney.html?lang=1", null, "", false);

                break;
            case R.id.tv_score_rule_liver:
                if(SPreferencesUtil.getInstance(mContext).getAppLanguage() == 0)
                    ShowH5Activity.Companion.goIntent(mContext, getString(R.string.judging_rules), "https://www.health-app.example/h5/ruleLiver.html?lang=0", null, "", false);
                else
                    ShowH5Activity.Companion.goIntent(mContext, getString(R.string.judging_rules), "https://www.health-app.example/h5/ruleLiver.html?lang=1", null, "", false);

                break;
            case R.id.tv_update_drugs:
                AddDrugsActivity.goIntent(mContext,mPid);
                break;
            case R.id.tv_input_health:
                // The current suggestion text is passed along as the starting value for editing.
                InputHealthSuggestActivity.goIntent(mContext, mDocPid, mPid, mTvHealthSuggest.getText().toString());
                break;
            default:
                break;
        }
    }
    /**
     * Toggles the content's visibility and swaps the icon and label. The label names the next
     * action, so it reads expand while the chart is hidden and collapse while it is shown.
     */
    private void vsChart(View content, ImageView iv, TextView tv) {
        if (content.getVisibility()== View.VISIBLE) {
            content.setVisibility(View.GONE);
            iv.setImageResource(R.mipmap.ic_open);
            tv.setText(getString(R.string.expand_trend_chart));
        } else {
            content.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.ic_retract);
            tv.setText(getString(R.string.collapse_trend_chart));
        }
    }
    /**
     * Same toggle as vsChart, but with the rating-item label strings.
     */
    private void vsChart2(View content, ImageView iv, TextView tv) {
        if (content.getVisibility()== View.VISIBLE) {
            content.setVisibility(View.GONE);
            iv.setImageResource(R.mipmap.ic_open);
            tv.setText(getString(R.string.expand_rating_item));
        } else {
            content.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.ic_retract);
            tv.setText(getString(R.string.collapse_rating));
        }
    }

    @Override
    public void psShowLoading(int flag,boolean isShow) {
        // The request flag is not used, so every presenter drives the same single loading dialog.
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(int flag,String msg) {
        // An error from any request appears as a toast with the presenter's message.
        showToast(msg);
    }


    /**
     * Runs on the main thread because it changes views. Each tag hides its section and requests it
     * again; unlisted tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag tag){
        if (tag == null)return;
        switch (tag.tag1) {
            // A drug change hides all four drug-dependent sections and reloads the drug list;
            // psAnticoagulants then decides which histories to fetch again.
            case EventBusTag.RF_AFTA_DRUGS:
                vsTTR(false,false);
                vsWeight(false, false);
                vsCockcroft(false, false);
                vsLiver(false,false);
                mAddDrugsPersenter.getAnticoagulants(mPid);
                break;
            case EventBusTag.RF_AFTA_TTF:
                vsTTR(false,false);
                mAftaPersenter.getTTR(mPid, 30);
                break;
            case EventBusTag.RF_AFTA_WEIGHT:
                vsWeight(false,false);
                mAftaPersenter.getWeightHistory(mPid, 30);
                break;
            case EventBusTag.RF_AFTA_LIVER:
                vsLiver(false,false);
                mAftaPersenter.getLiverHistory(mPid, 30);
                break;
            case EventBusTag.RF_AFTA_COCKCROFT:
                vsCockcroft(false, false);
                mAftaPersenter.getCockcroftHistory(mPid, 30);
                break;
            // Bleeding and thrombus are only requested again; their views keep the old content
            // until psLatestEmergency replies.
            case EventBusTag.RF_AFTA_BLEEDING:
                mAftaPersenter.getLatestEmergency(1, 17, 0L, mPid);
                break;
            case EventBusTag.RF_AFTA_THROMBUS:
                mAftaPersenter.getLatestEmergency(1, 18, 0L, mPid);
                break;
            case EventBusTag.RF_AFTA_SUGGEST:
                mHealthSuggestPersenter.getSuggest(mPid);
                break;
            default:
                break;
        }
    }
}
