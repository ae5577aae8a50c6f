/*
 * Drives a bottom popup for hold-to-talk voice input. Pressing the record icon starts a speech
 * recognizer and a one-second timer, and releasing it after at least five counts stops
 * recognition. The recognizer's status messages arrive on a Handler that shows the recognized text
 * and, once recognition has finished, converts the recorded PCM file to AAC. The popup then offers
 * playback of the AAC file through AudioPlayerUtil, editing of the text, sending the file path,
 * text and duration to OnSpeakOkListener, or cancelling. mHandler is shared by the recording timer
 * and the playback clock; it is created in showPop and cleared on dismiss, when the recognizer and
 * player are released and both files are deleted.
 */
package com.drasavia.health.utils.audio;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasavia.health.utils.Jlog;
import com.drasavia.health.R;
import com.drasavia.health.model_utils.InputActivity;
import com.drasavia.health.utils.XFileUtil;
import com.drasavia.health.utils.audio.format.AACUtil;
import com.drasavia.health.utils.baiduspeech.mini.AutoCheck;
import com.drasavia.health.utils.baiduspeech.recog.MyRecognizer;
import com.drasavia.health.utils.baiduspeech.recog.listener.MessageStatusRecogListener2;
import com.drasavia.health.utils.timeutil.XTimeUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.Map;

