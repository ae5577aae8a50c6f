/*
 * Contract for paged loading of question-and-answer entries; the view callback takes a nullable
 * bean, so implementers must handle null.
 */
package com.drasavia.health.persenter.aiaf

import com.drasavia.health.base.BaseView
import com.drasavia.health.data.AiAfQABean

interface MafaSelectAfQaPageIF {
    interface Data {
        fun APImafaSelectAfQaPage(pageNum: Int, pageSize: Int)
    }

    interface View : BaseView {
        fun psAPImafaSelectAfQaPage(data: AiAfQABean?)
    }
}
