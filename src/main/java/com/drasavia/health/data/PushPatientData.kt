package com.drasavia.health.data

/**
 * The pid, age and layoutSubType fields are non-null primitives; the other fields are non-null
 * strings, so each must have a value.
 */
data class PushPatientData(
    /** 用户的pid*/
    var pid: Long,
    /** 年龄*/
    var age: Long,
    /** 图像url*/
    var img: String,
    /** 姓名*/
    var name: String,
    /** 性别*/
    var sex: String,
    var info: String,
    /** 层级类型区分 1:普通 2:家庭组默认 3:平台管理员*/
    var layoutSubType: Int
)
