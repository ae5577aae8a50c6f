/*
 * Holds four text strings, title, content, tip and button, as one immutable value.
 */
package com.drasavia.health.data

data class WarningCopyWritingVo(
    val button: String,
    val content: String,
    val tip: String,
    val title: String
)
