/*
 * Read-only page of warning records; records is null when the response omits it, and paging works
 * like the other page beans.
 */
package com.drasavia.health.ui.fibrillation.bean;

import java.util.List;

/**
 * 历史预警的一页:current 当前页,pages 总页数
 */
public class HistoricalWarningData {
    private long current;
    private long pages;
    private List<HistoricalWarning> records;

    public long getCurrent() {
        return current;
    }

    public long getPages() {
        return pages;
    }

    public List<HistoricalWarning> getRecords() {
        return records;
    }
}
