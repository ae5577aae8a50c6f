/*
 * Holds a start and end time as strings, a Double risk value and lists of MeddleWarnVo, Ppg2 and
 * WarnVo items.
 */
package com.drasavia.health.data

data class AiAfWarnBean(
    val endTime: String,
    val meddleWarnVoList: List<MeddleWarnVo>,
    val ppgList: List<Ppg2>,
    val startTime: String,
    val afRisk: Double,
    val warnVoList: List<WarnVo>
)
