/*
 * Lists the account's linked family members and lets the user switch to one or unlink one. On
 * creation it asks FamilyPersenter for the member list. psMemberList either shows an empty state
 * or builds an RvAdapterFamily; for a primary account it puts the cached main user at the head of
 * the list. Row taps come back through onUserClick and onUnBindClick, which confirm in a dialog
 * before writing the chosen user into preferences or asking the presenter to unbind. An RF_FAMILY
 * EventBus event, posted after linking, triggers a reload. The event bus registration made in
 * initialization() is undone in onDestroy().
 */
package com.drasavia.health.model_mine.activity.family;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_home.MainActivity;
import com.drasavia.health.model_mine.adapter.RvAdapterFamily;
import com.drasavia.health.model_mine.bean.FamilyMemberListBean;
import com.drasavia.health.model_mine.persenter.family.FamilyContract;
import com.drasavia.health.model_mine.persenter.family.FamilyPersenter;
import com.drasavia.health.utils.common.EventBusTagFamily;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.drasavia.health.utils.sputil.SPreferencesUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamiltActivity extends BaseActivity implements View.OnClickListener, FamilyContract.View2, RvAdapterFamily.OnRvClickListener {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.ll_nobody)
    LinearLayout mLlNobody;
    @BindView(R.id.tv_association_family)
    TextView mTvAssociationFamily;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    private FamilyPersenter mFamilyPersenter;
    private SPreferencesUtil mInstance;
    /**
     * The last list received, kept so the add-menu click can check the current member count.
     */
    private FamilyMemberListBean mFamilyMemberListBean;


    /**
     * 跳转到这个界面
     *
     * @param mContext
     */
    public static void goIntent(Context mContext) {
        Intent intent = new Intent(mContext, FamiltActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_family);
    }


    @Override
    protected void initialization() {
        EventBus.getDefault().register(this);
        mBarTvTitle.setText(getString(R.string.family_management));
        mBarIvMenu1.setImageResource(R.mipmap.ic_add_family);
        mFamilyPersenter = new FamilyPersenter(this,this);
        mInstance = SPreferencesUtil.getInstance(this);
        // The add menu starts invisible and without a listener until the first list response
        // decides whether this account may add members.
        menu1CanClick(false);
    }




    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mTvAssociationFamily.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        // Requests the list and shows the loading frame before the layout manager is set; the
        // adapter arrives later in psMemberList, which clears the frame.
        mFamilyPersenter.memberList();
        mLoadingframelayout.show();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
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
                // With no stored list or an empty one, the menu click does nothing; in that state
                // the associate button in the empty view opens the add screen instead.
                if(mFamilyMemberListBean==null||mFamilyMemberListBean.getLoginVos()==null||mFamilyMemberListBean.getLoginVos().size()<1)return;
                // The count is taken from whatever getLoginVos returns for the stored bean, and
                // nine or more entries block adding with a toast.
                if(mFamilyMemberListBean.getLoginVos().size()>=9){
                    showToast(getString(R.string.max_8_family));
                    return;
                }
                AddFamilyActivity.goIntent(this);
                break;
            case R.id.tv_association_family:
                AddFamilyActivity.goIntent(this);
                break;

        }
    }

    /**
     * Hides the icon while keeping its space, and removes the listener together with it, so an
     * invisible menu cannot be clicked.
     */
    private void menu1CanClick(boolean isCanClick) {
        mBarIvMenu1.setVisibility(isCanClick?View.VISIBLE:View.INVISIBLE);
        mBarIvMenu1.setOnClickListener(isCanClick ? this : null);
    }

    @Override
    public void psShowLoading(int type, boolean isShowLoading) {
        // Requests reported with type 2 show no dialog; all other types toggle the shared loading
        // dialog.
        if(type==2)return;
        showLoadingDialog(isShowLoading);
    }

    @Override
    public void psShowErrorMsg(int type, String msg) {
        showToast(msg);
    }

    @Override
    public void psBind() {

    }

    @Override
    public void psMemberList(FamilyMemberListBean familyMemberListBean) {
        // Stored before the null check, so an empty or null response also replaces the previous
        // list.
        mFamilyMemberListBean = familyMemberListBean;
        mLoadingframelayout.clear();
        // An empty result shows the empty view, enables the add menu and posts a member count of 0
        // with the RF_FAMILY_MINE tag.
        if(familyMemberListBean==null||familyMemberListBean.getLoginVos()==null||familyMemberListBean.getLoginVos().size()<1){
            mLlNobody.setVisibility(View.VISIBLE);
            menu1CanClick(true);
            EventBus.getDefault().post(new EventBusTagFamily(EventBusTagFamily.RF_FAMILY_MINE,0));
            return;
        }
        mLlNobody.setVisibility(View.GONE);
        List<User> loginVos = familyMemberListBean.getLoginVos();
        // The posted count is taken before the main user is inserted; for example, 3 linked
        // members post 3 even though the adapter then shows 4 rows.
        EventBus.getDefault().post(new EventBusTagFamily(EventBusTagFamily.RF_FAMILY_MINE,loginVos.size()));
        if(familyMemberListBean.getPrimaryAccount()==1){
            //主账号
            menu1CanClick(true);
            // The first time a primary account loads the list, the user currently in preferences
            // is saved as the main user, so later switches can return to it.
            User mainUser = mInstance.getMainUser();
            if(mainUser==null){
                mInstance.setMainUser(mInstance.getUserInfo());
                mainUser = mInstance.getUserInfo();
            }
            // Inserts the main user at index 0 of the list returned by getLoginVos, so it appears
            // as the first row.
            loginVos.add(0,mainUser);
        }else{
            menu1CanClick(false);
        }
        // The adapter gets whether this is a primary account, the current user's pid and the main
        // user's pid.
        RvAdapterFamily rvAdapterFamily = new RvAdapterFamily(this, familyMemberListBean.getPrimaryAccount() == 1, loginVos,mInstance.getUserInfo().getPid(),mInstance.getMainUser().getPid(),this);
        mRecyclerview.setAdapter(rvAdapterFamily);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTagFamily eventBusTagFamily) {
        if (eventBusTagFamily == null) return;
        // Only RF_FAMILY triggers a reload; other tags, including the RF_FAMILY_MINE count this
        // screen posts itself, are ignored here.
        if(eventBusTagFamily.tag1==EventBusTagFamily.RF_FAMILY){
            mFamilyPersenter.memberList();
        }
    }


    @Override
    public void onUnBindClick(User user) {

        showAlertDialog(getString(R.string.tips), getString(R.string.are_you_sure_bind_family), getString(R.string.disassociate), getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The second argument tells the presenter whether the member being unlinked is the
                // user currently stored in preferences, by comparing pids; psUnBind receives it
                // back.
                mFamilyPersenter.unBind(user.getPid(),user.getPid()==mInstance.getUserInfo().getPid());
            }
        },null,true);
    }

    @Override
    public void onUserClick(User user) {
        showAlertDialog(getString(R.string.tips), getString(R.string.switch_account_is_)+user.getName(), getString(R.string.determine), getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen user is written to preferences before any server call, so it is
                // already the current user when MainActivity opens.
                mInstance.setUserInfo(user);
                // With unread messages, opening MainActivity waits for psClearNewMessageCount;
                // otherwise it opens straight away.
                if(user.getNewMessageCount()>0){
                    mFamilyPersenter.clearNewMessageCount(user.getPid());
                }else{
                    MainActivity.goIntent(FamiltActivity.this);
                }

            }
        },null,true);

    }

    @Override
    public void psUnBind(boolean userIsCurrent) {
        showToast(getString(R.string.unbind));
        // If the unlinked member was the active user, the stored main user becomes the current
        // user again and MainActivity is opened.
        if(userIsCurrent){
            mInstance.setUserInfo(mInstance.getMainUser());
            MainActivity.goIntent(this);
        }
        // The list is reloaded in every case, so the removed member disappears if this screen is
        // still shown.
        mFamilyPersenter.memberList();
    }

    @Override
    public void psClearNewMessageCount() {
        // Reached only after the count-clearing request that onUserClick starts for a user with
        // unread messages succeeds.
        MainActivity.goIntent(this);
    }
}
