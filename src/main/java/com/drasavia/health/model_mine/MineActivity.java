/*
 * Personal-center screen showing the logged-in user, the bound doctor, family status and menu rows
 * that open other screens. Extras written by goIntent seed the family flags, and user and doctor
 * data come from SPreferencesUtil. RfDocInfoPersenter and MinePersenter report back through
 * psBindDoctorInformationByUserPid and psRemoveBindResult. A long press on the doctor row unbinds,
 * then clears the stored doctor and fetches again. EventBus events refresh the doctor info or the
 * family count. mUser is read again from preferences after each doctor update, so click checks use
 * the latest binding.
 */
package com.drasavia.health.model_mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_education.EducationCollectionActivity;
import com.drasavia.health.model_home.activity.HealthSuggestActivity;
import com.drasavia.health.model_home.activity.patient.PatientFollowActivity;
import com.drasavia.health.model_mine.activity.MyQrcodeActivity;
import com.drasavia.health.model_mine.activity.ScanActivity;
import com.drasavia.health.model_mine.activity.SettingActivity;
import com.drasavia.health.model_mine.activity.UserInfoActivity;
import com.drasavia.health.model_mine.activity.family.FamiltActivity;
import com.drasavia.health.model_mine.persenter.MineContract;
import com.drasavia.health.model_mine.persenter.MinePersenter;
import com.drasavia.health.model_mine.persenter.RfDocInfoContract;
import com.drasavia.health.model_mine.persenter.RfDocInfoPersenter;
import com.drasavia.health.model_utils.EntryFormActivity;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.utils.common.EventBusTagFamily;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class MineActivity extends BaseActivity implements View.OnClickListener,
        RfDocInfoContract.View2, MineContract.View2, View.OnLongClickListener {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;
    @BindView(R.id.iv_doc_img)
    ImageView mIvDocImg;
    @BindView(R.id.tv_doc_name)
    TextView mTvDocName;
    @BindView(R.id.tv_doc_info)
    TextView mTvDocInfo;
    private RfDocInfoPersenter mRfDocInfoPersenter;
    private SPreferencesUtil mSPreferencesUtil;
    private MinePersenter mMinePersenter;
    @BindView(R.id.tv_collection)
    TextView mTvCollection;
    @BindView(R.id.view_family_mark)
    View mViewFamilyMark;
    @BindView(R.id.tv_family_status)
    TextView mTvFamilyStatus;
    @BindView(R.id.rl_bind_doctor)
    RelativeLayout mRlBindDoctor;
    @BindView(R.id.include_type_1)
    RelativeLayout mRlType_1;
    @BindView(R.id.include_type_2)
    RelativeLayout mRlType_2;
    @BindView(R.id.include_type_3)
    RelativeLayout mRlType_3;
    @BindView(R.id.include_type_4)
    RelativeLayout mRlType_4;
    @BindView(R.id.include_type_5)
    RelativeLayout mRlType_5;
    @BindView(R.id.rl_family)
    RelativeLayout mRlFamily;
    @BindView(R.id.rl_userinfo)
    RelativeLayout mRlUserinfo;
    @BindView(R.id.iv_doctor_tips)
    ImageView mIvDoctorTips;
    /**
     * Snapshot of the stored user, used for the pid and for the "is a doctor bound" checks;
     * onResume reads its own copy and does not update this field.
     */
    private User mUser;
    private boolean mFamilyHanMsg;
    /**
     * Launch extras: mPrimaryAccount equal to 1 selects the numeric-count branch of
     * setFamilyStatus, and mFamilyCount is later updated by refreshThis2.
     */
    private int mPrimaryAccount;
    private int mFamilyCount;

    /**
     * All three must be granted, as checked by hasPermissions, before the scan screen opens.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The extra keys here must match the ones read in initialization, or the defaults (false, 0,
     * 0) are used instead.
     */
    public static void goIntent(Context context, boolean familyHasMsg, int primaryAccount, int familyCount) {
        Intent intent = new Intent(context, MineActivity.class);
        intent.putExtra("familyHanMsg", familyHasMsg);
        intent.putExtra("primaryAccount", primaryAccount);
        intent.putExtra("familyCount", familyCount);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_mine);
    }

    @Override
    protected void initialization() {
        // Registered here and unregistered in onDestroy; both @Subscribe methods depend on this.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Missing extras default to no family mark, the non-primary branch and a hidden count.
        mFamilyHanMsg = intent.getBooleanExtra("familyHanMsg", false);
        mPrimaryAccount = intent.getIntExtra("primaryAccount", 0);
        mFamilyCount = intent.getIntExtra("familyCount", 0);

        mSPreferencesUtil = SPreferencesUtil.getInstance(this);
        mUser = SPreferencesUtil.getInstance(this).getUserInfo();
        mRfDocInfoPersenter = new RfDocInfoPersenter(this, this);
        mMinePersenter = new MinePersenter(this, this);

        mBarTvTitle.setText(getString(R.string.personal_center));
        mBarIvMenu1.setImageResource(R.mipmap.ic_scan);
        // Set before setFamilyStatus, which hides the mark again for non-primary accounts; for
        // example, familyHanMsg true with primaryAccount 0 ends up hidden.
        mViewFamilyMark.setVisibility(mFamilyHanMsg ? View.VISIBLE : View.GONE);
        setFamilyStatus();

        // The five include rows share one layout with tv_left and iv_left; each gets its label and
        // icon here, and the icon is made visible.
        TextView tvType1 = mRlType_1.findViewById(R.id.tv_left);
        ImageView ivType1 = mRlType_1.findViewById(R.id.iv_left);
        tvType1.setText(getString(R.string.merger_situation));
        ivType1.setImageResource(R.mipmap.ic_mine_merge);
        ivType1.setVisibility(View.VISIBLE);

        TextView tvType3 = mRlType_3.findViewById(R.id.tv_left);
        ImageView ivType3 = mRlType_3.findViewById(R.id.iv_left);
        tvType3.setText(getString(R.string.current_medication));
        ivType3.setImageResource(R.mipmap.ic_mine_drug);
        ivType3.setVisibility(View.VISIBLE);

        TextView tvType2 = mRlType_2.findViewById(R.id.tv_left);
        ImageView ivType2 = mRlType_2.findViewById(R.id.iv_left);
        tvType2.setText(getString(R.string.atrial_fibrillation_type_and_treatment));
        ivType2.setImageResource(R.mipmap.ic_mine_remedy);
        ivType2.setVisibility(View.VISIBLE);

        TextView tvType4 = mRlType_4.findViewById(R.id.tv_left);
        ImageView ivType4 = mRlType_4.findViewById(R.id.iv_left);
        tvType4.setText(getString(R.string.follow_up));
        ivType4.setImageResource(R.mipmap.ic_follow);
        ivType4.setVisibility(View.VISIBLE);

        TextView tvType5 = mRlType_5.findViewById(R.id.tv_left);
        ImageView ivType5 = mRlType_5.findViewById(R.id.iv_left);
        tvType5.setText(getString(R.string.health_advice));
        ivType5.setImageResource(R.mipmap.ic_mine_health_advice);
        ivType5.setVisibility(View.VISIBLE);

        // Doctor sex 1 selects the male placeholder and any other value the female one, while
        // onResume tests the user's sex against 0.
        if (mUser.getDocsex() == 1) {
            GlideApp.with(this)
                    .load(mUser.getDocphotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_doctor_man_128)
                    .error(R.mipmap.ic_head_doctor_man_128)
                    .override(200, 200)
                    .into(mIvDocImg);
        } else {
            GlideApp.with(this)
                    .load(mUser.getDocphotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_doctor_woman_128)
                    .error(R.mipmap.ic_head_doctor_woman_128)
                    .override(200, 200)
                    .into(mIvDocImg);
        }
        // An empty stored doctor name shows the unbind prompt and the QR-code hint instead of name
        // and institution.
        if (TextUtils.isEmpty(mUser.getDocname())) {
            mTvDocName.setText(getString(R.string.unbind_doc));
            mTvDocInfo.setText(getString(R.string.bind_doc_by_qrcode));
        } else {
            mTvDocName.setText(mUser.getDocname());
            mTvDocInfo.setText(mUser.getDocinstitutionName());
        }

    }

    @Override
    protected void doMoreInOnCreate() {

    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mRlUserinfo.setOnClickListener(this);
        mIvQrcode.setOnClickListener(this);
        mTvSetting.setOnClickListener(this);
        mRlType_1.setOnClickListener(this);
        mRlType_2.setOnClickListener(this);
        mRlType_3.setOnClickListener(this);
        mRlType_4.setOnClickListener(this);
        mRlType_5.setOnClickListener(this);
        mRlFamily.setOnClickListener(this);
        mIvDoctorTips.setOnClickListener(this);
        mTvCollection.setOnClickListener(this);
        // Only the doctor row handles long press, which is the unbind gesture.
        mRlBindDoctor.setOnLongClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Preferences are read fresh on each resume, so the avatar and name show what is stored at
        // that moment; user sex 0 selects the female placeholder and any other value the male one.
        User user = SPreferencesUtil.getInstance(this).getUserInfo();
        if (user.getSex() == 0) {
            GlideApp.with(this)
                    .load(user.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_woman_128)
                    .error(R.mipmap.ic_head_woman_128)
                    .override(200, 200)
                    .into(mIvImg);
        } else {
            GlideApp.with(this)
                    .load(user.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_man_128)
                    .error(R.mipmap.ic_head_man_128)
                    .override(200, 200)
                    .into(mIvImg);
        }
        mTvName.setText(user.getName());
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
                // A doctor counts as bound when the name is non-empty and differs from the
                // unbind_doc text, which the unbound branch of psBindDoctorInformationByUserPid
                // stores as the name; a bound user gets a dialog instead of the scanner.
                if (!TextUtils.isEmpty(mUser.getDocname()) && !mUser.getDocname().equals(getString(R.string.unbind_doc))) {
                    showAlertDialog("", getString(R.string.you_are_already_bound) + mUser.getDocname() + getString(R.string.doctor_if_you_need_to_bind_other_doctors_please_unbind_first),
                            getString(R.string.i_know), null, null, null, true);
                } else {
                    if (EasyPermissions.hasPermissions(this, permissions)) {
                        ScanActivity.goIntent(this, 0);
                    } else {
                        // If any permission is missing, all three are requested with a rationale
                        // and the scanner is not opened on this click.
                        EasyPermissions.requestPermissions(this,
                                getString(R.string.please_grant_storageand_camera_permissions),
                                9961, permissions);
                    }
                }
                break;
            case R.id.iv_qrcode:
                MyQrcodeActivity.goIntent(this, EventBusTag.RF_DOC_INFO_MINE);
                break;
            case R.id.tv_setting:
                SettingActivity.goIntent(this);
                break;
            case R.id.include_type_1://合并
                // The three form rows differ only in title, the fourth string argument ("1", "2",
                // "95") and the first boolean, which is true only for this row.
                EntryFormActivity.goIntent(this, getString(R.string.merger_situation), "1", "1", null, null, true, true, true);
                break;
            case R.id.include_type_2://状态
                EntryFormActivity.goIntent(this, getString(R.string.atrial_fibrillation_type_and_treatment), "1", "2", null, null, false, true, true);
                break;
            case R.id.include_type_3://药物
                EntryFormActivity.goIntent(this, getString(R.string.current_medication), "1", "95", null, null, false, true, true);
                break;
            case R.id.include_type_4://随访记录
                // The follow-up and health-advice rows log an analytics event first, then open
                // their screen keyed by the user's pid.
                MobclickAgent.onEvent(this, "umeng_click_followup");
                PatientFollowActivity.goIntent(this, mUser.getPid());
                break;
            case R.id.include_type_5://建议
                MobclickAgent.onEvent(this, "umeng_click_health_advice");
                HealthSuggestActivity.goIntent(this, mUser.getPid());
                break;
            case R.id.rl_family:
                MobclickAgent.onEvent(this, "umeng_click_family_management");
                FamiltActivity.goIntent(this);
                break;
            case R.id.rl_userinfo:
                UserInfoActivity.goIntent(this);
                break;
            case R.id.tv_collection:
                EducationCollectionActivity.goIntent(this);
                break;
            case R.id.iv_doctor_tips:
                showAlertDialog("", getString(R.string.unbind_doc_tips), getString(R.string.i_know), null, null, null, true);
                break;

        }
    }

    @Override
    public void psRemoveBindResult() {
        // Runs after the unbind succeeds: stored doctor data is cleared and fetched again, so the
        // screen updates through psBindDoctorInformationByUserPid, not here.
        showToast(getString(R.string.untied_doctor));
        mSPreferencesUtil.removeDocInfo();
        mRfDocInfoPersenter.getBindDoctorInformationByUserPid(mUser.getPid());
    }

    @Override
    public void psBindDoctorInformationByUserPid(User.DoctorBean bindDoctor) {
        // A binding is accepted only if the doctor is non-null, pid >= 0 and the name is
        // non-empty; for example, pid 0 with a name passes, while pid -1 or an empty name takes
        // the unbound branch.
        if (bindDoctor != null && bindDoctor.getPid() >= 0 && !TextUtils.isEmpty(bindDoctor.getName())) {
            mSPreferencesUtil.addDocInfo(bindDoctor);
            // Read again so that later onClick and onLongClick checks see the doctor just saved.
            mUser = SPreferencesUtil.getInstance(this).getUserInfo();
            if (bindDoctor.getSex() == 1) {
                GlideApp.with(this)
                        .load(bindDoctor.getPhotoUrl())
                        .transform(new CircleCrop())
                        .placeholder(R.mipmap.ic_head_doctor_man_128)
                        .error(R.mipmap.ic_head_doctor_man_128)
                        .override(200, 200)
                        .into(mIvDocImg);
            } else {
                GlideApp.with(this)
                        .load(bindDoctor.getPhotoUrl())
                        .transform(new CircleCrop())
                        .placeholder(R.mipmap.ic_head_doctor_woman_128)
                        .error(R.mipmap.ic_head_doctor_woman_128)
                        .override(200, 200)
                        .into(mIvDocImg);
            }

            if (TextUtils.isEmpty(bindDoctor.getName())) {
                mTvDocName.setText(getString(R.string.unbind_doc));
                mTvDocInfo.setText(getString(R.string.bind_doc_by_qrcode));
            } else {
                mTvDocName.setText(bindDoctor.getName());
                mTvDocInfo.setText(bindDoctor.getInstitutionName());
            }
        } else {
            // Unbound: the male default image is used regardless of sex, and the placeholder texts
            // are saved as the doctor's name and institution, so the bound checks treat the stored
            // name as unbound.
            mIvDocImg.setImageResource(R.mipmap.ic_head_doctor_man_128);
            mTvDocName.setText(getString(R.string.unbind_doc));
            mTvDocInfo.setText(getString(R.string.bind_doc_by_qrcode));
            mSPreferencesUtil.saveParam(SpKey.USER_DOCPHOTOURL, "")
                    .saveParam(SpKey.USER_DOCNAME, getString(R.string.unbind_doc))
                    .saveParam(SpKey.USER_DOCINSTITUTIONNAME, getString(R.string.bind_doc_by_qrcode));
            mUser = SPreferencesUtil.getInstance(this).getUserInfo();

        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bind_doctor:
                // Same bound check as the scan button; when no doctor is bound the long press is
                // still consumed (returns true) with no dialog.
                if (!TextUtils.isEmpty(mUser.getDocname()) && !mUser.getDocname().equals(getString(R.string.unbind_doc))) {
                    showAlertDialog(getString(R.string.tips), getString(R.string.are_you_sure_you_want_to_untie_the_doctor), getString(R.string.determine), getString(R.string.cancel),
                            (dialogInterface, i) -> {
                                // Confirming calls removeBindDoctor; success comes back through
                                // psRemoveBindResult.
                                mMinePersenter.removeBindDoctor(mUser.getPid());
                            }, null, true
                    );
                }
                return true;

        }
        // Returning false for other views lets them handle the long press normally.
        return false;
    }

    /**
     * Primary account (1): the count is shown as a number, or hidden when below 1. Any other
     * account always hides the family mark and shows the "associated" label when the count is 1 or
     * more. For example, primary with count 3 shows "3", and non-primary with count 2 shows the
     * label.
     */
    private void setFamilyStatus() {
        if (mPrimaryAccount == 1) {
            if (mFamilyCount < 1) {
                mTvFamilyStatus.setVisibility(View.GONE);
            } else {
                mTvFamilyStatus.setVisibility(View.VISIBLE);
                mTvFamilyStatus.setText(String.valueOf(mFamilyCount));
            }
        } else {
            mViewFamilyMark.setVisibility(View.GONE);
            if (mFamilyCount < 1) {
                mTvFamilyStatus.setVisibility(View.GONE);
            } else {
                mTvFamilyStatus.setVisibility(View.VISIBLE);
                mTvFamilyStatus.setText(getString(R.string.associated));
            }
        }
    }

    @Override
    public void psShowLoading(int loadingTag, boolean isShow) {
        // Only tag 1 opens the loading dialog; requests reported with any other tag run with no
        // dialog.
        if (loadingTag == 1) {
            showLoadingDialog(isShow);
        }
    }

    @Override
    public void psShowErrorMsg(int loadingTag, String msg) {
        // Tag 1 shows the message as given; any other tag replaces it with the generic
        // doctor-refresh failure text.
        if (loadingTag == 1) {
            showToast(msg);
        } else {
            showToast(getString(R.string.refresh_doctor_information_refresh_failed));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag eventBusTag) {
        if (eventBusTag == null) return;
        // Only RF_DOC_INFO_MINE, the tag passed to MyQrcodeActivity from the QR-code button,
        // triggers a doctor refetch.
        if (eventBusTag.tag1 == EventBusTag.RF_DOC_INFO_MINE) {
            mRfDocInfoPersenter.getBindDoctorInformationByUserPid(mUser.getPid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagFamily eventBusTag) {
        if (eventBusTag == null) return;
        if (eventBusTag.tag1 == EventBusTagFamily.RF_FAMILY_MINE) {
            // tag2 carries the new family count; an unchanged count skips the redraw.
            if (mFamilyCount == (Integer) eventBusTag.tag2) return;
            mFamilyCount = (Integer) eventBusTag.tag2;
            setFamilyStatus();
        }
    }
}
