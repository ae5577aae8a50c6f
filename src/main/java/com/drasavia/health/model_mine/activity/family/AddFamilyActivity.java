/*
 * Links a family member's account through SMS verification. Tapping "get code" asks
 * SendCodePersenter to send a code for the typed phone. On success, a 60-second countdown starts
 * and focus moves to the code field. Tapping the associate button sends phone and code to
 * FamilyPersenter.bind. A successful bind posts an RF_FAMILY event, which makes FamiltActivity
 * reload its member list, and closes the screen.
 */
package com.drasavia.health.model_mine.activity.family;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_mine.bean.FamilyMemberListBean;
import com.drasavia.health.model_mine.persenter.family.FamilyContract;
import com.drasavia.health.model_mine.persenter.family.FamilyPersenter;
import com.drasavia.health.model_utils.persenter.SendCodeContract;
import com.drasavia.health.model_utils.persenter.SendCodePersenter;
import com.drasavia.health.utils.common.EventBusTagFamily;
import com.drasavia.health.utils.timeutil.TimeDown;

import org.greenrobot.eventbus.EventBus;

public class AddFamilyActivity extends BaseActivity implements View.OnClickListener, FamilyContract.View2, SendCodeContract.View2 {


    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.tv_association_family)
    TextView mTvAssociationFamily;
    /**
     * Built once in initialization() but only started after a code is sent; onDestroy() cancels it
     * so it stops ticking once the activity is gone.
     */
    private CountDownTimer mTimedown;
    private FamilyPersenter mFamilyPersenter;
    private SendCodePersenter mSendCodePersenter;


    /**
     * 跳转到这个界面
     *
     * @param mContext
     */
    public static void goIntent(Context mContext) {
        Intent intent = new Intent(mContext, AddFamilyActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_family);
    }


    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.association_family));
        // Creates a countdown of 60000 ms tied to the get-code view, passing the get-code string
        // as its third argument.
        mTimedown = TimeDown.timedown(mTvGetCode, 60000L, getString(R.string.get_verification_code));

        mFamilyPersenter = new FamilyPersenter(this, this);
        mSendCodePersenter = new SendCodePersenter(this, this);

    }


    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mTvAssociationFamily.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        // Shows the keyboard on the phone field 200 ms after creation rather than immediately,
        // giving the window a moment to settle first.
        new Handler().postDelayed(() -> {
            //弹出软件盘
            showKeyboard(mEtPhone);
        }, 200L);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimedown.cancel();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // The phone text is passed exactly as typed, even if empty; the fixed "4" second
                // argument is handed to the presenter unchanged.
                mSendCodePersenter.getCode(mEtPhone.getText().toString(), "4");
                break;
            case R.id.tv_association_family:
                // Only the code field is checked for emptiness here; when it is empty the request
                // is not made at all.
                if (TextUtils.isEmpty(mEtCode.getText().toString())) {
                    showToast(getString(R.string.please_fillin_verification_code));
                    return;
                }
                mFamilyPersenter.bind(mEtPhone.getText().toString(), mEtCode.getText().toString());
                break;
        }
    }


    @Override
    public void spSendCodeOk(String msg) {
        showToast(msg);
        // The code field is made focusable and focused explicitly before the keyboard is hidden,
        // so the user's next tap lands on the code entry.
        mEtCode.setFocusable(true);
        mEtCode.setFocusableInTouchMode(true);
        mEtCode.requestFocus();

        //隐藏键盘
        forceHideKeyboard();
        // The countdown starts only after the server has confirmed the send, so a failed request
        // leaves the get-code view untouched.
        mTimedown.start();
    }

    @Override
    public void psShowLoading(int type, boolean isShowLoading) {
        // The type argument is ignored, so every presenter request on this screen shows or hides
        // the same loading dialog.
        showLoadingDialog(isShowLoading);
    }

    @Override
    public void psShowErrorMsg(int type, String msg) {
        showToast(msg);
    }

    @Override
    public void psBind() {
        showToast(getString(R.string.bind_success));
        // FamiltActivity.refreshThis listens for RF_FAMILY and reloads the member list, so the
        // list is current when this screen finishes.
        EventBus.getDefault().post(new EventBusTagFamily(EventBusTagFamily.RF_FAMILY));
        finish();
    }

    /**
     * Member-list, unbind and message-count callbacks are part of the shared contract but have no
     * use on this screen and do nothing.
     */
    @Override
    public void psMemberList(FamilyMemberListBean familyMemberListBean) {

    }

    @Override
    public void psUnBind(boolean isSucceed) {

    }

    @Override
    public void psClearNewMessageCount() {

    }
}
