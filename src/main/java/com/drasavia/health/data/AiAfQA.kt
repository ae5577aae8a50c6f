/*
 * Immutable question-and-answer record with creator and updater ids, string timestamps and a
 * thumbs-up count, usable wherever a SelectBean is expected.
 */
package com.drasavia.health.data

import com.drasavia.health.base.bean.SelectBean

/**
 * The generated equals, hashCode and copy use only these constructor properties, never state
 * inherited from SelectBean.
 */
data class AiAfQA(
    val answer: String,
    val createTime: String,
    val createUserPid: Long,
    val pid: Long,
    val question: String,
    val thumbsUpNum: Int,
    val updateTime: String,
    val updateUserPid: Long
): SelectBean()
