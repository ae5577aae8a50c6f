/*
 * Checks, on a background thread, three things: that recording permission is granted, that a
 * system speech recognition service exists, and that the folder for the "outfile" parameter is
 * writable. Each failed check adds a message. When done, it sends a MSG_CHECKED message carrying
 * this object to the handler, whose code then reads the text through obtainErrorMessage.
 */
package com.drasavia.health.utils.baiduspeech.mini;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.speech.SpeechRecognizer;

import java.io.File;
import java.util.Map;

/**
 * 识别前的环境检查：录音权限、系统识别服务、录音文件目录。
 * 检查完后给 handler 发 what=100、obj=本对象的消息，再用 obtainErrorMessage 取结果
 */
public class AutoCheck {
    public static final int MSG_CHECKED = 100;

    private final Context mContext;
    private final Handler mHandler;
    private final StringBuilder mErrors = new StringBuilder();

    /**
     * @param enableOffline 是否使用离线识别（系统识别不区分）
     */
    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        mContext = context;
        mHandler = handler;
    }

    public void checkAsr(final Map<String, Object> params) {
        new Thread(() -> {
            // Holding the lock while checking makes obtainErrorMessage wait for a running check
            // instead of reading half-built text. Each run starts from empty.
            synchronized (AutoCheck.this) {
                mErrors.setLength(0);
                if (mContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    mErrors.append("没有录音权限。");
                }
                if (!SpeechRecognizer.isRecognitionAvailable(mContext)) {
                    mErrors.append("没有可用的语音识别服务。");
                }
                Object outfile = params.get("outfile");
                if (outfile != null) {
                    File dir = new File(outfile.toString()).getParentFile();
                    // A missing folder is created here. A path with no parent, such as "a.pcm",
                    // fails the check.
                    if (dir == null || !(dir.isDirectory() || dir.mkdirs()) || !dir.canWrite()) {
                        mErrors.append("录音文件目录不可写。");
                    }
                }
            }
            // Sent after the lock is released, so the handler can call obtainErrorMessage at once.
            Message.obtain(mHandler, MSG_CHECKED, AutoCheck.this).sendToTarget();
        }, "autoCheck").start();
    }

    /** 检查发现的问题，没有问题时为 "" */
    public synchronized String obtainErrorMessage() {
        return mErrors.toString();
    }
}
