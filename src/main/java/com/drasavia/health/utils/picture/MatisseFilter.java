/*
 * Limits picks in the Matisse picker: filter returns a cause with a message for a JPEG or PNG item
 * larger than MAX_SIZE, and null, meaning selectable, otherwise.
 */
package com.drasavia.health.utils.picture;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * 选图限制：JPEG、PNG 图片不能大于 10M（上传前还要解码压缩）
 */
public class MatisseFilter extends Filter {
    private static final int MAX_SIZE = 10 * K * K;

    @Override
    protected Set<MimeType> constraintTypes() {
        return MimeType.of(MimeType.JPEG, MimeType.PNG);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Items of other types skip the size check because needFiltering only holds for the types
        // from constraintTypes.
        if (!needFiltering(context, item) || item.size <= MAX_SIZE) {
            return null;
        }
        return new IncapableCause("图片不能大于10M");
    }
}
