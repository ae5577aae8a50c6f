/*
 * Wraps an optional list of EcgDiagram records; the read-only property starts as null.
 */
package com.drasavia.health.model_home.bean

class EcgObject {

    val records: List<EcgDiagram>? = null

}
