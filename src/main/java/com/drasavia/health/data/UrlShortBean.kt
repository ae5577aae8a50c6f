/*
 * Immutable record linking shortUrl and longUrl to an associatedPid value.
 */
package com.drasavia.health.data

data class UrlShortBean(
    val associatedPid: Long,
    val shortUrl: String,
    val longUrl: String,
)
