/*
 * Shows one patient–doctor chat. It loads the message history page by page through
 * ChatMsgPersenter, sends typed text, and records audio that is uploaded to OSS before it is sent
 * as a message. The audio path is a chain of callbacks. speakOk stores the file path, the
 * recognized text and the duration, then asks for an OSS token. psOssToken uploads the file, and
 * on success the object URL goes through sHandler to upAudio2Server, which sends it. A successful
 * send, a pushed event, a retry or a pull refresh resets mPageNum to 1 and reloads, and mPageNum
 * also decides how loading and errors are shown.
 */
package com.drasavia.health.model_home.activity.message;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.base.BaseApplication;
import com.drasavia.health.model_home.adapter.RvAdapterChatMsg;
import com.drasavia.health.model_home.bean.ChatMsgBean;
import com.drasavia.health.model_home.bean.DoctorMsgBean;
import com.drasavia.health.model_home.bean.MessageCenterBean;
import com.drasavia.health.model_home.persenter.ChatMsgContract;
import com.drasavia.health.model_home.persenter.ChatMsgPersenter;
import com.drasavia.health.model_home.persenter.MessageContract;
import com.drasavia.health.model_home.persenter.MessagePersenter;
import com.drasavia.health.model_utils.bean.AliOssTokenBean;
import com.drasavia.health.model_utils.persenter.AliossGetTokenContract;
import com.drasavia.health.model_utils.persenter.AliossGetTokenPersenter;
import com.drasavia.health.utils.AliOssUtil;
import com.drasavia.health.utils.audio.AudioRecognitionUtil;
import com.drasavia.health.utils.common.EventBusTagPushShare;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.drasavia.health.utils.notification.MqttPushNotification;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * =================================================
 * 聊天消息
 * =================================================
 */

