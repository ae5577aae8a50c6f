/*
 * Read-only holder for one home to-do item. Whether url or audioText means anything depends on
 * scheduleType and scheduleSubType, so readers branch on those first.
 */
package com.drasavia.health.model_home.bean;

/**
 * 首页待办(schedule/list)的一项:scheduleType 5 为自定义(500 健康记录,501 跳转链接,502 语音),其他类型打开对应录入表单
 */
public class HealthScheduleBean {
    private String title;
    private String createTime;
    private String seriesType;
    private int scheduleType;
    private int scheduleSubType;
    /**
     * This is a long, so keep it as long when passing it on, or large ids get truncated.
     */
    private long schedulePid;
    private String url;
    /**
     * This may be null when the response omits it, so check it before reading its text or
     * duration.
     */
    private AudioTextBean audioText;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSeriesType() {
        return seriesType;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public int getScheduleSubType() {
        return scheduleSubType;
    }

    public long getSchedulePid() {
        return schedulePid;
    }

    public String getUrl() {
        return url;
    }

    public AudioTextBean getAudioText() {
        return audioText;
    }

    public static class AudioTextBean {
        private String identifyingText;
        private int audioDuration;

        public String getIdentifyingText() {
            return identifyingText;
        }

        public int getAudioDuration() {
            return audioDuration;
        }
    }
}
