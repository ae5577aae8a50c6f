package com.drasavia.health.model_home.activity.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_home.adapter.RvAdapterNewsMsgList;
import com.drasavia.health.model_home.bean.NewsMsgListBean;
import com.drasavia.health.model_home.bean.NewsMsgTypeBean;
import com.drasavia.health.model_home.persenter.NewsMsgListContract;
import com.drasavia.health.model_home.persenter.NewsMsgListPersenter;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.drasavia.health.utils.notification.MqttPushNotification;
import com.drasavia.health.utils.view.pop.ChooseData;
import com.drasavia.health.utils.view.pop.PopChoose;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewsMessageListActivity extends BaseActivity implements View.OnClickListener,
        NewsMsgListContract.View2, PopChoose.onChooseListener {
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
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.bar_tv_right)
    TextView mBarTvRight;

    private NewsMsgListPersenter mNewsMsgListPersenter;
    private RvAdapterNewsMsgList mRvAdapter;
    private int mPageNum = 1;//当前页数
    private int mPageSize = 20; //每页条数
    private PopChoose mPopChoose;
    private long mMessageCategoryPid = -1;
    private List<ChooseData> mChooseDataList = new ArrayList<>();

    public static void goIntent(Context context) {
        context.startActivity(new Intent(context, NewsMessageListActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_messagelist);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.information_msg));
        mBarIvMenu1.setImageResource(R.mipmap.ic_screening_history);
        mBarTvRight.setText(getString(R.string.all));

        mNewsMsgListPersenter = new NewsMsgListPersenter(NewsMessageListActivity.this, this);
        mNewsMsgListPersenter.messageCategoryList();
        mPopChoose = new PopChoose(NewsMessageListActivity.this, NewsMessageListActivity.this,
                mBarIvBack, this);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(NewsMessageListActivity.this));

    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefresh.setEnableLoadMore(true);
                mPageNum = 1;
                mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize,mMessageCategoryPid,"");
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize,mMessageCategoryPid,"");
            }
        });

        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mRefresh.setEnableLoadMore(true);
                mPageNum = 1;
                mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize,mMessageCategoryPid,"");
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        showLoadingDialog(true);
        mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize,mMessageCategoryPid,"");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_menu1:
                mPopChoose.showPop(6, mChooseDataList, true);
                break;
        }
    }

    @Override
    public void popchoose(int showAt, String choosedValue, String chooseAreaPid) {
        if ( mMessageCategoryPid == Long.valueOf(chooseAreaPid)){
            return;
        }
        showLoadingDialog(true);
        mRefresh.setEnableLoadMore(true);
        mPageNum = 1;
        mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize,Long.valueOf(chooseAreaPid),"");
    }

    @Override
    public void psMessageCategoryList(List<NewsMsgTypeBean> bean) {
        if (bean != null && bean.size() >= 1){
            mChooseDataList.clear();
            mChooseDataList.add(new ChooseData("-1", getString(R.string.all)));
            for (NewsMsgTypeBean bean2:bean){
                mChooseDataList.add(new ChooseData(String.valueOf(bean2.getPid()), bean2.getCategoryName()));
            }
        }
    }

    @Override
    public void psNewsList(long categoryPid,NewsMsgListBean bean) {
        for (ChooseData chooseData:mChooseDataList){
            if (Long.valueOf(chooseData.getAreaId()) == categoryPid){
                mBarTvRight.setText(chooseData.getAreaName());
                mMessageCategoryPid = Long.valueOf(chooseData.getAreaId());
            }
        }
        MqttPushNotification.cancel(NewsMessageListActivity.this,5);//取消以前创建的系统通知
        showLoadingDialog(false);
        //资讯消息接口
        if (bean != null && bean.getRecords() != null && bean.getRecords().size() != 0) {
            mLoadingframelayout.clear();

            if (mPageNum == 1) {
                if (mRvAdapter != null) {
                    mRvAdapter.clearAll();
                    mRvAdapter = null;
                }
                mRvAdapter = new RvAdapterNewsMsgList(NewsMessageListActivity.this, bean.getRecords());
                mRecyclerview.setAdapter(mRvAdapter);
            } else {
                mRvAdapter.addData(bean.getRecords());
            }
            mPageNum++;

        } else {
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.no_nifomation_msg));
            }
            mRefresh.setEnableLoadMore(false);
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
        showLoadingDialog(false);
        if (mPageNum == 1) {//加载数据异常
            if (mLoadingframelayout != null) {
                mLoadingframelayout.showError(errorMsg);
            }
        }
        showToast(errorMsg);
    }

}
