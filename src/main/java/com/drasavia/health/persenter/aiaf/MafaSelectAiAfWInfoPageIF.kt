/*
 * Contract for a paged query of one user's records within a time window. startTime and endTime are
 * plain strings that are not parsed here, and the view gets a nullable page bean.
 */
package com.drasavia.health.persenter.aiaf

import com.drasavia.health.base.BaseView
import com.drasavia.health.data.PageAIAFLastedInfoBean

interface MafaSelectAiAfWInfoPageIF {
    interface Data {
        fun APImafaSelectAiAfWInfoPage(
            pageNum: Int,
            pageSize: Int,
            userPid: Long,
            startTime: String,
            endTime: String
        )
    }

    interface View : BaseView {
        fun psAPImafaSelectAiAfWInfoPage(data: PageAIAFLastedInfoBean?)
    }
}
