/*
 * Declares a paged contract for one patient's use records of one drug, keyed by patientPid and
 * drugDictPid and returning a MedicationDetailsBean.
 */
package com.drasavia.health.model_home.persenter.medication;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.MedicationDetailsBean;

public interface MedicationDetailsContract {
    interface View2 extends BaseView2 {
        void psDrugUseListResult(MedicationDetailsBean medicationDetailsBean);
    }

    interface Data {
        void drugUseList(int psType, int pageNum, int pageSize, long patientPid, long drugDictPid);
    }
}
