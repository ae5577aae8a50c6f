/*
 * Lets the user search a drug dictionary page by page and pick one result to hand back to other
 * screens. A query comes from the launch extra or from the keyboard's search action and goes to
 * SearchDrugPersenter. The result returns through psSearchDrugDictResult, which builds or extends
 * the list and advances mPageNum. Tapping a complete item posts an ADD_DRUG event on EventBus and
 * closes the screen. The screen also listens for ADD_DRUG, so a drug added from anywhere closes
 * it. The presenter is created in initialization and must exist before doMoreInOnCreate or the
 * editor and load-more callbacks run.
 */
package com.drasavia.health.model_home.activity.medication;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_home.adapter.RvAdapterSearchDrug;
import com.drasavia.health.model_home.bean.DrugEventBusBean;
import com.drasavia.health.model_home.bean.SearchDrugBean;
import com.drasavia.health.model_home.persenter.medication.SearchDrugContract;
import com.drasavia.health.model_home.persenter.medication.SearchDrugPersenter;
import com.drasavia.health.utils.common.EventBusTagDrug;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchDrugActivity extends BaseActivity implements View.OnClickListener, SearchDrugContract.View2, RvAdapterSearchDrug.OnDrugItemClickListener {
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.iv_text_clear)
    ImageView mIvTextClear;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshlayout;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;


    private SearchDrugPersenter mSearchDrugPersenter;
    /**
     * Query passed in through the searchValue extra; null or empty means the screen opens with an
     * empty box and the keyboard instead of searching.
     */
    private String mSearchValue;
    private RvAdapterSearchDrug mRvAdapterDrug;
    /**
     * Number of the next page to request. It is reset to 1 for a new search and raised by one only
     * after a page with records arrives, so after a first page of 15 records load-more asks for
     * page 2.
     */
    private int mPageNum = 1;
    private int mPageSize = 15;

    /**
     * 外部跳转
     */
    public static void goIntent(Context context,String searchValue) {
        Intent intent = new Intent(context, SearchDrugActivity.class);
        intent.putExtra("searchValue",searchValue);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_drug);
    }

    @Override
    protected void initialization() {
        // Registered here and unregistered in onDestroy, so refreshThis2 receives ADD_DRUG events
        // only while this screen exists.
        EventBus.getDefault().register(this);
        mSearchValue = getIntent().getStringExtra("searchValue");
        mSearchDrugPersenter = new SearchDrugPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mIvTextClear.setOnClickListener(this);
        // Pull-to-refresh is off and only load-more at the bottom is used; load-more is switched
        // on only once a first page with records is shown.
        mSmartrefreshlayout.setEnableRefresh(false);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        mEtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled and consumed; other actions return
                // false so the editor keeps its default behaviour.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box gives a hint toast instead of sending a request.
                    if (TextUtils.isEmpty(mEtText.getText().toString())) {
                        showToast(getString(R.string.input_drug_name));
                        return true;
                    }
                    // A new search starts over from page 1, which tells psSearchDrugDictResult to
                    // replace the current list rather than append to it.
                    mPageNum = 1;
                    mSearchDrugPersenter.searchDrugDict(mPageNum, mPageSize, mEtText.getText().toString());
                    return true;
                }
                return false;
            }
        });
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reads the box again rather than the last submitted query, so text edited after a
                // search is used when the next page is requested.
                mSearchDrugPersenter.searchDrugDict(mPageNum, mPageSize, mEtText.getText().toString());
            }
        });


    }

    @Override
    protected void doMoreInOnCreate() {
        if (TextUtils.isEmpty(mSearchValue)) {
            // With no initial query, the keyboard is opened for the search box 200 ms later.
            new Handler().postDelayed(() -> showKeyboard(mEtText), 200);
        } else {
            mEtText.setText(mSearchValue);
            // Places the cursor after the prefilled text.
            mEtText.setSelection(mSearchValue.length());
            // mPageNum is still 1 here, so the result builds a fresh list.
            mSearchDrugPersenter.searchDrugDict(mPageNum, mPageSize, mSearchValue);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.iv_text_clear:
                mEtText.setText("");
                showKeyboard(mEtText);
                break;
        }
    }

    @Override
    public void psSearchDrugDictResult(SearchDrugBean model) {
        // A null model, null records and an empty list are all treated as no results.
        if (model == null || model.getRecords() == null || model.getRecords().size() < 1) {
            // The no-data view is shown only for the first page; an empty later page just ends
            // paging and keeps the rows already shown.
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.no_search_result));
            }
            // Load-more stays off until a search returns a non-empty first page again.
            mSmartrefreshlayout.setEnableLoadMore(false);
            return;
        }
        mLoadingframelayout.clear();
        if (mPageNum == 1) {
            // On page 1 the old adapter is emptied and dropped, and a new one is built from this
            // page, so a new query never mixes with earlier results.
            if (mRvAdapterDrug != null) {
                mRvAdapterDrug.clearAll();
                mRvAdapterDrug = null;
            }
            mRvAdapterDrug = new RvAdapterSearchDrug(this, model.getRecords(), this);
            mRecyclerview.setAdapter(mRvAdapterDrug);
            mSmartrefreshlayout.setEnableLoadMore(true);
        } else {
            // Later pages are appended to the existing adapter.
            mRvAdapterDrug.addData(model.getRecords());
        }
        // Advanced only after records were shown, so a page that brings no records does not move
        // the counter.
        mPageNum++;
    }

    @Override
    public void onItemClick(SearchDrugBean.RecordsBean item) {
        //给用户前提示：药品信息不完整
        if (TextUtils.isEmpty(item.getSpecificationUnitName())
                || TextUtils.isEmpty(item.getDrugName())
                || item.getDrugDictPid() < 1) {
            // The pick is rejected when the specification unit name or drug name is empty, or
            // drugDictPid is below 1, for example 0.
            showToast(getString(R.string.the_drug_information_is_incomplete));
            return;
        }
        // Copies the picked record's id, name, picture, dosage and packaging fields into the
        // payload carried by the ADD_DRUG event.
        DrugEventBusBean drugBean = new DrugEventBusBean(item.getDrugDictPid(),
                item.getDrugName(), item.getPicture(),
                item.getDailyUsage(), item.getDailyDose(),
                item.getPackSpecificationUnit(), item.getPackTotalUnit(),
                item.getPackUnit(), item.getPackSubUnit(),
                item.getSpecificationUnitName(), item.getTotalUnitName(),
                item.getUnitName(), item.getSubUnitName());
        // This screen is itself a subscriber, so the post also reaches refreshThis2; other
        // registered screens receive the same drug.
        EventBus.getDefault().post(new EventBusTagDrug(EventBusTagDrug.ADD_DRUG, drugBean));

        finish();
    }

    @Override
    public void psShowLoading(int code, boolean isShowLoading) {
        // The blocking dialog is shown only for first-page loads; later pages rely on the
        // load-more footer.
        if (mPageNum == 1) {
            showLoadingDialog(isShowLoading);
        }
        // When any load ends, the footer is stopped and the dialog hidden whatever the page, so
        // neither stays visible after a load-more.
        if (!isShowLoading) {
            mSmartrefreshlayout.finishLoadMore();
            showLoadingDialog(false);
        }
    }

    @Override
    public void psShowErrorMsg(int code, String msg) {
        showToast(msg);
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagDrug eventBusTag) {
        // Delivered on the main thread. Any ADD_DRUG, whether posted here or by another screen
        // such as UsedDrugListActivity, closes this search screen.
        if (eventBusTag == null) {
            return;
        }
        int tag = eventBusTag.tag1;
        if (tag == EventBusTagDrug.ADD_DRUG) {
            finish();
        }

    }

}
