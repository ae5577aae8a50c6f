/*
 * Holds a reply whose code is an int, unlike the string code of BaseData; the fields have getters
 * only.
 */
package com.drasavia.health.utils.network;

/**
 * 接口返回结果 {"code":1,"msg":"","data":...}; code 1 成功
 */
public class Result2<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
