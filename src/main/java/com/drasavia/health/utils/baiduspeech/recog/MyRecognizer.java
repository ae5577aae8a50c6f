/*
 * Wraps the platform SpeechRecognizer for free-form Chinese dictation and relays its callbacks to
 * an IRecogListener. start can open an output file for the raw audio buffers. Every path that ends
 * a session (result, error, cancel, release) closes that file first, and cancel also reports
 * onAsrExit itself. Partial and final results are reduced to the top hypothesis.
 */
package com.drasavia.health.utils.baiduspeech.recog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.drasavia.health.utils.baiduspeech.recog.listener.IRecogListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * 语音识别，用系统的 SpeechRecognizer。参数（start 的 params）：
 * "outfile" 录音（PCM）保存的文件，"accept-audio-data" 为 true 时才保存；其余参数系统识别不需要。
 */
public class MyRecognizer {
    private final SpeechRecognizer mRecognizer;
    private final IRecogListener mListener;
    /**
     * Open only between a start that asked for audio and the end of that session.
     */
    private FileOutputStream mAudioOut;

    public MyRecognizer(Context context, IRecogListener listener) {
        mListener = listener;
        mRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
        mRecognizer.setRecognitionListener(new Listener());
    }

    /** 开始识别 */
    public void start(Map<String, Object> params) {
        // Closes any file left from a previous session before a new one may be opened.
        closeAudio();
        Object outfile = params.get("outfile");
        // The flag must be Boolean.TRUE; a string "true" or a missing key saves nothing.
        if (Boolean.TRUE.equals(params.get("accept-audio-data")) && outfile != null) {
            try {
                mAudioOut = new FileOutputStream(outfile.toString());
            } catch (IOException e) {
                mAudioOut = null;
            }
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        // Makes the service send onPartialResults, which reach the listener as onAsrPartialResult.
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        mRecognizer.startListening(intent);
    }

    /** 说完了，等待结果 */
    public void stop() {
        mRecognizer.stopListening();
    }

    /** 放弃本次识别 */
    public void cancel() {
        mRecognizer.cancel();
        closeAudio();
        // Reported here directly, not through a recognizer callback.
        mListener.onAsrExit();
    }

    public void release() {
        // destroy frees the recognizer. Unlike cancel, it sends no onAsrExit.
        mRecognizer.destroy();
        closeAudio();
    }

    private void closeAudio() {
        if (mAudioOut != null) {
            try {
                mAudioOut.close();
            } catch (IOException ignored) {
                // 已经写完
            }
            mAudioOut = null;
        }
    }

    private static String first(Bundle results) {
        ArrayList<String> texts = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // Keeps only the top hypothesis. A missing bundle or an empty list gives "".
        return texts == null || texts.isEmpty() ? "" : texts.get(0);
    }

    private class Listener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
            mListener.onAsrReady();
        }

        @Override
        public void onBeginningOfSpeech() {
            mListener.onAsrBegin();
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            if (mAudioOut != null) {
                try {
                    mAudioOut.write(buffer);
                } catch (IOException e) {
                    // On a write failure the file is closed, so later buffers are dropped rather
                    // than written.
                    closeAudio();
                }
            }
        }

        @Override
        public void onEndOfSpeech() {
            mListener.onAsrEnd();
        }

        @Override
        public void onError(int error) {
            // Closing before the listener call means the saved audio is complete by the time the
            // listener reacts to the end of the session.
            closeAudio();
            mListener.onAsrFinishError(error, errorText(error));
        }

        @Override
        public void onResults(Bundle results) {
            closeAudio();
            mListener.onAsrFinalResult(first(results));
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            mListener.onAsrPartialResult(first(partialResults));
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }

    private static String errorText(int error) {
        // Both network errors share one text, and any code not listed gets the generic one.
        switch (error) {
            case SpeechRecognizer.ERROR_NO_MATCH:
                return "没有识别到内容";
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                return "没有检测到说话";
            case SpeechRecognizer.ERROR_NETWORK:
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                return "网络错误";
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                return "没有录音权限";
            default:
                return "识别出错";
        }
    }
}
