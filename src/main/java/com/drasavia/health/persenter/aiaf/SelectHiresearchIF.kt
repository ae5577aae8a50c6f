/*
 * Contract for fetching a user's records between two time strings; the view gets a nullable list
 * and must handle null as well as an empty list.
 */
package com.drasavia.health.persenter.aiaf

import com.drasavia.health.base.BaseView
import com.drasavia.health.data.HiresearchBean

interface SelectHiresearchIF {
    interface Data {
        fun APImafaSelectHiresearch(userPid: Long, startTime: String, endTime: String)
    }

    interface View : BaseView {
        fun psAPImafaSelectHiresearch(dataList: List<HiresearchBean>?)
    }
}
