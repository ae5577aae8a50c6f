/*
 * Read-only page of Q&A records, except that a record's like count and like flag can be changed in
 * place.
 */
package com.drasavia.health.ui.fibrillation.bean;

import java.util.List;

/**
 * 房颤问答的一页:current 当前页,pages 总页数
 */
public class AFMeasure {
    /**
     * More pages remain while current is below pages; for example, current 2 with pages 3 leaves
     * one page to load.
     */
    private long current;
    private long pages;
    private List<RecordsBean> records;

    public long getCurrent() {
        return current;
    }

    public long getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * 一条问答,thumbUp 表示当前用户已点赞
     */
    public static class RecordsBean {
        private long pid;
        private String question;
        private String answer;
        private int thumbsUpNum;
        private boolean thumbUp;

        public long getPid() {
            return pid;
        }

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        public int getThumbsUpNum() {
            return thumbsUpNum;
        }

        /**
         * These setters let a like or unlike update the shown count and flag without refetching
         * the page; nothing checks that the count stays in step with the flag.
         */
        public void setThumbsUpNum(int thumbsUpNum) {
            this.thumbsUpNum = thumbsUpNum;
        }

        public boolean isThumbUp() {
            return thumbUp;
        }

        public void setThumbUp(boolean thumbUp) {
            this.thumbUp = thumbUp;
        }
    }
}
