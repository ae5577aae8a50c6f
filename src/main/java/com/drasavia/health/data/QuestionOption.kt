/*
 * Immutable record for one question option, usable wherever a SelectBean is expected.
 */
package com.drasavia.health.data

import com.drasavia.health.base.bean.SelectBean

/**
 * Generated equals and hashCode cover only these constructor properties, not SelectBean state.
 */
data class QuestionOption(
    val createTime: String,
    val createUserPid: Long,
    val optionTitle: String,
    val optionValue: Int,
    val picturePath: String,
    val pid: Long,
    val questionPid: Long,
    val relationType: String,
    val relationsQuestionPid: String
): SelectBean()
