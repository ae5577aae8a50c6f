/*
 * Holds one question's fields with its options, optional answer, explanation, range unit and
 * relation list; visibility is the only property that can be reassigned.
 */
package com.drasavia.health.data

/**
 * questionOptions is a MutableList, so its contents can change even though the reference cannot;
 * changing visibility also changes equals and hashCode.
 */
data class QuestionVo(
    val answer: Answer?,
    val createTime: String,
    val createUserPid: Long,
    val defaultValue: String,
    val needSupplement: Int,
    val picturePath: String,
    val pid: Long,
    val questionExplanation: QuestionExplanation?,
    val questionExplanationPid: Long,
    val questionOptions: MutableList<QuestionOption>,
    val questionRelationList: List<QuestionRelation>?,
    val questionSubTitle: String,
    val questionTitle: String,
    val questionType: Int,
    val questionnairePid: Long,
    val rangeUnit: RangeUnit?,
    val rangeUnitPid: Long,
    val textQuestionType: String,
    var visibility: Int,
)
