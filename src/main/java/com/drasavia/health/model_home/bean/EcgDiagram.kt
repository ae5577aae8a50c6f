/*
 * A mutable record for one ECG entry, with every field defaulted so an instance can be built with
 * no arguments. The adapter shows recordTime, maps predictResult to a label, and uses pid to open
 * the diagram.
 */
package com.drasavia.health.model_home.bean

class EcgDiagram {
    var createUserPid = 0L
    var recordTime = ""
    var ecgUrl = ""
    var handSelection = 0
    var uniqueId = ""
    var interpret = ""
    var pid = 0L
    var predictResult = 0
    var userPid = 0
    var interpretStatus = 0
    var symptioms = ""
    var maxVoltage = 0.0
    var doctorName = ""
    var mafaId = ""
    var heartRate = 0
    var userName = ""
    var sex = 0
    var uploadTime = ""
    var minVoltage = 0.0
    var phone = ""
    var birthday = ""
    var ecgWaveShapevo: EcgWaveShape? = null

}
