/*
 * Wraps android.util.Log with one global on/off switch. For e, w, i and d without an exception, it
 * puts the caller's file, line and method in front of each message, found by scanning the current
 * stack trace.
 */
package com.drasavia.health.utils

import android.text.TextUtils
import android.util.Log

object Jlog {
    /**
     * This flag is shared by every method, and needShowLog changes it for all later calls.
     */
    private var ENABLE_LOGGER = true
    private fun getLogDetail(): String {
        val sts = Thread.currentThread().stackTrace
        if (sts != null) {
            for (st in sts) {
                if (st.isNativeMethod) {
                    continue
                }
                if (st.className == Thread::class.java.name) {
                    continue
                }
                if (st.className == Jlog::class.java.name) {
                    continue
                }
                return "[(${st.fileName}:${st.lineNumber}) ${st.methodName}]"
            }
        }
        return ""
    }

    /**
     * 是否打印log日志
     *
     * @param need：数据是否需要打印
     */
    fun needShowLog(need: Boolean) {
        ENABLE_LOGGER = need
    }

    /**
     * JvmStatic lets Java call Jlog.e and Jlog.i statically. w and d lack it, so Java code needs
     * Jlog.INSTANCE to call them.
     */
    @JvmStatic
    fun e(tag: String = "NullTag", msg: String = "") {
        if (ENABLE_LOGGER) {
            val logDetail = getLogDetail()
            if (TextUtils.isEmpty(logDetail)) {
                Log.e(tag, msg)
            } else {
                Log.e(tag, logDetail + " ->" + msg)
            }
        }
    }

    /**
     * This overload skips the stack scan, so the message has no caller prefix, and hands the
     * exception to Log.e so its trace is printed.
     */
    fun e(tag: String = "NullTag", msg: String = "", ex: Exception) {
        if (ENABLE_LOGGER) {
            Log.e(tag, msg, ex)
        }
    }

    fun w(tag: String = "NullTag", msg: String = "") {
        if (ENABLE_LOGGER) {
            val logDetail = getLogDetail()
            if (TextUtils.isEmpty(logDetail)) {
                Log.w(tag, msg)
            } else {
                Log.w(tag, logDetail + " ->" + msg)
            }
        }
    }

    @JvmStatic
    fun i(tag: String = "NullTag", msg: String = "") {
        if (ENABLE_LOGGER) {
            val logDetail = getLogDetail()
            if (TextUtils.isEmpty(logDetail)) {
                Log.i(tag, msg)
            } else {
                Log.i(tag, logDetail + " ->" + msg)
            }
        }
    }

    fun d(tag: String = "NullTag", msg: String = "") {
        if (ENABLE_LOGGER) {
            val logDetail = getLogDetail()
            if (TextUtils.isEmpty(logDetail)) {
                Log.d(tag, msg)
            } else {
                Log.d(tag, logDetail + " ->" + msg)
            }
        }
    }

}
