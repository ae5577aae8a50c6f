/*
 * Declares a paged, filterable drug-list contract; the caller's psType is handed back with the
 * result so the view can tell which request it answers.
 */
package com.drasavia.health.model_home.persenter.medication;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.DrugListBean;

public interface DrugListContract {
    interface View2 extends BaseView2{
        void psDFrugDictListResult(DrugListBean drugListBean, int psType);
    }
    interface Data {
        void drugDictList(int psType,int pageNum,int pageSize,String drugName,String drugType,int listType);
    }
}
