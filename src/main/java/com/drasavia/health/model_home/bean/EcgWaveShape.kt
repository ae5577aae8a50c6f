/*
 * Pairs an optional time frame with optional voltage readings; EcgDiagram holds it in
 * ecgWaveShapevo.
 */
package com.drasavia.health.model_home.bean

data class EcgWaveShape(

    var timeFrame: EcgTimeFrame? = null,

    var voltage: List<EcgVoltage>? = null
)
