/*
 * Contract for a named third-party service: the data side fetches an authorization code or records
 * the user's agreement. The view receives the resulting ThirdPartyServiceCode, possibly null,
 * through psAPIgetCode.
 */
package com.drasavia.health.persenter.aiaf

import com.drasavia.health.base.BaseView2
import com.drasavia.health.data.ThirdPartyServiceCode

interface ThirdPartyServiceIF {
    interface View2: BaseView2 {
        fun psAPIgetCode(data: ThirdPartyServiceCode?) //用于获取凌德审核开通结果
    }

    interface Data {
        //获取 授权码
        fun APIThirdPartyServiceCode(
            thirdPartyName: String, //凌德 MUMEI
            userPid: Long
        )

        //同意使用凌德
        fun APIagreeToUserLingDe(
            thirdPartyName: String, //凌德 MUMEI
            userPid: Long
        )
    }
}
