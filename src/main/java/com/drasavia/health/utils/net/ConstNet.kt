/*
 * Top-level constants: four numeric-string codes and one Long, 500.
 */
package com.drasavia.health.utils.net

const val NET_CODE_20000 = "20000"
const val NET_CODE_200 = "200"
const val NET_CODE_1 = "1"
const val NET_CODE_0 = "0"

const val CLICK_SINGLE_TIME = 500L
