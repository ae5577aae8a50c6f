/*
 * Abstract FrameLayout base for question views: subclasses keep the bound question in mQuestionVo
 * and build an AnswerBean from their inputs.
 */
package com.drasavia.health.activity.aiaf.question

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.drasavia.health.data.AnswerBean
import com.drasavia.health.data.QuestionVo

/**
 * 问题的父类
 */
abstract class AiQuestionFather @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set by each subclass's setData; reading it before that throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var mQuestionVo: QuestionVo

    //获取答案
    abstract fun getAnswerData(): AnswerBean?
}
