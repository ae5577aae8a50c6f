/*
 * Wraps one page of record entries. Each record names its type and title, gives a summary and
 * keeps the raw question/answer pairs of that entry, and the app only reads them back through
 * getters, since nothing here sets a field.
 */
package com.drasavia.health.model_home.bean;

import java.util.List;

/**
 * 健康档案/随访/录入历史的分页数据（timeSeries/selectPage、layout/getLayoutHistory）
 */
public class HealthDiaryListBean {
    /**
     * This is null when the page has no records field, so callers must guard before iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * 一条档案记录；answers 为该次录入的 questionKey/questionValue 对
     */
    public static class RecordsBean {
        private long id;
        private int subType;
        private int quickEvent;
        private String eventTitle;
        private String seriesType;
        private String summary;
        /**
         * The pairs are kept in the order they were parsed, and duplicate keys are not merged
         * here.
         */
        private List<AnswersBean> answers;

        public long getId() {
            return id;
        }

        public int getSubType() {
            return subType;
        }

        public int getQuickEvent() {
            return quickEvent;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public String getSeriesType() {
            return seriesType;
        }

        public String getSummary() {
            return summary;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        public static class AnswersBean {
            private String questionKey;
            private String questionValue;

            public String getQuestionKey() {
                return questionKey;
            }

            public String getQuestionValue() {
                return questionValue;
            }
        }
    }
}