public class ChatMsgActivity extends BaseActivity implements ChatMsgContract.View2,
        View.OnClickListener, AliossGetTokenContract.View2, MessageContract.View2 {
    // 控件
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.iv_audio)
    ImageView mIvAudio;
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.tv_send)
    TextView mTvSend;

    // 变量
    private RvAdapterChatMsg mRvAdapter;
    /**
     * Created in initialization only after both pids pass the check, with this activity passed in
     * as its view.
     */
    private ChatMsgPersenter mChatMsgPersenter;
    private MessagePersenter mMessagePersenter;

    private AliossGetTokenPersenter mAliossGetTokenPersenter;// 阿里OSS 的Token
    private AliOssTokenBean mOssTokenBean; // OSS的标识授权信息Token
    /**
     * Stays null until the audio button is tapped with permissions granted, and a new instance is
     * created on each such tap; psSndPatientMessageResult checks it for null before dismissing.
     */
    private AudioRecognitionUtil mBaiduAudioUtil; // 百度语言识别工具类

    /**
     * Holds the next page to request, not the last one loaded. It starts at 1, and
     * psChatMessageList increments it after each non-empty page, so once page 1 has arrived it is
     * 2 and load-more asks for page 2.
     */
    private int mPageNum = 1;// (数据返回参数) 当前页码
    private int mPageSize = 20; // 每页数据条数
    /**
     * -1 marks a missing intent extra; initialization finishes the activity if either pid is still
     * -1.
     */
    private long mPatientPid = -1;  // 患者PID
    private long mDocPid = -1;   // 医生PID
    /**
     * Set in speakOk, sent by upAudio2Server, then reset to 0 there.
     */
    private int mAudioDuration = 0; // 录音时长 秒
    /**
     * Static handler shared by all instances; mRunnable is posted to it from the upload success
     * callback.
     */
    private static Handler sHandler = new Handler();
    private String mTitle = ""; // 设置标题
    private String mIdentifyingText = "";// 识别结果
    private String mAudioFile = ""; // 录音文件路径

    /**
     * Activity 跳转
     */
    public static void goIntent(Context context, long patientPid, long docPid, String title) {
        // These extra keys must match the ones read in initialization.
        Intent intent = new Intent(context, ChatMsgActivity.class);
        intent.putExtra("patientPid", patientPid);
        intent.putExtra("docPid", docPid);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_chat_msg);
    }

    @Override
    protected void initialization() {
        // 获取参数
        Intent intent = getIntent();
        // The -1 default lets the check below detect a missing extra.
        mPatientPid = intent.getLongExtra("patientPid", -1);
        mDocPid = intent.getLongExtra("docPid", -1);
        mTitle = intent.getStringExtra("title");
        // 设置标题
        mBarTvTitle.setText(mTitle);
        // 判断传参
        if (mPatientPid == -1 || mDocPid == -1) {
            // Returns before registering with EventBus or creating any presenter, so nothing is
            // set up with invalid pids.
            showToast(getString(R.string.identification_error));
            finish();
            return;
        }
        // 注册 EventBus
        EventBus.getDefault().register(this);
        // 获取子类实列
        mChatMsgPersenter = new ChatMsgPersenter(this, this);
        mAliossGetTokenPersenter = new AliossGetTokenPersenter(this, this);
        mMessagePersenter = new MessagePersenter(this, this);

        // 禁用刷新
        mRefresh.setEnableRefresh(false);
    }

    @Override
    protected void bindEvent() {
        // 返回
        mBarIvBack.setOnClickListener(this);
        mIvAudio.setOnClickListener(this);
        mTvSend.setOnClickListener(this);
        // 下拉刷新事件监听
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Load-more is switched back on because an empty page turns it off, and page 1
                // makes psChatMessageList replace the whole list.
                mRefresh.setEnableLoadMore(true);
                mPageNum = 1;
                mChatMsgPersenter.getChatMessageList(mPageNum, mPageSize, mPatientPid);
            }
        });
        // 上拉加载更多
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Uses mPageNum unchanged because psChatMessageList has already moved it past the
                // last page loaded.
                mChatMsgPersenter.getChatMessageList(mPageNum, mPageSize, mPatientPid);
            }
        });
        // 加载错误页面重试
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                // Retry from the error view works the same way as a refresh: it reloads from page
                // 1 with load-more enabled.
                mRefresh.setEnableLoadMore(true);
                mPageNum = 1;
                mChatMsgPersenter.getChatMessageList(mPageNum, mPageSize, mPatientPid);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        // 设置 Recyclerview
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // First request with mPageNum at 1; the response is handled by psChatMessageList.
        mChatMsgPersenter.getChatMessageList(mPageNum, mPageSize, mPatientPid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, including cancelled ones.
        if (null == data) {
            return;
        }
        String text = data.getStringExtra("text");
        switch (requestCode) {
            // Only request code 1212 is handled; its "text" extra is passed to the recording
            // popup.
            case 1212:
                // 设置识别文字到弹窗
                mBaiduAudioUtil.setRecognitionText(text);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解除 EventBus 注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.iv_audio: // 录音
                // The keyboard is hidden before the recording popup opens.
                hideKeyboard(mEtText);
                sendAudio();
                break;
            case R.id.tv_send: // 发送文字
                // Empty input sends nothing, but whitespace-only text counts as non-empty and is
                // sent.
                if (TextUtils.isEmpty(mEtText.getText().toString())) {
                    return;
                }
                // Text messages pass duration 0 and an empty audio URL; the input box is cleared
                // only in psSndPatientMessageResult, after the send succeeds.
                mChatMsgPersenter.sendPatientMessage(0, mEtText.getText().toString(), "", mPatientPid, mDocPid);
                break;
        }
    }

    /*-----------------------------------9951---------------------------------*/
    /**
     * 录音
     */
    private void sendAudio() {
        String perTips = getString(R.string.please_grant_recording_audio_and_storage_rights);
        // Requires every entry of permissions. That field is declared further down but is
        // initialized at construction, so it is set here. Without the permissions, the user is
        // asked for them with request code 9951 and no recording starts.
        if (EasyPermissions.hasPermissions(ChatMsgActivity.this, permissions)) {
            mBaiduAudioUtil = new AudioRecognitionUtil(this, this, new AudioRecognitionUtil.OnSpeakOkListener() {
                @Override
                public void speakOk(String fileUrl, String identifyingText, int duration) {
                    // 回调给Activity数据
                    // 设置显示信息
                    mAudioFile = fileUrl;
                    // The recording results are stored because upAac and upAudio2Server run later,
                    // only after the token arrives.
                    mIdentifyingText = identifyingText;
                    mAudioDuration = duration;
                    // 获得 oss 的 token 值
                    mAliossGetTokenPersenter.getOssToken();
                }

                @Override
                public void speakError(String errorMsg) {
                    showToast(errorMsg);
                }

                @Override
                public void isShowingDialog(boolean isShow) {
                    showLoadingDialog(isShow);
                }
            });
            mBaiduAudioUtil.showPop();
        } else {
            EasyPermissions.requestPermissions(this, perTips, 9951, permissions);
        }
    }

    // 定义权限 麦克风权限 网络权限 内存读写权限
    private String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /*----------------------------------------------------------------*/

    /**
     * 阿里OSS的Token
     *
     * @param ossTokenBean
     */
    @Override
    public void psOssToken(AliOssTokenBean ossTokenBean) {
        // The token is saved first because upAac reads the keys from this field.
        mOssTokenBean = ossTokenBean;
        upAac(mAudioFile);
    }

    /**
     * 上传Aac文件
     *
     * @param audioFile 文件全路径
     */
    private void upAac(String audioFile) {
        // A new uploader is built for each upload from the temporary credentials in the token.
        AliOssUtil aliOssUtil = new AliOssUtil(this, mOssTokenBean.getAccessKeyId(),
                mOssTokenBean.getAccessKeySecret(), mOssTokenBean.getSecurityToken(),
                new AliOssUtil.AliOssCallBack() {
                    @Override
                    public void err(String errTips) {
                        showToast(errTips);
                    }
                });
        // 上传文件
        showProgressDialog(getString(R.string.uploading), true);
        // The object name is the current time in milliseconds plus .aac, so a time of
        // 1234567890123 gives 1234567890123.aac.
        String endUrl = System.currentTimeMillis() + ".aac";// 上传文件名
        // Debug builds upload under test/, and all other builds under audio_patient_todo/.
        String route = BaseApplication.getInstance().isInDebugMode() ? "test/" : "audio_patient_todo/";
        aliOssUtil.upFile(route, endUrl, audioFile,
                (request, currentSize, totalSize) -> {
                    // 上传进度
                },
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // 上传成功
                        dismissProgressDialog();
                        // The URL is stored in a field and sent by posting mRunnable to sHandler,
                        // not from inside the SDK callback.
                        serviceUrl = BaseApplication.ossUrl("https://oss-bucket.example/", request.getObjectKey());
                        sHandler.post(mRunnable);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // 上传失败
                        showToast(getString(R.string.upload_error));
                        // On failure nothing is sent, and the recorded path, text and duration
                        // stay in their fields.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 已上传音频文件的地址
     */
    private String serviceUrl = "";
    /**
     * Reads serviceUrl when it runs, so it sends whatever URL the latest successful upload stored.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // 发送音频消息
            upAudio2Server(serviceUrl);
        }
    };

    /**
     * 发送音频消息到服务器
     *
     * @param serviceUrl 音频文件地址
     */
    public void upAudio2Server(String serviceUrl) {
        // An empty URL stops the send and leaves the recorded text and duration in place.
        if (TextUtils.isEmpty(serviceUrl)) {
            showToast(getString(R.string.no_audio_file_address));
            return;
        }
        mChatMsgPersenter.sendPatientMessage(mAudioDuration, mIdentifyingText, serviceUrl, mPatientPid, mDocPid);
        // The recognized text and duration are cleared right after the request is made, not when
        // psSndPatientMessageResult confirms it.
        mIdentifyingText = "";
        mAudioDuration = 0;
    }

    /**
     * 获取聊天记录
     *
     * @param chatMsgBean
     */
    @Override
    public void psChatMessageList(ChatMsgBean chatMsgBean) {
        // 取消通知栏
        MqttPushNotification.cancel(ChatMsgActivity.this, 2);
        // 设置未读消息为0
        mMessagePersenter.removeMessage(4, mPatientPid);

        // Null, missing or empty records end paging. On page 1 the empty view is shown, on any
        // page load-more is disabled, and mPageNum is left unchanged.
        if (chatMsgBean == null || chatMsgBean.getRecords() == null || chatMsgBean.getRecords().size() == 0) {
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.no_communication_record));
            }
            mRefresh.setEnableLoadMore(false); // 禁用加载更多
            return;
        }

        // Clears the loading, empty or error overlay once there is data to show.
        mLoadingframelayout.clear();

        // 第一页
        if (mPageNum == 1) {
            // Page 1 replaces the adapter, so a reload after a send or a push drops the old list
            // and does not append to it.
            if (mRvAdapter != null) {
                mRvAdapter.clearAll();
                mRvAdapter = null;
            }
            // 获取数据
            mRvAdapter = new RvAdapterChatMsg(this, chatMsgBean.getRecords());
            mRecyclerview.setAdapter(mRvAdapter);
        } else {
            // Later pages are appended. mRvAdapter cannot be null here, because mPageNum passes 1
            // only after page 1 has created it.
            mRvAdapter.addData(chatMsgBean.getRecords());
        }

        // 更新页码数
        ++mPageNum;
    }

    /**
     * 发送聊天消息
     */
    @Override
    public void psSndPatientMessageResult() {
        // 清空内容
        mEtText.setText("");
        // 提示
        showToast(getString(R.string.msg_sent_ok));
        // Still null if the recorder was never opened, as when only text has been sent.
        if (mBaiduAudioUtil != null) {
            mBaiduAudioUtil.dismissPop();
        }
        // 刷新
        mRefresh.setEnableLoadMore(true);
        // Reloads from page 1 so the sent message appears in the rebuilt list.
        mPageNum = 1;
        mChatMsgPersenter.getChatMessageList(mPageNum, mPageSize, mPatientPid);
    }


    /**
     * The result of removeMessage is ignored, as are the other MessageContract callbacks below.
     */
    @Override
    public void psRemoveMessageStatus() {
    }

    @Override
    public void psMsgList(DoctorMsgBean msgBean) {
    }

    @Override
    public void psRehabilitationAlert(Boolean isAlert) {
    }

    @Override
    public void psMsgCenterData(MessageCenterBean centerBean) {
    }

    /**
     * 显示Loading
     *
     * @param type
     * @param isShow
     */
    @Override
    public void psShowLoading(int type, boolean isShow) {
        // Type 0 is the chat list request; any other type only toggles the dialog.
        switch (type) {
            case 0:
                // 记录界面
                if (mPageNum == 1) {
                    // The dialog is shown only while page 1 loads; loading later pages shows none.
                    showLoadingDialog(isShow);
                }
                // When loading ends, both the refresh and load-more indicators are stopped and the
                // dialog is hidden, whatever the page.
                if (!isShow) {
                    mRefresh.finishRefresh();
                    mRefresh.finishLoadMore();
                    showLoadingDialog(false);
                }
                break;
            default:
                showLoadingDialog(isShow);
                break;
        }
    }

    @Override
    public void psShowErrorMsg(int type, String errMsg) {
        // 判断状态
        switch (type) {
            case 0:
                // 记录界面
                if (mPageNum == 1 && mLoadingframelayout != null) {
                    mLoadingframelayout.showError(errMsg);
                }
                break;
        }
        // 提示
        showToast(errMsg);
    }

    /**
     * EventBus 动态刷新列表
     *
     * @param eventBusTagPushShare 事件标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagPushShare eventBusTagPushShare) {
        // Null events are ignored, and of the rest only RF_PUSH_DOCTOE reloads the chat from page
        // 1 on the main thread.
        if (eventBusTagPushShare == null) {
            return;
        }
        if (eventBusTagPushShare.tag1 == EventBusTagPushShare.RF_PUSH_DOCTOE) {
            mRefresh.setEnableLoadMore(true);
            mPageNum = 1;
            mChatMsgPersenter.getChatMessageList(mPageNum, mPageSize, mPatientPid);
        }
    }
}
