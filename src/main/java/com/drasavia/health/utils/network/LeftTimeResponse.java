/*
 * Callback that delivers a time value as a Long to onGetLeftTime.
 */
package com.drasavia.health.utils.network;

/**
 * 这是获取时间的回调
 */
public interface LeftTimeResponse {
    void onGetLeftTime(Long time);
}
