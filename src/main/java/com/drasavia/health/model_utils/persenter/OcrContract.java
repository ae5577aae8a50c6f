/*
 * Defines the view callback that receives form data recognised from a picture and the call
 * requesting it.
 */
package com.drasavia.health.model_utils.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_utils.bean.EntryFormBean;

public interface OcrContract {

    interface View2 extends BaseView2 {
        void psOcrMsg(EntryFormBean data);
    }

    interface Data {
        void getOsrMsg(int type, int subType, String pictureUrl);
    }

}
