/*
 * Pairs a list of Ppg items with a list of AIAFLastedInfoBean warning entries.
 */
package com.drasavia.health.data

data class AIAFTrendBean(
    val ppgList: List<Ppg>,
    val warnVoList: List<AIAFLastedInfoBean>
)
