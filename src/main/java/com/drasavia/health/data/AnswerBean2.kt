/*
 * Mutable answer payload with untyped content; aiAfWarnPid and optionPid are nullable, and only
 * optionPid has a default.
 */
package com.drasavia.health.data

data class AnswerBean2(
    var questionPid: Long,
    var answerContentJson: Any,
    var questionnairePid: Long,
    var aiAfWarnPid: Long?,
    var optionPid: String? = ""
)
