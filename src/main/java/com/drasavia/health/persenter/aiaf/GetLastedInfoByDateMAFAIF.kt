/*
 * Contract for the latest AI atrial fibrillation info on a given date: the data side takes a date
 * string and a user pid, and the view gets a bean that may be null.
 */
package com.drasavia.health.persenter.aiaf

import com.drasavia.health.base.BaseView
import com.drasavia.health.data.AIAFLastedInfoBean

interface GetLastedInfoByDateMAFAIF {
    interface Data {
        // 获取指定日期的最新AI房颤信息
        fun APmafaGetLastedInfoByDate(date: String, userPid: Long)

    }

    interface View : BaseView {
        // 获取指定日期的最新AI房颤信息
        fun psAPmafaGetLastedInfoByDate(data: AIAFLastedInfoBean?)
    }

}
