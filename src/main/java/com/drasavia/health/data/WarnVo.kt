/*
 * Immutable warning record: risk score, level, flags and times kept as strings; equality compares
 * all fields.
 */
package com.drasavia.health.data

data class WarnVo(
    val afClassification: Int,
    val afFlag: Int,
    val afRisk: Double,
    val createUserPid: Int,
    val flag: Int,
    val level: Int,
    val measureTime: String,
    val pid: Int,
    val warningEndTime: String,
    val warningStartTime: String,
    val writeFlag: Int,
)
