/*
 * Lets the user pick a whole number on a seek bar and hands it back to the screen that started
 * this one. goIntent starts the screen for a result and passes a title and an optional starting
 * value. initialization shows the title and sets the label and the bar from that value. The bar
 * listener keeps the label in step with the bar. The submit button returns the label text and
 * closes the screen.
 */
package com.drasavia.health.model_utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;

public class SeekBarActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(2131231872)
    TextView mTvTitle;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.seekbar)
    SeekBar mSeekbar;
    @BindView(R.id.bt_up)
    Button mBtUp;
    private String mTitle;
    private String mInput;

    //跳转到界面
    public static void goIntent(Activity context, Integer req, String title, String input) {
        Intent intent = new Intent(context, SeekBarActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("input", input);
        context.startActivityForResult(intent, req);
    }



    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_seekbar);
    }


    @Override
    protected void initialization() {

        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mInput = intent.getStringExtra("input");
        mTvTitle.setText(mTitle);
        // A null or empty input shows "0" and leaves the bar at its layout default. Otherwise the
        // input is read as an integer, so "35" shows 35 and sets the progress to 35.
        if (TextUtils.isEmpty(mInput)){
            mTvNum.setText("0");
        }else {
            mTvNum.setText(mInput);
            mSeekbar.setProgress(Integer.valueOf(mInput));
        }

    }


    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBtUp.setOnClickListener(this);
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The label shows the progress as decimal text, for example progress 42 gives
                // "42".
                mTvNum.setText(""+i);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bt_up:
                // This guard keeps an empty value from being returned.
                if (TextUtils.isEmpty(mTvNum.getText().toString())) {
                    showToast(getString(R.string.please_select_a_value));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("text", mTvNum.getText().toString());
                // The caller reads the value under the key "text" with result code 9801. The back
                // arrow finishes without calling setResult, so in that case the caller gets the
                // default canceled result.
                setResult(9801, intent);
                finish();
                break;
        }
    }


    @Override
    protected void doMoreInOnCreate() {

    }
}
