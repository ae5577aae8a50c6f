/*
 * Holds one page of AIAFLastedInfoBean records plus its paging counters.
 */
package com.drasavia.health.data

data class PageAIAFLastedInfoBean(
    val current: Int,
    val pages: Int,
    val records: List<AIAFLastedInfoBean>,
    val size: Int,
    val total: Int
)
