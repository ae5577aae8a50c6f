/*
 * Immutable entry whose ten fields are all non-null, compared by value as a data class.
 */
package com.drasavia.health.data

data class Ppg(
    val measureType: Int,
    val oldShortRangeId: String,
    val oridata: String,
    val pid: Int,
    val productType: Int,
    val rridata: String,
    val shortRangePid: Int,
    val time: String,
    val type: Int,
    val userPid: Int
)
