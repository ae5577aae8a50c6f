package com.drasavia.health.model_education.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_education.bean.MyCollectionBean;

/**
 * The contract between the bookmark presenter and its view.
 */
public interface EducationCollectionContract {

    interface Data {

        /**
         * 获取收藏列表
         * @param pageNum       当前页
         * @param pageSize      每页x条数据
         * @param collectorPid  收藏者pid
         */
        void selectPage(int pageNum, int pageSize, long collectorPid);

        /**
         * 取消/收藏
         * @param pid 科普id
         */
        void changeCollection(long pid);
    }

    /**
     * The view callbacks. Loading and error callbacks use type 0 for the list request and type 1
     * for the bookmark toggle.
     */
    interface View2 extends BaseView2 {

        void psSelectPage(MyCollectionBean data);

        void psChangeCollection();

    }
}
