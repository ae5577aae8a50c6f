/*
 * Declares the contract for loading one drug's details by its numeric id: Data sends the request
 * and View2 receives the DrugDetailsBean.
 */
package com.drasavia.health.model_home.persenter.medication;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.DrugDetailsBean;

public interface DrugDetailsContract {
    interface View2 extends BaseView2{
        void psGetDrugDetailsResult(DrugDetailsBean data);
    }
    interface Data {
        void getDrugDetails(long drugPid);
    }
}
