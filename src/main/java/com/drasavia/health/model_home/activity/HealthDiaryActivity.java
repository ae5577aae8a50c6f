/*
 * Shows a paged list of the user's health records, or of historical follow-ups when started with a
 * non-zero list type. Requests go through the presenter, which answers through psPageList,
 * psShowLoading and psShowErrorMsg. mPageNum and mSeriesType are shared by every request path: a
 * non-empty page advances the page and records its series type. A filter change or a refresh event
 * resets the page to 1 and re-enables load-more before requesting again. Deleting a record posts
 * FORM_REMOVAL on EventBus, which this activity receives itself to reload page 1.
 */
package com.drasavia.health.model_home.activity;

import android.content.Context;
import android.content.DialogInterface;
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
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_home.adapter.RvAdapterHealthDiary;
import com.drasavia.health.model_home.bean.HealthDiaryListBean;
import com.drasavia.health.model_home.persenter.HealthDiaryContract;
import com.drasavia.health.model_home.persenter.HealthDiaryPersenter;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.view.pop.PopChoose;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 健康档案
 */
public class HealthDiaryActivity extends BaseActivity implements View.OnClickListener, PopChoose.onChooseListener, HealthDiaryContract.View2 {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_right)
    TextView mBarTvRight;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.srflayout)
    SmartRefreshLayout mSrflayout;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    /**
     * Popup for choosing a series-type filter, anchored on the menu icon.
     */
    private PopChoose mPopChoose;
    // 0：档案记录，其他：历史随访
    private int mListType;
    /**
     * Series type of the list currently shown. psPageList updates it only when a non-empty page
     * arrives, so a filter that returns nothing keeps the old value. It is 300 in follow-up mode.
     */
    private int mSeriesType = 0;
    private HealthDiaryPersenter mHealthDiaryPersenter;
    private User mUser;
    /**
     * 1-based number of the next page to request. It advances only after a non-empty page arrives.
     */
    private int mPageNum = 1;
    private int pageSize = 20;
    private RvAdapterHealthDiary mRvAdapterHealthDiary;

    /**
     * listType 0 opens file records. Any other value, for example 1, opens historical follow-ups
     * with series type 300.
     */
    public static void goIntent(Context context, int listType) {
        Intent intent = new Intent(context, HealthDiaryActivity.class);
        intent.putExtra("listType", listType);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_health_diary);
    }

    @Override
    protected void initialization() {
        // Paired with the unregister in onDestroy, so refreshThis receives events only while the
        // activity exists.
        EventBus.getDefault().register(this);
        mListType = getIntent().getIntExtra("listType", 0);
        if (mListType == 0) {
            mBarTvTitle.setText(getString(R.string.file_record));
            mBarTvRight.setText(getString(R.string.all));
        } else {
            mBarTvTitle.setText(getString(R.string.historical_follow_up));
            mBarTvRight.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the icon's space in the title bar while hiding it.
            mBarIvMenu1.setVisibility(View.INVISIBLE);
            // Follow-up mode is fixed to series 300, and the filter controls are hidden, so it
            // cannot be changed.
            mSeriesType = 300;
        }
        mUser = SPreferencesUtil.getInstance(this).getUserInfo();
        // Pull-to-refresh stays off. Reloads come only from a filter change, an error retry or an
        // EventBus event.
        mSrflayout.setEnableRefresh(false);
        // doMoreInOnCreate calls this presenter and reads mUser directly, so it relies on this
        // method having run first.
        mHealthDiaryPersenter = new HealthDiaryPersenter(this, this);
        mPopChoose = new PopChoose(this, this, mBarIvMenu1, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarTvRight.setOnClickListener(this);
        // Only file-record mode gives the menu icon a listener. In follow-up mode the icon is
        // hidden and inert.
        if (mListType == 0) {
            mBarIvMenu1.setOnClickListener(this);
            mBarIvMenu1.setImageResource(R.mipmap.ic_screening_history);
        }
        // Load-more asks for page mPageNum of the current series type. The arguments -1 and 0 are
        // passed the same way in every request.
        mSrflayout.setOnLoadMoreListener(refreshLayout -> {
            mHealthDiaryPersenter.getPageList(mSeriesType, mUser.getPid(), -1, 0, mPageNum, pageSize);
        });
        // The retry repeats the request for the page that failed, because mPageNum advances only
        // after a non-empty page.
        mLoadingframelayout.setErrorClickListener(() -> mHealthDiaryPersenter.getPageList(mSeriesType, mUser.getPid(), -1, 0, mPageNum, pageSize));
    }

    // 删除档案
    private void deleteDocument(HealthDiaryListBean.RecordsBean recordsBean) {
        HashMap<String, String> parameters = new HashMap<>();
        // The record id is appended to the path, and the parameter map is sent empty.
        RequestTool.post2(false, "timeSeries/removeTimeSeries/" + recordsBean.getId(), parameters, null, this, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onBefore(BaseRequest request) {
                showLoadingDialog();
            }

            @Override
            public void onResult(Result2<String> entity, Call call, Response response) {
                // Code 1 means the server removed the record. Any other code shows the server's
                // message.
                if (entity.getCode() == 1) {
                    showToast(getString(R.string.deleted_success));
                    // The list is not reloaded here. refreshThis receives this event and reloads
                    // page 1 of the current series type.
                    EventBus.getDefault().post(new EventBusTag(EventBusTag.FORM_REMOVAL));
                } else {
                    showToast(entity.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                // Closes the loading dialog opened in onBefore.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        // The first request runs while no adapter exists yet. psPageList creates and sets the
        // adapter when page 1 arrives.
        mHealthDiaryPersenter.getPageList(mSeriesType, mUser.getPid(), -1, 0, mPageNum, pageSize);
        mRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_menu1:
            case R.id.bar_tv_right:
                // The menu icon and the right-hand text open the same popup, with argument 1.
                mPopChoose.showPop(1);
                break;
        }
    }

    @Override
    public void popchoose(int position, String lable, String bean) {
        // bean carries the series type as a decimal string, and a non-numeric value makes
        // Integer.valueOf throw NumberFormatException. Choosing the type already shown does
        // nothing.
        if (mSeriesType == Integer.valueOf(bean)) {
            return;
        }
        // Paging is reset here, but mSeriesType changes only when psPageList receives the new
        // list.
        mSrflayout.setEnableLoadMore(true);
        mPageNum = 1;
        // Requests with the chosen type rather than mSeriesType. psPageList then receives that
        // type back and records it.
        mHealthDiaryPersenter.getPageList(Integer.valueOf(bean), mUser.getPid(), -1, 0, mPageNum, pageSize);
    }

    @Override
    public void psPageList(int seriesType, HealthDiaryListBean healthDiaryListBean) {
        // 未查询到数据
        if (healthDiaryListBean == null || healthDiaryListBean.getRecords() == null || healthDiaryListBean.getRecords().size() == 0) {
            // 第一加载数据则为空， 不是则为到底了
            if (mPageNum != 1) {
                // An empty later page means the end of the list. Load-more stays off until a
                // filter change or a refresh event turns it on again.
                mSrflayout.setEnableLoadMore(false);
                return;
            }
            // On an empty first page, type 0 and type 300 show the empty view, while types 1 to 6
            // only show a toast. With a toast the previous list, label and mSeriesType stay. For
            // example, choosing type 2 with no reports leaves the earlier list on screen.
            if (seriesType != 300) {
                switch (seriesType) {
                    case 0:
                        mLoadingframelayout.showNoData(getString(R.string.health_diary_is_empty));
                        break;
                    case 1:
                        showToast(getString(R.string.no_experiment_report));
                        break;
                    case 2:
                        showToast(getString(R.string.no_test_report));
                        break;
                    case 3:
                        showToast(getString(R.string.no_emergency));
                        break;
                    case 4:
                        showToast(getString(R.string.no_sign_detection));
                        break;
                    case 5:
                        showToast(getString(R.string.no_other));
                        break;
                    case 6:
                        showToast(getString(R.string.no_af));
                        break;
                }
            } else {
                mLoadingframelayout.showNoData(getString(R.string.no_historical_follow_up));
            }
            return;
        }
        // 首次加载
        if (mPageNum == 1) {
            // Records arrived, so an error or empty view left by an earlier load goes.
            mLoadingframelayout.clear();
            // The right-hand label follows the type actually loaded. Type 300 matches no case, and
            // that label is hidden in follow-up mode.
            switch (seriesType) {
                case 0:  // 全部
                    mBarTvRight.setText(getString(R.string.all));
                    break;
                case 1:
                    mBarTvRight.setText(getString(R.string.experiment_report));
                    break;
                case 2:
                    mBarTvRight.setText(getString(R.string.test_report));
                    break;
                case 3:
                    mBarTvRight.setText(getString(R.string.emergency));
                    break;
                case 4:
                    mBarTvRight.setText(getString(R.string.sign_detection));
                    break;
                case 5:
                    mBarTvRight.setText(getString(R.string.others));
                    break;
                case 6:
                    mBarTvRight.setText(getString(R.string.af));
                    break;
            }
            // Each first page replaces the old adapter entirely instead of appending to it.
            if (mRvAdapterHealthDiary != null) {
                mRvAdapterHealthDiary.clearAll();
                mRvAdapterHealthDiary = null;
            }
            // The adapter gets "1" in file-record mode and "3" in follow-up mode.
            mRvAdapterHealthDiary = new RvAdapterHealthDiary(this, healthDiaryListBean.getRecords(), mListType == 0 ? "1" : "3", true);
            mRv.setAdapter(mRvAdapterHealthDiary);
        } else {
            // Later pages append to the adapter created when page 1 arrived.
            mRvAdapterHealthDiary.addData(healthDiaryListBean.getRecords());
        }
        // For example, after page 1 arrives mPageNum becomes 2, so the next load-more asks for
        // page 2 with 20 records per page.
        mPageNum++;
        mSeriesType = seriesType;
        // Reattached after every page. It returns true, consuming the long press, only for records
        // it offers to delete.
        mRvAdapterHealthDiary.setItemLongClickListener(recordsBean -> {
            // 仅 subType 在 4~21 之间的记录可长按删除
            if (recordsBean.getSubType() >= 4 && recordsBean.getSubType() <= 21) {
                // Deletion starts only on confirm. The cancel listener is empty, so cancelling
                // just closes the dialog.
                showAlertDialog(getString(R.string.attention), getString(R.string.sure_delect_), getString(R.string.confirm), getString(R.string.cancel), (dialog, which) -> {
                    deleteDocument(recordsBean);
                }, (DialogInterface.OnClickListener) (dialog, which) -> {

                }, false);
                return true;
            } else {
                return false;
            }
        });
    }

    @Override
    public void psShowLoading(int loadType, boolean isShow) {
        // The loading dialog appears only for first-page loads. Hiding always dismisses the dialog
        // and also ends the refresh layout's load-more state.
        if (isShow) {
            if (mPageNum == 1) {
                showLoadingDialog(true);
            }
        } else {
            showLoadingDialog(false);
            mSrflayout.finishLoadMore();
        }
    }

    @Override
    public void psShowErrorMsg(int loadType, String msg) {
        // Guards against the view having been cleared before a late callback shows the error.
        if (mLoadingframelayout != null) {
            mLoadingframelayout.showError(msg);
        }
    }

    // 通知开始刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag eventBusTag) {
        if (eventBusTag == null) {
            return;
        }
        // Both tags reset paging and reload page 1 of the series type currently shown.
        if (eventBusTag.tag1 == EventBusTag.CLOSE_FLB_POP || eventBusTag.tag1 == EventBusTag.FORM_REMOVAL) {
            mSrflayout.setEnableLoadMore(true);
            mPageNum = 1;
            mHealthDiaryPersenter.getPageList(mSeriesType, mUser.getPid(), -1, 0, mPageNum, pageSize);
        }
    }
}
