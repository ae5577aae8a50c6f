/*
 * Declares a paged free-text drug search contract: Data takes page, size and search text, and
 * View2 receives a SearchDrugBean.
 */
package com.drasavia.health.model_home.persenter.medication;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.SearchDrugBean;

public interface SearchDrugContract {
    interface View2 extends BaseView2{
        void psSearchDrugDictResult(SearchDrugBean data);
    }
    interface Data {
        void searchDrugDict(int pageNum,int pageSize,String searchValue);
    }
}
