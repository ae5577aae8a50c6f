/*
 * Pairs three fetch requests with three view callbacks: getA, getB and getC on Data lead to psA,
 * psB and psC on View2, and loading and errors go through BaseView2.
 */
package com.drasavia.health.model_home.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.AFTreatmentABean;
import com.drasavia.health.model_home.bean.AFTreatmentBBean;
import com.drasavia.health.model_home.bean.AFTreatmentCBean;

public interface AFTreatmentContract {

    interface View2 extends BaseView2 {

        void psA(AFTreatmentABean bean);

        void psB(AFTreatmentBBean bean);

        void psC(AFTreatmentCBean bean);
    }

    interface Data {

        void getA(int thrombusPreventionSize);

        void getB();

        void getC();
    }
}
