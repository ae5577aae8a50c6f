/*
 * Searches articles by typed text and shows matches in a paged list. Pressing the keyboard's
 * search action with non-empty text resets to page 1 and asks NewsMsgListPersenter for a page of
 * 15 items with the id -1. Results come back through psNewsList, which builds a new adapter for
 * page 1 and appends later pages. Load-more and the error view repeat the request for the current
 * mPageNum with whatever text the field holds at that moment. The keyboard opens shortly after the
 * screen starts and again after the clear button empties the field.
 */
package com.drasavia.health.model_education;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_education.adapter.RvAdapterEducation;
import com.drasavia.health.model_home.bean.NewsMsgListBean;
import com.drasavia.health.model_home.bean.NewsMsgTypeBean;
import com.drasavia.health.model_home.persenter.NewsMsgListContract;
import com.drasavia.health.model_home.persenter.NewsMsgListPersenter;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class SearchEducationActivity extends BaseActivity implements NewsMsgListContract.View2, View.OnClickListener {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.iv_text_clear)
    ImageView mIvTextClear;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private NewsMsgListPersenter mNewsMsgListPersenter;
    private RvAdapterEducation mRvAdapter;
    /**
     * Fixed at -1 here and sent as the id argument of every list request.
     */
    private long mId = -1;
    /**
     * Next page to fetch; each new search resets it to 1, and each non-empty page raises it by
     * one.
     */
    private int mPageNum = 1;
    private int mPageSize = 15;

    public static void goIntent(Context context) {
        Intent intent = new Intent(context, SearchEducationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_searche_ducation);
    }

    @Override
    protected void initialization() {
        mNewsMsgListPersenter = new NewsMsgListPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mIvTextClear.setOnClickListener(this);

        mSmartRefreshLayout.setEnableRefresh(false);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Reads the field again, so text edited since the last search is used for the next
                // page.
                mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize, mId, mEtText.getText().toString());
            }
        });


        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                // Retry switches load-more back on before re-sending the request for the current
                // page.
                mSmartRefreshLayout.setEnableLoadMore(true);
                mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize, mId, mEtText.getText().toString());
            }
        });


        mEtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH://搜索
                        // 处理搜索逻辑
                        if (TextUtils.isEmpty(mEtText.getText().toString())) {
                            showToast(getString(R.string.ple_fillin_title_));
                            return true;
                        }

                        // A new search starts from page 1 and re-enables load-more, which the last
                        // empty page of an earlier search may have switched off.
                        mPageNum = 1;
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize, mId, mEtText.getText().toString());
                        return true;
                    default:

                        // Other editor actions are left to the default handling.
                        return false;
                }
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        // Opens the keyboard on the search field 200 ms after creation instead of at once.
        new Handler().postDelayed(() -> showKeyboard(mEtText),200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.iv_text_clear:
                // Clearing only empties the field; the results of the last search stay listed
                // until a new search runs.
                mEtText.setText("");
                showKeyboard(mEtText);
                break;
        }
    }


    @Override
    public void psMessageCategoryList(List<NewsMsgTypeBean> list) {

    }

    @Override
    public void psNewsList(long pid, NewsMsgListBean bean) {
        // Example: for a search with 20 matches, page 1 shows 15 and page 2 shows 5; if page 3
        // comes back empty, load-more is switched off and the 20 rows stay.
        if (bean == null || bean.getRecords() == null || bean.getRecords().size() == 0) {
            // Only an empty first page shows the no-content view.
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.no_content));
            }
            mSmartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        mLoadingframelayout.clear();
        if (mPageNum == 1) {
            if (mRvAdapter != null) {
                mRvAdapter.clearAll();
                mRvAdapter = null;
            }
            // The adapter gets the query text of this search, and later pages reuse the same
            // adapter and so the same text.
            mRvAdapter = new RvAdapterEducation(this, bean.getRecords(), mEtText.getText().toString());
            mRecyclerview.setAdapter(mRvAdapter);
        } else {
            mRvAdapter.addData(bean.getRecords());
        }
        mPageNum++;
    }

    @Override
    public void psShowLoading(int msg, boolean bol) {
        // On page 1 the dialog follows bol both ways; on later pages it is only hidden, and the
        // end of any load stops the load-more spinner.
        if (mPageNum == 1) {
            showLoadingDialog(bol);
        }
        if (!bol) {
            mSmartRefreshLayout.finishLoadMore();
            showLoadingDialog(false);
        }
    }

    @Override
    public void psShowErrorMsg(int type, String msg) {
        // Errors of any type only show a toast, and the list keeps the rows it already has.
        showToast(msg);
    }
}
