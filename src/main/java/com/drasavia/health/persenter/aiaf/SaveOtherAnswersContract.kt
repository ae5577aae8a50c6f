/*
 * Contract for submitting a questionnaire's answers. aiAfWarnPid defaults to -1, which the
 * presenter treats as absent, and the view callback also receives the submitted answers.
 */
package com.drasavia.health.persenter.aiaf

import com.drasavia.health.base.BaseView
import com.drasavia.health.data.AnswerBean2
import com.drasavia.health.data.SaveAnswersResultBean

interface SaveOtherAnswersContract {
    interface Data {
        fun savaAnswersOthers(answerList: List<AnswerBean2>, questionnairePid: Long, userPid: Long, aiAfWarnPid: Long = -1L)
    }

    interface View : BaseView {
        fun psSavaAnswersOthers(data: SaveAnswersResultBean?, answerList: MutableList<AnswerBean2>? = null)

    }
}
