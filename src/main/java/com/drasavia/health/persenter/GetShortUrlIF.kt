/*
 * Pairs a data call that takes a pid with a view callback that receives the short-link bean, which
 * may be null.
 */
package com.drasavia.health.persenter

import com.drasavia.health.base.BaseView
import com.drasavia.health.data.UrlShortBean

interface GetShortUrlIF {
    interface Data {

        // 根据pid获取短链接信息
        fun APIgetShortUrlInfoByPid(pid: Long)

    }
    interface View : BaseView {

        // 短链接信息回调
        fun psAPIgetShortUrlInfoByPid(data: UrlShortBean?)
    }
}
