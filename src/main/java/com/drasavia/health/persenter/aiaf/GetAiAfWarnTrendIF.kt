/*
 * Contract for AI atrial fibrillation risk data: the data side takes a user pid, and the view gets
 * an AiAfWarnBean that may be null.
 */
package com.drasavia.health.persenter.aiaf

import com.drasavia.health.base.BaseView
import com.drasavia.health.data.AiAfWarnBean

interface GetAiAfWarnTrendIF {
    interface Data {
        // 获取AI 房颤风险预测 数据
        fun APIgetAiAfWarnTrend(userPid: Long)
    }

    interface View : BaseView {

        // 获取AF风险数据
        fun psAPIgetAiAfWarnTrend(data: AiAfWarnBean?)
    }
}
