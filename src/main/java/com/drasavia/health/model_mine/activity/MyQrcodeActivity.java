/*
 * Shows the cached user's visiting QR code screen, with a round avatar, the user's name, and a QR
 * image built from the user's qrcode string. initialization loads the avatar with Glide and starts
 * a background thread that renders the QR bitmap into mQrImage. That thread then posts mRunnable
 * through mHandler, so the ImageView is set on the main thread. onDestroy removes that callback,
 * nulls mHandler so a late render cannot post, and recycles the bitmap. Tapping the refresh text
 * asks for confirmation, then posts an EventBusTag carrying mType on the default EventBus and
 * closes the screen.
 */
package com.drasavia.health.model_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.utils.QRCodeUtil;
import com.drasavia.health.utils.XTextUtil;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.utils.sputil.SPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

public class MyQrcodeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_rf_doc)
    TextView mTvRfDoc;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;

    /**
     * Written by the worker thread in initialization and read on the main thread by mRunnable and
     * onDestroy; it stays null until rendering finishes.
     */
    private Bitmap mQrImage;

    /**
     * Created on the main thread when the activity is constructed, so anything posted to it runs
     * there. onDestroy sets it to null, which tells the worker thread not to post.
     */
    Handler mHandler = new Handler();
    /**
     * Runs on the main thread; the null check covers a render that produced no bitmap.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mQrImage != null) {
                mIvQrcode.setImageBitmap(mQrImage);
            }
        }
    };

    /**
     * Event tag sent back on refresh; it is EventBusTag.RF_DOC_INFO_MINE when the launching intent
     * carries no "type" extra.
     */
    private int mType;

    private boolean needRf = true;


    /**
     * Stores type as the "type" extra, which initialization reads into mType and which is later
     * posted in the refresh event.
     */
    public static void goIntent(Context context, int type) {
        Intent intent = new Intent(context, MyQrcodeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_qrcode);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.visiting_qr_code));

        mType = getIntent().getIntExtra("type", EventBusTag.RF_DOC_INFO_MINE);

        // The result is dereferenced directly below, so a stored user must exist before this
        // screen opens.
        User user = SPreferencesUtil.getInstance(this).getUserInfo();

        // Sex 0 picks the woman placeholder and error image, and any other value picks the man
        // image; both are cropped to a circle and sized 100 by 100.
        if (user.getSex() == 0) {
            GlideApp.with(this).load(user.getPhotoUrl()).transform(new CircleCrop()).placeholder(R.mipmap.ic_head_woman_128).error(R.mipmap.ic_head_woman_128).override(100, 100).into(mIvImg);
        } else {
            GlideApp.with(this).load(user.getPhotoUrl()).transform(new CircleCrop()).placeholder(R.mipmap.ic_head_man_128).error(R.mipmap.ic_head_man_128).override(100, 100).into(mIvImg);
        }

        mTvName.setText(user.getName());

        // Encoding a 500 by 500 QR image runs off the main thread so the screen is not blocked
        // while it renders.
        new Thread() {
            @Override
            public void run() {
                mQrImage = QRCodeUtil.createQRImage(MyQrcodeActivity.this, user.getQrcode(), 500, 500);
                // The handler is cleared in onDestroy
                Handler handler = mHandler;
                // Reading mHandler once into a local means a null written by onDestroy after that
                // read cannot break the post; a post that lands first is still removed by
                // removeCallbacks there.
                if (handler != null) {
                    handler.postDelayed(mRunnable, 0);
                }
            }
        }.start();
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mTvRfDoc.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        // Takes markup from XTextUtil.changeTextColorC1 built from the prompt and refresh strings,
        // and renders it with Html.fromHtml so its tags show as styling.
        String srcStr = XTextUtil.changeTextColorC1(getString(R.string.is_bind_click_to_rf), getString(R.string.refresh));
        mTvRfDoc.setText(Html.fromHtml(srcStr));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback keeps a pending mRunnable from touching views after destroy, and
        // nulling mHandler stops the worker from posting later.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
        }
        if (mQrImage != null) {
            mQrImage.recycle();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.tv_rf_doc:
                // Only the confirm button acts; the cancel handler does nothing.
                showAlertDialog(getString(R.string.tips),
                        getString(R.string.click_ok_rf_doc_info),
                        getString(R.string.confirm),
                        getString(R.string.cancel),
                        (dialog, which) -> {
                            needRf = false;

                            // Subscribers on the default EventBus receive a tag carrying the type
                            // this screen was opened with, and then this screen closes.
                            EventBus.getDefault().post(new EventBusTag(mType));
                            finish();
                        }, (dialog, which) -> {
                        }, true);

                break;
            default:
                break;
        }
    }

}
