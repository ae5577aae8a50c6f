package com.drasavia.health.utils.net

/**
 * 接口返回结果 {"code":"1","msg":"","data":...}; 成功码见 ConstNet, 由 BaseObserver 判断
 */
class BaseData<out T>(val code: String?, val msg: String?, val data: T)
