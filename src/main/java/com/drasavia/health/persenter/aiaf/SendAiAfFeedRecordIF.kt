/*
 * Pairs a view that receives the server's optional message with a data side that sends one
 * feedback record.
 */
package com.drasavia.health.persenter.aiaf

import com.drasavia.health.base.BaseView

interface SendAiAfFeedRecordIF {

    interface View: BaseView{
        fun psAPIsendAiAfFeedRecord(msg:String?)
    }

    interface Data{
        fun APIsendAiAfFeedRecord(
            type: Int,
            patientPid: Long
        )
    }
}
