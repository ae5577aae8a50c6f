/*
 * Shows the signed-in user's profile as label/value rows and lets each row be edited. The profile
 * is loaded from preferences into mUser, which every step shares. Each tap opens an input screen,
 * a sex popup, a date picker or phone authentication, and results return through onActivityResult
 * or listener callbacks. Each accepted edit changes mUser and calls upUserInfo, which posts the
 * whole profile and, on success, saves it back and redraws through initValue. Changing the avatar
 * runs permission check, OSS token fetch, Matisse pick, uCrop square crop, Luban compression and
 * OSS upload, then sets photoUrl and uploads the profile again.
 */
package com.drasavia.health.model_mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.reflect.TypeToken;
import com.zenlenix.graphic.compress.Luban;
import com.zenlenix.graphic.compress.OnCompressListener;
import com.zenlenix.utils.GlideApp;
import com.zenlenix.utils.RegularExpUtils;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.base.BaseApplication;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_mine.persenter.UserInfoContract;
import com.drasavia.health.model_mine.persenter.UserInfoPersenter;
import com.drasavia.health.model_utils.AuthenticationActivity;
import com.drasavia.health.model_utils.InputActivity;
import com.drasavia.health.model_utils.bean.AliOssTokenBean;
import com.drasavia.health.model_utils.persenter.AliossGetTokenContract;
import com.drasavia.health.model_utils.persenter.AliossGetTokenPersenter;
import com.drasavia.health.utils.AliOssUtil;
import com.drasavia.health.utils.XFileUtil;
import com.drasavia.health.utils.common.Const;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;
import com.drasavia.health.utils.others.MyGlideEngine;
import com.drasavia.health.utils.permission.GoPermissionsSetting;
import com.drasavia.health.utils.picture.MatisseFilter;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.timeutil.XTimeUtil;
import com.drasavia.health.utils.view.pop.PopChoose;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseActivity implements UserInfoContract.View2,
        View.OnClickListener, AliossGetTokenContract.View2, EasyPermissions.PermissionCallbacks, PopChoose.onChooseListener {

    /**
     * c1 colors the birthday picker's submit and cancel buttons.
     */
    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.c5)
    int c5;
    /**
     * c7 tints the crop screen's status bar and toolbar and the birthday picker's title.
     */
    @BindColor(R.color.c7)
    int c7;

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;

    /**
     * Working copy of the profile: every edit changes it in place before upload, and psUserInfo
     * replaces it entirely with the server copy.
     */
    private User mUser;

    //头像
    @BindView(R.id.rl_img)
    RelativeLayout mRlImg;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    //姓名
    @BindView(R.id.include_name)
    RelativeLayout rl_name;
    /**
     * ButterKnife binds only the included row containers, so each row's tv_left label and tv_right
     * value are looked up by hand in initialization.
     */
    private TextView mRl_name_tv_left;
    private TextView mRl_name_tv_right;
    //性别
    @BindView(R.id.include_sex)
    RelativeLayout rl_sex;
    private TextView mRl_sex_tv_left;
    private TextView mRl_sex_tv_right;
    //出生日期
    @BindView(R.id.include_birthday)
    RelativeLayout rl_birthday;
    private TextView mRl_birthday_tv_left;
    private TextView mRl_birthday_tv_right;
    //手机号
    @BindView(R.id.include_phone)
    RelativeLayout rl_phone;
    private TextView mRl_phone_tv_left;
    private TextView mRl_phone_tv_right;
    //身高
    @BindView(R.id.include_height)
    RelativeLayout rl_height;
    private TextView mRl_height_tv_left;
    private TextView mRl_height_tv_right;
    //门诊号
    @BindView(R.id.include_outpatientnumber)
    RelativeLayout rl_outpatientnumber;
    private TextView mRl_opn_tv_left;
    private TextView mRl_opn_tv_right;
    //二维码
    @BindView(R.id.include_qrcode)
    RelativeLayout rl_qrcode;
    private TextView mRl_qrcode_tv_left;
    /**
     * The QR code row shows a fixed icon in iv_right instead of a text value.
     */
    private ImageView mRl_qrcode_iv_right;

    //地址
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    //备注
    @BindView(R.id.rl_remarks)
    RelativeLayout mRlRemarks;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;

    /**
     * Popup for choosing sex, anchored on the name row; the choice comes back through popchoose.
     */
    private PopChoose mPopChoose;

    /**
     * Takes no extras, because the screen reads its data from preferences.
     */
    public static void goIntent(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_userinfo);
    }

    @Override
    protected void initialization() {
        // initValue reads this object straight away, so preferences must already hold a user when
        // this screen opens.
        mUser = SPreferencesUtil.getInstance(UserInfoActivity.this).getUserInfo();
        mPopChoose = new PopChoose(UserInfoActivity.this, UserInfoActivity.this, rl_name, this);

        mBarTvTitle.setText(getString(R.string.personal_information));

        mRl_name_tv_left = rl_name.findViewById(R.id.tv_left);
        mRl_name_tv_right = rl_name.findViewById(R.id.tv_right);
        mRl_name_tv_left.setText(getString(R.string.name));

        mRl_sex_tv_left = rl_sex.findViewById(R.id.tv_left);
        mRl_sex_tv_right = rl_sex.findViewById(R.id.tv_right);
        mRl_sex_tv_left.setText(getString(R.string.sex));

        mRl_birthday_tv_left = rl_birthday.findViewById(R.id.tv_left);
        mRl_birthday_tv_right = rl_birthday.findViewById(R.id.tv_right);
        mRl_birthday_tv_left.setText(getString(R.string.birthday));

        mRl_phone_tv_left = rl_phone.findViewById(R.id.tv_left);
        mRl_phone_tv_right = rl_phone.findViewById(R.id.tv_right);
        mRl_phone_tv_left.setText(getString(R.string.phone));

        mRl_height_tv_left = rl_height.findViewById(R.id.tv_left);
        mRl_height_tv_right = rl_height.findViewById(R.id.tv_right);
        mRl_height_tv_left.setText(getString(R.string.height));

        mRl_opn_tv_left = rl_outpatientnumber.findViewById(R.id.tv_left);
        mRl_opn_tv_right = rl_outpatientnumber.findViewById(R.id.tv_right);
        mRl_opn_tv_left.setText(getString(R.string.clinic_number));

        mRl_qrcode_tv_left = rl_qrcode.findViewById(R.id.tv_left);
        mRl_qrcode_iv_right = rl_qrcode.findViewById(R.id.iv_right);
        mRl_qrcode_tv_left.setText(getString(R.string.my_qrcode));
        // The QR row's image is fixed and never depends on mUser.
        mRl_qrcode_iv_right.setImageResource(R.mipmap.ic_rq);
        mRl_qrcode_iv_right.setVisibility(View.VISIBLE);

        initValue();

        // Both presenters must exist before doMoreInOnCreate or onClick runs, since those call
        // them directly.
        mAliossGetTokenPersenter = new AliossGetTokenPersenter(UserInfoActivity.this, UserInfoActivity.this);
        mUserInfoPersenter = new UserInfoPersenter(UserInfoActivity.this, UserInfoActivity.this);
    }

    /**
     * 绑定点击事件
     */
    @Override
    protected void bindEvent() {
        // Every row uses this activity as its listener, and onClick tells them apart by view id.
        mBarIvBack.setOnClickListener(this);

        rl_name.setOnClickListener(this);
        rl_phone.setOnClickListener(this);
        rl_height.setOnClickListener(this);
        rl_outpatientnumber.setOnClickListener(this);
        rl_qrcode.setOnClickListener(this);

        mRlAddress.setOnClickListener(this);
        mRlRemarks.setOnClickListener(this);
        mRlImg.setOnClickListener(this);
        rl_birthday.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        // Fetches a fresh profile only when the shown user's pid equals the main account's pid,
        // logging in with the main account's phone and password; the result arrives in psUserInfo,
        // otherwise the cached copy stays.
        User mainUser = SPreferencesUtil.getInstance(UserInfoActivity.this).getMainUser();
        if (mUser != null) {
            if (mUser.getPid() == mainUser.getPid()) {
                mUserInfoPersenter.getUserInfo(mainUser.getPhone(), mainUser.getPassword());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when no Intent came back, so every branch below can read extras from data.
        if (data == null) {
            return;
        }
        // The same "text" extra carries the edited value from InputActivity and the new phone
        // number from AuthenticationActivity.
        String text = data.getStringExtra("text");
        switch (requestCode) {
            // Request codes 1, 2, 3, 4 and 6 match those given to InputActivity.goIntent in
            // onClick; 5 matches the Matisse picker.
            case 1://姓名
                mUser.setName(text);
                upUserInfo();
                break;
            case 2://身高
                // The height text is parsed as an integer, so "175" is stored as 175 and uploaded
                // as a number.
                mUser.setHeight(Integer.valueOf(text));
                upUserInfo();
                break;
            case 3://地址
                mUser.setAddress(text);
                upUserInfo();
                break;
            case 4://备注
                mUser.setRemarks(text);
                upUserInfo();
                break;
            case 5://打开相册
                // maxSelectable(1) means only one image returns; it is cropped into a new jpg in
                // the Matisse folder, named by the current millisecond time so earlier crops are
                // not overwritten.
                Uri selectUri = Matisse.obtainResult(data).get(0);
                Uri destinationUri = Uri.fromFile(new File(XFileUtil.getMatisseFileFolder(UserInfoActivity.this) + System.currentTimeMillis() + ".jpg"));
                UCrop.Options options = new UCrop.Options();
                options.setStatusBarColor(c7);
                options.setToolbarColor(c7);
                options.setCircleDimmedLayer(true);
                options.setToolbarTitle(getString(R.string.crop_image));
                // Forces a 1:1 crop with a circular preview; the result returns with
                // UCrop.REQUEST_CROP.
                UCrop.of(selectUri, destinationUri)
                        .withAspectRatio(1, 1)
                        .withOptions(options)
                        .start(this);
                break;
            case 6://门诊号
                mUser.setOutPatientNumber(text);
                upUserInfo();
                break;
            case UCrop.REQUEST_CROP://裁剪结束
                Uri output = UCrop.getOutput(data);
                if (output == null) {
                    showToast(getString(R.string.crop_fail_try_agin));
                    break;
                }
                try {
                    // The output Uri is turned into a File through java.net.URI; a malformed Uri
                    // gets the same toast as a missing output.
                    File file = new File(new URI(output.toString()));
                    compressFile(file);
                } catch (URISyntaxException e) {
                    showToast(getString(R.string.crop_fail_try_agin));
                    e.printStackTrace();
                }
                break;
            case Const.AUTHENTICATION://身份验证
                // Result 9998 reopens authentication with the flag set to true under the same
                // request code; a successful phone change updates mUser and the view but does not
                // call upUserInfo here.
                if (resultCode == 9998) {//重新验证
                    AuthenticationActivity.goIntent(UserInfoActivity.this, true, Const.AUTHENTICATION);
                } else if (resultCode == Const.RESUIT_PHONE_YES) {//修改手机号成功
                    showToast(getString(R.string.phone_number_change_ok));
                    mUser.setPhone(text);
                    initValue();
                } else {
                    showToast(getString(R.string.authentication_failed));
                }
                break;
            case UCrop.RESULT_ERROR:
                showToast(getString(R.string.crop_fail_try_agin));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending profile upload and cancels a running OSS upload, so no callback
        // touches dialogs or views after the activity is gone.
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacksAndMessages(null);
        if (mOssAsyncTask != null) mOssAsyncTask.cancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
        // fire.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, UserInfoActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back://返回
                finish();
                break;
            case R.id.include_name://姓名
                // Passes the request code, a title, the text now shown as the starting value, and
                // false; the edited value comes back in onActivityResult under the same code.
                InputActivity.goIntent(UserInfoActivity.this, 1
                        , getString(R.string.name)
                        , mRl_name_tv_right.getText().toString()
                        , false);
                break;
            case R.id.include_sex://性别
                mPopChoose.showPop(0);
                break;
            case R.id.include_birthday://生日
                chooseBirthday();
                break;
            case R.id.include_phone://手机
                // Changing the phone number goes through authentication first; the outcome arrives
                // under Const.AUTHENTICATION.
                AuthenticationActivity.goIntent(UserInfoActivity.this, false, Const.AUTHENTICATION);
                break;
            case R.id.include_height://身高
                InputActivity.goIntent(UserInfoActivity.this, 2
                        , getString(R.string.height)
                        , mRl_height_tv_right.getText().toString()
                        , false);
                break;
            case R.id.include_outpatientnumber://门诊
                InputActivity.goIntent(UserInfoActivity.this, 6
                        , getString(R.string.clinic_number)
                        , mRl_opn_tv_right.getText().toString()
                        , false);
                break;
            case R.id.include_qrcode://二维码
                MyQrcodeActivity.goIntent(UserInfoActivity.this, EventBusTag.RF_DOC_INFO_MINE);
                break;
            case R.id.rl_address://地址
                InputActivity.goIntent(UserInfoActivity.this, 3
                        , getString(R.string.address)
                        , mTvAddress.getText().toString()
                        , false);
                break;
            case R.id.rl_remarks://备注
                InputActivity.goIntent(UserInfoActivity.this, 4
                        , getString(R.string.remark)
                        , mTvRemarks.getText().toString()
                        , false);
                break;
            case R.id.rl_img://头像
                // All three permissions are needed; the picker opens only after psOssToken
                // delivers credentials, so mOssTokenBean is set before any image reaches
                // upPictore.
                if (EasyPermissions.hasPermissions(UserInfoActivity.this, permissions)) {
                    mAliossGetTokenPersenter.getOssToken();
                } else {
                    showToast(getString(R.string.please_grant_permission));
                    // onPermissionsGranted does nothing, so after granting the user has to tap the
                    // avatar again.
                    EasyPermissions.requestPermissions(UserInfoActivity.this, getString(R.string.please_grant_storageand_camera_permissions), ACCESS_STORAGEANDCAMERA, permissions);
                }
                break;
        }
    }

    /**
     * 显示加载框
     *
     * @param code
     * @param loading 是否提示用户
     */
    @Override
    public void psShowLoading(int code, boolean loading) {
        showLoadingDialog(loading);
    }

    @Override
    public void psShowErrorMsg(int code, String msg) {
        // Errors with code 110 are not shown; any other code shows msg as a toast.
        if (code != 110) {
            showToast(msg);
        }
    }

    @Override
    public void popchoose(int index, String tag, String text) {
        // The chosen text is parsed as an integer; initValue shows 0 as girl and any other value
        // as boy.
        mUser.setSex(Integer.valueOf(text));
        upUserInfo();
    }

    /**
     * All three must be granted before the avatar flow starts.
     */
    private String[] permissions = {
            Manifest.permission.CAMERA
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.READ_EXTERNAL_STORAGE};

    private AliossGetTokenPersenter mAliossGetTokenPersenter;
    /**
     * Temporary OSS credentials from the last token fetch, used by upPictore to build the
     * uploader.
     */
    private AliOssTokenBean mOssTokenBean;

    @Override
    public void psOssToken(AliOssTokenBean ossTokenBean) {
        mOssTokenBean = ossTokenBean;

        // Allows only JPEG and PNG, a single image, and camera capture through the app's file
        // provider; the result returns under request code 5.
        Matisse.from(UserInfoActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(false)
                .capture(true)
                .maxSelectable(1)
                .theme(R.style.Matisse_Dracula)
                .addFilter(new MatisseFilter())
                .captureStrategy(new CaptureStrategy(true, "com.drasavia.health.fileprovider"))
                .imageEngine(new MyGlideEngine())
                .forResult(5);
    }

    /**
     * Request code for the storage and camera permission request.
     */
    private static final int ACCESS_STORAGEANDCAMERA = 9951;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shows the dialog with a link to settings only when a permission was permanently denied;
        // otherwise a denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
            showAlertDialog(getString(R.string.tips)
                    , getString(R.string.did_not_get_storage_permission_please_open_in_settings)
                    , getString(R.string.go_open)
                    , getString(R.string.cancel)
                    , (dialog, which) -> new GoPermissionsSetting(this).jumpPermissionPage()
                    , (dialog, which) -> {
                    }
                    , false);
    }

    /**
     * Redraws every row from mUser, showing the R.string.no text for any empty string field; sex 0
     * picks the woman avatar placeholder, any other value the man one, and the photo is
     * circle-cropped at 100 by 100.
     */
    private void initValue() {
        if (mUser.getSex() == 0) {
            mRl_sex_tv_right.setText(getString(R.string.sex_girl));
            GlideApp.with(UserInfoActivity.this).load(mUser.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_woman_128)
                    .error(R.mipmap.ic_head_woman_128)
                    .override(100, 100)
                    .into(mIvImg);
        } else {
            mRl_sex_tv_right.setText(getString(R.string.sex_boy));
            GlideApp.with(UserInfoActivity.this).load(mUser.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_man_128)
                    .error(R.mipmap.ic_head_man_128)
                    .override(100, 100)
                    .into(mIvImg);
        }

        if (TextUtils.isEmpty(mUser.getName())) {
            mRl_name_tv_right.setText(getString(R.string.no));
        } else {
            mRl_name_tv_right.setText(mUser.getName());
        }

        if (TextUtils.isEmpty(mUser.getBirthday())) {
            mRl_birthday_tv_right.setText(getString(R.string.no));
        } else {
            mRl_birthday_tv_right.setText(mUser.getBirthday());
        }

        if (TextUtils.isEmpty(mUser.getPhone())) {
            mRl_phone_tv_right.setText(getString(R.string.no));
        } else {
            mRl_phone_tv_right.setText(RegularExpUtils.visiablePhone(mUser.getPhone()));
        }

        if (TextUtils.isEmpty(mUser.getOutPatientNumber())) {
            mRl_opn_tv_right.setText(getString(R.string.no));
        } else {
            mRl_opn_tv_right.setText(mUser.getOutPatientNumber());
        }

        // Height is an int and always printed, so 0 shows "0" rather than the empty-value text.
        mRl_height_tv_right.setText(mUser.getHeight() + "");

        if (TextUtils.isEmpty(mUser.getAddress())) {
            mTvAddress.setText(getString(R.string.no));
        } else {
            mTvAddress.setText(mUser.getAddress());
        }

        if (TextUtils.isEmpty(mUser.getRemarks())) {
            mTvRemarks.setText(getString(R.string.no));
        } else {
            mTvRemarks.setText(mUser.getRemarks());
        }

    }

    /**
     * 选择日期
     */
    private void chooseBirthday() {
        // The picked date is stored as a yyyy-MM-dd string, the same form initValue displays; the
        // picker opens on a fixed default and is limited to a fixed range.
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar selectedDate = XTimeUtil.String2Calendar("1990-01-01");
        Calendar startDate = XTimeUtil.String2Calendar("1900-01-01");
        Calendar endDate = XTimeUtil.String2Calendar("2019-01-01");

        TimePickerView pickerView = new TimePickerBuilder(UserInfoActivity.this
                , new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mUser.setBirthday(df.format(date));
                upUserInfo();
            }
        })
                .setContentTextSize(20)
                .setTitleColor(c7)
                .setTitleSize(15)
                .setSubCalSize(15)
                .setSubmitColor(c1)
                .setCancelColor(c1)
                .isCenterLabel(false)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
        pickerView.show();
    }

    /***************************上传头像到云服务器*****************************/
    //通过Handler提交用户信息
    private Handler mHandler = new Handler();

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            upUserInfo();
        }
    };

    /**
     * 压缩图片
     *
     * @param file
     */
    private void compressFile(File file) {
        // The progress dialog opens before the file check, and every exit path below dismisses it.
        showProgressDialog(getString(R.string.mage_deal_with), true);
        if (!file.exists()) {
            showToast(getString(R.string.unacquired_mage_ddress));
            dismissProgressDialog();
            return;
        }

        // Compresses with gear 3, and on success hands the compressed file's path to upPictore.
        Luban.getInstance(UserInfoActivity.this).putGear(3)
                .load(file).setCompressListener(new OnCompressListener() {
            @Override
            public void onSuccess(File file) {
                dismissProgressDialog();
                upPictore(file.getPath());
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                showToast(UserInfoActivity.this.getString(R.string.img_fail_try_agin));
            }
        }).launch();
    }


    private OSSAsyncTask<PutObjectResult> mOssAsyncTask;

    /**
     * 上传本地照片
     *
     * @param upFilePath 上传照片的本地路径
     */
    private void upPictore(final String upFilePath) {
        // Builds the uploader from the token's temporary key, secret and security token; its
        // messages are shown as toasts.
        AliOssUtil aliOssUtil = new AliOssUtil(UserInfoActivity.this
                , mOssTokenBean.getAccessKeyId()
                , mOssTokenBean.getAccessKeySecret()
                , mOssTokenBean.getSecurityToken()
                , (content) -> showToast(content));
        showProgressDialog(getString(R.string.uploading), true);
        // Debug builds upload into the ic_test/ folder and release builds into ic_user_icon/,
        // naming the object by the current millisecond time; upload progress is ignored.
        mOssAsyncTask = aliOssUtil.upFile(BaseApplication.getInstance().isInDebugMode() ? "ic_test/" : "ic_user_icon/"
                , System.currentTimeMillis() + ".jpg"
                , upFilePath, (request, currentSize, totalSize) -> {
                }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        dismissProgressDialog();
                        // The compressed local copy is deleted only after a successful upload and
                        // stays on disk after a failure.
                        File file = new File(upFilePath);
                        if (file.exists()) {
                            file.delete();
                        }
                        // request.getObjectKey() ->"ic_user_icon/1541496095324.jpg"
                        mUser.setPhotoUrl(BaseApplication.ossUrl("https://avatar-bucket.example/", request.getObjectKey()));
                        // Posted to the main Handler instead of called directly, because this
                        // callback may run off the UI thread.
                        mHandler.post(mRunnable);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // On failure photoUrl stays unchanged, so the profile is not uploaded
                        // again.
                        showToast(getString(R.string.upload_error));
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 上传用户信息
     */
    private void upUserInfo() {
        // Sends the whole profile each time, not just the changed field; if the request fails, the
        // edit stays in mUser but is not saved to preferences, and the next upload sends it again.
        showLoadingDialog(getString(R.string.loading), true);
        Map<String, Object> params = new HashMap<>();
        params.put("address", mUser.getAddress());
        params.put("birthday", mUser.getBirthday());
        params.put("name", mUser.getName());
        params.put("phone", mUser.getPhone());
        params.put("photoUrl", mUser.getPhotoUrl());
        params.put("qrcodeUrl", mUser.getQrcode());
        params.put("remarks", mUser.getRemarks());
        params.put("sex", mUser.getSex());
        params.put("height", mUser.getHeight());
        params.put("outPatientNumber", mUser.getOutPatientNumber());
        // patientPid tells the server which user's record to update.
        params.put("patientPid", mUser.getPid());

        RequestTool.post2(false, "user/updateUserByToken", params, null, UserInfoActivity.this, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
        }.getType()) {
            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                dismissLoadingDialog();
                // Result code 1 means success: only then is mUser saved to preferences and the
                // rows redrawn; any other code shows the server's message.
                if (result.getCode() == 1) {
                    showToast(getString(R.string.submitted_successfully));
                    SPreferencesUtil.getInstance(UserInfoActivity.this).setUserInfo(mUser);
                    initValue();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                dismissLoadingDialog();
                showToast(getString(R.string.net_error));
            }
        });
    }

    private UserInfoPersenter mUserInfoPersenter;

    /**
     * 获取用户信息
     *
     * @param user
     */
    @Override
    public void psUserInfo(User user, boolean resend) {
        // Replaces both the cached copy and mUser with the server's profile, then redraws every
        // row.
        SPreferencesUtil.getInstance(UserInfoActivity.this).setUserInfo(user);
        this.mUser = user;
        initValue();
    }

}
