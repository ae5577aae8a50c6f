/*
 * Shows a modal loading dialog with a spinner and message text. Its views exist only after
 * onCreate, which Dialog runs on the first show(), so the setMessage variants call show() before
 * touching them. setMgThenEnd swaps the spinner for a message and dismisses after a delay. Once
 * clearAll drops the context, dismiss does nothing.
 */
package com.drasavia.health.utils.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drasavia.health.R;

//dialog加载动画

public class LoadingDialog extends Dialog {
    private Context mContext;
    private TextView mTv_show;
    private ProgressBar mProgressBar;

    public LoadingDialog(Context context) {
        super(context, R.style.style_dialog_doading);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.view_dialog_loading);
        mTv_show = findViewById(R.id.loading_text);
        mProgressBar = findViewById(R.id.progressbar);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Calling show() first makes onCreate run on first use, so the text and progress views are
     * found before they are set.
     */
    public void setMessage(String mseeage) {
        show();
        mProgressBar.setVisibility(View.VISIBLE);
        mTv_show.setText(mseeage);
    }

    public void setMessage(String mseeage, boolean isCancelable) {
        show();
        setCancelable(isCancelable);
        mProgressBar.setVisibility(View.VISIBLE);
        mTv_show.setText(mseeage);
    }

    @Override
    public void dismiss() {
        // After clearAll has set mContext to null, this skips the real dismiss.
        if (mContext != null) {
            super.dismiss();
        }
    }

    /**
     * 消除所有内存
     */
    public void clearAll() {
        dismiss();
        if (mContext != null) {
            mContext = null;
        }
    }


    /**
     * 显示内容 1秒后消失
     */
    public void setMgThenEnd(String mseeage) {
        // Uses the views without calling show(), so the dialog must have been shown once or these
        // fields are still null.
        mProgressBar.setVisibility(View.GONE);
        mTv_show.setText(mseeage);
        // The Handler binds to the calling thread's Looper, and the dismiss runs 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1000);
    }
}
