/*
 * Wraps one page of system messages, read only through getters; records is null when the page has
 * none.
 */
package com.drasavia.health.model_home.bean;

import java.util.List;

/**
 * 系统消息分页（message/systemMessageList）：标题、摘要、时间，有链接的点开网页
 */
public class SystemMsgListBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String title;
        private String summary;
        private String createTime;
        /**
         * This may be null or empty, so the caller must test it before opening anything.
         */
        private String link;

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getLink() {
            return link;
        }
    }
}
