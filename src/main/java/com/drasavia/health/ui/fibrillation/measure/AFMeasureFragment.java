/*
 * Shows a paged list of fibrillation Q&A items that can be liked, plus a message button. The
 * button opens a chat with the user's bound doctor, or offers to bind one first.
 * AFMeasurePresenter fetches pages and records actions, then calls back into psSelectAfQaPage,
 * psSaveAfInterventionsRecord and the loading and error hooks. The bind and doctor-info presenters
 * chain binding into opening the chat. Paging comes only from load-more because pull-to-refresh is
 * disabled. mUser is the cached user that the click handlers read.
 */
package com.drasavia.health.ui.fibrillation.measure;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseAdapter;
import com.drasavia.health.base.BaseFragment;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_home.activity.message.ChatMsgActivity;
import com.drasavia.health.model_mine.persenter.BindDoctorContract;
import com.drasavia.health.model_mine.persenter.BindDoctorPersenter;
import com.drasavia.health.model_mine.persenter.RfDocInfoContract;
import com.drasavia.health.model_mine.persenter.RfDocInfoPersenter;
import com.drasavia.health.ui.fibrillation.adapter.AFMeasureAdapter;
import com.drasavia.health.ui.fibrillation.bean.AFMeasure;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class AFMeasureFragment extends BaseFragment implements BindDoctorContract.View2, RfDocInfoContract.View2,
        AFMeasureContract.View2, OnLoadMoreListener, BaseAdapter.OnChildItemClickListener {
    @BindView(R.id.bar_iv_back)
    ImageView barIvBack;
    @BindView(R.id.bar_tv_title)
    TextView barTvTitle;
    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R.id.tv_leave_a_message)
    TextView tvLeaveAMessage;

    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerView;

    private BindDoctorPersenter mBindDoctorPersenter;//绑定管家
    private RfDocInfoPersenter mRfDocInfoPersenter; // rf获取绑定的管家
    private User mUser;

    private AFMeasureAdapter afMeasureAdapter;//房颤自测列表适配器
    private AFMeasurePresenter afMeasurePresenter; //房颤自测列表接口

    /**
     * Page size for every list request; onLoadMore also divides the item count by it to find the
     * next page number.
     */
    private static final int PAGE_SIZE = 10;

    @Override
    protected void initialization(View v, Bundle savedInstanceState) {
        // Pull-to-refresh stays off for the whole screen; load-more starts off and is turned on by
        // psSelectAfQaPage only after a loaded page shows that more pages remain.
        srlRefreshLayout.setEnableRefresh(false);
        srlRefreshLayout.setEnableLoadMore(false);
        srlRefreshLayout.setOnLoadMoreListener(this);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_trans_8));
        rvRecyclerView.addItemDecoration(dividerItemDecoration);
        barTvTitle.setText(R.string.how_to_do_af);
        barTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        rlBar.setBackgroundColor(getResources().getColor(R.color.cEBEEF6));
        rlBar.setElevation(0);
         // Cached user, read when the message button is tapped and when a like is recorded;
         // hopeBindDoc reloads it from preferences.
         mUser = SPreferencesUtil.getInstance(getContext()).getUserInfo();
        mBindDoctorPersenter = new BindDoctorPersenter(getContext(), this);

        mRfDocInfoPersenter = new RfDocInfoPersenter(getContext(), this);
        afMeasurePresenter = new AFMeasurePresenter(getContext(), this);
    }

    @Override
    protected void onCreateView() {

        // Relies on afMeasurePresenter having been created in initialization; the first request
        // asks for page 1, which psSelectAfQaPage treats as a replace rather than an append.
        afMeasureAdapter = new AFMeasureAdapter(getContext());
        afMeasureAdapter.setOnChildItemClickListener(this);//设置点赞
        rvRecyclerView.setAdapter(afMeasureAdapter);
        afMeasurePresenter.selectAfQaPage(1, PAGE_SIZE);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_af_measure;
    }

    @OnClick({R.id.bar_iv_back, R.id.tv_leave_a_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                getActivity().finish();
                break;
            // A blank doctor name or the unbound placeholder text counts as not bound, so the bind
            // prompt is offered instead of the chat. The tracking record after the branch is sent
            // on every tap either way, with question id 0, type 3 and interaction false, so no
            // loading dialog appears.
            case R.id.tv_leave_a_message:
                if (TextUtils.isEmpty(mUser.getDocname()) || mUser.getDocname().equals(getString(R.string.unbind_doc))) {
                    hopeBindDoc(1);
                } else {
                    ChatMsgActivity.goIntent(getContext(), mUser.getPid(), mUser.getDocid(), mUser.getDocname());
                }

                //数据埋点私信
                afMeasurePresenter.saveAfInterventionsRecord(0, 0, 3, mUser.getPid(),false);

                break;
        }
    }

    //判断是否绑定，绑定弹出框绑定管家
    private boolean hopeBindDoc(int showTips) {
        // Reloads the user so that a binding saved after initialization is seen. A doctor id below
        // 1 means none is bound, and confirming the dialog starts binding, which continues in
        // psbindDocByPid; it returns true only when the dialog was shown.
        mUser = SPreferencesUtil.getInstance(getContext()).getUserInfo();
        if (mUser.getDocid() < 1) {
            showAlertDialog(getString(R.string.tips), getString(R.string.bind_doc_tips2), getString(R.string.bind_hope_doc), getString(R.string.say_next_time), (dialog, which) -> {
                mBindDoctorPersenter.bindDocByPid(mUser.getPid(), 7887); // 自动绑定默认管家
            }, null, false);
            return true;
        }
        return false;
    }

    @Override
    public void psbindDocByPid() {
        // Runs after binding succeeds and fetches the newly bound doctor, so that
        // psBindDoctorInformationByUserPid can open the chat.
        mRfDocInfoPersenter.getBindDoctorInformationByUserPid(mUser.getPid());
    }

    @Override
    public void psShowLoading(int mode, boolean isShow) {
        // The mode is ignored, so the dialog simply follows isShow; the presenter calls this
        // around like requests.
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(int mode, String error) {
        // Mode 0 is the page request: a failed load-more closes its spinner.
        if (mode == 0) {
            srlRefreshLayout.finishLoadMore(false);
        }
        showToast(error);
    }

    @Override
    public void psBindDoctorInformationByUserPid(User.DoctorBean doctorBean) {
        // Only a doctor with a non-negative pid and a non-empty name is stored in preferences and
        // used to open the chat; anything else is dropped without a message.
        if (doctorBean != null && doctorBean.getPid() >= 0 && !TextUtils.isEmpty(doctorBean.getName())) {
            SPreferencesUtil.getInstance(getContext()).addDocInfo(doctorBean);
            ChatMsgActivity.goIntent(getContext(), mUser.getPid(), doctorBean.getPid(), doctorBean.getName());
        }
    }

    @Override
    public void psSelectAfQaPage(AFMeasure afMeasure) {
        if (null == afMeasure)
            return;
        // Pages above 1 are appended and close the load-more spinner; page 1 or lower replaces the
        // whole list.
        if (afMeasure.getCurrent() > 1) {
            afMeasureAdapter.addData(afMeasure.getRecords());
            srlRefreshLayout.finishLoadMore(true);
        } else {
            afMeasureAdapter.setNewData(afMeasure.getRecords());
        }
        // Load-more stays on while current is below pages: current 2 of 3 enables it, and current
        // 3 of 3 turns it off.
        srlRefreshLayout.setEnableLoadMore(afMeasure.getCurrent() >= afMeasure.getPages() ? false : true);
    }

    @Override
    public void psSaveAfInterventionsRecord(int position) {
        // Runs only after a like was saved. The row at position is marked liked and its count is
        // raised by one locally, so the page is not reloaded.
        AFMeasure.RecordsBean recordsBean = afMeasureAdapter.getDataByIndex(position);
        recordsBean.setThumbUp(true);
        recordsBean.setThumbsUpNum(recordsBean.getThumbsUpNum() + 1);
        afMeasureAdapter.notifyItemChanged(position);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Derives the next page from the rows already shown: 20 items with PAGE_SIZE 10 gives 20 /
        // 10 + 1 = 3.
        int nextPage = afMeasureAdapter.getItemCount() / PAGE_SIZE + 1;
        afMeasurePresenter.selectAfQaPage(nextPage, PAGE_SIZE);
    }

    @Override
    public void onChildItemClick(View v, int position) {
        // The row's pid identifies the question. The position travels with the request so that the
        // success callback updates that same row.
        AFMeasure.RecordsBean recordsBean = afMeasureAdapter.getDataByIndex(position);
        //数据埋点点赞 interaction-是否有交互动作(点赞等)  true-有  false-没有

        afMeasurePresenter.saveAfInterventionsRecord(position, recordsBean.getPid(), 1, mUser.getPid(),true);
    }
}
