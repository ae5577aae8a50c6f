/*
 * Declares the contract for a patient's medication plans of one list type, delivered as a plain
 * List of MedicationBean rather than a paged wrapper.
 */
package com.drasavia.health.model_home.persenter.medication;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.MedicationBean;

import java.util.List;

public interface MedicationPlanContract {
    interface View2 extends BaseView2 {
        void psGetDrugPlanListResult(List<MedicationBean> medicationListBean);
    }

    interface Data {
        void getDrugPlanList(int psType, long patientPid, int listType);
    }
}
