/*
 * Callbacks for wake-word events: a match, a stop, an error with its code, and raw audio slices.
 */
package com.drasavia.health.utils.baiduspeech.wakeup;

public interface IWakeupListener {
    void onSuccess(String word, WakeUpResult result);

    void onStop();

    void onError(int errorCode, String errorMessge, WakeUpResult result);

    void onASrAudio(byte[] data, int offset, int length);
}
