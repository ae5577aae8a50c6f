/*
 * Defines the view callback that receives a form layout and the call that loads one by type,
 * subtype and optional ids.
 */
package com.drasavia.health.model_utils.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_utils.bean.EntryFormBean;

public interface EntryFormContract {

    interface View2 extends BaseView2 {
        void psLayoutData(EntryFormBean data);
    }

    interface Data {
        void getFormLayout(String pid, String type, String subType, boolean isUserPid);
    }

}