public class AudioRecognitionUtil implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "BaiduAudioUtil";
    private Context mContext;
    private Activity mActivity;
    private PopupWindow popupWindow;
    /**
     * File paths are built by appending a file name directly to this folder string, so the folder
     * returned by XFileUtil must end with a separator for the files to land inside it.
     */
    private String aacFolderPath = "";
    private String aacFileName = "doc_aac.aac";
    private String pcmFileName = "doc_pcm.pcm";
    private TextView mTv_text;
    private TextView mTv_status;
    private TextView mTv_cancel;
    private TextView mTv_send;
    private ImageView mIv_status;
    private RelativeLayout mRl_visibale_play;
    private RelativeLayout mRl_play_audio;
    private ImageView mIv_play_status;
    private TextView mTv_play_status;
    private TextView mTv_play_time;
    private Map<String, Object> mParams;
    private MyRecognizer mMyRecognizer;
    /**
     * checkMsg and errorMsg hold the last auto-check text and the last recognition error text.
     * Both are written into mTv_text, so onClick compares the shown text against them to tell a
     * message apart from a real result.
     */
    private String checkMsg = "";
    private String errorMsg = "";
    private Handler mHandler;
    /**
     * Counts the seconds of the current recording; the count is also the duration sent with the
     * result and the length shown beside the play button.
     */
    private int mTime = 0;
    private AudioPlayerUtil mAudioPlayerUtil;

    private final XTimeUtil mXTimeUtil;
    /**
     * Each run adds one to mTime and reschedules itself one second later. Once mTime has reached
     * 59, the next run ends the recording through speakOk instead, so a held press stops on its
     * own near one minute.
     */
    private Runnable mRunnableTime = new Runnable() {
        @Override
        public void run() {
            if (mTime >= 59) {
                speakOk();
                return;
            }
            mTime++;
            mTv_status.setText(mXTimeUtil.audioTime(mTime));
            // mHandler is null after the popup has been dismissed, and the loop then ends instead
            // of rescheduling.
            if (mHandler != null) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public interface OnSpeakOkListener {
        void speakOk(String audioPath, String result, int time);

        void isShowingDialog(boolean isShowing);

        void speakError(String errorMsg);
    }

    private OnSpeakOkListener mOnSpeakOkListener;

    public AudioRecognitionUtil(Context context, Activity activity, OnSpeakOkListener onSpeakOkListener) {
        this.mContext = context;
        this.mActivity = activity;
        this.mOnSpeakOkListener = onSpeakOkListener;
        // The folder is set first because initBaiduSpeech builds the recognizer's output path from
        // it.
        aacFolderPath = XFileUtil.getAudioFileFolder(context);
        initPopupWindow();
        initBaiduSpeech();

        mXTimeUtil = new XTimeUtil();
        mAudioPlayerUtil = new AudioPlayerUtil();
    }

    private void initPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_audio_recording, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming applied in showPop.
                Window window = mActivity.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1f;
                window.setAttributes(params);

                // Stops the playback clock and drops the handler, so the next showPop creates a
                // new one and speakStart refuses to record until then.
                if (mHandler != null && mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                    mHandler = null;
                }
                if (mMyRecognizer != null) {
                    mMyRecognizer.release();
                }
                if (mAudioPlayerUtil != null) {
                    mAudioPlayerUtil.release();
                }
                // Both the raw PCM and the converted AAC are deleted, so each popup session starts
                // without a previous recording.
                File file = new File(aacFolderPath + pcmFileName);
                File aacFile = new File(aacFolderPath + aacFileName);
                if (file.exists()) {
                    file.delete();
                }
                if (aacFile.exists()) {
                    aacFile.delete();
                }
            }
        });
        mTv_text = view.findViewById(R.id.tv_text);
        mTv_status = view.findViewById(R.id.tv_status);
        mTv_cancel = view.findViewById(R.id.tv_cancel);
        mTv_send = view.findViewById(R.id.tv_send);
        mTv_play_status = view.findViewById(R.id.tv_play_status);
        mTv_play_time = view.findViewById(R.id.tv_play_time);
        mIv_status = view.findViewById(R.id.iv_status);
        mIv_play_status = view.findViewById(R.id.iv_play_status);
        mRl_visibale_play = view.findViewById(R.id.rl_visibale_play);
        mRl_play_audio = view.findViewById(R.id.rl_play_audio);

        // Recording is driven by touches on the icon, not clicks. mTv_text gets its click listener
        // only in speakOk, once a result can exist.
        mIv_status.setOnTouchListener(this);
        mRl_play_audio.setOnClickListener(this);
        mTv_cancel.setOnClickListener(this);
        mTv_send.setOnClickListener(this);
        // The playback row stays hidden until a recording has finished.
        mRl_visibale_play.setVisibility(View.GONE);
    }

    private void initBaiduSpeech() {
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Any non-empty text carried by a status message replaces the shown text,
                // including the error text sent with STATUS_ERROR.
                String result = msg.obj.toString();
                if (!TextUtils.isEmpty(result)) {
                    mTv_text.setText(result);
                }
                switch (msg.arg1) {
                    case MessageStatusRecogListener2.STATUS_NONE:
                        Jlog.i(TAG, "初始状态");
                        break;
                    case MessageStatusRecogListener2.STATUS_READY:
                        //引擎准备完毕。可以开始说话
                        Jlog.i(TAG, "引擎准备完毕");
                        break;
                    case MessageStatusRecogListener2.STATUS_SPEAKING:
                        Jlog.i(TAG, "用户开始说话到用户说话完毕前");
                        break;
                    case MessageStatusRecogListener2.STATUS_RECOGNITION:
                        Jlog.i(TAG, "用户说话完毕后，识别结束前");
                        break;
                    case MessageStatusRecogListener2.STATUS_FINISHED:
                        Jlog.i(TAG, "语音识别结束，获得最终识别结果");
                        // Conversion starts only after recognition has finished. The dialog raised
                        // in speakOk is then hidden by pcm2aac's completion or error callback.
                        pcm2aac();
                        break;
                    case MessageStatusRecogListener2.STATUS_ERROR:
                        Jlog.i(TAG, result);
                        // Kept so that the error text is not later treated as a recognition result
                        // when editing or sending.
                        errorMsg = result;
                        //语音识别失败
                        mOnSpeakOkListener.isShowingDialog(false);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        MessageStatusRecogListener2 listener = new MessageStatusRecogListener2(handler, mContext);
        mMyRecognizer = new MyRecognizer(mContext, listener);

        // Insertion-ordered parameters shared by the recognizer and its auto-check. outfile points
        // at the same PCM path that pcm2aac reads and onDismiss deletes.
        mParams = new LinkedHashMap<String, Object>();
        mParams.put("accept-audio-volume", false);
        mParams.put("vad", "touch");
        mParams.put("accept-audio-data", true);
        mParams.put("outfile", aacFolderPath + pcmFileName);
        mParams.put("pid", 15373);

        // The check reports back asynchronously. Its message is shown in mTv_text and kept in
        // checkMsg, which speakError falls back to when no recognition error is stored.
        final AutoCheck autoCheck = new AutoCheck(mContext, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == AutoCheck.MSG_CHECKED) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainErrorMessage();
                        checkMsg = message;
                        mTv_text.setText(message);
                    }
                }
                return false;
            }
        }), false);
        autoCheck.checkAsr(mParams);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_text:
                // Empty text and stored messages cannot be edited.
                if (TextUtils.isEmpty(mTv_text.getText()) || mTv_text.getText().toString().equals(checkMsg) || mTv_text.getText().toString().equals(errorMsg)) {
                    return;
                }

                // The last character is dropped before editing; sending applies the same trimming.
                String content = mTv_text.getText().toString().substring(0, mTv_text.getText().toString().length() - 1);
                InputActivity.goIntent(mActivity, 1212, "编辑内容", content, false);

                break;
            case R.id.rl_play_audio:
                //播放语音
                if (mAudioPlayerUtil.isPlaying()) {
                    audioPlayStatus(false);
                    return;
                }

                mAudioPlayerUtil.start(aacFolderPath + aacFileName,
                        new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                audioPlayStatus(false);
                            }
                        },
                        new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                                mOnSpeakOkListener.speakError("播放出现问题");
                                audioPlayStatus(false);
                                return false;
                            }
                        }, new AudioPlayerUtil.OnMyErrorListener() {
                            @Override
                            public void onMyError(String error) {
                                mOnSpeakOkListener.speakError(error);
                                audioPlayStatus(false);
                            }
                        });
                // The playing state is shown as soon as start is requested, while playback itself
                // begins only once the player has prepared.
                audioPlayStatus(true);

                break;
            case R.id.tv_send:
                File file1 = new File(aacFolderPath + aacFileName);
                // The AAC file exists only after pcm2aac has completed, so sending before
                // conversion has finished is refused.
                if (!(file1.exists())) {
                    mOnSpeakOkListener.speakError("发送失败:未找到音频文件");
                    return;
                }

                String content1 = "";
                // With no real result, a placeholder sentence is written into the view so that the
                // trimming below applies to it too. For example, the placeholder ending in a
                // full-width full stop is sent without that stop.
                if (TextUtils.isEmpty(mTv_text.getText()) || mTv_text.getText().toString().equals(checkMsg) || mTv_text.getText().toString().equals(errorMsg)) {
                    content1 = "未获取到音频识别结果。";
                    mTv_text.setText(content1);
                }
                content1 = mTv_text.getText().toString().substring(0, mTv_text.getText().toString().length() - 1);

                // mTime is passed as the duration, in seconds.
                mOnSpeakOkListener.speakOk(aacFolderPath + aacFileName, content1, mTime);

                break;
            case R.id.tv_cancel:
                dismissPop();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes ACTION_DOWN, which this view needs in order to receive the later
        // ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                speakStart();
                break;
            case MotionEvent.ACTION_UP:
                // Five counts is the minimum. Since the first tick adds one without waiting, mTime
                // reaches 5 after about four seconds of holding. Shorter presses are reported and
                // reset through speakError.
                if (mTime >= 5) {
                    speakOk();
                } else {
                    mOnSpeakOkListener.speakError("语音时长：5~60秒");
                    speakError();

                }
                break;
        }
        return true;
    }

    private void speakStart() {
        // mHandler is null after a dismiss until showPop runs again, so recording is refused
        // rather than started without a timer.
        if (mHandler == null || mRunnableTime == null) {
            mOnSpeakOkListener.speakError("请重按");
        } else {
            mHandler.postDelayed(mRunnableTime, 0);
            mIv_status.setImageResource(R.mipmap.ic_audio_press);
            mTime = 0;
            mTv_text.setText("");
            mMyRecognizer.start(mParams);
        }
    }

    private void speakOk() {
        // After stop, the STATUS_FINISHED message starts the AAC conversion. The dialog shown
        // below stays up until that conversion ends or a recognition error hides it.
        mMyRecognizer.stop();

        mTv_text.setOnClickListener(this);
        mIv_status.setVisibility(View.GONE);
        mTv_status.setVisibility(View.GONE);
        mRl_visibale_play.setVisibility(View.VISIBLE);
        mTv_play_time.setText(mXTimeUtil.audioTime(mTime));

        // Removing the tick matters when called from onTouch. When the timer itself calls speakOk
        // at 59, it has already returned without rescheduling.
        mHandler.removeCallbacks(mRunnableTime);

        mOnSpeakOkListener.isShowingDialog(true);

    }

    private void speakError() {
        mTv_status.setText("按住说话");
        // Shows the stored recognition error if there is one, otherwise the auto-check message,
        // then cancels recognition and stops the timer.
        if (TextUtils.isEmpty(errorMsg)) {
            mTv_text.setText(checkMsg);
        } else {
            mTv_text.setText(errorMsg);
        }
        mMyRecognizer.cancel();
        mIv_status.setImageResource(R.mipmap.ic_audio_unpress);
        mHandler.removeCallbacks(mRunnableTime);
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Shows the player's position in whole seconds, refreshed every second while playing.
            mTv_play_time.setText(mXTimeUtil.audioTime(mAudioPlayerUtil.getCurrentPosition()));
            mHandler.postDelayed(this, 1000);
        }
    };

    private void audioPlayStatus(boolean isPlaying) {
        if (isPlaying) {
            mTv_play_status.setText("正在播放");
            mIv_play_status.setImageResource(R.mipmap.ic_audio_stop);
            mHandler.postDelayed(mRunnable, 0);
            mTv_play_time.setTextColor(Color.parseColor("#20be7e"));
        } else {
            mTv_play_status.setText("语音");
            mIv_play_status.setImageResource(R.mipmap.ic_audio_play);
            mHandler.removeCallbacks(mRunnable);
            // When playback stops, the label returns to the full recorded length.
            mTv_play_time.setText(mXTimeUtil.audioTime(mTime));
            mTv_play_time.setTextColor(Color.parseColor("#5e6d82"));
            mAudioPlayerUtil.release();
        }
    }

    public void showPop() {
        // Returns early so that an open session is not reset.
        if (popupWindow != null && (popupWindow.isShowing())) {
            return;
        }

        // A new handler is needed after a dismiss has cleared the previous one.
        if (mHandler == null) {
            mHandler = new Handler();
        }

        mTv_status.setText("按住说话");
        mIv_status.setImageResource(R.mipmap.ic_audio_unpress);
        mIv_status.setVisibility(View.VISIBLE);
        mTv_status.setVisibility(View.VISIBLE);
        mRl_visibale_play.setVisibility(View.GONE);
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the activity behind the popup; onDismiss restores full opacity.
        params.alpha = 0.5f;
        window.setAttributes(params);
        popupWindow.showAtLocation((window.getDecorView()), Gravity.BOTTOM, 0, 0);
    }

    public void dismissPop() {
        if (popupWindow != null && (popupWindow.isShowing())) {
            popupWindow.dismiss();
        }
    }

    public void setRecognitionText(String text) {
        // Empty text is ignored, so the current text or message stays in place.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mTv_text.setText(text);
    }

    /**
     * pcm格式转换aac
     */
    private void pcm2aac() {
        // Converts the recognizer's PCM output into the AAC file used for playback and sending.
        // Both callbacks release the converter and hide the dialog raised in speakOk, and only the
        // error path also reports a failure.
        final AACUtil aacUtil = AACUtil.newInstance();
        aacUtil.setIOPath(aacFolderPath + pcmFileName, aacFolderPath + aacFileName);
        aacUtil.prepare();
        aacUtil.startAsync();
        aacUtil.setOnCompleteListener(new AACUtil.OnCompleteListener() {
            @Override
            public void completed() {
                aacUtil.release();
                mOnSpeakOkListener.isShowingDialog(false);
            }

            @Override
            public void error() {
                aacUtil.release();
                mOnSpeakOkListener.isShowingDialog(false);
                mOnSpeakOkListener.speakError("语音转码失败");
            }
        });
        NumberFormat numberFormat = NumberFormat.getInstance();
        final DecimalFormat df = (DecimalFormat) numberFormat;
        df.applyPattern("##.##%");
        aacUtil.setOnProgressListener(new AACUtil.OnProgressListener() {
            @Override
            public void progress(long currentPosition, long totalDuration) {
            }
        });
    }


}
