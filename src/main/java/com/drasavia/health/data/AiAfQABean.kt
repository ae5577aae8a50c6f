/*
 * Holds one page of AiAfQA records together with the current, pages, size and total paging
 * numbers.
 */
package com.drasavia.health.data

data class AiAfQABean(
    val current: Int,
    val pages: Int,
    val records: List<AiAfQA>,
    val size: Int,
    val total: Int
)
