/*
 * All three properties are var, so an instance can be changed after construction.
 */
package com.drasavia.health.data

data class PushAudioDataBean(
    var content: String,
    var link: String,
    var audioDuration: Int
)
