/*
 * Contract that pairs a request made by user id with the view callback that receives the result as
 * a string.
 */
package com.drasavia.health.persenter.aiaf

import com.drasavia.health.base.BaseView

interface GetResultByQuestionnaire26IF {
    interface Data {
        fun APIgetResultByQuestionnaire26(userPid: Long)
    }

    interface View : BaseView {
        fun psAPIgetResultByQuestionnaire26(msg: String)
    }
}
