/*
 * Immutable record of min, med and max integers with a unit string.
 */
package com.drasavia.health.data

data class RangeUnit(
    val createTime: String,
    val createUserPid: Long,
    val max: Int,
    val med: Int,
    val min: Int,
    val pid: Long,
    val unit: String
)
