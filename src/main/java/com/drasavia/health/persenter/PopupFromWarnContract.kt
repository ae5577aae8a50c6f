/*
 * Declares the data call that asks for the warning popup by user pid, and the view callback that
 * receives the popup bean, which may be null.
 */
package com.drasavia.health.persenter

import com.drasavia.health.base.BaseView2
import com.drasavia.health.data.PushFromWarnBean

interface PopupFromWarnContract {
    interface View2 : BaseView2 {
        fun psGetPopupFromWarn(data: PushFromWarnBean?)
    }

    interface Data {
        fun getPopupFromWarn(userPid:Long)
    }
}
