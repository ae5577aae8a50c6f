/*
 * External links: the feedback link is picked by the application's debug mode when these
 * properties are initialized. The purchase link is a var that any code may reassign.
 */
package com.drasavia.health.utils

import com.drasavia.health.base.BaseApplication

/**
 * TUCAO 腾讯反馈
 *
 * 手环入口
 *
 * MAFA 灵德购买
 */

val TUCAO_LINK = if (BaseApplication.getInstance().isInDebugMode()) {
    "https://support.qq.com/product/116465"
}else{
    "https://support.qq.com/product/74582"
}


//手环链接
const val HUAWEI_WRISTBAND = "https://consumer.huawei.com/cn/wearables/?ic_medium=hwdc&ic_source=corp_header_consumer"



var MAFA_LINGDE_BUY = "https://www.vendor.example/app/live/evaluation"
