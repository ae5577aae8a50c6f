/*
 * Contract for questionnaire answers: the data side takes a user pid and an aiAfWarnPid, and the
 * view receives a list of Answer that may be null.
 */
package com.drasavia.health.persenter.aiaf

import com.drasavia.health.base.BaseView
import com.drasavia.health.data.Answer

interface GetAnswersByQuestionnaireIF {
    interface Data {

        // 获取问卷答案
        fun APIgetAnswersByQuestionnaire(userPid: Long, aiAfWarnPid:Long)

    }
    interface View : BaseView {

        // 问卷答案回调
        fun psAPIgetAnswersByQuestionnaire(dataList: List<Answer>?)
    }
}
