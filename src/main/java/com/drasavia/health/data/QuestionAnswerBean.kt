/*
 * Holds an answer tied to a question by questionPid; createTime may be omitted.
 */
package com.drasavia.health.data

data class QuestionAnswerBean(val answerContent:String,var questionPid:Long, var answerValue:Int , var  createTime :String = "") {

    override fun toString(): String {
        // Puts each field on its own labelled line.
        return "answerContent:$answerContent \n" +
            "questionPid:$questionPid  \n" +
            "answerValue:$answerValue  \n" +
            "createTime:$createTime  "
    }
}
