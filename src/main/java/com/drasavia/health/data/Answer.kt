/*
 * Immutable record linking one answer's content and value to its question, questionnaire, score
 * and user identifiers.
 */
package com.drasavia.health.data

/**
 * Generated equality and copy cover all thirteen properties, including the content list.
 */
data class Answer(
    val aiAfWarnPid: Long,
    val answerContentJson: List<QuestionAnswerBean>,
    val answerValue: Int,
    val createTime: String,
    val createUserPid: Long,
    val needSupplement: Int,
    val optionPid: String,
    val pid: Long,
    val questionPid: Long,
    val questionnairePid: Long,
    val questionnaireScorePid: Long,
    val remark: String,
    val userPid: Long
)
