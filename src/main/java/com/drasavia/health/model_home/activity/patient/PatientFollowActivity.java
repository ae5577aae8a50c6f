/*
 * Shows one patient's follow-up pushes: the push and fill counts, a pending list and a done list.
 * The patient id comes from the intent extra written by goIntent. On create, the message presenter
 * is asked to remove this patient's messages, and each onResume asks FollowPushHistoryPersenter
 * for the history again, so returning to the screen reloads both lists. Results arrive through
 * psPushHistory and failures through psShowErrorMsg. On API 23 and above, the title bar fades from
 * transparent to solid as the content scrolls through its first 40 dp. The back icon's tag records
 * which bar style is applied, so the style is swapped only when that threshold is crossed.
 */
package com.drasavia.health.model_home.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_home.adapter.follow.RvAdapterPatientFollow;
import com.drasavia.health.model_home.bean.DoctorMsgBean;
import com.drasavia.health.model_home.bean.FollowPushHistoryBean;
import com.drasavia.health.model_home.bean.MessageCenterBean;
import com.drasavia.health.model_home.persenter.MessageContract;
import com.drasavia.health.model_home.persenter.MessagePersenter;
import com.drasavia.health.model_home.persenter.follow.FollowPushHistoryContract;
import com.drasavia.health.model_home.persenter.follow.FollowPushHistoryPersenter;
import com.drasavia.health.utils.PixelChange;
import com.drasavia.health.utils.loading.LoadingFrameLayout;

public class PatientFollowActivity extends BaseActivity implements View.OnClickListener, FollowPushHistoryContract.View2, MessageContract.View2 {

