/*
 * Read-only history item that pairs an update-time string with the advice text; either may be null
 * when absent.
 */
package com.drasavia.health.model_home.bean;

/**
 * 历史健康建议（healthAdvice/getHistoryHealthAdvice 列表的一项）：更新时间与医生填写的建议内容 question6
 */
public class SuggestHistoryBean {

    private String updateTime;
    private String question6;

    public String getUpdateTime() {
        return updateTime;
    }

    public String getQuestion6() {
        return question6;
    }
}
