/*
 * Declares the two sides of a drug lookup by barcode: Data starts the lookup and View2 receives
 * the parsed DrugDetailsBean.
 */
package com.drasavia.health.model_home.persenter.medication;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.DrugDetailsBean;

public interface BarCodeDetailsContract {
    interface View2 extends BaseView2 {
        void psBarCodeDetails(DrugDetailsBean drugDetailsBean);
    }
    interface Data {
        void getDrugInfoByBarcode(String barcode);
    }
}
