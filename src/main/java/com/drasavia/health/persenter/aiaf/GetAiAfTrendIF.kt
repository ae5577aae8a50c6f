/*
 * Contract for the AI atrial fibrillation risk trend: the data side takes a user pid and a start
 * time string, and the view receives a trend bean that may be null.
 */
package com.drasavia.health.persenter.aiaf

import com.drasavia.health.base.BaseView
import com.drasavia.health.data.AIAFTrendBean

interface GetAiAfTrendIF {
    interface Data {
        // 请求AI 房颤风险预测 趋势数据
        fun APgetAiAfTrend(userPid: Long, startTime: String)
    }

    interface View : BaseView {
        // 请求AI 房颤风险预测 趋势数据
        fun psAPgetAiAfTrend(data: AIAFTrendBean?)
    }

}
