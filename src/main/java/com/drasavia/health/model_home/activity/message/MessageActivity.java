package com.drasavia.health.model_home.activity.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_education.EducationActivity;
import com.drasavia.health.model_home.adapter.RvAdapteDoctorMsgList;
import com.drasavia.health.model_home.bean.DoctorMsgBean;
import com.drasavia.health.model_home.bean.MessageCenterBean;
import com.drasavia.health.model_home.persenter.MessageContract;
import com.drasavia.health.model_home.persenter.MessagePersenter;
import com.drasavia.health.utils.common.EventBusTagPushShare;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;
import com.drasavia.health.utils.view.badgeview.QBadgeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseActivity implements View.OnClickListener,
        MessageContract.View2 {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;

    @BindView(R.id.ll_doc)
    LinearLayout mLlDoc;
    @BindView(R.id.iv_doc_img)
    ImageView mIvDocImg;
    @BindView(R.id.tv_doc_name)
    TextView mTvDocName;
    @BindView(R.id.tv_doc_msg)
    TextView mTvDocMsg;
    @BindView(R.id.tv_doc_time)
    TextView mTvDocTime;
    @BindView(R.id.ll_system)
    LinearLayout mLlSystem;
    @BindView(R.id.ll_news)
    LinearLayout mLlNews;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_system_msg)
    TextView mTvSystemMsg;
    @BindView(R.id.tv_system_time)
    TextView mTvSystemTime;
    @BindView(R.id.tv_news_msg)
    TextView mTvNewsMsg;
    @BindView(R.id.tv_news_time)
    TextView mTvNewsTime;

    private MessagePersenter mMessagePersenter;
    private User mUserInfo;
    private XFormatTimeUtil mTimeUtil;

    private QBadgeView mQBVPatient;
    private QBadgeView mQBVNews;
    private QBadgeView mQBVDoc;
    private int mPageNum = 1;//当前页数
    private int mPageSize = 20; //每页条数
    private RvAdapteDoctorMsgList mRvAdapter;

    public static void goIntent(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initialization() {
        EventBus.getDefault().register(this);//注册
        mBarTvTitle.setText(getString(R.string.msg_center));
        mUserInfo = SPreferencesUtil.getInstance(MessageActivity.this).getUserInfo();
        mTimeUtil = new XFormatTimeUtil();

        mMessagePersenter = new MessagePersenter(MessageActivity.this, this);

        mQBVPatient = new QBadgeView(this);
        mQBVPatient.bindTarget(mLlSystem);
        mQBVPatient.setBadgeGravity(Gravity.END | Gravity.BOTTOM);
        mQBVPatient.setGravityOffset(12, true);
        mQBVNews = new QBadgeView(this);
        mQBVNews.bindTarget(mLlNews);
        mQBVNews.setBadgeGravity(Gravity.END | Gravity.BOTTOM);
        mQBVNews.setGravityOffset(12, true);
        mQBVDoc = new QBadgeView(this);
        mQBVDoc.bindTarget(mLlDoc);
        mQBVDoc.setBadgeGravity(Gravity.END | Gravity.BOTTOM);
        mQBVDoc.setGravityOffset(12, true);
    }

    @Override
    protected void bindEvent() {
        mRefresh.setEnableLoadMore(false);
        mBarIvBack.setOnClickListener(this);
        mLlDoc.setOnClickListener(this);
        mLlSystem.setOnClickListener(this);
        mLlNews.setOnClickListener(this);

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mMessagePersenter.getMsgCenterData(2);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mMessagePersenter.getMsgCenterData(2);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        if (TextUtils.isEmpty(mUserInfo.getDocname())||mUserInfo.getDocname().
                equals(getString(R.string.unbind_doc))){
            mTvDocName.setText(getString(R.string.unbind_doc));
            mTvDocMsg.setText(getString(R.string.communicate_with_your_doctor_after_you_bind_your_doctor));
        }else {
            mTvDocName.setText(mUserInfo.getDocname());
            if (mUserInfo.getDocsex() == 1) {
                GlideApp.with(MessageActivity.this)
                        .load(mUserInfo.getDocphotoUrl())
                        .transform(new CircleCrop())
                        .placeholder(R.mipmap.ic_head_doctor_man_128)
                        .error(R.mipmap.ic_head_doctor_man_128)
                        .override(200, 200)
                        .into(mIvDocImg);
            } else {
                GlideApp.with(MessageActivity.this)
                        .load(mUserInfo.getDocphotoUrl())
                        .transform(new CircleCrop())
                        .placeholder(R.mipmap.ic_head_doctor_woman_128)
                        .error(R.mipmap.ic_head_doctor_woman_128)
                        .override(200, 200)
                        .into(mIvDocImg);
            }
        }




    }

    @Override
    protected void onResume() {
        super.onResume();
        mMessagePersenter.getMsgCenterData(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//反注册
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.ll_system:
                mQBVPatient.setBadgeNumber(0);
                mMessagePersenter.removeMessage(2, -1L);
                SysTemMessageListActivity.goIntent(MessageActivity.this);
                break;
            case R.id.ll_news://资讯消息
                EducationActivity.goIntent(MessageActivity.this);
                break;
            case R.id.ll_doc:
                mQBVDoc.setBadgeNumber(0);
                if (TextUtils.isEmpty(mUserInfo.getDocname())||mUserInfo.getDocname().
                        equals(getString(R.string.unbind_doc))){
                   return;
                }else {
                    ChatMsgActivity.goIntent(MessageActivity.this, mUserInfo.getPid(),
                            mUserInfo.getDocid(), mUserInfo.getDocname());
                }
                break;
        }
    }


    @Override
    public void psMsgCenterData(MessageCenterBean bean) {
        mQBVPatient.setBadgeNumber(0);
        mQBVNews.setBadgeNumber(0);
        mQBVDoc.setBadgeNumber(0);
        if (bean == null){
            return;
        }
        MessageCenterBean.MessageBean messageBean1 = bean.getSystemMessage();
        bean.getInformationMessage();
        MessageCenterBean.MessageBean messageBean4 = bean.getUserMessage();
        if (messageBean1 != null){
            int count1 = messageBean1.getCount();
            mQBVPatient.setBadgeNumber(count1);
            if (!TextUtils.isEmpty(messageBean1.getContent())){
                mTvSystemMsg.setText(messageBean1.getContent());
            }
            if (!TextUtils.isEmpty(messageBean1.getCreateTime())){
                mTvSystemTime.setText(mTimeUtil.getMMdd(messageBean1.getCreateTime()));
            }
        }

        if (messageBean4 != null){
            int count4 = messageBean4.getCount();
            mQBVDoc.setBadgeNumber(count4);
            if (!TextUtils.isEmpty(messageBean4.getContent())){
                mTvDocMsg.setText(messageBean4.getContent());
            }
            if (!TextUtils.isEmpty(messageBean4.getCreateTime())){
                mTvDocTime.setText(mTimeUtil.getMMdd(messageBean4.getCreateTime()));
            }
        }


    }

    @Override
    public void psShowLoading(int tag, boolean state) {
        if (!state) {
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
        }
    }



    @Override
    public void psShowErrorMsg(int tag, String errorMsg) {
        showToast(errorMsg);
    }

    //刷新本界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagPushShare msgPush) {
        if (msgPush == null){
            return;
        }
        switch (msgPush.tag1){
            case EventBusTagPushShare.RF_PUSH_SYSTEM_INFOMATION:
                mMessagePersenter.getMsgCenterData(2);
                break;
            case EventBusTagPushShare.RF_PUSH_DOCTOE:
                int num = mQBVDoc.getBadgeNumber();
                mQBVDoc.setBadgeNumber(num);
                if (!TextUtils.isEmpty(String.valueOf(msgPush.tag2))){
                    mTvDocMsg.setText(String.valueOf(msgPush.tag2));
                }
                break;
        }
    }

    @Override
    public void psRemoveMessageStatus() {

    }


    @Override
    public void psMsgList(DoctorMsgBean bean) {

    }

    @Override
    public void psRehabilitationAlert(Boolean isAlert) {

    }


}
