/*
 * Callbacks a screen implements for loading state and for network or business errors.
 */
package com.drasavia.health.base

interface BaseView {
    fun psShowLoading(apiType:String, visiable: Boolean)

    fun psShowErrorMsg(apiType:String, msg: String)

    fun psBusinessError(apiType:String, code: String, msg: String)
}
