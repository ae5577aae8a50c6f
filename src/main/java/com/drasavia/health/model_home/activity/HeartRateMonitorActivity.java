/*
 * Shows a user's rhythm-check history as a stacked bar chart and their ECG records as a three-line
 * heart-rate chart, each with detail text above it. Initialization reads the user, builds the two
 * presenters and shows both empty placeholders, and doMoreInOnCreate then requests both datasets
 * using the user and presenters set there. Results come back through psSelectHiresearchResult and
 * psECG, which fill the text views and hand entries to setRiskChartData or setChartConfigAndData.
 * Tapping a bar or a suspected-AF date asks for ECG records around that day, and the refresh
 * button resynchronizes and then reloads both panels. EventBus is registered in initialization and
 * unregistered in onDestroy, and refreshThis reloads the ECG panel.
 */
package com.drasavia.health.model_home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import com.zenlenix.utils.BitmapUtils;
import com.zenlenix.utils.SystemServiceUtils;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_home.activity.horizontalScreen.AFRiskActivity;
import com.drasavia.health.model_home.activity.horizontalScreen.ECGActivity;
import com.drasavia.health.model_home.bean.AFBECGBean;
import com.drasavia.health.model_home.bean.HiresearchRishBean;
import com.drasavia.health.model_home.bean.PpgHeartResult;
import com.drasavia.health.model_home.persenter.AFTBContract;
import com.drasavia.health.model_home.persenter.AFTBPersenter;
import com.drasavia.health.model_utils.EntryFormActivity;
import com.drasavia.health.model_utils.bean.EntryFormBean;
import com.drasavia.health.model_utils.persenter.hiresearch.SynchronizePpgContract;
import com.drasavia.health.model_utils.persenter.hiresearch.SynchronizePpgPersenter;
import com.drasavia.health.utils.XFileUtil;
import com.drasavia.health.utils.XTextUtil;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class HeartRateMonitorActivity extends BaseActivity implements View.OnClickListener, AFTBContract.View2, SynchronizePpgContract.View2 {


    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_tv_right)
    TextView mBarTvRight;
    @BindView(R.id.barchat_risk)
    BarChart mBarchatRisk;
    @BindView(R.id.linechart_ecg)
    LineChart mLinechartEcg;
    @BindView(R.id.loadingFrameLayout)
    LoadingFrameLayout mLoadingFrameLayout;
    @BindView(R.id.tv_last_suspect_af_time)
    TextView mTvLastSuspectAfTime;
    @BindView(R.id.tv_risk_time_2)
    TextView mTvRiskTime2;
    @BindView(R.id.tv_risk_score_2)
    TextView mTvRiskScore2;
    @BindView(R.id.tv_ecg_time_2)
    TextView mTvEcgTime2;
    @BindView(R.id.rl_mafa_mini)
    RelativeLayout mRlMafaMini;
    @BindView(R.id.tv_risk_time_3)
    TextView mTvRiskTime3;
    @BindView(R.id.tv_risk_score_3)
    TextView mTvRiskScore3;
    @BindView(R.id.tv_risk_score_3_1)
    TextView mTvRiskScore31;
    @BindView(R.id.tv_ecg_time_3)
    TextView mTvEcgTime3;
    @BindView(R.id.tv_ecg_score_2)
    TextView mTvEcgScore2;
    @BindView(R.id.iv_risk_nodata)
    ImageView mIvRiskNodata;
    @BindView(R.id.ll_risk_have_data)
    LinearLayout mLlRiskHaveData;
    @BindView(R.id.ll_ecg)
    LinearLayout mLlEcg;
    @BindView(R.id.tv_risk_time_1)
    TextView mTvRiskTime1;
    @BindView(R.id.tv_risk_score_1)
    TextView mTvRiskScore1;
    @BindView(R.id.tv_ecg_time_1)
    TextView mTvEcgTime1;
    @BindView(R.id.tv_ecg_score_1)
    TextView mTvEcgScore1;
    @BindView(R.id.tv_ecg_score_3)
    TextView mTvEcgScore3;
    @BindView(R.id.tv_ecg_more)
    TextView mTvEcgMore;
    @BindView(R.id.tv_task_more)
    TextView mTvTiskMore;
    @BindView(R.id.tv_h5_ecg)
    TextView mTvH5Ecg;
    @BindView(R.id.tv_first_suspect_af_time)
    TextView mTvFirstSuspectAfTime;
    @BindView(R.id.tv_up_entry_risk)
    TextView mTvUpEntryRisk;
    @BindView(R.id.tv_up_entry_ecg)
    TextView mTvUpEntryEcg;
    /**
     * Five of these bound colors give the risk bar stack its colors, in the order c1, c8, red,
     * c733BFF, cED42FF. c1 also colors the no-data text, and c6 is the value text color.
     */
    @BindColor(R.color.c8)
    int c8;
    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.c6)
    int c6;
    @BindColor(R.color.c733BFF)
    int c733BFF;
    @BindColor(R.color.cED42FF)
    int cED42FF;
    @BindColor(R.color.red)
    int red;

    /**
     * Read once in initialization; its pid is passed with every presenter request, so
     * doMoreInOnCreate and every click handler need it set first.
     */
    private User mUserInfo;
    private AFTBPersenter mAftbPersenter;
    /**
     * Created in doMoreInOnCreate and used only by the mini-program dialog to check for and open
     * the WeChat client.
     */
    private IWXAPI mWxapi;
    /**
     * Formats record dates into axis labels and builds the day-before and day-after bounds for
     * date-window ECG queries.
     */
    private XFormatTimeUtil mXFormatTimeUtil;
    /**
     * Used only by the refresh button; its success callback psSynchronizePpgResult triggers both
     * reloads.
     */
    private SynchronizePpgPersenter mSynchronizePpgPersenter;

    /**
     * 跳转该页
     */
    public static void goIntent(Context context) {
        context.startActivity(new Intent(context, HeartRateMonitorActivity.class));
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_heart_rate_monitor);
    }

    /**
     * Registers this activity on the EventBus and builds both presenters with this activity as
     * their view. It starts both panels in the empty state, which stays until the presenter
     * callbacks report data.
     */
    @Override
    protected void initialization() {

        /**
         * 注册事件
         */

        EventBus.getDefault().register(this);


        mBarTvTitle.setText(getString(R.string.heart_rate_detection));
        mBarTvRight.setText(getString(R.string.refresh));

        /**
         * 获取用户信息
         */

        mUserInfo = SPreferencesUtil.getInstance(this).getUserInfo();
        mXFormatTimeUtil = new XFormatTimeUtil();

        /**
         * 初始化数据
         */
        mAftbPersenter = new AFTBPersenter(this, this);
        mSynchronizePpgPersenter = new SynchronizePpgPersenter(this, this);
        // The risk panel shows its no-data image until psSelectHiresearchResult finds at least one
        // list entry.
        vsARisk(true);
        vsECG(true);


    }

    /**
     * Every listener is this activity, so all taps are routed by view id in onClick.
     */
    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mTvUpEntryRisk.setOnClickListener(this);
        mTvUpEntryEcg.setOnClickListener(this);
        mBarTvRight.setOnClickListener(this);
        mRlMafaMini.setOnClickListener(this);
        mTvTiskMore.setOnClickListener(this);
        mTvEcgMore.setOnClickListener(this);
        mTvFirstSuspectAfTime.setOnClickListener(this);
        mTvLastSuspectAfTime.setOnClickListener(this);
    }

    /**
     * Fires both data requests, asking for 20 ECG records with empty date bounds, and shows the
     * loading frame. psSelectHiresearchResult clears the loading frame whether or not data came
     * back.
     */
    @Override
    protected void doMoreInOnCreate() {

        /**
         * 获取华为信息
         *
         */
        mAftbPersenter.selectHiresearch(mUserInfo.getPid(), "", "");

        /**
         * 获取最近的心电
         */
        mAftbPersenter.getECG(mUserInfo.getPid(), 20, "", "");

        /**
         * 注册
         */
        mWxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Registration uses the same app id that was passed to createWXAPI just above.
        mWxapi.registerApp("YOUR_WECHAT_APP_ID");

        /**
         * loading
         */

        mLoadingFrameLayout.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initialization; without it the bus would keep the
        // destroyed activity and could still deliver refreshThis to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 华为数据还是展示无数据图片
     */
    private void vsARisk(boolean noData) {
        // A language value of 0 picks the first no-data image; any other value picks the _en
        // variant.
        if (SPreferencesUtil.getInstance(this).getAppLanguage() == 0) {
            mIvRiskNodata.setImageResource(R.mipmap.ic_huawei_ppg_nodata);
        } else {
            mIvRiskNodata.setImageResource(R.mipmap.ic_huawei_ppg_nodata_en);
        }
        // The flag toggles the two views in opposite directions, so only the image or only the
        // data layout is visible.
        mIvRiskNodata.setVisibility(noData ? View.VISIBLE : View.GONE);
        mLlRiskHaveData.setVisibility(noData ? View.GONE : View.VISIBLE);
    }

    /**
     * 一旦有心电数据 就不再展示h5页面
     */
    private void vsECG(boolean vs) {
        // While vs is true the placeholder text shows and the ECG layout is hidden; psECG passes
        // false once it has at least one record.
        mTvH5Ecg.setVisibility(vs ? View.VISIBLE : View.GONE);
        mLlEcg.setVisibility(vs ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_tv_right:
                /**
                 * 同步华为心率数据
                 */
                mSynchronizePpgPersenter.reSynchronizePpg(1, mUserInfo.getPid());
                break;
            case R.id.rl_mafa_mini:
                // Logs an analytics event before the dialog opens, so the event counts taps rather
                // than completed visits.
                MobclickAgent.onEvent(this, "umeng_click_my_rm_healthy_cottage");
                goMiniProgram();
                break;
            case R.id.tv_ecg_more:
                ECGActivity.goIntent(this, mUserInfo.getPid());
                break;
            case R.id.tv_last_suspect_af_time:
                // The label holds the R.string.no text when psSelectHiresearchResult found no
                // date. Comparing against it means only a real date triggers a query.
                String lastTime=mTvLastSuspectAfTime.getText().toString();
                if(!lastTime.equals(getString(R.string.no))){
                    // Asks for ECG records from the day before to the day after the shown date,
                    // passing -1 as the count. The result arrives in psECG and replaces the line
                    // chart and the ECG text.
                    mAftbPersenter.getECG(mUserInfo.getPid(), -1, mXFormatTimeUtil.getYesterday(lastTime), mXFormatTimeUtil.getTomorrowy(lastTime));
                }
                break;
            case R.id.tv_first_suspect_af_time:
                String start=mTvFirstSuspectAfTime.getText().toString();
                if(!start.equals(getString(R.string.no))){
                    // Same day-before to day-after ECG query as the last-date label, keyed on the
                    // first suspected-AF date.
                    mAftbPersenter.getECG(mUserInfo.getPid(), -1, mXFormatTimeUtil.getYesterday(start), mXFormatTimeUtil.getTomorrowy(start));
                }
                break;
            case R.id.tv_task_more:
                AFRiskActivity.goIntent(this, mUserInfo.getPid());
                break;
            case R.id.tv_up_entry_ecg:
                // Opens the entry form titled with the short-range ECG string; the remaining
                // arguments are passed as literals.
                EntryFormActivity.goIntent(this, getString(R.string.short_range_electrocardiogram), "1", "5", null, null, false, false, false);
                break;
            case R.id.tv_up_entry_risk:
                MobclickAgent.onEvent(this, "umeng_click_my_rm_huawei");
                ShowHuaWeiActivity.goIntent(this);
                break;
        }
    }


    /**
     * 去小程序
     */
    private void goMiniProgram() {
        // Builds a dialog offering two ways to reach the mini program: copying its name and
        // opening WeChat, or saving a QR image to the picture folder.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        View view = View.inflate(this, R.layout.layout_mafa_health_cabin, null);
        TextView tvCopy = view.findViewById(R.id.tv_copy);
        // The returned string is rendered through Html.fromHtml when it is set on tvCopy below.
        String content = XTextUtil.changeTextColorC1("方法二：点击复制示例驿站小程序名称，前往微信搜索小程序", "示例驿站");
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemServiceUtils.copyTextToClipBoard(HeartRateMonitorActivity.this, "示例驿站");
                showToast(getString(R.string.copied));
            }
        });
        tvCopy.setText(Html.fromHtml(content));
        builder.setView(view)
                .setTitle(getString(R.string.tips))
                .setCancelable(true)
                .setPositiveButton("前往微信搜索", (dialog, which) -> {
                    // The name is copied before opening WeChat so the user can paste it into
                    // search. When the client is missing, only a toast is shown.
                    boolean isInstall = mWxapi.isWXAppInstalled();
                    if (isInstall) {
                        SystemServiceUtils.copyTextToClipBoard(HeartRateMonitorActivity.this, "示例驿站");
                        mWxapi.openWXApp();
                    } else {
                        showToast(getString(R.string.wechat_is_not_installed));
                    }
                })
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {

                })
                .setNeutralButton(getString(R.string.sava_mini_qr_code), (dialog, which) -> {

                    // Decodes the bundled QR drawable and writes it into the app's main picture
                    // folder. The toast appears only when saveBitmap reports success, so a failed
                    // save gives no feedback.
                    boolean savaPic = BitmapUtils.saveBitmap(this, BitmapUtils.decodeFromDrawable(this, R.mipmap.ic_mafa_small_routine_qr, 0, 0), XFileUtil.getMainPicFileFolder(this) + "示例驿站二维码.png");
                    if (savaPic) {
                        showToast(getString(R.string.Image_saved_to) + XFileUtil.getMainPicFileFolder(HeartRateMonitorActivity.this) + getString(R.string.folder));
                    }
                });
        builder.show();

    }

    @Override
    public void psSynchronizePpgResult() {
        // Runs after a successful resync and reloads both panels. This reload asks for 30 ECG
        // records, while the initial load in doMoreInOnCreate asks for 20.
        showToast(getString(R.string.refresh_success));

        /**
         * 最新心电
         */
        mAftbPersenter.getECG(mUserInfo.getPid(), 30, "", "");

        /**
         * 华为心率检测
         */
        mAftbPersenter.selectHiresearch(mUserInfo.getPid(), "", "");
    }

    @Override
    public void psECG(int code, List<AFBECGBean> afbecgBeans) {
        // A null or empty result switches the ECG area back to its placeholder and leaves the line
        // chart as it was.
        if (afbecgBeans == null || afbecgBeans.size() == 0) {
            vsECG(true);
            return;
        }
        vsECG(false);

        // The element at index 0 fills the three time and score views. It is read before the list
        // is reversed below.
        AFBECGBean lastOne = afbecgBeans.get(0);
        mTvEcgTime1.setText(lastOne.getEntryTime());
        mTvEcgTime2.setText(lastOne.getEntryTime());
        mTvEcgTime3.setText(lastOne.getEntryTime());
        mTvEcgScore1.setText("" + lastOne.getQuestion3());
        mTvEcgScore2.setText("" + lastOne.getQuestion4());
        mTvEcgScore3.setText("" + lastOne.getQuestion2());
        // Reversing the list makes x index 0 the element that was last, so the record shown in the
        // text ends up at the rightmost x. The final moveViewToAnimated scrolls to that point.
        Collections.reverse(afbecgBeans);

        ArrayList<Entry> values10 = new ArrayList<>();
        ArrayList<Entry> values11 = new ArrayList<>();
        ArrayList<Entry> values12 = new ArrayList<>();
        ArrayList<String> dates1 = new ArrayList<>();
        for (int i = 0; i < afbecgBeans.size(); i++) {
            AFBECGBean afbecgBean = afbecgBeans.get(i);
            // Each record becomes one x position on three lines: question3, question4 and
            // question2 map to the maximum, minimum and average heart-rate sets, in that order.
            // For three records, x takes the values 0, 1 and 2 on every line.
            values10.add(new Entry(i, afbecgBean.getQuestion3()));
            values11.add(new Entry(i, afbecgBean.getQuestion4()));
            values12.add(new Entry(i, afbecgBean.getQuestion2()));
            String time = afbecgBean.getEntryTime();
            dates1.add(mXFormatTimeUtil.getMMdd(time));
        }

        // The list is known to be non-empty here, so this return only guards the label array
        // conversion below.
        if (values10.size() == 0 || dates1.size() == 0) {
            return;
        }
        String[] valueXs1 = new String[dates1.size()];
        for (int i = 0; i < dates1.size(); i++) {
            valueXs1[i] = dates1.get(i);
        }

        // The listener holds the reversed list, so a point's x value indexes straight back to its
        // record. Each call to psECG replaces the previous listener.
        mLinechartEcg.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entry x values are whole indices built in the loop above, so casting to int
                // recovers the exact list position.
                int x = (int) e.getX();
                AFBECGBean afbecgBean = afbecgBeans.get(x);
                mTvEcgTime1.setText(afbecgBean.getEntryTime());
                mTvEcgTime2.setText(afbecgBean.getEntryTime());
                mTvEcgTime3.setText(afbecgBean.getEntryTime());
                mTvEcgScore1.setText(String.valueOf(afbecgBean.getQuestion3()));
                mTvEcgScore2.setText(String.valueOf(afbecgBean.getQuestion4()));
                mTvEcgScore3.setText(String.valueOf(afbecgBean.getQuestion2()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        setChartConfigAndData(values10, values11, values12, valueXs1, mLinechartEcg);
    }


    @Override
    public void psSelectHiresearchResult(int code, HiresearchRishBean bean) {

        // Clears the loading frame before the empty check, so it disappears even when no data
        // arrived.
        mLoadingFrameLayout.clear();

        // An empty list shows the no-data image and leaves the bar chart, the first and last dates
        // and the bar listener as they were.
        if (bean == null || bean.getList().size() < 1) {
            vsARisk(true);
            return;
        }
        vsARisk(false);
        List<HiresearchRishBean.ListBean> list = bean.getList();
        // The first element fills the detail text before the list is reversed, the same pattern as
        // in psECG.
        HiresearchRishBean.ListBean ListBean = list.get(0);
        final int atrialFibrillationNumber = ListBean.getSuspectedAtrialFibrillationNumber();
        int irregularHeartRateNumber = ListBean.getIrregularHeartRateNumber();
        mTvRiskTime1.setText(ListBean.getDateTime());
        mTvRiskTime2.setText(ListBean.getDateTime());
        mTvRiskTime3.setText(ListBean.getDateTime());
        mTvRiskScore1.setText("" + atrialFibrillationNumber);
        mTvRiskScore2.setText("" + irregularHeartRateNumber);
        mTvRiskScore3.setText("" + ListBean.getMediumRiskSuspectedPrematureBeatNumber());
        mTvRiskScore31.setText("" + ListBean.getHighRiskSuspectedPrematureBeatNumber());

        /**
         * 头尾
         */
        String firstDateTime = bean.getFirstDateTime();//首次日期时间
        // An empty date shows the R.string.no text; onClick treats that exact text as "no date"
        // and skips the query.
        if (TextUtils.isEmpty(firstDateTime)) {
            mTvFirstSuspectAfTime.setText(getString(R.string.no));
        } else {
            mTvFirstSuspectAfTime.setText(firstDateTime);
        }
        String lastDateTime = bean.getLastDateTime();//最近日期时间
        if (TextUtils.isEmpty(lastDateTime)) {
            mTvLastSuspectAfTime.setText(getString(R.string.no));
        } else {
            mTvLastSuspectAfTime.setText(lastDateTime);
        }
        // After reversal the bars read in the opposite order from the server list. The bar
        // listener below indexes this same reversed list.
        Collections.reverse(list);

        ArrayList<String> xText = new ArrayList<>();


        ArrayList<BarEntry> barEntries = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            HiresearchRishBean.ListBean ListBean1 = list.get(i);
            // Each bar stacks five counts, and their order must match the five colors and five
            // stack labels set in setRiskChartData.
            barEntries.add(new BarEntry(i, new float[]{
                    ListBean1.getNoAbnormalitiesNumber(),
                    ListBean1.getIrregularHeartRateNumber(),
                    ListBean1.getSuspectedAtrialFibrillationNumber(),
                    ListBean1.getMediumRiskSuspectedPrematureBeatNumber(),
                    ListBean1.getHighRiskSuspectedPrematureBeatNumber()
            }));
            // Entries without a date get an N/A label, so every bar still has a label at its
            // index.
            if (TextUtils.isEmpty(ListBean1.getDateTime())) {
                xText.add("N/A");
            } else {
                xText.add(mXFormatTimeUtil.getMMdd3(ListBean1.getDateTime()));
            }
        }


        if (barEntries.size() == 0 || xText.size() == 0) {
            return;
        }
        String[] valueXs = new String[xText.size()];
        for (int i = 0; i < xText.size(); i++) {
            valueXs[i] = xText.get(i);
        }
        mBarchatRisk.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Selecting a bar updates the detail text and queries ECG records from the day
                // before to the day after that bar's date. The records arrive through psECG and
                // redraw the line chart.
                int x = (int) e.getX();
                HiresearchRishBean.ListBean listBean = list.get(x);
                final int atrialFibrillationNumber = listBean.getSuspectedAtrialFibrillationNumber();
                int irregularHeartRateNumber = listBean.getIrregularHeartRateNumber();
                String dateTime = listBean.getDateTime();
                mTvRiskTime1.setText(dateTime);
                mTvRiskTime2.setText(dateTime);
                mTvRiskTime3.setText(listBean.getDateTime());
                mTvRiskScore1.setText("" + atrialFibrillationNumber);
                mTvRiskScore2.setText("" + irregularHeartRateNumber);
                mTvRiskScore3.setText("" + listBean.getMediumRiskSuspectedPrematureBeatNumber());
                mTvRiskScore31.setText("" + listBean.getHighRiskSuspectedPrematureBeatNumber());
                //查询该日前后的心电
                mAftbPersenter.getECG(mUserInfo.getPid(), -1, mXFormatTimeUtil.getYesterday(dateTime), mXFormatTimeUtil.getTomorrowy(dateTime));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        setRiskChartData(barEntries, valueXs);

    }

    /**
     * 设置图表数据
     */
    private void setRiskChartData(ArrayList<BarEntry> values, String[] xText) {

        // The axis setup runs only while the chart has no data set yet; later calls only swap
        // values. The day labels are set on every call, after this block.
        if (mBarchatRisk.getData() == null || mBarchatRisk.getData().getDataSetCount() == 0) {
            /**
             * 禁止Y轴缩放
             */
            mBarchatRisk.setScaleYEnabled(false);
            // Integer division decides horizontal zooming. With 7 labels, 7 / 5 = 1 is below 2, so
            // horizontal scaling is turned off and all bars fit on one screen.
            if (xText.length / 5 < 2) {
                mBarchatRisk.setScaleXEnabled(false);
            }
            /**
             * 禁止双击缩放
             */
            mBarchatRisk.setDoubleTapToZoomEnabled(false);
            /**
             * 设置x轴显示在底部
             */
            mBarchatRisk.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            /**
             * 取消x轴网格分割线
             */
            mBarchatRisk.getXAxis().setDrawGridLines(false);
            /**
             * 设置x轴轴宽度
             */
            mBarchatRisk.getXAxis().setAxisLineWidth(1f);
            /**
             * 取消左y轴网格分割线
             */
            mBarchatRisk.getAxisLeft().setDrawGridLines(false);
            /**
             * 取消右y轴坐标分割显示
             */
            mBarchatRisk.getAxisRight().setDrawGridLines(false);
            /**
             * 不显示右y轴
             */
            mBarchatRisk.getAxisRight().setDrawAxisLine(false);
            /**
             * 不显示标签
             */
            mBarchatRisk.getAxisRight().setDrawLabels(false);
            /**
             * 不显示描述
             */
            mBarchatRisk.setDescription(null);

            /**
             * 一个界面约展示5个
             */
            if (xText.length / 5 >= 2) {
                // With 12 labels, 12 / 5 = 2, so the chart starts zoomed 2x horizontally and about
                // six bars are visible at a time.
                mBarchatRisk.zoomToCenter(xText.length / 5, 1f);
            }

            // Granularity 1 keeps the x axis at whole-number steps, so each label from the index
            // formatter appears once per bar.
            mBarchatRisk.getXAxis().setGranularity(1f);
            /**
             * 加载字符，图表在没有数据的时候会显示这行文本
             */
            mBarchatRisk.setNoDataText(getString(R.string.loading));
            /**
             * 设置文本颜色
             */
            mBarchatRisk.setNoDataTextColor(c1);
            /**
             * 加载style
             */
            mBarchatRisk.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);

            /**
             * 底部线条
             */
            Legend l = mBarchatRisk.getLegend();
            l.setForm(Legend.LegendForm.LINE);
            // The legend is disabled, so the line form set just above is not drawn.
            l.setEnabled(false);
        }

        // A new formatter is built on every call, so the labels follow the new data even when the
        // setup block was skipped.
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter();
        formatter.setValues(xText);
        //X轴数值
        mBarchatRisk.getXAxis().setValueFormatter(formatter);

        if (mBarchatRisk.getData() != null &&
                mBarchatRisk.getData().getDataSetCount() > 0) {
            // The cast holds because only the else branch below creates data, and it always adds
            // one BarDataSet. Replacing its values keeps the colors and labels set on first
            // creation.
            BarDataSet set1 = (BarDataSet) mBarchatRisk.getData().getDataSetByIndex(0);
            set1.setValues(values);
            //让chart刷新数据
            mBarchatRisk.getData().notifyDataChanged();
            mBarchatRisk.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(values, "");
            set1.setColors(
                    c1,
                    c8,
                    red,
                    c733BFF,
                    cED42FF
            );

            // Stack labels follow the same five-slot order as the BarEntry arrays and the colors.
            set1.setStackLabels(new String[]{"正常", "不规则", "疑似房颤", "中危早搏", "高危早搏"});
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            BarData data = new BarData(dataSets);
            // Values are not drawn on the bars, so the counts appear only in the detail text.
            data.setDrawValues(false);
            data.setValueTextColor(c6);
            mBarchatRisk.setData(data);
        }

        mBarchatRisk.animateY(1500);
        // Scrolls to the last index, the rightmost bar. With 12 labels it moves to x = 11 over
        // 2000 ms.
        mBarchatRisk.moveViewToAnimated(xText.length - 1, 0, YAxis.AxisDependency.RIGHT, 2000);
    }

    /**
     * Follows the same first-call setup and later value swap as setRiskChartData, but manages
     * three line data sets. Here granularity is set on every call rather than only during setup.
     */
    private void setChartConfigAndData(ArrayList<Entry> values1, ArrayList<Entry> values2, ArrayList<Entry> values3,
                                       String[] xText, LineChart chart) {

        if (chart.getData() == null || chart.getData().getDataSetCount() == 0) {
            /**
             * 禁止Y轴缩放
             */
            chart.setScaleYEnabled(false);
            /**
             * 禁止双击缩放
             */
            chart.setDoubleTapToZoomEnabled(false);
            /**
             * 设置x轴显示在底部
             */
            chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            /**
             * 取消x轴网格分割线
             */
            chart.getXAxis().setDrawGridLines(false);
            /**
             * 设置x轴轴宽度
             */
            chart.getXAxis().setAxisLineWidth(1f);
            /**
             * 取消左y轴网格分割线
             */
            chart.getAxisLeft().setDrawGridLines(false);
            /**
             * 取消右y轴坐标分割显示
             */
            chart.getAxisRight().setDrawGridLines(false);
            /**
             * 不显示右y轴
             */
            chart.getAxisRight().setDrawAxisLine(false);
            /**
             * 不显示标签
             */
            chart.getAxisRight().setDrawLabels(false);
            /**
             * 不显示描述
             */
            chart.setDescription(null);
            /**
             * 一个界面约展示5个
             */
            if (xText.length / 5 >= 2) {
                // With 15 labels the chart starts zoomed 3x horizontally (15 / 5 = 3); below 10
                // labels no zoom is applied.
                chart.zoomToCenter(xText.length / 5, 1f);
            }
            /**
             * 加载字符，图表在没有数据的时候会显示这行文本
             */
            chart.setNoDataText("请稍后....");
            /**
             * 设置文本颜色
             */
            chart.setNoDataTextColor(c1);
            /**
             * 加载style
             */
            chart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);
            /**
             * 底部线条
             */
            Legend l = chart.getLegend();
            l.setForm(Legend.LegendForm.LINE);
            l.setEnabled(false);
        }

        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter();
        formatter.setValues(xText);
        //X轴数值
        chart.getXAxis().setValueFormatter(formatter);
        chart.getXAxis().setGranularity(1f);
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            // Indices 0, 1 and 2 depend on the order the sets are added in the else branch, which
            // is maximum, minimum, then average.
            LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) chart.getData().getDataSetByIndex(1);
            LineDataSet set3 = (LineDataSet) chart.getData().getDataSetByIndex(2);
            set1.setValues(values1);
            set2.setValues(values2);
            set3.setValues(values3);
            //让chart刷新数据
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = setLineStatus(values1,
                    Color.parseColor("#6f8cff"),
                    getString(R.string.maximum_heart_rate));
            LineDataSet set2 = setLineStatus(values2,
                    Color.parseColor("#ff6a3e"),
                    getString(R.string.minimum_heart_rate));
            LineDataSet set3 = setLineStatus(values3,
                    Color.parseColor("#21bd7f"),
                    getString(R.string.average_heart_rate));

            // create a data object with the data sets
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            // The add order fixes each set's index for the update branch above, so it must stay in
            // step with it.
            dataSets.add(set1);
            dataSets.add(set2);
            dataSets.add(set3);

            LineData data = new LineData(dataSets);
            // set data
            chart.setData(data);
        }
        chart.animateY(1500);
        // Scrolls to the last x index, the record shown in the ECG text after the reversal in
        // psECG.
        chart.moveViewToAnimated(xText.length - 1, 0, YAxis.AxisDependency.RIGHT, 2000);

    }


    /**
     * 设置线的状态
     */
    private LineDataSet setLineStatus(
            ArrayList<Entry> value,
            int color,
            String label) {
        // Builds one styled heart-rate line; the caller supplies only the entries, the color and
        // the label.
        LineDataSet set = new LineDataSet(value, label);
        // Switches the mode from whatever a new set starts with: horizontal Bezier becomes linear,
        // and any other mode becomes horizontal Bezier.
        set.setMode(set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER
                ? LineDataSet.Mode.LINEAR
                : LineDataSet.Mode.HORIZONTAL_BEZIER);
        /**
         * 显示垂直标记
         */
        set.setDrawVerticalHighlightIndicator(true);
        /**
         * 取消水平标记
         */
        set.setDrawHorizontalHighlightIndicator(false);
        set.setColor(color);
        // Each point is drawn as a white circle of radius 6 with a radius-3 hole in the line's own
        // color, which gives a ringed dot.
        set.setCircleColor(Color.WHITE);
        set.setLineWidth(2f);
        set.setCircleRadius(6f);
        set.setDrawCircleHole(true);
        set.setCircleHoleRadius(3.0f);
        set.setCircleHoleColor(color);
        set.setValueTextSize(10f);
        set.setDrawFilled(false);
        return set;

    }


    @Override
    public void psShowLoading(int tag, boolean isShow) {
        // Both presenters report loading through this one method, so the tag is ignored and either
        // request toggles the same dialog.
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(int tag, String msg) {
        // Errors from either presenter appear only as a toast; the panels keep their current
        // state.
        showToast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag eventBusTag) {
        // Only events whose tag1 equals RF_AFTB_ECG cause a reload; any other tag is ignored.
        if (eventBusTag == null) {
            return;
        }

        /**
         * 刷新SRC
         */
        if (eventBusTag.tag1 == EventBusTag.RF_AFTB_ECG) {
            // Resets the ECG area to its placeholder before reloading 30 records, and psECG shows
            // the data again once any record arrives.
            vsECG(true);
            mAftbPersenter.getECG(mUserInfo.getPid(), 30, "", "");
        }
    }


    /**
     * Part of the synchronize view interface; this screen does nothing with heart-rate results.
     */
    @Override
    public void psHeartRateResult(PpgHeartResult result) {

    }

    /**
     * Also required by the synchronize view interface and left empty here.
     */
    @Override
    public void psLatestEmergency(EntryFormBean entryForm) {

    }
}
