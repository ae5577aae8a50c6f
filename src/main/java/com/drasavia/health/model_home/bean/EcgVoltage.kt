/*
 * One voltage reading: a numeric value with its unit text, defaulting to 0.0 and empty.
 */
package com.drasavia.health.model_home.bean

data class EcgVoltage(

    val unit: String = "",

    val value: Double = 0.0
)
