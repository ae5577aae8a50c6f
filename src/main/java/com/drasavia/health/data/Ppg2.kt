/*
 * Same fields as Ppg, except three strings are nullable and pid and shortRangePid are Long.
 */
package com.drasavia.health.data

data class Ppg2(
    val measureType: Int,
    val oldShortRangeId: String?,
    val oridata: String?,
    val pid: Long,
    val productType: Int,
    val rridata: String?,
    val shortRangePid: Long,
    val time: String,
    val type: Int,
    val userPid: Int
)
