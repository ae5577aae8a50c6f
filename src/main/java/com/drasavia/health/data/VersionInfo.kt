package com.drasavia.health.data

/**
 * 最新版本信息 (versionHistory/queryLatestVersionInfo): versionCode 是字符串, 设置页解析成整数与本机比较
 */
data class VersionInfo(
    var versionCode: String?,
    var versionName: String?,
    var downloadUrl: String?,
    var updateContent: String?,
)
