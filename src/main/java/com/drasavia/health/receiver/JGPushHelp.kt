/*
 * Singleton whose setAliasAndTags method takes a context and does nothing.
 */
package com.drasavia.health.receiver

import android.content.Context

object JGPushHelp {

    fun setAliasAndTags(context: Context) {
    }

}
