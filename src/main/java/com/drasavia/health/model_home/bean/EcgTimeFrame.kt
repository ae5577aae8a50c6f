/*
 * Holds a single timestamp as a string, empty by default.
 */
package com.drasavia.health.model_home.bean

data class EcgTimeFrame(

    var timestamp: String = ""

)
