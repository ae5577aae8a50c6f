/*
 * Contract for the AI risk warning content: the data side takes a user pid, and the view receives
 * the content as a String that may be null.
 */
package com.drasavia.health.persenter.aiaf

import com.drasavia.health.base.BaseView

interface GetAiAfWarnContentIF {
    interface Data {
        // 获取AI风险预测内容
        fun APIgetAiAfWarnContent(userPid: Long)
    }

    interface View : BaseView {
        // 获取AI风险预测内容
        fun psAPIgetAiAfWarnContent(data: String?)
    }

}
