package com.zhihu.matisse.internal.entity;

/** Stand-in for Matisse (com.zhihu.matisse): where a photo taken in the picker would be stored. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