    @BindView(R.id.tv_num_all_push)
    TextView mTvNumAllPush;
    @BindView(R.id.tv_num_filled_in)
    TextView mTvNumFilledIn;
    @BindView(R.id.rv_pending)
    RecyclerView mRvPending;
    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;
    @BindView(R.id.tv_pending)
    TextView mTvPending;
    @BindView(R.id.tv_history)
    TextView mTvHistory;
    @BindView(R.id.nestedscrollview)
    NestedScrollView mNestedscrollview;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingFrameLayout;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.rl_bar)
    RelativeLayout mRlBar;

    private FollowPushHistoryPersenter mFollowPushHistoryPersenter;
    /**
     * Patient id from the intent, or -1 when the extra is absent. It is passed as-is to both
     * presenters.
     */
    private long mPatientPid;
    @BindColor(R.color.c2)
    int c2;
    @BindColor(R.color.c5)
    int c5;
    @BindColor(R.color.c6)
    int c6;
    @BindColor(R.color.c7)
    int c7;
    @BindColor(R.color.cn)
    int cn;
    private MessagePersenter mMessagePersenter;

    /**
     * The id is stored under the key patientPid, which initialization reads back.
     */
    public static void goIntent(Context context, long patientPid){
        Intent intent = new Intent(context, PatientFollowActivity.class);
        intent.putExtra("patientPid",patientPid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_patient_follow);
    }

    @Override
    protected void initialization() {
        mPatientPid = getIntent().getLongExtra("patientPid",-1);
        mBarTvTitle.setText(getString(R.string.follow_up));
        // Starts in the transparent style: c2 title, light status bar text, a fully transparent
        // bar and the white back icon.
        mBarTvTitle.setTextColor(c2);
        mImmersionBar.statusBarDarkFont(false).init();
        mRlBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        mBarIvBack.setImageResource(R.drawable.svg_ic_back_white);
        //View.OnScrollChangeListener 需要 Android 6.0 及以上
        if (Build.VERSION.SDK_INT >= 23){
            // Fade distance in pixels for 40 dp. Scrolling past it switches the bar to the solid
            // style.
            final float  allHeight = PixelChange.dp2px(this,40);
            mNestedscrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Below the threshold, alpha grows with scroll. If allHeight is 120 px,
                    // scrollY 60 gives 255 * 0.5 = 127.5, cast to 127.
                    if (scrollY < allHeight) {
                        //change title bar color with argb
                        mRlBar.setBackgroundColor(Color.argb((int) (255 * (scrollY / allHeight)), 255, 255, 255));
                        // A null tag means no style has been applied yet, and true means the solid
                        // style is on. In either case the white style is applied once, so the icon
                        // and status bar are not reset on every scroll event.
                        if  (mBarIvBack.getTag() == null || (boolean) mBarIvBack.getTag()) {
                            mBarIvBack.setTag(false);
                            mBarIvBack.setImageResource(R.drawable.svg_ic_back_white);
                            mImmersionBar.statusBarDarkFont(false).init();
                            mBarTvTitle.setTextColor(c2);
                        }
                    } else {
                        // Mirror of the branch above: the solid style is applied only on the first
                        // event past the threshold, when the tag is null or false.
                        if (mBarIvBack.getTag() == null || !(boolean) mBarIvBack.getTag() ) {
                            mBarIvBack.setTag(true);
                            mBarIvBack.setImageResource(R.drawable.svg_ic_back);
                            mImmersionBar.statusBarDarkFont(true).init();
                            // The solid bar uses c2 as background and c7 for the title, the
                            // reverse of the transparent style, where c2 is the title colour.
                            mRlBar.setBackgroundColor(c2);
                            mBarTvTitle.setTextColor(c7);
                        }
                    }
                }
            });
        } else{
            // Below API 23 no fade happens, so the bar is made solid once here.
            mRlBar.setBackgroundColor(c2);
        }
        // The loading state stays up until psPushHistory or psShowErrorMsg replaces it.
        mLoadingFrameLayout.show();
        mFollowPushHistoryPersenter = new FollowPushHistoryPersenter(this,this);
        mMessagePersenter = new MessagePersenter(this,this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mRvPending.setLayoutManager(new LinearLayoutManager(this));
        mRvHistory.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void doMoreInOnCreate() {
        //进入页面时清除该患者的随访消息
        mMessagePersenter.removeMessage(5,mPatientPid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back from another screen fetches the
        // history again.
        mFollowPushHistoryPersenter.pushHistory(mPatientPid);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bar_iv_back){
            finish();
        }
    }

    @Override
    public void psPushHistory(FollowPushHistoryBean data) {
        // A null result shows the empty view and leaves the counts and lists as they were.
        if(data == null){
            mLoadingFrameLayout.showNoData(getString(R.string.no_data));
            return;
        }
        else {
            mLoadingFrameLayout.clear();
        }
        mRvHistory.removeAllViews();
        mRvPending.removeAllViews();
        // The counts are filled whenever data is non-null, even when both lists turn out empty.
        mTvNumAllPush.setText(String.valueOf(data.getPushCount()));
        mTvNumFilledIn.setText(String.valueOf(data.getFillCount()));
        //已完成
        if (data.getDone() == null || data.getDone().size() < 1) {
            // A null or empty done list hides its RecyclerView and puts the no-history text in its
            // header.
            mTvHistory.setText(getString(R.string.no_follow_history));
            mRvHistory.setVisibility(View.GONE);
        } else {
            // Each reload builds a fresh adapter. This list passes false as the last argument, and
            // the pending list passes true.
            mRvHistory.setAdapter(new RvAdapterPatientFollow(this, data.getDone(), false));
            mRvHistory.setVisibility(View.VISIBLE);
        }
        //未填写
        if (data.getUndone() == null || data.getUndone().size() < 1) {
            // The same rule applies to the pending list, with its own empty text.
            mTvPending.setText(getString(R.string.no_follow_pending));
            mRvPending.setVisibility(View.GONE);
        } else {
            mRvPending.setAdapter(new RvAdapterPatientFollow(this, data.getUndone(), true));
            mRvPending.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void psShowErrorMsg(int requestCode, String errorMsg) {
        // The error appears both as a toast and in the loading layout, which stays until a later
        // non-null psPushHistory calls clear().
        showToast(errorMsg);
        mLoadingFrameLayout.showError(errorMsg);
    }

    /**
     * Loading is shown by the loading layout instead, so this signal is ignored.
     */
    @Override
    public void psShowLoading(int requestCode, boolean isShow) {

    }

    /**
     * The remaining MessageContract callbacks are empty, because this screen uses MessagePersenter
     * only for removeMessage.
     */
    @Override
    public void psMsgList(DoctorMsgBean doctorMsgBean) {

    }

    @Override
    public void psRemoveMessageStatus() {

    }

    @Override
    public void psMsgCenterData(MessageCenterBean messageCenterBean) {

    }

    @Override
    public void psRehabilitationAlert(Boolean alert) {

    }

}
