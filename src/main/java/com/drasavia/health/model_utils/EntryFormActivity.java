/*
 * Shows a dynamic form for one record type and subtype, lets the user fill it, and posts the
 * answers as JSON to "layout/fillLayoutForm". initialization reads the launch extras and creates
 * the presenters, doMoreInOnCreate requests the layout, and psLayoutData builds the
 * RvAdapterEntryForm that holds the answers. The adapter calls back into upPicture and inputText.
 * A picture goes through a token request, then psOssToken opens the picker, then onActivityResult,
 * compressFile and upPictore, and sHandler passes the result to the listener and to OCR when it is
 * enabled. psOcrMsg merges recognised values into the adapter's answers, and the submit button
 * collects them for upEntryForm, which posts EventBus refresh tags and finishes on success.
 */
package com.drasavia.health.model_utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.reflect.TypeToken;
import com.zenlenix.graphic.compress.Luban;
import com.zenlenix.graphic.compress.OnCompressListener;
import com.drasavia.health.utils.Jlog;
import com.zenlenix.utils.JsonUtils;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.base.BaseApplication;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_utils.adapter.RvAdapterEntryForm;
import com.drasavia.health.model_utils.bean.AliOssTokenBean;
import com.drasavia.health.model_utils.bean.EntryFormBean;
import com.drasavia.health.model_utils.persenter.AliossGetTokenContract;
import com.drasavia.health.model_utils.persenter.AliossGetTokenPersenter;
import com.drasavia.health.model_utils.persenter.EntryFormContract;
import com.drasavia.health.model_utils.persenter.EntryFormPersenter;
import com.drasavia.health.model_utils.persenter.OcrContract;
import com.drasavia.health.model_utils.persenter.OcrPersenter;
import com.drasavia.health.utils.AliOssUtil;
import com.drasavia.health.utils.PixelChange;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;
import com.drasavia.health.utils.others.MyGlideEngine;
import com.drasavia.health.utils.permission.GoPermissionsSetting;
import com.drasavia.health.utils.picture.MatisseFilter;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @用途：录入data页面
 **/
