/*
 * Read-only news category: a long pid identifies it and categoryName is its display label.
 */
package com.drasavia.health.model_home.bean;

/**
 * 资讯分类（messageCategory/list）
 */
public class NewsMsgTypeBean {
    private long pid;
    private String categoryName;

    public long getPid() {
        return pid;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
