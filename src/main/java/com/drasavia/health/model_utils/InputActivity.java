/*
 * Collects one line of text on a full screen and returns it to the caller with result code 9801
 * under the extra "text". The launch title sets the heading and also chooses the input type, the
 * unit label and the length limit in initialization. The keyboard's done action, the upload button
 * and the ok text all pass through the same empty check before finishing with that result.
 */
package com.drasavia.health.model_utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;

public class InputActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.bt_up)
    Button mBtUp;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.iv_clear_et)
    ImageView mIvClearEt;

    private String mInput;
    private String mTitle;
    private boolean mIsNumber;

    /**
     * requestCode is unboxed when the activity starts, so it must not be null; the caller reads
     * the reply in its onActivityResult.
     */
    public static void goIntent(Activity activity, Integer requestCode, String title, String input, boolean isNumber) {
        Intent intent = new Intent(activity, InputActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("input", input);
        intent.putExtra("isNumber", isNumber);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_input);
    }

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        // Without a title there is nothing to choose the field settings from, so the screen
        // closes; a null extra counts as empty.
        if (TextUtils.isEmpty(mTitle)) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
            return;
        }
        mInput = intent.getStringExtra("input");
        mIsNumber = intent.getBooleanExtra("isNumber", false);
        mTvTitle.setText(mTitle);
        // The title picks the limit: 50 for the first two cases, 3 for the two cases with a kg or
        // cm unit, and 100 for the last named case. Any other title keeps 200, or gets 11 with
        // decimals allowed when isNumber is set.
        int leth = 200;
        switch (mTitle) {
            case "姓名":
                leth = 50;
                break;
            case "地址":
                leth = 50;
                break;
            case "体重":
                // TYPE_CLASS_NUMBER without the decimal flag allows only whole numbers, so with a
                // limit of 3 the largest value is 999.
                mEtText.setInputType(InputType.TYPE_CLASS_NUMBER);
                mTvUnit.setVisibility(View.VISIBLE);
                mTvUnit.setText("单位：kg");
                leth = 3;
                break;
            case "身高":
                mEtText.setInputType(InputType.TYPE_CLASS_NUMBER);
                mTvUnit.setVisibility(View.VISIBLE);
                mTvUnit.setText("单位：cm");
                leth = 3;
                break;
            case "备注":
                leth = 100;
                break;
            default:
                // isNumber is consulted only for titles not named above.
                if (mIsNumber) {
                    mEtText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    leth = 11;
                }
                break;
        }
        if (!TextUtils.isEmpty(mInput)) {
            mEtText.setText(mInput);
            mEtText.setSelection(mInput.length());
            // Never cut off an existing value that is longer than the limit
            if (mInput.length() >= leth) {
                // For example, a prefilled value of 12 characters under a limit of 11 raises the
                // limit to 12.
                leth = mInput.length();
            }
        }

        mEtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(leth)});

    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mIvClearEt.setOnClickListener(this);
        mBtUp.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        mEtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The done action follows the same path as the buttons: empty text only shows a
                // toast, and the event is consumed either way. Other actions return false.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (TextUtils.isEmpty(mEtText.getText())) {
                        showToast(getString(R.string.please_fillin_content));
                        return true;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("text", mEtText.getText().toString());
                    setResult(9801, intent);
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        // The keyboard is requested 200 ms after creation rather than at once.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showKeyboard(mEtText);
            }

        }, 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bt_up:
            case R.id.tv_ok:
                if (TextUtils.isEmpty(mEtText.getText())) {
                    showToast(getString(R.string.please_fillin_content));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("text", mEtText.getText().toString());
                setResult(9801, intent);
                finish();
                break;
            // Only clears the text; the screen stays open.
            case R.id.iv_clear_et:
                mEtText.setText("");
                break;
        }
    }
}
