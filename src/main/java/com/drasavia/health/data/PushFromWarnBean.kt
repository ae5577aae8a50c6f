/*
 * Pairs a pid with a WarningCopyWritingVo, which may be null.
 */
package com.drasavia.health.data

data class PushFromWarnBean(
    val pid: Long,
    val warningCopyWritingVo: WarningCopyWritingVo?
)
