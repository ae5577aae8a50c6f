/*
 * Drives the app's home screen. It wires a set of presenters that call back into this activity
 * through its ps* methods, and renders their results into the score ring, four health-data cells,
 * doctor header, function grid, carousels and badges. Loading starts in doMoreInOnCreate, and
 * again on pull-to-refresh, with the detection list; psDetectionList then fires the data, doctor,
 * family and advertising requests, so that callback is the hub of each reload. onResume re-reads
 * the stored user and message counts, while EventBus events and popup choices send the user to
 * entry forms and other screens. Shared state includes the cached user, the carousel gate set by
 * the short-url result, and the family fields later handed to the profile screen.
 */
package com.drasavia.health.model_home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;
import com.drasavia.health.activity.aiaf.AiAF3Activity;
import com.drasavia.health.activity.aiaf.AiAFQuestionnaireActivity;
import com.drasavia.health.activity.h5.ShowH5Activity;
import com.drasavia.health.activity.h5.ShowH5TucaoActivity;
import com.drasavia.health.activity.h5.ShowRehabilitationH5Activity;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.base.BaseApplication;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.data.PushFromWarnBean;
import com.drasavia.health.data.ThirdPartyServiceCode;
import com.drasavia.health.data.UrlShortBean;
import com.drasavia.health.model_education.EducationActivity;
import com.drasavia.health.model_home.activity.AFTreatment2Activity;
import com.drasavia.health.model_home.activity.AssessmentHistoryActivity;
import com.drasavia.health.model_home.activity.HealthDiaryActivity;
import com.drasavia.health.model_home.activity.HeartRateScopeMonitorActivity;
import com.drasavia.health.model_home.activity.QuickEventActivity;
import com.drasavia.health.model_home.activity.medication.MedicationPlanActivity;
import com.drasavia.health.model_home.activity.message.ChatMsgActivity;
import com.drasavia.health.model_home.activity.message.MessageActivity;
import com.drasavia.health.model_home.activity.thirdPartyService.AgreeToUseLingDeActivity;
import com.drasavia.health.model_home.adapter.RvAdapterMainFunction;
import com.drasavia.health.model_home.bean.AdMainCarousel;
import com.drasavia.health.model_home.bean.AppStartAdBean;
import com.drasavia.health.model_home.bean.DoctorMsgBean;
import com.drasavia.health.model_home.bean.HealthDetectionBean;
import com.drasavia.health.model_home.bean.HealthScheduleBean;
import com.drasavia.health.model_home.bean.Home4DataBen;
import com.drasavia.health.model_home.bean.MessageCenterBean;
import com.drasavia.health.model_home.bean.MyADCarousel;
import com.drasavia.health.model_home.persenter.HealthDetectionContract;
import com.drasavia.health.model_home.persenter.HealthDetectionPersenter;
import com.drasavia.health.model_home.persenter.MessageContract;
import com.drasavia.health.model_home.persenter.MessagePersenter;
import com.drasavia.health.model_home.persenter.ad.AppStartAdContract;
import com.drasavia.health.model_home.persenter.ad.AppStartAdPersenter;
import com.drasavia.health.model_home.persenter.ad.MainAdContract;
import com.drasavia.health.model_home.persenter.ad.MainAdPersenter;
import com.drasavia.health.model_mine.MineActivity;
import com.drasavia.health.model_mine.activity.family.FamiltActivity;
import com.drasavia.health.model_mine.bean.FamilyMemberListBean;
import com.drasavia.health.model_mine.persenter.BindDoctorContract;
import com.drasavia.health.model_mine.persenter.BindDoctorPersenter;
import com.drasavia.health.model_mine.persenter.RfDocInfoContract;
import com.drasavia.health.model_mine.persenter.RfDocInfoPersenter;
import com.drasavia.health.model_mine.persenter.family.FamilyContract;
import com.drasavia.health.model_mine.persenter.family.FamilyPersenter;
import com.drasavia.health.model_utils.EntryFormActivity;
import com.drasavia.health.model_welcome.AudioTextActivity;
import com.drasavia.health.persenter.GetShortUrlIF;
import com.drasavia.health.persenter.GetShortUrlPersenter;
import com.drasavia.health.persenter.PopupFromWarnContract;
import com.drasavia.health.persenter.PopupFromWarnPersenter;
import com.drasavia.health.persenter.aiaf.ThirdPartyServiceIF;
import com.drasavia.health.persenter.aiaf.ThirdPartyServicePersenter;
import com.drasavia.health.utils.ConstLinkKt;
import com.drasavia.health.utils.PixelChange;
import com.drasavia.health.utils.WXUtil;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.utils.common.EventBusTagPushShare;
import com.drasavia.health.utils.launcherBadge.ChangeLauncherBadge;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;
import com.drasavia.health.utils.timeutil.XTimeUtil;
import com.drasavia.health.utils.view.BottomNestedscrollview;
import com.drasavia.health.utils.view.RingStoreView;
import com.drasavia.health.utils.view.badgeview.MathUtil;
import com.drasavia.health.utils.view.badgeview.QBadgeView;
import com.drasavia.health.utils.view.banner.Banner;
import com.drasavia.health.utils.view.banner.BannerGlideImageLoader;
import com.drasavia.health.utils.view.banner.listener.OnBannerListener;
import com.drasavia.health.utils.view.pop.AiTakeMedicinePop;
import com.drasavia.health.utils.view.pop.MainEventPop;
import com.drasavia.health.utils.view.pop.PopChoose;
import com.drasavia.health.utils.view.textbannerlibrary.ITextBannerItemClickListener;
import com.drasavia.health.utils.view.textbannerlibrary.TextBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every presenter built in initialization receives this activity as both context and view, so the
 * contract methods below (the ps* callbacks) are where their results arrive; callbacks this screen
 * does not act on are left empty near the end of the class.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, PopChoose.onChooseListener,
        HealthDetectionContract.View2, RfDocInfoContract.View2, MessageContract.View2,
        MainEventPop.OnEventClick, FamilyContract.View2, MainAdContract.View2, AppStartAdContract.View2,
        BindDoctorContract.View2, PopupFromWarnContract.View2, ThirdPartyServiceIF.View2, GetShortUrlIF.View {

    private static final String TAG = "MainActivity";
    boolean mClientStatus = true;
    float b = 2;
    public static boolean showAll = false;

    /**
     * ButterKnife bindings to views in activity_main; they are filled from the layout set in
     * setContentView and are read by the lifecycle hooks and presenter callbacks below.
     */
    @BindView(R.id.iv_doc_img)
    ImageView mIvDocImg;
    @BindView(R.id.tv_doc_name)
    TextView mTvDocName;
    /**
     * Image banner fed by psRandomAdvertisementManagement; it is shown and hidden together with
     * mViewBanner through adVisiable, and its auto-play is paused in onPause and resumed in
     * onResume.
     */
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.view_banner)
    View mViewBanner;
    @BindView(R.id.iv_menu1)
    ImageView mIvMenu1;
    @BindView(R.id.iv_menu2)
    ImageView mIvMenu2;
    /**
     * Scroll container whose bottom/top notifications slide the floating input button away and
     * back, and the anchor for the PopChoose popup.
     */
    @BindView(R.id.nesview)
    BottomNestedscrollview mNesview;
    /**
     * Score ring animated by numAnimator from addLlDetection; clicking it opens the assessment
     * history.
     */
    @BindView(R.id.rsv)
    RingStoreView mRsv;

    /**
     * Four data cells filled by psHmeo4Data: resting heart rate, abnormal heart-rate event count,
     * the higher and lower blood-pressure values, weight, and the life-health score;
     * initialization puts placeholder text in them first.
     */
    @BindView(R.id.tv_mydata_1)
    TextView mTvMydata1;
    @BindView(R.id.tv_mydata_1_1)
    TextView mTvMydata1_1;
    @BindView(R.id.tv_mydata_2)
    TextView mTvMydata2;
    @BindView(R.id.tv_mydata_2_2)
    TextView mTvMydata2_2;
    @BindView(R.id.tv_mydata_3)
    TextView mTvMydata3;
    @BindView(R.id.tv_mydata_4)
    TextView mTvMydata4;

    /**
     * Tap targets over the four data cells; each one opens its own detail or entry screen in
     * onClick.
     */
    @BindView(R.id.tv_mydata_click1)
    TextView mTvMydataClick1;
    @BindView(R.id.tv_mydata_click2)
    TextView mTvMydataClick2;
    @BindView(R.id.tv_mydata_click3)
    TextView mTvMydataClick3;
    @BindView(R.id.tv_mydata_click4)
    TextView mTvMydataClick4;

    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_function)
    RecyclerView mRvFunction;

    @BindView(R.id.ll_input)
    LinearLayout ll_input;

    /**
     * Text carousel container; it is toggled together with mVLl1 by carouselVisiable, which
     * refuses to show it until mCarouselVisiable has been set.
     */
    @BindView(R.id.rl_carousel)
    RelativeLayout mRlCarousel;//轮播图
    @BindView(R.id.iv_banner_recommend)
    ImageView mIvBannerRecommend;//下方推荐图
    @BindView(R.id.ll_1)
    View mVLl1;
    @BindView(R.id.banner_textbannerview)
    TextBannerView mBannerTextbannerview;
    /**
     * Hint line under the score; addLlDetection decides whether it is visible and which of the two
     * self-test messages it shows.
     */
    @BindView(R.id.tips)
    TextView mTvTips;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    /**
     * Popups and presenters are created once in initialization and reused for the life of the
     * activity.
     */
    private MainEventPop mMainEventPop;
    private RvAdapterMainFunction mMainFunction;
    private HealthDetectionPersenter mHealthDetectionPersenter;
    private RfDocInfoPersenter mRfDocInfoPersenter;
    private MessagePersenter mMessagePersenter;
    private PopChoose mPopChoose;
    private FamilyPersenter mFamilyPersenter;
    private BindDoctorPersenter mBindDoctorPersenter;
    private MainAdPersenter mMainAdPersenter;
    private AppStartAdPersenter mAppStartAdPersenter;
    private PopupFromWarnPersenter mPopupFromWarnPersenter;
    private ThirdPartyServicePersenter mThirdPartyPresenter;
    private GetShortUrlPersenter mGetShortUrlPersenter;
    private XTimeUtil mXTimeUtil;
    /**
     * In-range readings in psHmeo4Data are coloured c7 and out-of-range readings red2.
     */
    @BindColor(R.color.c6)
    int c6;
    @BindColor(R.color.c7)
    int c7;
    @BindColor(R.color.red2)
    int red2;
    /**
     * Used for the one-second delay before a pull-to-refresh reload.
     */
    private Handler mHandler = new Handler();
    /**
     * Badge views attached to the two header icons: the message-center icon (menu2) and the
     * profile icon (menu1).
     */
    private QBadgeView mQBVPatient;
    private QBadgeView mQBVMine;
    private static Handler sHandler = new Handler();

    /**
     * Cached user from SharedPreferences; onResume and hopeBindDoc reload it, so between those
     * points it can lag behind what other screens have stored.
     */
    private User mUser;
    @BindView(R.id.tv_score_change)
    TextView tv_score_change;
    /**
     * Single animator reused for the score ring; numAnimator refuses to start a new run while this
     * one is still running.
     */
    private ValueAnimator mNumAnimator;
    /**
     * Family state written by psMemberList and passed to MineActivity when the profile icon is
     * tapped; primaryAccount stays -1 when there are no family members.
     */
    private boolean mFamilyHasMsg = false;
    /**
     * Gate for the text carousel: only psAPIgetShortUrlInfoByPid sets it, and until then
     * carouselVisiable(true) does nothing.
     */
    private boolean mCarouselVisiable = false;
    private int primaryAccount = -1;
    private int mFamilyCount;


    /**
     * NEW_TASK together with CLEAR_TASK discards the existing back stack, so this screen becomes
     * the only activity in its task.
     */
    public static void goIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Carries an advertisement page in the extras; initialization reads these three keys and opens
     * the page on top of the home screen. No flags are set, so the activity is added to the
     * caller's task.
     */
    public static void goIntent(Context context, String adtiltle, String adurl, String adcontent) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("adTitle", adtiltle);
        intent.putExtra("adUrl", adurl);
        intent.putExtra("adContent", adcontent);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
    }

    /**
     * Runs once per creation before bindEvent and doMoreInOnCreate use the objects it builds.
     */
    @Override
    protected void initialization() {
        Intent intent = getIntent();
        if (intent != null) {

            String adtiltle = intent.getStringExtra("adTitle");
            String adUrl = intent.getStringExtra("adUrl");
            String adcontent = intent.getStringExtra("adContent");
            // The page opens only when a URL was passed; title and content may still be null here,
            // and the URL is passed in both link positions.
            if (!TextUtils.isEmpty(adUrl)) {
                ShowH5Activity.Companion.goIntent(this, adtiltle, adUrl, adUrl, adcontent,false);
            }
        }

        // Registration is paired with the unregister in onDestroy; without it refreshThis and
        // refreshThis2 would receive no events.
        EventBus.getDefault().register(this);
        // Loaded before any request because doMoreInOnCreate and several callbacks read the user's
        // pid from it.
        mUser = SPreferencesUtil.getInstance(this).getUserInfo();
        // PopChoose is anchored on the scroll view and MainEventPop on the root layout; both
        // report choices back to this activity through popchoose and onEventClick.
        mPopChoose = new PopChoose(this, this,
                mNesview, this);
        mMainEventPop = new MainEventPop(this, this,
                mRlRoot, this);
        mHealthDetectionPersenter = new HealthDetectionPersenter(this, this);
        mMessagePersenter = new MessagePersenter(this, this);
        mFamilyPersenter = new FamilyPersenter(this, this);
        mBindDoctorPersenter = new BindDoctorPersenter(this, this);
        mRfDocInfoPersenter = new RfDocInfoPersenter(this, this);
        mMainAdPersenter = new MainAdPersenter(this, this);
        mAppStartAdPersenter = new AppStartAdPersenter(this, this);
        mPopupFromWarnPersenter = new PopupFromWarnPersenter(this, this);
        mThirdPartyPresenter = new ThirdPartyServicePersenter(this, this);
        mGetShortUrlPersenter = new GetShortUrlPersenter(this, this);
        mSmartRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        mXTimeUtil = new XTimeUtil();

        // Placeholders remain until psHmeo4Data replaces them, and since that method skips zero
        // values, a metric reported as 0 keeps its placeholder.
        mTvMydata1.setText("N/A");
        mTvMydata1_1.setText("0");
        mTvMydata2.setText("N/A");
        mTvMydata2_2.setText("N/A");
        mTvMydata3.setText("N/A");
        mTvMydata4.setText("0");

        // Four columns on a vertical grid; the adapter reports taps by position to
        // onFunctionItemClick, which handles positions 0 to 7.
        mRvFunction.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        mMainFunction = new RvAdapterMainFunction(this, this::onFunctionItemClick);
        mRvFunction.setAdapter(mMainFunction);

        // The message badge shows the combined system and user message count set in
        // psMsgCenterData and refreshThis2.
        mQBVPatient = new QBadgeView(this);
        mQBVPatient.bindTarget(mIvMenu2);
        mQBVPatient.setBadgeGravity(Gravity.END | Gravity.TOP);
        mQBVPatient.setBadgeTextSize(10, true);

        mQBVMine = new QBadgeView(this);
        mQBVMine.bindTarget(mIvMenu1);
        mQBVMine.setBadgeGravity(Gravity.END | Gravity.TOP);
        mQBVMine.setBadgeTextSize(10, true);
        // Only the profile badge gets an extra offset from the icon's top-end corner.
        mQBVMine.setGravityOffset(8, 5, true);

    }

    /**
     * Attaches every click handler to onClick and sets up the scroll and refresh listeners.
     */
    @Override
    protected void bindEvent() {
        mIvDocImg.setOnClickListener(this);
        mIvMenu1.setOnClickListener(this);//菜单1
        mIvMenu2.setOnClickListener(this);//菜单2

        mTvDocName.setOnClickListener(this);
        mRsv.setOnClickListener(this);

        ll_input.setOnClickListener(this);
        mTvMydataClick1.setOnClickListener(this);
        mTvMydataClick2.setOnClickListener(this);
        mTvMydataClick3.setOnClickListener(this);
        mTvMydataClick4.setOnClickListener(this);

        // At the bottom of the scroll the input button slides 90dp down out of the way, and it
        // slides back when the view leaves the bottom or reaches the top.
        mNesview.setScanScrollChangedListener(new BottomNestedscrollview.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                fabAnimator(false, ll_input);
            }

            @Override
            public void onScrolledToTop() {
                fabAnimator(true, ll_input);
            }

            @Override
            public void onScrollNotBottom() {
                fabAnimator(true, ll_input);
            }
        });

        // A refresh hides both carousels first so stale content disappears, then reloads through
        // the same detection request used at start-up; the spinner stops when psShowLoading
        // reports isShow false.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                carouselVisiable(false);
                adVisiable(false);

                // After 1000 ms the score-change label is hidden and the detection list requested
                // again; psDetectionList then chains the remaining home requests.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        tv_score_change.setVisibility(View.GONE);
                        mHealthDetectionPersenter.getDetectionList(true);
                    }
                }, 1000);

            }
        });

    }

    /**
     * Performs the first load, which mirrors the refresh path without the delay: both carousels
     * hidden, score label hidden, detection list requested.
     */
    @Override
    protected void doMoreInOnCreate() {
        carouselVisiable(false);
        adVisiable(false);

        tv_score_change.setVisibility(View.GONE);
        mHealthDetectionPersenter.getDetectionList(true);

        // The result arrives in psGetPopupFromWarn, which shows a warning popup only when the
        // response carries copywriting.
        mPopupFromWarnPersenter.getPopupFromWarn(mUser.getPid());

        // Analytics sign-in happens only outside debug mode and uses the phone and pid joined by a
        // dash as the profile id.
        if (!BaseApplication.getInstance().isInDebugMode()) {
            MobclickAgent.onProfileSignIn(mUser.getPhone() + "-" + mUser.getPid());
        }

        BaseApplication.getInstance().initSDK();
        // The id requested differs between debug and release builds; its answer in
        // psAPIgetShortUrlInfoByPid decides whether the text carousel and the 8-item grid are
        // enabled.
        mGetShortUrlPersenter.APIgetShortUrlInfoByPid(BaseApplication.getInstance().isInDebugMode() ? 174 : 2651);
    }

    @Override
    protected void onPause() {
        // Both carousels stop while the screen is hidden, and onResume restarts them, keeping the
        // calls balanced.
        super.onPause();//停止轮播
        mBannerTextbannerview.stopViewAnimator();
        mBanner.stopAutoPlay();


    }

    @Override
    protected void onResume() {
        super.onResume();
        mBannerTextbannerview.startViewAnimator();
        mBanner.startAutoPlay();

        // Re-read on every resume so the doctor name and photo reflect what is currently stored,
        // including doctor info saved by psBindDoctorInformationByUserPid.
        mUser = SPreferencesUtil.getInstance(this).getUserInfo();
        // Sex value 1 gets the male placeholder; any other value, including 0, gets the female
        // one, and the photo is circle-cropped and limited to 200x200.
        if (mUser.getDocsex() == 1) {
            GlideApp.with(this)
                    .load(mUser.getDocphotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_doctor_man_128)
                    .error(R.mipmap.ic_head_doctor_man_128)
                    .override(200, 200)
                    .into(mIvDocImg);
        } else {
            GlideApp.with(this)
                    .load(mUser.getDocphotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_doctor_woman_128)
                    .error(R.mipmap.ic_head_doctor_woman_128)
                    .override(200, 200)
                    .into(mIvDocImg);
        }

        // Counts come back in psMsgCenterData and the rehabilitation flag in
        // psRehabilitationAlert, updating badges each time the screen returns.
        mMessagePersenter.getMsgCenterData(2);

        mMessagePersenter.getHomeRehabilitationAlert(mUser.getPid());

        // An empty doctor name shows the unbound-doctor text, which onClick later compares against
        // to decide whether to prompt for binding.
        if (TextUtils.isEmpty(mUser.getDocname())) {
            mTvDocName.setText(getString(R.string.unbind_doc));//没找到对应医生的内容
        } else {
            mTvDocName.setText(String.format("%s%s", mUser.getDocname(), getString(R.string.your_doc)));//XX医生的内容
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Back and Home first close the event popup if it is open; otherwise the launcher is brought
     * to the front instead of finishing this activity, so the home screen stays alive. Returning
     * true for both keys stops the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            if (mMainEventPop.isOpend()) {
                mMainEventPop.dimmiss();
            } else {
                Intent home = new Intent();
                home.setAction(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every tap is logged with an analytics event before navigating, except the profile icon.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_doc_img:  //头像,医生名 医生头像 与XX医生的内容
            case R.id.tv_doc_name:
                MobclickAgent.onEvent(this, "umeng_click_doc_icon");
                // An empty name or the unbound-doctor text counts as unbound and triggers the
                // binding prompt; otherwise a chat opens with the stored doctor id and name.
                if (TextUtils.isEmpty(mUser.getDocname()) || mUser.getDocname().equals(getString(R.string.unbind_doc))) {
                    hopeBindDoc(1);
                } else {
                    ChatMsgActivity.goIntent(this, mUser.getPid(), mUser.getDocid(), mUser.getDocname());
                }
                break;
            case R.id.iv_menu1:
                // Passes the family state from the last psMemberList result; before that result
                // arrives these are false, -1 and 0.
                MineActivity.goIntent(this, mFamilyHasMsg, primaryAccount, mFamilyCount);
                break;
            case R.id.iv_menu2:  //跳转消息中心
                MobclickAgent.onEvent(this, "umeng_click_msg_center");
                MessageActivity.goIntent(this);
                break;
            case R.id.ll_input:  //跳轉+号
                MobclickAgent.onEvent(this, "umeng_click_entry_entrance");
                mMainEventPop.showPop();
                break;
            case R.id.rsv://跳轉健康測評
                MobclickAgent.onEvent(this, "umeng_click_assessmenthistory");
                AssessmentHistoryActivity.goIntent(this);
                break;
            case R.id.tv_mydata_click1:
                MobclickAgent.onEvent(this, "umeng_click_my_heart_rate_monitoring");
                HeartRateScopeMonitorActivity.Companion.goIntent(this);
                break;
            case R.id.tv_mydata_click2:
                MobclickAgent.onEvent(this, "umeng_click_my_blood_pressure");
                // Data cells 2 to 4 open EntryFormActivity with their own fixed pair of string
                // codes and the overload that takes five trailing flags.
                EntryFormActivity.goIntent(this, getString(R.string.blood_pressure), "1", "6", null, null,
                        false, false, false, true, true);
                break;
            case R.id.tv_mydata_click3:
                MobclickAgent.onEvent(this, "umeng_click_my_body_weight");
                EntryFormActivity.goIntent(this, getString(R.string.body_weight), "1", "7", null, null,
                        false, false, false, true, true);
                break;
            case R.id.tv_mydata_click4:
                MobclickAgent.onEvent(this, "umeng_click_my_self_evaluation");
                EntryFormActivity.goIntent(this, getString(R.string.life_health_self_assessment),
                        "3", "304", null, null, false, false, false, true, true);
                break;
        }
    }

    /**
     * Types 1 to 9 come from MainEventPop; types 1 to 5 open symptom entry forms with fixed codes,
     * and unknown types are ignored.
     */
    @Override
    public void onEventClick(int type) {
        switch (type) {
            case 1://出血和血流不止
                EntryFormActivity.goIntent(this, getString(R.string.bleeding), "1", "17", null, null,
                        false, false, false);
                break;
            case 2://下肢血栓和气促
                EntryFormActivity.goIntent(this, getString(R.string.thrombus), "1", "18", null, null,
                        false, false, false);
                break;
            case 3://心绞痛
                EntryFormActivity.goIntent(this, getString(R.string.painful_heart), "1", "20", null, null,
                        false, false, false);
                break;
            case 4://疲劳和心慌
                EntryFormActivity.goIntent(this, getString(R.string.heart_tired_and_short), "1", "19", null,
                        null, false, false, false);
                break;
            case 5://心悸和胸闷胸痛
                EntryFormActivity.goIntent(this, getString(R.string.pre_cardiac_crushing_feeling_chest_tightness_chest_pain),
                        "1", "21", null, null, false, false, false);
                break;
            case 6://快速记录事件
                MobclickAgent.onEvent(this, "umeng_click_entry_fast");
                QuickEventActivity.goIntent(this, -1);
                break;
            case 7://高血压和糖尿病
                MobclickAgent.onEvent(this, "umeng_click_entry_high");
                // Opens the choice popup in state 2; the chosen item comes back through popchoose.
                mPopChoose.showPop(2, false);
                break;
            case 8://发送消息给医生
                MobclickAgent.onEvent(this, "umeng_click_send_msg2doc");

                // Without a bound doctor the prompt dialog is shown and no chat opens; the popup
                // is then closed by the dialog's confirm button.
                if (hopeBindDoc(1)) return;

                ChatMsgActivity.goIntent(this, mUser.getPid(), mUser.getDocid(), mUser.getDocname());
                mMainEventPop.dimmiss();
                break;
            case 9://预约就诊
                MobclickAgent.onEvent(this, "umeng_click_appointment_doc");
                String url;
                String url1;
                if (BaseApplication.getInstance().isInDebugMode()) {
                    url = "http://beta.health-app.example/appointment.html";
                } else {
                    url = "http://www.health-app.example/appointment.html";//预约就诊h5
                }
                // The user's qrcode is appended as a query parameter, and the bare URL is passed
                // alongside the parameterised one.
                url1 = url + "?mafaID=" + mUser.getQrcode();
                ShowH5Activity.Companion.goIntent(this, getString(R.string.doc_appointment),
                        url1, url, "HeartPal心健康预约就诊服务，全国60+协作医院专家线下优先预约",false);
                break;
        }
    }

    /**
     * Receives the choice from PopChoose; state 2 and state 3 open entry forms in categories "1"
     * and "3", and other states do nothing.
     */
    @Override
    public void popchoose(int state, String s, String code) {
        switch (state) {
            case 2://高血压
                EntryFormActivity.goIntent(this, s, "1", code,
                        null, null, false, false, false);
                break;
            case 3://生活健康
                // Code "99" in the life-health list opens the health diary on tab 1 instead of an
                // entry form.
                if (code.equals("99")) {
                    HealthDiaryActivity.goIntent(this, 1);
                } else {
                    EntryFormActivity.goIntent(this, s, "3", code,
                            null, null, false, false, false);
                }
                break;
        }
    }

    /**
     * Positions match the grid adapter's order; positions 4 and 7 also clear their adapter badges
     * (indexes 4 and 5) when tapped.
     */
    private void onFunctionItemClick(int position) {
        switch (position) {
            case 0:
                AiAF3Activity.Companion.goIntent(this);
                break;
            case 1://房颤
                MobclickAgent.onEvent(this, "umeng_click_af");
                AFTreatment2Activity.goIntent(this, mUser.getPid(), 0);
                break;
            case 2://康复
                MobclickAgent.onEvent(this, "umeng_click_rehabilitation");
                String url = BaseApplication.getInstance().isInDebugMode()
                        ? "https://beta.health-app.example/HomeRehabilitation/pages/app/introduce?app=healthy"
                        : "https://www.health-app.example/HomeRehabilitation/pages/app/introduce?app=healthy";

                ShowRehabilitationH5Activity.Companion.goIntent(this, url);
                break;
            case 3://吃药
                MobclickAgent.onEvent(this, "umeng_click_medication");
                MedicationPlanActivity.goIntent(this, mUser.getPid());
                break;
            case 4://家庭
                MobclickAgent.onEvent(this, "umeng_click_family_management");
                FamiltActivity.goIntent(this);
                mMainFunction.setBadgeNum(4, false);
                break;
            case 5://直播
                String url2 = BaseApplication.getInstance().isInDebugMode()
                        ? "https://beta.health-app.example/app/live/home?app=healthy"
                        : "https://www.health-app.example/app/live/home?app=healthy";//进入直播
                ShowRehabilitationH5Activity.Companion.goIntent(this, url2);
                break;
            case 6://健康记录
                MobclickAgent.onEvent(this, "umeng_click_record");
                HealthDiaryActivity.goIntent(this, 0);
                break;
            case 7://健康宣教
                MobclickAgent.onEvent(this, "umeng_click_education");
                // Marks message type 3 as removed before opening the education screen, so the next
                // message-center count no longer includes it.
                mMessagePersenter.removeMessage(3, -1);
                EducationActivity.goIntent(this);
                mMainFunction.setBadgeNum(5, false);
                break;
        }
    }

    /**
     * 提示有没有绑定医生,true真的没绑定
     */
    private boolean hopeBindDoc(int source) {
        // Reloads the user so a binding saved elsewhere is seen; a doctor id below 1 counts as
        // unbound. The confirm button closes the event popup and sends a binding request with a
        // fixed id, answered in psbindDocByPid; cancelling does nothing.
        mUser = SPreferencesUtil.getInstance(this).getUserInfo();
        if (mUser.getDocid() < 1) {
            showAlertDialog(getString(R.string.tips), getString(R.string.bind_doc_tips2),
                    getString(R.string.bind_hope_doc), getString(R.string.say_next_time),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            mMainEventPop.dimmiss();
                            mBindDoctorPersenter.bindDocByPid(mUser.getPid(), 7887);//希望被绑定
                        }
                    }, null, false);
            return true;
        }
        return false;
    }


    /**
     * Empty or missing records hide the carousel; otherwise each record becomes a MyADCarousel
     * item and a tap opens its link in ShowH5Activity.
     */
    @Override
    public void psSelectPage(AdMainCarousel bean) {
        if (bean == null || bean.getRecords() == null || bean.getRecords().size() < 1) {
            carouselVisiable(false);
            return;
        }
        // The capacity of 5 matches the page size requested in psDetectionList; larger pages still
        // fit because the list grows.
        List<MyADCarousel> listCarousel = new ArrayList<>(5);
        for (AdMainCarousel.RecordsBean recordsBean : bean.getRecords()) {
            listCarousel.add(new MyADCarousel(recordsBean.getTitle(), recordsBean.getLink(), recordsBean.getCarouselType()));
        }
        mBannerTextbannerview.setDatas(listCarousel);
        mBannerTextbannerview.setItemOnClickListener(new ITextBannerItemClickListener() {
            @Override
            public void onItemClick(MyADCarousel data, int index) {
                MobclickAgent.onEvent(MainActivity.this, "umeng_click_recommend_item");
                ShowH5Activity.Companion.goIntent(MainActivity.this, data.getTitle(), data.getLink(), data.getLink(), "",true);
            }
        });
        // Shows the carousel only if the short-url gate is already open; otherwise the data is
        // loaded but stays hidden until psAPIgetShortUrlInfoByPid opens it.
        carouselVisiable(true);
    }

    /**
     * An empty list hides the banner; otherwise the banner gets the images and a click handler
     * that indexes the same list by the clicked position.
     */
    @Override
    public void psRandomAdvertisementManagement(List<AppStartAdBean> beans) {
        if (beans == null || beans.size() < 1) {
            adVisiable(false);
            return;
        }

        mBanner.setImageLoader(new BannerGlideImageLoader());
        mBanner.setImages(beans);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                AppStartAdBean adBean = beans.get(position);
                // Items without a link are not clickable; adFlag 1 opens a web page, and every
                // other flag requests a third-party code answered in psAPIgetCode.
                if (TextUtils.isEmpty(adBean.getLink())) return;
                if (adBean.getAdFlag() == 1) {
                    // An ad with that exact title opens ShowH5TucaoActivity with the link from
                    // ConstLinkKt instead of the ad's own link.
                    if (adBean.getTitle().equals("吐个槽")) {
                        ShowH5TucaoActivity.Companion.goIntent(MainActivity.this,
                                "吐个槽", ConstLinkKt.getTUCAO_LINK(), ConstLinkKt.getTUCAO_LINK(), "",true);
                    } else {
                        ShowH5Activity.Companion.goIntent(MainActivity.this,
                                adBean.getTitle(), adBean.getLink(), adBean.getLink(), "",true);
                    }
                    MobclickAgent.onEvent(MainActivity.this, "umeng_click_main_big_ad", "活动H5");
                } else {
                    mThirdPartyPresenter.APIThirdPartyServiceCode("linde medical", mUser.getPid());
                    MobclickAgent.onEvent(MainActivity.this, "umeng_click_main_big_ad", "打开小程序");
                }
            }
        });
        mBanner.start();
        adVisiable(true);

    }

    /**
     * When authorised, a non-empty code is sent through AgreeToUseLingDeActivity, and on success
     * the mini program opens via WXUtil with that code; a failure shows the returned message if
     * any. Without authorisation the consent screen opens instead.
     */
    @Override
    public void psAPIgetCode(ThirdPartyServiceCode thirdPartyServiceCode) {
        if (thirdPartyServiceCode == null) return;
        if (thirdPartyServiceCode.getHasAuth()) {
            if (TextUtils.isEmpty(thirdPartyServiceCode.getCode())) return;
            showLoadingDialog(true);
            AgreeToUseLingDeActivity.Companion.sendCodeToLingDe(thirdPartyServiceCode.getCode(), this, (isSuccess, msg) -> {
                if (isSuccess) {
                    WXUtil.openMiniProgram(mUser, this, thirdPartyServiceCode.getCode(), "", 0);
                } else {
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg);
                    }
                }
                // The loading dialog is closed on both outcomes; Unit.INSTANCE is returned because
                // the callback is a Kotlin function type.
                showLoadingDialog(false);
                return Unit.INSTANCE;
            });
        } else {
            startActivity(new Intent(this, AgreeToUseLingDeActivity.class));
        }
    }

    /**
     * After rendering the score, this callback starts the remaining home requests: the four data
     * cells, doctor info, family list, carousel page 1 of size 5, and the random ad banner, so
     * each reload passes through here.
     */
    @Override//诊间详细信息
    public void psDetectionList(HealthDetectionBean healthDetectionBean) {
        addLlDetection(healthDetectionBean);
        mHealthDetectionPersenter.get4Data(true);
        mRfDocInfoPersenter.getBindDoctorInformationByUserPid(mUser.getPid());
        mFamilyPersenter.memberList();
        mMainAdPersenter.selectPage(1, 5, 1);
        mAppStartAdPersenter.randomAdvertisementManagement(1);
    }

    /**
     * Each metric updates only when non-zero, otherwise the cell keeps its previous text and
     * colour. Normal ranges are inclusive: heart rate 60 to 100, upper pressure 90 to 130, lower
     * pressure 60 to 90; a life-health score below 60 is red.
     */
    @Override
    public void psHmeo4Data(Home4DataBen home4DataBen) {
        if (home4DataBen.getHeartRate() != 0) {

            if (home4DataBen.getHeartRate() >= 60 && home4DataBen.getHeartRate() <= 100) {
                mTvMydata1.setTextColor(c7);
            } else {
                mTvMydata1.setTextColor(red2);
            }
            mTvMydata1.setText(String.valueOf(home4DataBen.getHeartRate()));//静息心率
        }
        // A positive abnormal-event count is red; a negative count would be shown in c7.
        if (home4DataBen.getAbnormalNumber() != 0) {
            if (home4DataBen.getAbnormalNumber() > 0) {
                mTvMydata1_1.setTextColor(red2);
            } else {
                mTvMydata1_1.setTextColor(c7);
            }
            mTvMydata1_1.setText(String.valueOf(home4DataBen.getAbnormalNumber()));//心率异常事件数
        }

        if (home4DataBen.getBloodPressure() != 0) {
            if (home4DataBen.getBloodPressure() <= 130 && home4DataBen.getBloodPressure() >= 90) {
                mTvMydata2.setTextColor(c7);
            } else {
                mTvMydata2.setTextColor(red2);
            }
            mTvMydata2.setText(String.valueOf(home4DataBen.getBloodPressure()));//血压
        }

        if (home4DataBen.getLowBloodPressure() != 0) {
            if (home4DataBen.getLowBloodPressure() <= 90 && home4DataBen.getLowBloodPressure() >= 60) {
                mTvMydata2_2.setTextColor(c7);
            } else {
                mTvMydata2_2.setTextColor(red2);
            }
            mTvMydata2_2.setText(String.valueOf(home4DataBen.getLowBloodPressure()));//血压
        }

        if (home4DataBen.getWeight() != 0) {
            double w = home4DataBen.getWeight();
            double h = mUser.getHeight();
            // Dividing by 100 treats height as centimetres: 70 kg at 170 cm gives 70 / 2.89 ≈
            // 24.2, which is at or above 23.9 and turns red.
            double d = Math.pow(h / 100.0, 2);//身高平方
            d = w / d;//体质指数
            // With height 0 the index becomes infinity, which is not below 18.5 and fails the
            // height check, so the weight stays c7.
            if (d < 18.5 || (d >= 23.9 && mUser.getHeight() > 0)) {
                mTvMydata3.setTextColor(red2);
            } else {
                mTvMydata3.setTextColor(c7);
            }
            mTvMydata3.setText(String.valueOf(home4DataBen.getWeight()));//体重
        }
        if (home4DataBen.getLifeHealth() != 0) {
            if (home4DataBen.getLifeHealth() < 60) {
                mTvMydata4.setTextColor(red2);
            } else {
                mTvMydata4.setTextColor(c7);
            }
            mTvMydata4.setText(String.valueOf(home4DataBen.getLifeHealth()));//得分
        }
    }

    /**
     * Opens the audio screen with the given URL, title and image resource.
     */
    public void playAudoi(String audioUrl, String title, int bitmapId) {
        AudioTextActivity.goIntent(this, audioUrl, title, bitmapId);
    }

    /**
     * Answers updateSchedule by calling the EventBus handler directly with RF_MAIN, which reloads
     * only the four data cells.
     */
    @Override
    public void psUpdateSchedule() {
        refreshThis(new EventBusTag(EventBusTag.RF_MAIN));

    }


    public void openMenu() {
        mMainEventPop.showPop();
    }

    /**
     * The presenter reports success back through psUpdateSchedule.
     */
    public void updateSchedule(long sid, int status) {
        mHealthDetectionPersenter.getupdateSchedule(sid, status);
    }


    /**
     * Hiding always applies, but showing requires mCarouselVisiable; for example, psSelectPage
     * arriving before the short-url result leaves the carousel hidden until that result opens the
     * gate.
     */
    private void carouselVisiable(boolean isVisible) {
        if (isVisible && !mCarouselVisiable) {
            return;
        }
        mVLl1.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mRlCarousel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike the carousel, the image banner has no gate and follows the argument directly.
     */
    private void adVisiable(boolean isVisible) {
        mViewBanner.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mBanner.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Removing the profile icon's listener blocks navigation while the score ring animates; the
     * null check covers calls after the views are gone.
     */
    private void canClick(boolean ok) {
        if (mIvMenu1 != null) {
            mIvMenu1.setOnClickListener(ok ? this : null);
        }
    }

    /**
     * The hint is made visible first and then either given text or hidden. A merger status of 0
     * prompts for the merger-situation form, and without a health score the method stops with the
     * hint still visible.
     */
    private void addLlDetection(HealthDetectionBean healthDetectionBean) {
        mTvTips.setVisibility(View.VISIBLE);
        if (healthDetectionBean.getMergerSituationDoneStatus() == 0) {
            showAlertDialog(getString(R.string.health_tips), getString(R.string.health_tips_content),
                    getString(R.string.go_fill_in), getString(R.string.next_fill_in),
                    (dialogInterface, i) -> EntryFormActivity.goIntent(this, getString(R.string.merger_situation),
                            "1", "1", null, null, true, true, true),
                    null, false);
            mTvTips.setText(getString(R.string.self_test_tips));
        }

        if (healthDetectionBean.getHealthScore() == null) return;

        String createTime = healthDetectionBean.getHealthScore().getCreateTime();//上一次评测时间
        // Hours between the last evaluation and now; 48 or more shows the second self-test hint,
        // fewer hides the hint.
        float a = mXTimeUtil.getTimeDifferenceHour(createTime, XTimeUtil.getNowTime(0, 0, 0, 0));//差值（小时）

        if (a >= 48) {//超过48小时
            mTvTips.setText(getString(R.string.self_test_tips2));
        } else {
            mTvTips.setVisibility(View.GONE);
        }

        float cc;
        // A positive decimal score is preferred, otherwise the integer score is used; the ring is
        // then animated 0 → 100 → score over 3000 ms, e.g. 86.5 sweeps to full and settles at
        // 86.5.
        if (healthDetectionBean.getHealthScore().getScoreDecimal() != null && healthDetectionBean.getHealthScore().getScoreDecimal().doubleValue() > 0) {
            cc = healthDetectionBean.getHealthScore().getScoreDecimal().floatValue();
        } else {
            cc = healthDetectionBean.getHealthScore().getScore();
        }
        numAnimator(3000, healthDetectionBean.getHealthScoreDiff(), 0, 100f, cc);
        // The guide is attempted after every scored load; addGuiView itself returns early once the
        // guide has been shown.
        addGuiView();
    }

    /**
     * isDown true brings the view back to offset 0 and skips the animation if it is already there;
     * false slides it 90dp down from wherever it currently is, in 300 ms.
     */
    private void fabAnimator(boolean isDown, View view) {
        if (isDown) {
            if (view.getTranslationY() == 0) return;
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(), 0).setDuration(300);
            animator.start();

        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(), PixelChange.dp2px(this, 90)).setDuration(300);
            animator.start();
        }

    }

    /**
     * The float values are keyframes for the ring. A call made while the previous run is still
     * going is ignored, so a refresh during the animation keeps the old target; otherwise the old
     * animator is cancelled and its listeners cleared before a new one is built.
     */
    private void numAnimator(long time, final double healthScoreDiff, float... values) {
        if (mNumAnimator != null && mNumAnimator.isRunning()) return;

        if (mNumAnimator != null) {
            mNumAnimator.cancel();
            mNumAnimator.removeAllListeners();
        }

        mNumAnimator = ValueAnimator.ofFloat(values);
        mNumAnimator.setDuration(time);
        mNumAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mNumAnimator.addUpdateListener(valueAnimator -> {
            if (mRsv != null)
                mRsv.setProgress((Float) valueAnimator.getAnimatedValue());
        });


        // Start disables the profile icon and end re-enables it. Cancelling also reaches
        // onAnimationEnd in ValueAnimator, so the error path in psShowErrorMsg still restores the
        // click and records the final keyframe.
        mNumAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                canClick(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mRsv == null) return;
                mRsv.setLastProgress(values[values.length - 1]);
                // A diff of 0 leaves the label hidden. Values that MathUtil.canShowInt accepts are
                // shown as integers, e.g. 3.0 becomes "+3"; others keep their decimals, e.g. -1.5
                // stays "-1.5", since negatives already carry their sign.
                if (healthScoreDiff != 0) {
                    tv_score_change.setVisibility(View.VISIBLE);
                    if (MathUtil.canShowInt(healthScoreDiff)) {
                        int i = (int) healthScoreDiff;
                        tv_score_change.setText((i > 0 ? "+" + i : "" + i));
                    } else {
                        tv_score_change.setText(healthScoreDiff > 0 ? "+" + healthScoreDiff : "" + healthScoreDiff);
                    }
                }
                canClick(true);
            }
        });

        mNumAnimator.start();
    }

    /**
     * The FIRST_SHOW_GUIVIEW preference is saved only when the guide is removed, so the guide
     * keeps appearing on each scored load until the user finishes or dismisses it once.
     */
    private void addGuiView() {
        if ((boolean) SPreferencesUtil.getInstance(this)
                .getParam(SpKey.FIRST_SHOW_GUIVIEW, false)) {//第一次显示teachingTipView【true 显示过】false
            return;
        }
        NewbieGuide.with(this)
                .setLabel("2")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mTvDocName, HighLight.Shape.OVAL, 40)
                        .setLayoutRes(R.layout.view_guide_tv0))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mRsv, HighLight.Shape.CIRCLE, 50)
                        .setLayoutRes(R.layout.view_guide_tv2))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(ll_input, HighLight.Shape.ROUND_RECTANGLE, 20)
                        .setLayoutRes(R.layout.view_guide_tv4)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            // The third page highlights the input button and opens the event popup
                            // behind it; onRemoved closes that popup again.
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                mMainEventPop.showPop();
                            }
                        }))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        //控件引导结束执行的方法
                        mMainEventPop.dimmiss();

                        SPreferencesUtil.getInstance(MainActivity.this).saveParam(SpKey.FIRST_SHOW_GUIVIEW, true);
                    }
                })
                .alwaysShow(true)
                .show();
    }

    /**
     * After a successful binding, the doctor info is reloaded by calling the EventBus handler
     * directly.
     */
    @Override
    public void psbindDocByPid() {//绑定ok
        showToast(getString(R.string.bind_success));
        refreshThis(new EventBusTag(EventBusTag.RF_DOC_INFO_MAIN));
    }

    /**
     * A missing doctor, a negative pid or an empty name resets the header to the unbound state and
     * prompts via hopeBindDoc, which decides from the stored doctor id rather than from this bean.
     */
    @Override
    public void psBindDoctorInformationByUserPid(User.DoctorBean doctorBean) {
        if (doctorBean == null || doctorBean.getPid() < 0 || TextUtils.isEmpty(doctorBean.getName())) {
            mIvDocImg.setImageResource(R.mipmap.ic_head_doctor_woman_128);
            mTvDocName.setText(getString(R.string.unbind_doc));//没找到对应医生的内容
            hopeBindDoc(1);
        } else {
            // Saving the doctor to preferences lets onResume rebuild the same header from the
            // stored user next time.
            SPreferencesUtil.getInstance(MainActivity.this).addDocInfo(doctorBean);
            if (doctorBean.getSex() == 1) {
                GlideApp.with(this)
                        .load(doctorBean.getPhotoUrl())
                        .transform(new CircleCrop())
                        .placeholder(R.mipmap.ic_head_doctor_man_128)
                        .error(R.mipmap.ic_head_doctor_man_128)
                        .override(200, 200)
                        .into(mIvDocImg);
            } else {
                GlideApp.with(this)
                        .load(doctorBean.getPhotoUrl())
                        .transform(new CircleCrop())
                        .placeholder(R.mipmap.ic_head_doctor_woman_128)
                        .error(R.mipmap.ic_head_doctor_woman_128)
                        .override(200, 200)
                        .into(mIvDocImg);
            }
            mTvDocName.setText(String.format("%s%s", doctorBean.getName(),
                    getString(R.string.your_doc)));//与XX医生的内容
        }
    }

    /**
     * A missing category counts as 0. For example, counts of 2 system, 1 user, 3 education and 0
     * follow-up give a message badge of 3 and a launcher badge of 6.
     */
    @Override
    public void psMsgCenterData(MessageCenterBean bean) {
        if (bean == null) return;
        MessageCenterBean.MessageBean systemBean = bean.getSystemMessage();//系统消息
        MessageCenterBean.MessageBean userBean = bean.getUserMessage(); //用户对话消息
        MessageCenterBean.MessageBean informationBean = bean.getInformationMessage();//健康宣教
        MessageCenterBean.MessageBean followUpBean = bean.getFollowUpMessage();//随访消息

        int systemCount = 0;
        int userCount = 0;
        int informationCount = 0;
        int followUpCount = 0;
        if (systemBean != null) {
            systemCount = systemBean.getCount();
        }
        if (userBean != null) {
            userCount = userBean.getCount();
        }
        if (informationBean != null) {
            informationCount = informationBean.getCount();
            if (!TextUtils.isEmpty(informationBean.getPhotoUrl())) {
                // The photo field may hold several comma-separated URLs; only the first is used
                // for the education item.
                String[] urls = informationBean.getPhotoUrl().split(",");
                mMainFunction.setEducationPic(urls[0]);
            }

        }

        if (followUpBean != null) {
            followUpCount = followUpBean.getCount();
            // The follow-up badge (adapter index 1) is updated only when the follow-up category is
            // present, so a missing category leaves the previous badge as it was.
            mMainFunction.setBadgeNum(1, followUpCount > 0);
        }


        mQBVPatient.setBadgeNumber(systemCount + userCount);//总信息数
        ChangeLauncherBadge.setBadgeNum(this, systemCount + userCount + informationCount + followUpCount);//总信息数 + 教育信息数 + 随访消息数
    }

    @Override
    public void psRehabilitationAlert(Boolean aBoolean) {
        // Drives the rehabilitation item's badge (adapter index 2) with the flag from
        // getHomeRehabilitationAlert.
        mMainFunction.setBadgeNum(2, aBoolean);
    }


    @Override
    public void psMemberList(FamilyMemberListBean familyMemberListBean) {
        // State is reset first so values from an earlier load do not survive an empty or failed
        // list.
        mFamilyHasMsg = false;
        mMainFunction.setBadgeNum(4, false);
        mFamilyCount = 0;//显示有多少家庭成员
        if (familyMemberListBean == null || familyMemberListBean.getLoginVos() == null
                || familyMemberListBean.getLoginVos().size() < 1) {
            primaryAccount = -1;
            return;
        }

        mFamilyCount = familyMemberListBean.getLoginVos().size();//显示有多少家庭成员
        primaryAccount = familyMemberListBean.getPrimaryAccount();

        // One member with unread messages is enough to set the flag, so the loop stops at the
        // first one.
        for (User userx : familyMemberListBean.getLoginVos()) {
            if (userx.getNewMessageCount() > 0) {
                mFamilyHasMsg = true;
                break;
            }
        }

        // The grid's family badge appears only for a primary-account value of 1, while
        // mFamilyHasMsg is still passed to MineActivity for any account.
        if (familyMemberListBean.getPrimaryAccount() == 1) {
            if (mFamilyHasMsg) {
                mMainFunction.setBadgeNum(4, true);
            }
        }
    }

    /**
     * Nothing is shown without the copywriting object; the popup is anchored on the refresh
     * layout, and its answer opens the questionnaire for the bean's pid with a flag true only when
     * the answer is 1.
     */
    @Override
    public void psGetPopupFromWarn(PushFromWarnBean bean) {
        if (bean == null || bean.getWarningCopyWritingVo() == null) return;
        AiTakeMedicinePop pop = new AiTakeMedicinePop(this, this,
                mSmartRefreshLayout);
        pop.setListenter(queTionUsed -> AiAFQuestionnaireActivity.Companion.goIntent(this,
                bean.getPid(),
                queTionUsed == 1));
        pop.showPop(bean.getWarningCopyWritingVo());
    }

    @Override
    public void psAPIgetShortUrlInfoByPid(UrlShortBean bean) {
        if (bean == null) return;
        // The short URL field is parsed as an integer; a value of 97 or more, e.g. "120", switches
        // the grid to 8 items and opens the carousel gate, while e.g. "50" changes nothing.
        if (97 <= Integer.parseInt(bean.getShortUrl())) {
            mMainFunction.changeCount(8);
            mCarouselVisiable = true;
            carouselVisiable(true);
        }
    }


    /**
     * Runs on the main thread for posted events and is also called directly by psUpdateSchedule
     * and psbindDocByPid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag event) {
        if (event == null) return;
        switch (event.tag1) {
            case EventBusTag.RF_MAIN://诊间信息
                mHealthDetectionPersenter.get4Data(false);
                break;
            case EventBusTag.RF_DOC_INFO_MAIN://刷新绑定医生
                mRfDocInfoPersenter.getBindDoctorInformationByUserPid(mUser.getPid());
                break;
            case EventBusTag.CLOSE_FLB_POP:
                if (mMainEventPop.isOpend()) {
                    mMainEventPop.dimmiss();
                }
                // PopChoose is dismissed without an open check, unlike the event popup above it.
                mPopChoose.dimmiss();

                break;
        }
    }

    /**
     * Each push adds one to the message badge and sets the launcher badge to that same number, not
     * to the four-category total used in psMsgCenterData; the next psMsgCenterData result replaces
     * both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagPushShare event) {
        if (event == null) return;
        switch (event.tag1) {
            case EventBusTagPushShare.RF_PUSH_SYSTEM_INFOMATION:
            case EventBusTagPushShare.RF_PUSH_DOCTOE:
                mQBVPatient.setBadgeNumber(mQBVPatient.getBadgeNumber() + 1);
                ChangeLauncherBadge.setBadgeNum(this, mQBVPatient.getBadgeNumber());

                break;
        }
    }

    /**
     * Required by the implemented contracts; this screen takes no action for these results.
     */
    @Override
    public void psBind() {
    }

    @Override
    public void psUnBind(boolean success) {
    }

    @Override
    public void psClearNewMessageCount() {
    }

    @Override
    public void psBusinessError(String code, String msg, String data) {
    }

    @Override
    public void psMsgList(DoctorMsgBean msgBean) {
    }

    @Override
    public void psRemoveMessageStatus() {
    }

    @Override
    public void psScheduleList(int type, List<HealthScheduleBean> list) {
    }

    @Override
    public void psShowLoading(String tag, boolean isShow) {
    }

    /**
     * Type 1 drives the loading dialog, and any hide signal, whatever its type, also closes the
     * dialog and ends the pull-to-refresh spinner, which is how the refresh started in bindEvent
     * finishes.
     */
    @Override
    public void psShowLoading(int type, boolean isShow) {
        if (type == 1) {
            showLoadingDialog(isShow);
        }
        if (!isShow) {
            showLoadingDialog(false);
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
            }
        }
    }

    /**
     * Besides the toast, cancelling the score animator makes its end listener restore the profile
     * click and record the final keyframe.
     */
    @Override
    public void psShowErrorMsg(int id, String msg) {
        showToast(msg);
        if (mNumAnimator != null) {
            mNumAnimator.cancel();
        }
    }

    /**
     * Errors reported with a string code are ignored on this screen.
     */
    @Override
    public void psShowErrorMsg(String code, String msg) {
    }

}
