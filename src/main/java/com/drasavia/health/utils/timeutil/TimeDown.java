/*
 * Creates Android CountDownTimer objects without starting them: one drives a verification-code
 * button's text and enabled state, the other forwards ticks and the end to an onTimeDownListener.
 */
package com.drasavia.health.utils.timeutil;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时
 */
public class TimeDown {

    /**
     * 获取验证码按钮的倒计时：计时中显示剩余秒数并不可点，结束后显示 endText 并恢复可点。
     * 返回的计时器需要调用 start()
     */
    public static CountDownTimer timedown(final TextView textView, long millisInFuture, final String endText) {
        // Ticks once a second; the first tick comes right after start, so the button is disabled
        // at once.
        return new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setEnabled(false);
                // Adding 999 rounds the remaining time up, so 59,987 ms shows 60s instead of 59s
                // and a tick never shows 0s.
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(endText);
            }
        };
    }

    /**
     * 通用倒计时，每 countDownInterval 毫秒回调 timeTick，结束时回调 timeDown。返回的计时器需要调用 start()
     */
    public static CountDownTimer orderTimeDown(long millisInFuture, long countDownInterval, final onTimeDownListener listener) {
        return new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.timeTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.timeDown();
            }
        };
    }

    public interface onTimeDownListener {
        /** 倒计时结束 */
        void timeDown();

        /** 每次间隔，参数为剩余毫秒 */
        void timeTick(long timerInMillis);
    }
}
