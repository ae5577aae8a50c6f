/*
 * Shows a voice message's recognized text and lets the user play or stop its audio. The caller
 * passes the text, audio path and duration as extras through goIntent, and initialization reads
 * them back. A tap on the play area either stops playback or starts it through AudioPlayerUtil.
 * audioPlayStatus switches between the two UI states: playing posts mRunnable, which redraws the
 * elapsed time every second, and stopped removes that callback, shows the full duration and
 * releases the player. Completion, MediaPlayer errors and the player helper's own errors all go
 * back to the stopped state.
 */
package com.drasavia.health.model_welcome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.utils.audio.AudioPlayerUtil;
import com.drasavia.health.utils.timeutil.XTimeUtil;

/**
 * 语音消息播放及识别文字展示页面
 */
public class AudioTextActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.iv_play_status)
    ImageView mIvPlayStatus;
    @BindView(R.id.tv_play_status)
    TextView mTvPlayStatus;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    @BindView(R.id.rl_play_audio)
    RelativeLayout mRlPlayAudio;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.tv_text)
    TextView mTvText;
    /**
     * Created with the creating thread's looper, so mRunnable runs there; onDestroy removes
     * pending ticks and then nulls it.
     */
    private Handler mHandler = new Handler();

    /**
     * The extra keys must match the ones read in initialization; audioDuration is later formatted
     * by XTimeUtil.audioTime, the same call used for the live playback position.
     */
    public static void goIntent(Context context, String identifyingText, String audioPath, int audioDuration) {
        Intent intent = new Intent(context, AudioTextActivity.class);
        intent.putExtra("identifyingText", identifyingText);
        intent.putExtra("audioPath", audioPath);
        intent.putExtra("audioDuration", audioDuration);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_audio_text);
    }

    private AudioPlayerUtil mPlayerUtil;
    private XTimeUtil mXTimeUtil;
    private String mAudioPath = "";
    private String mIdentifyingText = "";
    private int mAudioDuration  = 0 ;
    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.audio_msg));
        Intent intent = getIntent();
        // Intent.getStringExtra returns null when an extra is absent, so these fields can end up
        // null despite their "" defaults.
        mIdentifyingText = intent.getStringExtra("identifyingText");
        mAudioPath = intent.getStringExtra("audioPath");
        // A missing duration extra falls back to 0, which the stopped state then displays.
        mAudioDuration = intent.getIntExtra("audioDuration", 0);
        mTvText.setText(mIdentifyingText);

        // Both helpers must exist before audioPlayStatus runs, because it formats the duration and
        // calls release on the player.
        mXTimeUtil = new XTimeUtil();
        mPlayerUtil = new AudioPlayerUtil();
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mRlPlayAudio.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        // Opens in the stopped state, with the play icon and the total duration; release is called
        // on a player that has not started.
        audioPlayStatus(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayerUtil != null)
            mPlayerUtil.release();
        // Removing the pending tick keeps mRunnable from touching views after destruction; the
        // handler is nulled only inside this branch.
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;

            case R.id.rl_play_audio:
                // A tap while playing stops and releases through audioPlayStatus(false) rather
                // than pausing, so the next tap calls start again.
                if (mPlayerUtil.isPlaying()) {
                    audioPlayStatus(false);
                    return;
                }

                mPlayerUtil.start(mAudioPath, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                audioPlayStatus(false);
                            }
                        }, new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                showToast(getString(R.string.there_is_a_problem_playing));
                                audioPlayStatus(false);
                                // Returning false tells MediaPlayer the error was not handled, so
                                // it also invokes the OnCompletionListener, which runs
                                // audioPlayStatus(false) a second time.
                                return false;
                            }
                        }, new AudioPlayerUtil.OnMyErrorListener() {
                            @Override
                            public void onMyError(String msg) {
                                showToast(msg);
                                audioPlayStatus(false);
                            }
                        });
                // The playing state is set after start is called; the listeners above switch it
                // back once playback ends or fails.
                audioPlayStatus(true);
                break;
        }
    }

    /**
     * Shows the current position and schedules itself again 1000 ms later; it stops only when
     * audioPlayStatus(false) or onDestroy removes it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mTvPlayTime.setText(mXTimeUtil.audioTime(mPlayerUtil.getCurrentPosition()));
            mHandler.postDelayed(mRunnable, 1000L);
        }
    };

    /**
     * Example: true shows the stop icon, the now-playing label and green time, and posts mRunnable
     * with 0 delay so the position appears at once; false shows the play icon and the total
     * duration in grey, cancels ticks and releases the player.
     */
    private void audioPlayStatus(boolean isPlaying) {
        if (isPlaying) {
            mTvPlayStatus.setText(getString(R.string.now_playing));
            mIvPlayStatus.setImageResource(R.mipmap.ic_audio_stop);
            mHandler.postDelayed(mRunnable, 0L);
            mTvPlayTime.setTextColor(Color.parseColor("#20be7e"));
        } else {
            mTvPlayStatus.setText(getString(R.string.voice));
            mIvPlayStatus.setImageResource(R.mipmap.ic_audio_play);
            mHandler.removeCallbacks(mRunnable);
            mTvPlayTime.setText(mXTimeUtil.audioTime(mAudioDuration));
            mTvPlayTime.setTextColor(Color.parseColor("#5e6d82"));
            mPlayerUtil.release();
        }
    }
}
