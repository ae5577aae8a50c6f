package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/** Stand-in for Matisse (com.zhihu.matisse): a rule a picked item must pass, else it is dropped with a message. */
public abstract class Filter {
    public static final int K = 1024;

    /** The types this filter looks at. */
    protected abstract Set<MimeType> constraintTypes();

    /** null lets the item through; a cause drops it and its message is shown. */
    public abstract IncapableCause filter(Context context, Item item);

    /** Whether the item is of one of the constraint types. */
    protected boolean needFiltering(Context context, Item item) {
        // Compares the mime type string only, so a null type never matches; Matisse's check also
        // accepts a matching file extension.
        for (MimeType type : constraintTypes()) {
            if (type.toString().equals(item.mimeType)) return true;
        }
        return false;
    }
}
