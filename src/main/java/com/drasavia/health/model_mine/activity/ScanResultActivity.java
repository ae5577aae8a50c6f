/*
 * Shows what a scanned QR code refers to and lets the user claim the doctor it identifies.
 * initialization reads the "qrcode" extra and the stored user and creates ScanResultPersenter.
 * doMoreInOnCreate relies on those to request the code's info. psPaintInfo then picks one of three
 * layouts from the scan type: plain copyable text, a doctor card, or a not-a-doctor-code message.
 * Tapping the claim button sends a bind request; on success the screen posts RF_DOC_INFO_MINE on
 * EventBus and closes half a second later. Tapping the message text copies the raw code to the
 * clipboard.
 */
package com.drasavia.health.model_mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_mine.bean.ScanResultBean;
import com.drasavia.health.model_mine.persenter.ScanResultContract;
import com.drasavia.health.model_mine.persenter.ScanResultPersenter;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.utils.sputil.SPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

public class ScanResultActivity extends BaseActivity implements View.OnClickListener, ScanResultContract.View2 {


    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_ifno)
    TextView mTvIfno;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.rl_1)
    RelativeLayout mRl1;
    @BindView(R.id.bt_claim)
    Button mBtClaim;
    @BindView(R.id.tv_bind_over)
    TextView mTvBindOver;

    /**
     * qrcode string
     */
    private String mQrcode = "";
    private ScanResultPersenter mScanResultPersenter;
    /**
     * The stored user, whose pid goes with both the info request and the bind request.
     */
    private User mUserInfo;

    /**
     * Starts the result screen with the decoded text under the "qrcode" extra.
     */
    public static void goIntent(Context context, String qrCode) {
        Intent intent = new Intent(context, ScanResultActivity.class);
        intent.putExtra("qrcode", qrCode);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_scan_result);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.scan_result));
        // Overwrites the empty default with the extra's value.
        mQrcode = getIntent().getStringExtra("qrcode");
        // Both claim controls start hidden; initPatientInfo shows at most one of them, depending
        // on bind status.
        mBtClaim.setVisibility(View.GONE);
        mTvBindOver.setVisibility(View.GONE);
        // doMoreInOnCreate and the claim click both call getPid on this user, so a stored user has
        // to exist.
        mUserInfo = SPreferencesUtil.getInstance(this).getUserInfo();
        mScanResultPersenter = new ScanResultPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBtClaim.setOnClickListener(this);
        mTvMsg.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        // The answer arrives in psPaintInfo, or in psShowErrorMsg on failure.
        mScanResultPersenter.gePatientInfo(mUserInfo.getPid(), mQrcode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.tv_msg:
                // Copies the bare code under the label "text", not the prefixed hint shown in the
                // message view.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", mQrcode);
                cm.setPrimaryClip(mClipData);
                showToast(getString(R.string.copied));
                break;
            case R.id.bt_claim://点击认领
                // The outcome comes back through psBindOperationResult or psShowErrorMsg.
                mScanResultPersenter.bindOperation(mUserInfo.getPid(), mQrcode);
                break;
        }
    }

    /**
     * A null bean or scan type 0 shows the copy hint followed by the raw code and hides the doctor
     * card and claim button. Type 2 fills the doctor card and type 4 shows the not-a-doctor-code
     * message. Any other type, for example 3, leaves the views as they are.
     */
    @Override
    public void psPaintInfo(ScanResultBean bean) {
        if (bean == null || bean.getScanQrCodeType() == 0) {
            mTvMsg.setVisibility(View.VISIBLE);
            mRl1.setVisibility(View.GONE);
            mBtClaim.setVisibility(View.GONE);
            mTvMsg.setText(String.format("%s%s", getString(R.string.scan__result_can_copy), mQrcode));
        } else {
            switch (bean.getScanQrCodeType()) {
                case 2:
                    initPatientInfo(bean.getBindDoctorVo());
                    break;
                case 4:
                    mTvMsg.setVisibility(View.VISIBLE);
                    mRl1.setVisibility(View.GONE);
                    mBtClaim.setVisibility(View.GONE);
                    mTvMsg.setText(getString(R.string.scan_tips_not_doc_qrcode));
                    break;
            }
        }

    }

    /**
     * Builds the info line as sex label, institution, optional sub-institution and technical
     * title, separated by spaces. For example, sex 1 with institution "A", an empty
     * sub-institution and title "B" gives the boy label followed by " A B". Sex 0 uses the girl
     * label and avatar placeholder, and every other value uses the boy ones. The photo loads as a
     * 200 by 200 circle and falls back to that placeholder on error.
     */
    private void initPatientInfo(ScanResultBean.BindDoctorVoBean bindDoctorVo) {
        StringBuilder stringBuilder = new StringBuilder();
        switch (bindDoctorVo.getSex()) {
            case 0:
                stringBuilder.append(getString(R.string.sex_girl));
                GlideApp.with(this).load(bindDoctorVo.getPhotoUrl())
                        .transform(new CircleCrop())
                        .placeholder(R.mipmap.ic_head_woman_128)
                        .error(R.mipmap.ic_head_woman_128)
                        .override(200, 200)
                        .into(mIvIcon);
                break;
            default:
                stringBuilder.append(getString(R.string.sex_boy));
                GlideApp.with(this).load(bindDoctorVo.getPhotoUrl())
                        .transform(new CircleCrop())
                        .placeholder(R.mipmap.ic_head_man_128)
                        .error(R.mipmap.ic_head_man_128)
                        .override(200, 200)
                        .into(mIvIcon);
                break;
        }
        stringBuilder.append(" ");
        stringBuilder.append(bindDoctorVo.getInstitutionName());
        if (!TextUtils.isEmpty(bindDoctorVo.getSubInstitutionName())) {
            stringBuilder.append(" ");
            stringBuilder.append(bindDoctorVo.getSubInstitutionName());
        }
        stringBuilder.append(" ");
        stringBuilder.append(bindDoctorVo.getTechnicalTitle());
        mTvName.setText(bindDoctorVo.getName());
        mTvIfno.setText(stringBuilder.toString());

        // Bind status 0 shows the claim button and 2 shows the already-bound label; any other
        // value leaves both hidden.
        switch (bindDoctorVo.getBindStatus()) {
            case 0:
                mBtClaim.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTvBindOver.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void psShowLoading(int requestCode, boolean show) {
        showLoadingDialog(show);
    }

    /**
     * Request code 1 only shows the toast. Every other code also hides the card and claim button
     * and shows the fetch-failure text followed by the raw code.
     */
    @Override
    public void psShowErrorMsg(int requestCode, String errorMsg) {
        showToast(errorMsg);
        switch (requestCode) {
            default:
                mTvMsg.setVisibility(View.VISIBLE);
                mRl1.setVisibility(View.GONE);
                mBtClaim.setVisibility(View.GONE);
                mTvMsg.setText(String.format("%s%s", getString(R.string.qr_info_get_fail), mQrcode));
                break;
            case 1:
                break;
        }
    }

    /**
     * Posts RF_DOC_INFO_MINE on the default EventBus, shows the success toast, then finishes after
     * a 500 ms delay posted on a Handler.
     */
    @Override
    public void psBindOperationResult() {
        //绑定成功
        EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_DOC_INFO_MINE));
        showToast(getString(R.string.bind_success));
        new Handler().postDelayed(this::finish, 500);
    }
}
