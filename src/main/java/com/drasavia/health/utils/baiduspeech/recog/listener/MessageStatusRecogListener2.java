/*
 * Turns each recognizer callback into a handler Message. Its what and arg1 both hold a status
 * constant, and obj holds the text to show. A partial result reuses the speaking status, carrying
 * the text so far.
 */
package com.drasavia.health.utils.baiduspeech.recog.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * 把识别过程转成 Message 发给 handler：arg1 为状态，obj 为要显示的文字（没有时为 ""）。
 * 状态：2 初始，3 引擎就绪，4 说话中，5 说话结束、识别中，6 识别结束（obj 为最终结果），8 识别失败（obj 为原因）
 */
public class MessageStatusRecogListener2 implements IRecogListener {
    public static final int STATUS_NONE = 2;
    public static final int STATUS_READY = 3;
    public static final int STATUS_SPEAKING = 4;
    public static final int STATUS_RECOGNITION = 5;
    public static final int STATUS_FINISHED = 6;
    public static final int STATUS_ERROR = 8;

    private final Handler mHandler;

    public MessageStatusRecogListener2(Handler handler, Context context) {
        mHandler = handler;
    }

    @Override
    public void onAsrReady() {
        send(STATUS_READY, "");
    }

    @Override
    public void onAsrBegin() {
        send(STATUS_SPEAKING, "");
    }

    @Override
    public void onAsrEnd() {
        send(STATUS_RECOGNITION, "");
    }

    @Override
    public void onAsrPartialResult(String result) {
        send(STATUS_SPEAKING, result);
    }

    @Override
    public void onAsrFinalResult(String result) {
        send(STATUS_FINISHED, result);
    }

    @Override
    public void onAsrFinishError(int errorCode, String errorMessage) {
        // The reason comes first and the code follows in brackets. For example, the text "网络错误"
        // with code n gives "识别失败：网络错误（n）".
        send(STATUS_ERROR, "识别失败：" + errorMessage + "（" + errorCode + "）");
    }

    @Override
    public void onAsrExit() {
        send(STATUS_NONE, "");
    }

    private void send(int status, String text) {
        // Obtained from the message pool with the handler as its target. what and arg1 hold the
        // same value, so the handler can switch on either.
        Message msg = Message.obtain(mHandler, status);
        msg.arg1 = status;
        msg.obj = text;
        msg.sendToTarget();
    }
}
