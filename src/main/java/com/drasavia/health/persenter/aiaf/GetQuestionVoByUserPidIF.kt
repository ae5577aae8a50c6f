/*
 * Contract for the atrial fibrillation questionnaire: the data side takes a question pid and a
 * user pid, and the view receives a QuestionVo that may be null.
 */
package com.drasavia.health.persenter.aiaf

import com.drasavia.health.base.BaseView
import com.drasavia.health.data.QuestionVo

interface GetQuestionVoByUserPidIF {
    interface Data {

        // 获取房颤问卷
        fun APIgetQuestionVoByUserPid(questionPid: Long, userPid: Long)

    }
    interface View : BaseView {

        // 获取房颤问卷
        fun psAPIgetQuestionVoByUserPid(data: QuestionVo?)
    }
}
