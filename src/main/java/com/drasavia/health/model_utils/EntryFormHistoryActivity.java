/*
 * Shows a paged list of history records for one user, filtered by a type and subtype from the
 * launch intent, and lets some records be deleted by long press. The presenter fetches each page
 * and reports back through psLayoutHistory, psShowLoading and psShowErrorMsg. mPageNum is shared
 * state that those callbacks, the load-more and retry listeners and the event handler all read and
 * move. A successful delete posts a FORM_REMOVAL event on EventBus, which refreshThis receives on
 * the main thread to reset paging and reload from the first page.
 */
package com.drasavia.health.model_utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_home.adapter.RvAdapterHealthDiary;
import com.drasavia.health.model_home.bean.HealthDiaryListBean;
import com.drasavia.health.model_utils.persenter.EntryFormHistoryContract;
import com.drasavia.health.model_utils.persenter.EntryFormHistoryPersenter;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EntryFormHistoryActivity extends BaseActivity implements EntryFormHistoryContract.View2, View.OnClickListener {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.srflayout)
    SmartRefreshLayout mSrflayout;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;


    /**
     * Created in initialization with this activity as both context and view, so every page request
     * made through it reports back to the ps methods below.
     */
    private EntryFormHistoryPersenter mEntryFormHistoryPersenter;
    /**
     * Filter values read from the launch intent; -1 marks a missing extra, which makes
     * initialization close the screen.
     */
    private long mUserPid;
    private int mType;
    private int mSubType;
    /**
     * Number of the next page to request: it starts at 1, grows by one after each non-empty page
     * and goes back to 1 when a removal event arrives.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    private RvAdapterHealthDiary mRvAdapterHealthDiary;

    public static void goIntent(Context context, int type, int subType, long userPid) {
        Intent intent = new Intent(context, EntryFormHistoryActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("userPid", userPid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_entryform_history);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.one_entry_history));
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", -1);
        mSubType = intent.getIntExtra("subType", -1);
        mUserPid = intent.getLongExtra("userPid", -1);
        if (mType == -1 || mSubType == -1 || mUserPid == -1) {
            showToast(getString(R.string.parameter_error));
            finish();
            return;
        }
        mEntryFormHistoryPersenter = new EntryFormHistoryPersenter(this, this);
        // Subscribes refreshThis to EventBus events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        // Load more asks for page mPageNum, which psLayoutHistory has already advanced past the
        // last page shown, so no increment is needed here.
        mSrflayout.setOnLoadMoreListener(layout -> mEntryFormHistoryPersenter.getLayoutHistory(
                mPageNum, mPageSize, mType, mSubType, mUserPid));
        // Retry on the error view repeats the request for the current mPageNum, so a failed
        // load-more retries the same page.
        mLoadingframelayout.setErrorClickListener(() -> {
            mEntryFormHistoryPersenter.getLayoutHistory(
                    mPageNum, mPageSize, mType, mSubType, mUserPid);
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mEntryFormHistoryPersenter.getLayoutHistory(mPageNum, mPageSize, mType, mSubType, mUserPid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void psLayoutHistory(HealthDiaryListBean healthDiaryListBean) {
        // A null bean, null records or an empty list all count as no more data. The no-data view
        // appears only on the first page, but load more is switched off in every case until
        // refreshThis turns it on again.
        if (healthDiaryListBean == null || healthDiaryListBean.getRecords() == null || healthDiaryListBean.getRecords().size() == 0) {
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.no_one_entry_history));
            }

            mSrflayout.setEnableLoadMore(false);
            return;
        }
        // Page 1 replaces the list: the old adapter is cleared and a new one is set. Later pages
        // append to the existing adapter.
        if (mPageNum == 1) {
            if (mRvAdapterHealthDiary != null) {
                mRvAdapterHealthDiary.clearAll();
                mRvAdapterHealthDiary = null;
            }

            mRvAdapterHealthDiary = new RvAdapterHealthDiary(this,
                    healthDiaryListBean.getRecords(), "1", false);
            mRv.setAdapter(mRvAdapterHealthDiary);
        } else {
            mRvAdapterHealthDiary.addData(healthDiaryListBean.getRecords());
        }

        // For example, after page 1 with 20 records mPageNum becomes 2, so the next load more asks
        // for page 2 with size 20.
        mPageNum += 1;
        // The long-click listener is set again after each non-empty page; returning false leaves
        // the long press unconsumed.
        mRvAdapterHealthDiary.setItemLongClickListener(bean -> {
            // Only entries with subType 4..21 may be deleted
            if (bean.getSubType() >= 4 && bean.getSubType() <= 21) {
                showAlertDialog(getString(R.string.attention), getString(R.string.sure_delect_),
                        getString(R.string.confirm), getString(R.string.cancel),
                        (dialogInterface, i) -> deleteData(bean),
                        (dialogInterface, i) -> {
                        }, false);
            } else {
                return false;
            }
            return true;
        });


    }

    /**
     * Removes one record on the server, sending this screen's type together with the record's own
     * subType and its id as pid.
     */
    private void deleteData(HealthDiaryListBean.RecordsBean recordsBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", mType);
        map.put("subType", recordsBean.getSubType());
        map.put("pid", recordsBean.getId());
        RequestTool.post2(false, "layout/removeLayout", map, null, this,
                new CommonCallback2<String>(new TypeToken<Result2<String>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingDialog();
                    }

                    @Override
                    public void onResult(Result2<String> result, Call call, Response response) {
                        // A code of 1 is treated as success; any other code shows the message
                        // returned in the result.
                        if (result.getCode() == 1) {
                            showToast(getString(R.string.deleted_success));
                            EventBus.getDefault().post(new EventBusTag(EventBusTag.FORM_REMOVAL));
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // Hides the loading dialog that onBefore showed.
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void psShowLoading(int type, boolean isStart) {
        if (isStart) {
            if (mPageNum == 1)
                showLoadingDialog(true);
        } else {
            showLoadingDialog(false);
            mSrflayout.finishLoadMore();
        }
    }

    @Override
    public void psShowErrorMsg(int type, String msg) {
        if (mLoadingframelayout != null)
            mLoadingframelayout.showError(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag eventBusTag) {
        if (eventBusTag == null) {
            return;
        }
        if (eventBusTag.tag1 == EventBusTag.FORM_REMOVAL) {
            mSrflayout.setEnableLoadMore(true);
            mPageNum = 1;
            mEntryFormHistoryPersenter.getLayoutHistory(mPageNum, mPageSize, mType, mSubType, mUserPid);
        }
    }
}
