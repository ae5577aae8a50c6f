/*
 * Immutable pair of text and starIndex, compared by value as a data class.
 */
package com.drasavia.health.data

data class TvColorChangeBean constructor(val text : String, val starIndex : Int){
}
