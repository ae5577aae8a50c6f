/*
 * Lists the signed-in user's saved articles in pages of 15 and lets a long press remove one. The
 * user is read from shared preferences once, and its pid goes with every page request to
 * EducationCollectionPersenter. Pages arrive in psSelectPage, which drops entries without article
 * data, builds the adapter on page one and appends later pages. Load-more and the error view both
 * request the page held in mPageNum. A removal is confirmed in a dialog and its row is kept in
 * delectPosition; once the presenter reports success, that row is removed.
 */
package com.drasavia.health.model_education;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_education.adapter.RvAdapterEducationCollection;
import com.drasavia.health.model_education.bean.MyCollectionBean;
import com.drasavia.health.model_education.persenter.EducationCollectionContract;
import com.drasavia.health.model_education.persenter.EducationCollectionPersenter;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.Iterator;

public class EducationCollectionActivity extends BaseActivity implements View.OnClickListener, EducationCollectionContract.View2, RvAdapterEducationCollection.OnItemLongClickListener {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshlayout;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;

    private EducationCollectionPersenter mEducationCollectionPersenter;
    private RvAdapterEducationCollection mRvAdapter;
    /**
     * Next page to request. It starts at 1 and rises by one after each non-empty page, so a value
     * of 1 means nothing has been shown yet.
     */
    private int mPageNum = 1;
    private int mPageSize = 15;
    /**
     * Read once in initialization; every page request reads its pid, so it must be set before any
     * load starts.
     */
    private User mUserInfo;

    public static void goIntent(Context context) {
        context.startActivity(new Intent(context, EducationCollectionActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_education_collection);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.my_collection));
        mEducationCollectionPersenter = new EducationCollectionPersenter(this, this);
        mUserInfo = SPreferencesUtil.getInstance(this).getUserInfo();
        mLoadingframelayout.show();
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);

        // Pull-to-refresh is off; only pulling up for more pages is used.
        mSmartrefreshlayout.setEnableRefresh(false);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mEducationCollectionPersenter.selectPage(mPageNum, mPageSize, mUserInfo.getPid());
            }
        });
        // Retry sends the same page number that failed, since mPageNum only advances when a page
        // succeeds.
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mEducationCollectionPersenter.selectPage(mPageNum, mPageSize, mUserInfo.getPid());
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mEducationCollectionPersenter.selectPage(mPageNum, mPageSize, mUserInfo.getPid());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bar_iv_back) {
            finish();
        }
    }


    //  清理掉 已删除的
    @Override
    public void psSelectPage(MyCollectionBean bean) {
        // Entries with no information message are removed in place from the bean's own list before
        // the empty check, so they never reach the adapter and do not count as results.
        if(bean!=null && bean.getRecords()!=null){
            Iterator<MyCollectionBean.RecordsBean> it=bean.getRecords().iterator();

            while (it.hasNext()){
                MyCollectionBean.RecordsBean item=it.next();
                if(item.getInformationMessageVo()==null){
                    it.remove();
                }
            }
        }
        // Example: if page 3 holds 15 records that all lack article data, the list is empty by
        // here, so load-more is switched off while the rows of pages 1 and 2 stay.
        if (bean == null || bean.getRecords() == null || bean.getRecords().size() == 0) {
            // Only an empty first page shows the no-data view; a later empty page just ends
            // paging.
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.collection_tips));
            }
            mSmartrefreshlayout.setEnableLoadMore(false);
            return;
        }
        mLoadingframelayout.clear();
        // Page 1 builds a fresh adapter and discards any earlier one; later pages append to the
        // adapter that exists.
        if (mPageNum == 1) {
            if (mRvAdapter != null) {
                mRvAdapter.clearAll();
                mRvAdapter = null;
            }
            mRvAdapter = new RvAdapterEducationCollection(this, bean.getRecords(), this);
            mRecyclerview.setAdapter(mRvAdapter);
        } else {
            mRvAdapter.addData(bean.getRecords());
        }
        // Example: after pages 1 and 2 arrive, mPageNum is 3 and the next load-more asks for page
        // 3.
        mPageNum++;
    }

    @Override
    public void onLongClick(int position, final MyCollectionBean.RecordsBean bean) {
        // Nothing is removed until the user confirms; the cancel button is given no listener.
        showAlertDialog(getString(R.string.tips),
                getString(R.string.ned_cancel_collection_),
                getString(R.string.determine),
                getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position is stored before the request because psChangeCollection
                        // receives no position and removes the row held here.
                        delectPosition = position;
                        mEducationCollectionPersenter.changeCollection(bean.getMessagePid());
                    }
                },
                null, true);
    }

    /**
     * Stays -1 until a removal is confirmed; each confirmation overwrites it, so only the latest
     * pending removal is tracked.
     */
    private int delectPosition = -1;

    @Override
    public void psChangeCollection() {
        if (mRvAdapter != null) {
            // If the adapter reports fewer than one item left after the removal, the
            // empty-collection message is shown.
            if (mRvAdapter.removeData(delectPosition) < 1) {
                mLoadingframelayout.showNoData(getString(R.string.collection_tips));
            }
        }
    }

    @Override
    public void psShowLoading(int msg, boolean bol) {
        // msg 1 shows or hides the blocking dialog as bol says; any other msg acts only when
        // loading ends, stopping the load-more spinner and hiding the dialog.
        if (msg == 1) {
            showLoadingDialog(bol);
        } else {
            if (!bol) {
                mSmartrefreshlayout.finishLoadMore();
                showLoadingDialog(false);
            }
        }
    }

    @Override
    public void psShowErrorMsg(int type, String msg) {
        // A failed first page of the list shows the error view, whose tap retries.
        if (type == 0 && mPageNum == 1) {
            mLoadingframelayout.showError(msg);
        }
        showToast(msg);
    }
}