public class EntryFormActivity extends BaseActivity implements EntryFormContract.View2, View.OnClickListener,
        AliossGetTokenContract.View2, EasyPermissions.PermissionCallbacks, OcrContract.View2 {
    private static final String TAG = "EntryFormActivity";
    @BindView(R.id.bt_up)
    Button mBtUp;
    @BindView(R.id.tv_show_all)
    TextView mTvShowAll;
    @BindView(R.id.rl_bar)
    RelativeLayout mRlBar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.nes_view)
    NestedScrollView mNesView;
    @BindView(R.id.tv_history)
    TextView mTvHistory;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title2)
    TextView mTvTitle2;

    /**
     * Built once in initialization; its layout response arrives in psLayoutData and its error hook
     * in psShowErrorMsg.
     */
    private EntryFormPersenter mEntryFormPersenter;
    private RvAdapterEntryForm mRvAdapter;
    /**
     * These empty defaults are overwritten in initialization by the intent extras of the same
     * names.
     */
    private String mTitle = "";
    private String mType = "";
    private String mSubType = "";
    private String mPid = "";
    /**
     * Non-empty marks a read-only history entry: the submit button is hidden, the adapter is built
     * read-only and the value is added to a submission as "version".
     */
    private String mVersion = "";
    /**
     * Assigned only in doMoreInOnCreate, for editable forms of subtypes 9 to 16. It tells the
     * adapter to offer OCR and tells sHandler to send an uploaded image URL for recognition.
     */
    private boolean mNeedOcr;
    /**
     * Controls whether the show-all toggle is visible and clickable, and feeds the extra flag
     * passed to getFormLayout and to the adapter.
     */
    private boolean isSubtype1;
    private AliossGetTokenPersenter mAliossGetTokenPersenter;
    /**
     * Holds the temporary credentials from psOssToken; upPictore reads them, so an upload can only
     * start after a token response.
     */
    private AliOssTokenBean mOssTokenBean;
    /**
     * Stored by upPicture before the token is requested, and called with the uploaded URL or with
     * an empty error string.
     */
    private onPicUpListener mOnPicUpListener;
    /**
     * Kept so that onDestroy can cancel an upload that is still running.
     */
    private OSSAsyncTask<PutObjectResult> mOssAsyncTask;
    private OcrPersenter mOcrPersenter;
    /**
     * Stored by inputText and called with the "text" extra that comes back under request code
     * 9981.
     */
    private onInputListener mOnInputListener;
    private User mUserInfo;
    /**
     * mGetNeedPid decides whether mPid is sent when the layout is loaded; mUpNeedPid decides
     * whether it is added to the submitted answers.
     */
    private boolean mGetNeedPid;
    private boolean mUpNeedPid;
    /**
     * Sent as "changeFlag" with every submission; read with a default of 1 when the extra is
     * absent.
     */
    private Integer mChangeFlag2;

    /**
     * Opens the form with needRFMain false, the history entry allowed, and changeFlag 1.
     */
    public static void goIntent(Context context, String title, String type, String subType, String pid, String version, boolean isSubtype1, boolean getNeedPid, boolean upNeedPid) {
        goIntent(context, title, type, subType, pid, version, isSubtype1, getNeedPid, upNeedPid, false, true);
    }

    /**
     * Same as the full overload with changeFlag2 fixed at 1.
     */
    public static void goIntent(Context context, String title, String type, String subType, String pid, String version, boolean isSubtype1, boolean getNeedPid, boolean upNeedPid, boolean needRFMain, boolean showHistory) {
        goIntent(context, title, type, subType, pid, version, isSubtype1, getNeedPid, upNeedPid, needRFMain, showHistory, 1);
    }

    /**
     * @param title        页面标题
     * @param type         类型
     * @param subType      子类型
     * @param pid          pid
     * @param version      版本，非空时为历史记录，不可编辑
     * @param isSubtype1   false时不展示切换按钮
     * @param getNeedPid   获取formLayout时是否需要pid
     * @param upNeedPid    提交时是否需要pid
     * @param needRFMain   提交成功后是否通知主页面刷新
     * @param showHistory  是否显示历史入口
     * @param changeFlag2  提交时的changeFlag，默认为1
     */
    public static void goIntent(Context context, String title, String type, String subType, String pid, String version, boolean isSubtype1, boolean getNeedPid, boolean upNeedPid, boolean needRFMain, boolean showHistory, Integer changeFlag2) {
        // The extra keys written here must match the keys read back in initialization.
        Intent intent = new Intent(context, EntryFormActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("pid", pid);
        intent.putExtra("version", version);
        intent.putExtra("isSubtype1", isSubtype1);
        intent.putExtra("getNeedPid", getNeedPid);
        intent.putExtra("upNeedPid", upNeedPid);
        intent.putExtra("needRFMain", needRFMain);
        intent.putExtra("showHistory", showHistory);
        intent.putExtra("changeFlag2", changeFlag2);
        context.startActivity(intent);
    }

    /**
     * Public so that code outside the activity can read it. Each tap on the show-all toggle flips
     * it after updating the label and refreshing the adapter.
     */
    public boolean configShowAll = true;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_entryform);
    }

    /**
     * Copies the launch extras into fields, sets up the header and creates the three presenters,
     * whose callbacks all come back to this activity.
     */
    @Override
    protected void initialization() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mType = intent.getStringExtra("type");
        mSubType = intent.getStringExtra("subType");
        mPid = intent.getStringExtra("pid");
        mVersion = intent.getStringExtra("version");
        mGetNeedPid = intent.getBooleanExtra("getNeedPid", false);
        mUpNeedPid = intent.getBooleanExtra("upNeedPid", false);
        isSubtype1 = intent.getBooleanExtra("isSubtype1", false);
        mNeedRFMain = intent.getBooleanExtra("needRFMain", false);
        mShowHistory = intent.getBooleanExtra("showHistory", false);
        // Falls back to 1 when the launcher did not supply a flag.
        mChangeFlag2 = intent.getIntExtra("changeFlag2", 1);

        // Without isSubtype1 the normal/advanced toggle is hidden, and bindEvent also gives it no
        // click listener.
        mTvShowAll.setVisibility(isSubtype1 ? View.VISIBLE : View.GONE);
        // The bar starts fully transparent white; the scroll listener in bindEvent fades it in.
        mRlBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        // Removes the "(ocr)" marker so that neither the page title nor the collapsed bar title
        // shows it.
        mTitle = mTitle.replace("(ocr)", "");
        mTvTitle.setText(getString(R.string.matter_) + mTitle);
        // The stored user's pid is used both for the history screen and as patientPid in
        // upEntryForm.
        mUserInfo = SPreferencesUtil.getInstance(this).getUserInfo();
        mEntryFormPersenter = new EntryFormPersenter(this, this);
        mAliossGetTokenPersenter = new AliossGetTokenPersenter(this, this);
        mOcrPersenter = new OcrPersenter(this, this);

        // The history link is shown only when showHistory is true and the subtype is one of "4"
        // through "21". For example, subtype "22" or "3" hides it even when showHistory is true.
        if (mShowHistory) {
            if (mSubType.equals("7")
                    || mSubType.equals("6")
                    || mSubType.equals("8")
                    || mSubType.equals("9")
                    || mSubType.equals("10")
                    || mSubType.equals("16")
                    || mSubType.equals("11")
                    || mSubType.equals("12")
                    || mSubType.equals("4")
                    || mSubType.equals("5")
                    || mSubType.equals("15")
                    || mSubType.equals("13")
                    || mSubType.equals("14")
                    || mSubType.equals("17")
                    || mSubType.equals("18")
                    || mSubType.equals("19")
                    || mSubType.equals("20")
                    || mSubType.equals("21"))
                mTvHistory.setVisibility(View.VISIBLE);
            else
                mTvHistory.setVisibility(View.GONE);
        } else {
            mTvHistory.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        // When the toggle is hidden it gets no listener, so it can't trigger a refresh.
        mTvShowAll.setOnClickListener(isSubtype1 ? this : null);
        mTvHistory.setOnClickListener(this);
        mBtUp.setOnClickListener(this);
        // The scroll distance, 30dp converted to pixels, over which the bar goes from transparent
        // to opaque.
        final int minusY = PixelChange.dp2px(this, 30);
        // View.setOnScrollChangeListener exists only from API 23, so older devices get a fixed bar
        // colour instead of the fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mNesView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (scrollY <= minusY) {
                    mBarTvTitle.setText("");
                    // The alpha grows linearly with the scroll. With minusY at 90px, scrollY 45
                    // gives 255 × 0.5 = 127.5, truncated to 127; scrollY 0 gives a transparent bar
                    // with no title.
                    int alpha = (int) (255f * ((float) scrollY / minusY));
                    mRlBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                } else {
                    // Past the threshold the bar is fully opaque and shows the cleaned title.
                    mRlBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mBarTvTitle.setText(mTitle);
                }
            });
        } else {
            mRlBar.setBackgroundResource(R.color.c3);
        }
        // Tapping the error state reruns doMoreInOnCreate, which repeats the layout request.
        mLoadingframelayout.setErrorClickListener(this::doMoreInOnCreate);
    }

    /**
     * Requests the form layout and decides between edit mode and history mode. mNeedOcr is
     * assigned after the request is issued, and psLayoutData reads it when it builds the adapter.
     */
    @Override
    protected void doMoreInOnCreate() {
        // The pid is sent only when the launcher asked for it; otherwise an empty string goes in
        // its place.
        String pidStr = mGetNeedPid ? mPid : "";
        // The last argument is true for isSubtype1 forms and for subtypes "2" and "95".
        mEntryFormPersenter.getFormLayout(pidStr, mType, mSubType, isSubtype1 || mSubType.equals("2") || mSubType.equals("95"));
        // TextUtils.isEmpty treats both null and "" as a new, editable entry.
        if (TextUtils.isEmpty(mVersion)) {
            mTvTitle2.setText(getString(R.string.please_fill_in_in_detail));
            // OCR is enabled for editable forms of subtypes "9" through "16" only.
            if (mSubType.equals("9")
                    || mSubType.equals("10")
                    || mSubType.equals("16")
                    || mSubType.equals("11")
                    || mSubType.equals("12")
                    || mSubType.equals("13")
                    || mSubType.equals("14")
                    || mSubType.equals("15")
            ) {
                mNeedOcr = true;
            } else {
                mNeedOcr = false;
            }
        } else {
            // History entries can't be resubmitted, so the upload button is hidden and mNeedOcr
            // keeps its previous value.
            mBtUp.setVisibility(View.GONE);
            mTvTitle2.setText(getString(R.string.history_cannot_be_edited));
        }
    }

    /**
     * OSS开始,暂时仅支持单图
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored for both request codes, so a cancelled picker or input
        // screen changes nothing.
        if (data == null) return;
        switch (requestCode) {
            // 9980 is the request code the picker is opened with in psOssToken.
            case 9980:
                if (resultCode == RESULT_OK) {
                    List<String> pathResult = Matisse.obtainPathResult(data);
                    // Only the first path is used; the picker allows a single selection.
                    if (pathResult != null && pathResult.size() >= 1) {
                        if (TextUtils.isEmpty(pathResult.get(0))) {
                            showToast(getString(R.string.no_pic_info_ple_choose_agin));
                            return;
                        }
                        File file = new File(pathResult.get(0));
                        // An existing file goes on to compression and upload. Otherwise a
                        // media-scan broadcast is sent for that path and nothing is uploaded this
                        // time.
                        if (file.exists()) {
                            compressFile(pathResult.get(0));
                        } else {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(Uri.fromFile(file));
                            sendBroadcast(mediaScanIntent);
                        }
                    } else {
                        showToast(getString(R.string.no_pic_info_ple_choose_agin));
                    }
                }
                break;
            // 9981 is the request code inputText uses for both InputActivity and SeekBarActivity;
            // the result code is not checked here.
            case 9981:
                String textInput = data.getStringExtra("text");
                mOnInputListener.getText(textInput);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an upload started by upPictore, if there is one.
        if (mOssAsyncTask != null) mOssAsyncTask.cancel();
    }

    /**
     * Data 展示
     */
    @Override
    public void psLayoutData(EntryFormBean event) {
        // A missing or empty question list ends the screen with a "no entry" message instead of
        // showing an empty form.
        if (event == null || event.getQuestions() == null || event.getQuestions().size() == 0) {
            mLoadingframelayout.showNoData("");
            showToast(getString(R.string.no_event_entry));
            finish();
            return;
        }
        // The adapter owns the EntryFormBean; the submit, OCR merge and upload code all read its
        // answers through getBean. It is read-only when mVersion is set, and its third flag is
        // true for isSubtype1 or subtype "95".
        mRvAdapter = new RvAdapterEntryForm(this, !TextUtils.isEmpty(mVersion), isSubtype1 || mSubType.equals("95"), mNeedOcr, event);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mRvAdapter);
        // After 200 ms any fling is stopped and the page is nudged down by 2px. The null check
        // guards against the bound view being gone when the delayed task runs.
        new Handler().postDelayed(() -> {
            if (mNesView == null) return;
            mNesView.fling(0);
            mNesView.smoothScrollBy(0, 2);
        }, 200);
    }


    /**
     * The answer with key "ocr" from the latest recognition. It is kept out of the form's answers
     * and added only to the submission map.
     */
    private EntryFormBean.AnswersBean ocrAnswers = null;

    /**
     * Handles a recognition result in two phases. First it counts and lists the recognised fields
     * in a confirmation dialog, then on confirm it merges them into the adapter's answers.
     */
    @Override
    public void psOcrMsg(EntryFormBean bean) {
        if (bean.getAnswers() == null || bean.getAnswers().size() == 0) {
            showToast(getString(R.string.failed_to_identify_the_data));
        } else {
            final EntryFormBean currentBean = mRvAdapter.getBean();
            final List<EntryFormBean.AnswersBean> answers = currentBean.getAnswers();
            final List<EntryFormBean.QuestionsBean> questions = currentBean.getQuestions();
            final List<EntryFormBean.AnswersBean> answersRe = bean.getAnswers();
            // a counts returned answers that have a value and a key other than "ocr"; sb collects
            // the titles of the form questions with those keys.
            int a = 0;
            StringBuilder sb = new StringBuilder();
            for (EntryFormBean.AnswersBean answersBean : answersRe) {
                // When several "ocr" answers arrive, the last one is kept.
                if (answersBean.getQuestionKey().equals("ocr")) {
                    ocrAnswers = answersBean;//记录下来
                }
                if (answersBean.getQuestionValue() != null && !answersBean.getQuestionKey().equals("ocr")) {
                    a++;
                    for (EntryFormBean.QuestionsBean questionsBean : questions) {
                        if (questionsBean.getQuestionKey().equals(answersBean.getQuestionKey())) {
                            sb.append(questionsBean.getTitle());
                            sb.append("\n");
                        }
                    }
                }
            }
            // Every returned value was null, so nothing can be applied.
            if (a == 0) {
                showToast(getString(R.string.failed_to_identify_the_data));
                return;
            }
            showAlertDialog(getString(R.string.successful_recognition), getString(R.string.number_) + a + "\n" + sb, getString(R.string.application), getString(R.string.cancel), (dialog, which) -> {
                // 匹配该对象本身的data到返回data
                int a1 = 0;
                int b = 0;
                for (EntryFormBean.AnswersBean answersBean_new : answersRe) {
                    if (answersBean_new.getQuestionValue() != null && !answersBean_new.getQuestionKey().equals("ocr")) {
                        a1++;
                        boolean flag = false;
                        for (EntryFormBean.AnswersBean answersBean : answers) {
                            if (answersBean_new.getQuestionKey().equals(answersBean.getQuestionKey())) {
                                // Only empty existing values are overwritten, so anything the user
                                // already typed is kept.
                                if (TextUtils.isEmpty(answersBean.getQuestionValue())) {//存在但是没有数据的情况下，替换
                                    b++;
                                    answersBean.setQuestionValue(answersBean_new.getQuestionValue());
                                }
                                flag = true;
                                break;
                            }
                        }
                        // A key the form does not have yet is appended to the answers list, so it
                        // is submitted too.
                        if (!flag) {//不存在的情况下，添加到后面
                            answers.add(answersBean_new);
                            b++;
                        }
                    }
                }
                // The list is redrawn only when at least one value was filled or added.
                if (b > 0)
                    mRvAdapter.notifyDataSetChanged();
                Jlog.e(TAG, getString(R.string.ocr_return_quantity) + a1 + getString(R.string.ocr_replacement_data_quantity) + b);
            }, null, false);
        }
    }


    @Override
    public void psShowLoading(int type, boolean isLoadingVisible) {
        // Type 10 is the OCR request, which gets its own "recognizing" message; every other type
        // uses the plain loading dialog.
        if (type == 10) {//ocr
            if (isLoadingVisible) showLoadingDialog(getString(R.string.recognizing), true);
            else showLoadingDialog(false);
        } else showLoadingDialog(isLoadingVisible);
    }

    @Override
    public void psShowErrorMsg(int requestCode, String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Second step of the picture flow, reached after upPicture requested a token.
     */
    @Override
    public void psOssToken(AliOssTokenBean bean) {
        // The token must be stored before the picker opens, because upPictore reads it after the
        // picked image has been compressed.
        mOssTokenBean = bean;
        // Lets the user pick one JPEG or PNG, or take a photo through the app's file provider; the
        // path comes back to onActivityResult under 9980.
        Matisse.from(EntryFormActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(false)
                .capture(true)//可以拍照
                .maxSelectable(1)
                .theme(R.style.Matisse_Dracula)
                .addFilter(new MatisseFilter())
                .captureStrategy(new CaptureStrategy(true, "com.drasavia.health.fileprovider"))
                .imageEngine(new MyGlideEngine())
                .forResult(9980);
    }

    /**
     * Set from the "needRFMain" extra; when true a successful submit always posts RF_MAIN.
     */
    private boolean mNeedRFMain;
    private boolean mSubtype1CanBreak;
    /**
     * Set from the "showHistory" extra and used only in initialization to gate the history link.
     */
    private boolean mShowHistory;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bt_up://上传
                // Nothing can be submitted before the layout has produced an adapter.
                if (mRvAdapter == null) return;
                List<EntryFormBean.AnswersBean> answers = mRvAdapter.getBean().getAnswers();
                if (answers == null) return;
                Map<String, Object> pms = new HashMap<>();
                int size = answers.size();
                // Each answer becomes a key/value pair in the map, with createTime and updateTime
                // skipped. A key that appears twice keeps its later value.
                for (int i = 0; i < size; i++) {
                    if (answers.get(i).getQuestionKey().equals("createTime") || answers.get(i).getQuestionKey().equals("updateTime"))
                        continue;
                    pms.put(answers.get(i).getQuestionKey(), answers.get(i).getQuestionValue());
                }
                if (!TextUtils.isEmpty(mVersion))
                    pms.put("version", mVersion);
                // The pid is added only when it is non-empty and the launcher asked for it on
                // upload.
                if (!TextUtils.isEmpty(mPid) && mUpNeedPid)
                    pms.put("pid", mPid);

                // Added last, so the OCR answer replaces any form answer that shares its key.
                if (ocrAnswers != null) {
                    pms.put(ocrAnswers.getQuestionKey(), ocrAnswers.getQuestionValue());
                }
                upEntryForm(pms);
                break;
            case R.id.tv_show_all:
                if (mRvAdapter == null) return;
                // The label and toast reflect the state before the flip. Starting from true, the
                // label offers the normal version and the toast reports the advanced one.
                if (configShowAll) {
                    mTvShowAll.setText(getString(R.string.switch_normal_version));
                    showToast(getString(R.string.switched_to_advanced_version));
                } else {
                    mTvShowAll.setText(getString(R.string.switch_advanced_version));
                    showToast(getString(R.string.switched_to_normal_version));
                }
                mRvAdapter.notifyDataSetChanged();
                configShowAll = !configShowAll;
                break;
            case R.id.tv_history:
                // type and subType are parsed as integers, so a non-numeric value throws
                // NumberFormatException here.
                EntryFormHistoryActivity.goIntent(this, Integer.valueOf(mType), Integer.valueOf(mSubType), mUserInfo.getPid());
                break;
        }
    }

    /**
     * All three permissions must be held before the picture flow starts.
     */
    private String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * 选择图片并上传
     */
    public void upPicture(onPicUpListener l) {
        // With permissions granted, the listener is stored and a token is requested, and
        // psOssToken continues the flow. Otherwise they are requested under code 9961, and since
        // onPermissionsGranted is empty, the user has to tap again once they are granted.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            mOnPicUpListener = l;
            mAliossGetTokenPersenter.getOssToken();
        } else {
            showToast(getString(R.string.please_grant_permission));
            EasyPermissions.requestPermissions(this, getString(R.string.please_grant_storageand_camera_permissions), 9961, permissions);
        }
    }

    /**
     * Opens a text or slider input screen whose result comes back under 9981 and goes to l. For
     * subtype "304", only the remark field uses InputActivity and every other field uses
     * SeekBarActivity.
     */
    public void inputText(onInputListener l, String content, String hint, boolean isNumber) {
        mOnInputListener = l;

        if (mSubType.equals("304")) {
            if (content.equals(getString(R.string.remark))) {
                InputActivity.goIntent(this, 9981, content, hint, isNumber);
            } else {
                SeekBarActivity.goIntent(this, 9981, content, hint);
            }
        } else {
            InputActivity.goIntent(this, 9981, content, hint, isNumber);
        }
    }

    /**
     * Stops any fling and scrolls the page down by a fixed 240dp.
     */
    public void mRvScroll(int position) {
        mNesView.fling(0);
        mNesView.smoothScrollBy(0, PixelChange.dp2px(this, 240));
    }

    /**
     * picUrl receives the public URL and the local path of the compressed file; error receives an
     * empty string when the upload fails.
     */
    public interface onPicUpListener {
        void picUrl(String url, String filePath);

        void error(String error);
    }


    public interface onInputListener {
        void getText(String text);
    }

    /**
     * Shows a progress dialog, then hands the compressed copy's path to upPictore on success.
     * Every exit path dismisses the dialog again.
     */
    private void compressFile(String path) {
        showProgressDialog(getString(R.string.mage_deal_with), true);
        final File checkFile = new File(path);
        if (!checkFile.exists()) {
            showToast(getString(R.string.unacquired_mage_ddress));
            dismissProgressDialog();
            return;
        }

        // Compression runs at level 3, set with putGear.
        Luban.getInstance(this)
                .putGear(3)
                .load(checkFile)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissProgressDialog();
                        upPictore(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showToast(getString(R.string.img_compression_error));
                    }
                }).launch();
    }


    /**
     * Created with the looper of the thread that builds the activity. msg.obj carries {url, local
     * path}, and the handler reports both to the picture listener.
     */
    private Handler sHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String[] url = (String[]) msg.obj;
            mOnPicUpListener.picUrl(url[0], url[1]);
            // For OCR forms the uploaded URL is sent for recognition, and the result arrives in
            // psOcrMsg; otherwise a fixed success toast is shown.
            if (mNeedOcr) {//需要OCR识别
                mOcrPersenter.getOsrMsg(Integer.valueOf(mType), Integer.valueOf(mSubType), url[0]);
            } else {
                showToast("\u4e0a\u4f20\u6210\u529f");
            }
            return false;
        }
    });

    /**
     * Uploads one file under a directory chosen by subtype, named by the current time in
     * milliseconds plus ".jpg". For example, subtype "13" goes to
     * "ic_24_hours_dynamic_electrocardiogram/", and an unlisted one goes to "ic_others/".
     */
    private void upPictore(String path) {
        AliOssUtil ossUtil = new AliOssUtil(this, mOssTokenBean.getAccessKeyId(),
                mOssTokenBean.getAccessKeySecret(),
                mOssTokenBean.getSecurityToken(),
                this::showToast
        );
        showProgressDialog(getString(R.string.uploading), true);
        String ossDir;
        switch (mSubType) {
            case "9":
                ossDir = "ic_blood_routine_examination/";
                break;
            case "10":
                ossDir = "ic_blood_fat/";
                break;
            case "11":
                ossDir = "ic_liver_function/";
                break;
            case "12":
                ossDir = "ic_kidney_function/";
                break;
            case "13":
                ossDir = "ic_24_hours_dynamic_electrocardiogram/";
                break;
            case "14":
                ossDir = "ic_ultrasound_cardiogram/";
                break;
            case "15":
                ossDir = "ic_electrocardiogram/";
                break;
            case "16":
                ossDir = "ic_freezing_blood_routine_examination/";
                break;
            case "17":
                ossDir = "ic_urgent_hemorrhage/";
                break;
            case "18":
                ossDir = "ic_urgent_thrombus/";
                break;
            case "19":
                ossDir = "ic_urgent_tired_short_of_heart/";
                break;
            case "20":
                ossDir = "ic_urgent_palpitation_palpitation/";
                break;
            case "21":
                ossDir = "ic_urgent_precordialsensation_chesttightness_chestpain/";
                break;
            case "22":
                ossDir = "ic_note/";
                break;
            case "98":
                ossDir = "ic_suggestions/";
                break;
            default:
                ossDir = "ic_others/";
                break;
        }
        // In debug mode every upload goes to "ic_test/", whatever the subtype.
        ossDir = BaseApplication.getInstance().isInDebugMode() ? "ic_test/" : ossDir;
        // The progress callback is left empty, so only the modal dialog shows that an upload is in
        // progress.
        mOssAsyncTask = ossUtil.upFile(ossDir, System.currentTimeMillis() + ".jpg", path,
                (request, currentSize, totalSize) -> {
                },
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        dismissProgressDialog();
                        mRv.smoothScrollToPosition(mRvAdapter.getItemCount());
                        Message message = new Message();
                        // The URL is built by BaseApplication.ossUrl from a base address and the
                        // stored object key, and it travels to sHandler along with the local path.
                        message.obj = new String[]{BaseApplication.ossUrl("https://files.oss.example/", request.getObjectKey()), path};
                        sHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // On failure the dialog is dismissed and the listener gets an empty error,
                        // so the adapter can reset its state.
                        showToast(getString(R.string.upload_error));
                        dismissProgressDialog();
                        mOnPicUpListener.error("");
                        if (clientException != null) clientException.printStackTrace();
                        if (serviceException != null) serviceException.printStackTrace();
                    }
                });
    }

    /**
     * Serialises the answer map to a JSON string and posts it together with the numeric type,
     * subtype, the logged-in user's pid and the change flag.
     */
    public void upEntryForm(Map<String, Object> pms) {
        final String answersBeans = JsonUtils.INSTANCE.toJson(pms);
        final long pid = mUserInfo.getPid();
        // A pid of 0 means no usable user, so nothing is sent.
        if (pid == 0) {
            showToast(getString(R.string.unable_to_get_user_id));
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        // Integer.valueOf means type and subtype must be numeric strings.
        params.put("type", Integer.valueOf(mType));
        params.put("subType", Integer.valueOf(mSubType));
        params.put("patientPid", pid);
        params.put("json", answersBeans);
        params.put("changeFlag", mChangeFlag2);

        // onBefore shows the loading dialog and onAfter hides it after either outcome.
        RequestTool.post2(false, "layout/fillLayoutForm", params, null, this, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                showLoadingDialog();
            }

            @Override
            public void onResult(Result2<String> stringResult2, Call call, Response response) {
                // Code 1 is success. CLOSE_FLB_POP is always posted; RF_MAIN is posted when
                // needRFMain is set or the subtype is "6", "4", "7" or "304"; then a
                // subtype-specific tag may follow before the screen closes.
                if (stringResult2.getCode() == 1) {
                    showToast(getString(R.string.submitted_successfully));
                    EventBus.getDefault().post(new EventBusTag(EventBusTag.CLOSE_FLB_POP));//主页面通知刷新
                    if (mNeedRFMain
                            || mSubType.equals("6")
                            || mSubType.equals("4")
                            || mSubType.equals("7")
                            || mSubType.equals("304")) {
                        EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_MAIN));//主页面通知刷新
                    }
                    // Example: subtype 16 posts RF_AFTA_TTF and then RF_AFTA_LIVER, while 11 and
                    // 404 share RF_AFTA_LIVER. Subtypes without a case post no extra tag.
                    switch (Integer.valueOf(mSubType)) {
                        case 1:
                            EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTC_MERGE));//主页通知刷新
                            break;
                        case 2:
                            EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTB_AF_SURGERY));//主页通知刷新
                            break;
                        case 5:
                            EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTB_ECG));//主页通知刷新
                            break;
                        case 6:
                            EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTC_DIZZINESS));//主页通知刷新
                            break;
                        case 7:
                            EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTA_WEIGHT));//主页通知刷新
                            break;
                        case 11:
                        case 404:
                            EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTA_LIVER));//主页通知刷新
                            break;
                        case 12:
                            EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTA_COCKCROFT));//主页通知刷新
                            break;
                        case 14:
                            EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTC_ECHOCARDIOGRAPHY));//主页通知刷新
                            break;
                        case 16:
                            EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTA_TTF));//主页通知刷新
                            EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTA_LIVER));//主页通知刷新
                            break;
                        case 17:
                            EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTA_BLEEDING));//主页通知刷新
                            break;
                        case 18:
                            EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTA_THROMBUS));//主页通知刷新
                            break;
                        case 19:
                            EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTC_WEAK));//主页通知刷新
                            break;
                        case 20:
                            EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTB_PANIC));//主页通知刷新
                            break;
                        case 21:
                            EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTC_HEAT));//主页通知刷新
                            break;
                        case 23:
                            EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTB_SEVERITY));//主页通知刷新
                            break;
                    }
                    finish();
                } else {
                    // Any other code shows the server's message and leaves the form open so it can
                    // be submitted again.
                    showToast(stringResult2.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures only show a toast; the form stays open.
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, @Nullable Exception e) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * EasyPermissions 开始
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Acts only on permanent denial, offering a jump to the system settings page; a plain denial
     * shows nothing more than the toast already shown by upPicture.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showAlertDialog(getString(R.string.tips), getString(R.string.did_not_get_storage_permission_please_open_in_settings2), getString(R.string.go_open), getString(R.string.cancel), (dialog, which) -> {
                GoPermissionsSetting goPermissionsSetting = new GoPermissionsSetting(EntryFormActivity.this);
                goPermissionsSetting.jumpPermissionPage();
            }, (dialog, which) -> {
            }, false);
        }
    }

}
