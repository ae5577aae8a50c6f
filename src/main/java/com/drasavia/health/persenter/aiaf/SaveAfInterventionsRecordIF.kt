/*
 * Contract for recording an intervention against a question entry for a user; the view receives
 * the string reply.
 */
package com.drasavia.health.persenter.aiaf

import com.drasavia.health.base.BaseView

interface SaveAfInterventionsRecordIF {
    interface Data {
        fun APIsaveAfInterventionsRecord(afQaPid: Long, type: Int, userPid: Long)
    }

    interface View : BaseView {
        fun psAPIsaveAfInterventionsRecord(msg: String)
    }
}
