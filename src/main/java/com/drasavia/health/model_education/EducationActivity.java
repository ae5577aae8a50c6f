/*
 * Shows health-knowledge articles as one swipeable tab per category. On creation, and on each tap
 * of the error view, it asks NewsMsgListPersenter for the category list. The list comes back
 * through psMessageCategoryList, which fills the ViewPager through FPagerAdapter: one
 * EducationFragment per category pid, with tab titles taken from the category names. The back
 * button closes the screen and the menu button opens SearchEducationActivity. A reported error
 * replaces the content with the error view of the loading layout.
 */
package com.drasavia.health.model_education;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_education.fragment.EducationFragment;
import com.drasavia.health.model_home.bean.NewsMsgListBean;
import com.drasavia.health.model_home.bean.NewsMsgTypeBean;
import com.drasavia.health.model_home.persenter.NewsMsgListContract;
import com.drasavia.health.model_home.persenter.NewsMsgListPersenter;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.drasavia.health.utils.view.tablayout.SlidingTabLayout;

import java.util.List;

public class EducationActivity extends BaseActivity implements View.OnClickListener, NewsMsgListContract.View2 {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingFrameLayout;
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout mSlidingtablayout;
    @BindView(R.id.iv_control)
    ImageView mIvControl;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;


    private NewsMsgListPersenter mNewsMsgListPersenter;

    /**
     * Starts this screen with a plain intent that carries no extras, so the screen depends on
     * nothing from the caller.
     */
    public static void goIntent(Context context) {
        Intent intent = new Intent(context, EducationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_education);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.heart_knowledge));
        mBarIvMenu1.setImageResource(R.mipmap.ic_search);
        // The activity fills both constructor arguments; the View2 methods below are where this
        // screen handles what the presenter reports.
        mNewsMsgListPersenter = new NewsMsgListPersenter(this, this);
        // The loading state stays up until psMessageCategoryList or psShowErrorMsg replaces it.
        mLoadingFrameLayout.show();
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mIvControl.setOnClickListener(this);

        // Tapping the error view repeats the category request made in doMoreInOnCreate, so a
        // failed load can be retried without leaving the screen.
        mLoadingFrameLayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mNewsMsgListPersenter.messageCategoryList();
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mNewsMsgListPersenter.messageCategoryList();
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen; the menu button, which is given a search icon in initialization,
        // opens the search screen.
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_menu1:
                SearchEducationActivity.goIntent(this);
                break;
        }
    }

    @Override
    public void psMessageCategoryList(List<NewsMsgTypeBean> list) {
        // A null or empty category list shows the no-data message and leaves the pager without an
        // adapter, so no tabs appear.
        if (list == null || list.size() < 1) {
            mLoadingFrameLayout.showNoData(getString(R.string.no_nifomation_msg));
            return;
        }
        // The loading overlay is cleared first, and the tab strip is bound only after the pager
        // has its adapter.
        mLoadingFrameLayout.clear();
        mViewpager.setAdapter(new FPagerAdapter(getSupportFragmentManager(), list));
        mSlidingtablayout.setViewPager(mViewpager, false, false);
        // Keeps up to 20 pages on each side of the current one alive, so with 21 categories or
        // fewer no page is torn down while swiping.
        mViewpager.setOffscreenPageLimit(20);
    }

    @Override
    public void psNewsList(long pid, NewsMsgListBean bean) {

    }

    @Override
    public void psShowLoading(int msg, boolean bol) {

    }

    @Override
    public void psShowErrorMsg(int type, String msg) {
        // Any error type shows msg in the error view, whose tap handler retries the category
        // request.
        mLoadingFrameLayout.showError(msg);
    }


    /**
     * Maps each pager position to one category of the list it was built with; the list is held by
     * reference, and getCount follows its size.
     */
    private class FPagerAdapter extends FragmentPagerAdapter {
        private List<NewsMsgTypeBean> mTypeBeans;

        private FPagerAdapter(FragmentManager fm, List<NewsMsgTypeBean> list) {
            super(fm);
            this.mTypeBeans = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment keyed by the category's pid; FragmentPagerAdapter asks
            // for one only when no fragment for that position exists yet.
            return EducationFragment.getInstance(mTypeBeans.get(position).getPid());
        }

        @Override
        public int getCount() {
            return mTypeBeans.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTypeBeans.get(position).getCategoryName();
        }
    }

}
