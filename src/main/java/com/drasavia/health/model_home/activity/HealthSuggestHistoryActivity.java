/*
 * Lists past health advice for one person id in a vertical RecyclerView. The id arrives in the
 * "pid" extra, and the presenter is created in initialization. The history is requested once
 * during creation and again on each error-view retry. Results come back through psSuggestHistory,
 * which either installs a new adapter or shows the no-data view.
 */
package com.drasavia.health.model_home.activity;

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
import com.drasavia.health.model_home.adapter.RvAdapterHSH;
import com.drasavia.health.model_home.bean.SuggestHistoryBean;
import com.drasavia.health.model_home.persenter.HealthSuggestHistoryContract;
import com.drasavia.health.model_home.persenter.HealthSuggestHistoryPersenter;
import com.drasavia.health.utils.loading.LoadingFrameLayout;

import java.util.List;

/**
 * 历史健康信息界面
 */
public class HealthSuggestHistoryActivity extends BaseActivity implements View.OnClickListener, HealthSuggestHistoryContract.View2 {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;

    private HealthSuggestHistoryPersenter mHealthSuggestHistoryPersenter;
    /**
     * 0 when the screen is started without the "pid" extra.
     */
    private long mPid;



    public static void goIntent(Context context,long pid){
        Intent intent = new Intent(context,HealthSuggestHistoryActivity.class);
        intent.putExtra("pid",pid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_health_suggest_history);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.historical_health_advice));
        mPid = getIntent().getLongExtra("pid",0);
        mHealthSuggestHistoryPersenter = new HealthSuggestHistoryPersenter(this,this);
        // The layout manager is set once here, and every adapter attached later reuses it.
        mRv.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mHealthSuggestHistoryPersenter.getSuggestHistory(mPid);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
      // Loaded only once per creation, unlike the advice screen, which reloads on every resume, so
      // the list does not refresh when the user returns to it.
      mHealthSuggestHistoryPersenter.getSuggestHistory(mPid);
    }

    @Override
    public void onClick(View v) {
        // The back button is the only click handled; any other id does nothing.
        switch (v.getId()){
            case R.id.bar_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void psSuggestHistory(List<SuggestHistoryBean> suggests) {
        //显示
        if (suggests == null || suggests.size() == 0){
            // Null and empty lists are treated alike. The adapter is left unchanged, so one
            // attached by an earlier call is not removed.
            mLoadingframelayout.showNoData(getString(R.string.no_historical_health_advice));
            return;
        }
        // Each non-empty result builds a new adapter that replaces any earlier one.
        RvAdapterHSH rvAdapterHSH = new RvAdapterHSH(this,suggests);
        mRv.setAdapter(rvAdapterHSH);
    }


    @Override
    public void psShowLoading(int type,boolean show) {
        // type is ignored; all requests share the one loading dialog.
        showLoadingDialog(show);
    }

    @Override
    public void psShowErrorMsg(int type,String message) {
        //错误界面
        mLoadingframelayout.showError(message);
    }
}
