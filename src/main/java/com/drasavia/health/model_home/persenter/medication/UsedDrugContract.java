/*
 * Declares the contract that fetches drug records for one patient as a bare list of
 * DrugListBean.RecordsBean.
 */
package com.drasavia.health.model_home.persenter.medication;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.DrugListBean;

import java.util.List;

public interface UsedDrugContract {
    interface View2 extends BaseView2 {
        void psGetApplyDrug(List<DrugListBean.RecordsBean> records);
    }

    interface Data {
        void getApplyDrug(long patientPid);
    }
}
