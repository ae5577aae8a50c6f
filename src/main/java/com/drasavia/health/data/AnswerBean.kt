/*
 * Mutable holder pairing one question id with lists of answer texts and integer values.
 */
package com.drasavia.health.data

data class AnswerBean(
    var questionPid: Long,
    var answerContent: List<String>,
    var answerValue: List<Int>
)
