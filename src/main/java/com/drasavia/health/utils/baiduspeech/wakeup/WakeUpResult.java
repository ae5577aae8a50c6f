package com.drasavia.health.utils.baiduspeech.wakeup;

/**
 * 唤醒结果（IWakeupListener 的参数）
 */
public class WakeUpResult {
}
