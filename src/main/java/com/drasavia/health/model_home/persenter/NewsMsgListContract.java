/*
 * Contract for a categorized news-message list. Data requests the category list and a
 * keyword-filtered page for one messageCenterType, and View2 receives each, with the page tagged
 * by a patient pid.
 */
package com.drasavia.health.model_home.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.NewsMsgListBean;
import com.drasavia.health.model_home.bean.NewsMsgTypeBean;

import java.util.List;

public interface NewsMsgListContract {
    interface Data{
        void messageCategoryList();


        void getNewsMsgList(int messageCenterType, int pageNum, long pageSize, String keyword);

    }

    interface View2 extends BaseView2 {

        void psMessageCategoryList(List<NewsMsgTypeBean> data);

        void psNewsList(long patientPid, NewsMsgListBean data);
    }
}
