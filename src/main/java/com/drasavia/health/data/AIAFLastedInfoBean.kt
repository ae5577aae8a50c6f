/*
 * Immutable record of one warning entry, with integer flags and levels, a Double risk value,
 * string timestamps and nested QuestionVo and WarningCopyWritingVo objects.
 */
package com.drasavia.health.data

data class AIAFLastedInfoBean(
    val afClassification: Int,
    val afFlag: Int,
    val afRisk: Double,
    val flag: Int,
    val createUserPid: Long,
    val level: Int,
    val measureTime: String,
    val pid: Long,
    val questionVo: QuestionVo,
    val warningCopyWritingVo: WarningCopyWritingVo,
    val warningEndTime: String,
    val warningStartTime: String,
    val writeFlag: Int
)
