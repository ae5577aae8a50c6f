/*
 * Declares the contract between an ECG screen and its data source: Data methods start requests by
 * page, record pid or user, and each result comes back through the matching View callback,
 * possibly as null.
 */
package com.drasavia.health.model_home.persenter

import com.drasavia.health.base.BaseView
import com.drasavia.health.model_home.bean.EcgDiagram
import com.drasavia.health.model_home.bean.EcgObject

interface EcgContract {

    interface View : BaseView {

        fun psEcgHistoryList(ecgObject: EcgObject?)

        fun psEcgDetail(ecgDiagram: EcgDiagram?)

        fun psLatestEcgDetail(ecgDiagram: EcgDiagram?)
    }

    interface Data {
        fun getEcgHistoryList(pageNum: Int, pageSize: Int, userPid: Long)

        fun getEdgDetail(pid: Long)

        fun getLatestEcgDetail(userPid: Long)

        fun getLatestEcgDetailByDate(userPid: Long, type: Int, date: String?)
    }

}
