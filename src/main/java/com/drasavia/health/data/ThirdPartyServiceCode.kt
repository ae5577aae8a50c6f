package com.drasavia.health.data

/**
 * 第三方服务码信息
 */
data class ThirdPartyServiceCode(
    var code: String?,
    var expire: Long,
    var hasAuth: Boolean,
    var name: String?,
    var userPid: Long,
)
