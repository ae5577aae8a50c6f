/*
 * Immutable record of top, middle and button texts, button type, value and check time.
 */
package com.drasavia.health.data

data class SuspendedWindowBean(
    val buttonContent: String,
    val buttonType: Int,
    val buttonValue: Int,
    val lastCheckTime: String,
    val middleContent: String,
    val topContent: String
)
