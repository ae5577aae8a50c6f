/*
 * Immutable holder for one warning record; only warningCopyWritingVo may be null, and its three
 * time fields stay plain strings.
 */
package com.drasavia.health.data

data class MeddleWarnVo(
    val afClassification: Int,
    val afFlag: Int,
    val afRisk: Double,
    val createUserPid: Int,
    val flag: Int,
    val level: Int,
    val measureTime: String,
    val pid: Int,
    val warningCopyWritingVo: WarningCopyWritingVo?,
    val warningEndTime: String,
    val warningStartTime: String,
    val writeFlag: Int
)
