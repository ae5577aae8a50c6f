/*
 * Holds a question title and link with its pid, creator pid and creation time.
 */
package com.drasavia.health.data

data class QuestionExplanation(val createTime:String, val createUserPid:Long, val link :String,
                               val pid :Long, val questionTitle:String)
