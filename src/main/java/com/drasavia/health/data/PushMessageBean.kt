package com.drasavia.health.data

/**
 *Description:push消息 json数据格式
 */
data class PushMessageBean(
    /** 消息体的pid*/
    var pushId: Long,
    /** pushLevel*/
    var pushLevel: Int,
    /** 推送消息类型*/
    var pushType: Int,
    /** 消息标题*/
    var pushTitle: String,
    /** 消息内容*/
    var pushContent: String,
    /** 消息时间*/
    var pushTime: String,
    /** 另一端人的信息，包括另一端人的pid姓名等*/
    var patientData: PushPatientData?,
    /** 授权状态0：未授权（默认）；1：已接受 2:已拒绝，用于控制授权按钮展示*/
    var authenticationStatus: Int,
    /** H5跳转链接*/
    var linkH5: String,
    /** h5可否分享 1：不可 2：可*/
    var h5CanShare: Int,
    /** 针对音频传递过来的特殊数据*/
    var audioData: PushAudioDataBean?
)
