/*
 * A page of favorites with read-only getters. Each record holds messagePid and the nested article
 * object that the collection adapter displays.
 */
package com.drasavia.health.model_education.bean;

import com.drasavia.health.model_home.bean.NewsMsgListBean;

import java.util.List;

/**
 * 我的收藏分页（messageCollection/selectPage）：每条收藏记着文章 pid，文章被删除后 informationMessageVo 为 null
 */
public class MyCollectionBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * RvAdapterEducationCollection reads getInformationMessageVo from each record and passes it to
     * bind and open.
     */
    public static class RecordsBean {
        private long messagePid;
        private NewsMsgListBean.RecordsBean informationMessageVo;

        public long getMessagePid() {
            return messagePid;
        }

        public NewsMsgListBean.RecordsBean getInformationMessageVo() {
            return informationMessageVo;
        }
    }
}
