/*
 * Immutable record linking questionPid to relatedQuestionPid, with min and max bounds.
 */
package com.drasavia.health.data

data class QuestionRelation(
    val createTime: String,
    val createUserPid: Long,
    val max: Int,
    val min: Int,
    val pid: Long,
    val questionPid: Long,
    val relatedQuestionPid: Long
)
