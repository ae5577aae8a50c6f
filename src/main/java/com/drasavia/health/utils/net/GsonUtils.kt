/*
 * Holds one shared Gson, built on first access under a lock.
 */
package com.drasavia.health.utils.net

import com.google.gson.Gson

class GsonUtils private constructor(){
    companion object {
        val INSTANCE: Gson by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            Gson()
        }
    }
}
