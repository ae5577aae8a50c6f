/*
 * Declares two actions on a medication plan, closing it and deleting it by drugPlanPid, each with
 * its own result callback that carries no data.
 */
package com.drasavia.health.model_home.persenter.medication;

import com.drasavia.health.base.BaseView2;

public interface MedicationOperationContract {
    interface View2 extends BaseView2 {
        void psCloseMedicationResult();

        void psDeleteMedicationResult();
    }

    interface Data {
        void closeMedication(int psType, long drugPlanPid);

        void deleteMedication(int psType, long drugPlanPid);
    }
}
