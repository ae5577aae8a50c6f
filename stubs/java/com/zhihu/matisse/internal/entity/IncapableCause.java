package com.zhihu.matisse.internal.entity;

/** Stand-in for Matisse (com.zhihu.matisse): why a filter refuses a picked item; the message is shown to the user. */
public class IncapableCause {
    private final String message;

    public IncapableCause(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
