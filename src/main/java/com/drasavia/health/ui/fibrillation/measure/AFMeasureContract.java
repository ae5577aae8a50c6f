/*
 * Pairs the view callbacks for the fibrillation Q&A list with the data calls behind them. The data
 * side fetches list pages and records likes and private messages, and its results come back
 * through the view methods.
 */
package com.drasavia.health.ui.fibrillation.measure;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.ui.fibrillation.bean.AFMeasure;

public interface AFMeasureContract {
    interface View2 extends BaseView2 {
        //查询所有的房颤问答列表
        void psSelectAfQaPage(AFMeasure afMeasure);

        //保存干预记录
        void psSaveAfInterventionsRecord(int position);

    }

    interface Data {
        //type-操作类型：1-点赞 2-收藏 3-私信 ·必填(~integer~)
        //interaction-是否有交互动作(点赞等)
        void selectAfQaPage(long pageNum, long pageSize);

        /**
         * positionSql is the adapter row that the view gets back through
         * psSaveAfInterventionsRecord, and interaction decides whether a loading dialog is shown.
         */
        void saveAfInterventionsRecord(int positionSql, long afQaPid, int type, long userPid, boolean interaction);}
}
