/*
 * Immutable record of counts per heart-rhythm finding category, with its date-time, measure type,
 * product type and title.
 */
package com.drasavia.health.data

/**
 * No property has a default, so every count must be supplied when constructing it.
 */
data class HiresearchBean(
    val dateTime: String,
    val highRiskSuspectedPrematureBeatNumber: Int,
    val irregularHeartRateNumber: Int,
    val measureType: Int,
    val mediumRiskSuspectedPrematureBeatNumber: Int,
    val noAbnormalitiesNumber: Int,
    val pid: Long,
    val productType: Int,
    val suspectedAtrialFibrillationNumber: Int,
    val title: String
)
