package com.drasavia.health.data

/**
 * 问卷调查--结果展示
 */
data class QuestionnaireSource(
    val content: String,
    val createTime: String,
    val createUserPid: Long,
    val picture: String,
    val pid: Long,
    val remark: String
)
