package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Matisse (com.zhihu.matisse): the settings of one pick. The platform picker draws its own
 * screen and offers its own sources, so theme, image engine, countable and the capture settings have no
 * effect; the types, the limit and the filters apply.
 */
public final class SelectionCreator {
    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private final List<Filter> filters = new ArrayList<>();
    private int maxSelectable = 1;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /**
     * No range check here, unlike Matisse, which throws IllegalArgumentException below 1; 0 or
     * less makes accept return an empty list at its first check.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator capture(boolean capture) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        filters.add(filter);
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /** Starts the platform picker for the chosen types; the result comes to onActivityResult with this code. */
    public void forResult(int requestCode) {
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) types[i++] = type.toString();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(types.length == 1 ? types[0] : "image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, types)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        Matisse.lastPick = this;
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked Uris that every filter lets through (a refused one's cause is shown), at most maxSelectable. */
    List<Uri> accept(List<Uri> picked) {
        List<Uri> accepted = new ArrayList<>();
        for (Uri uri : picked) {
            if (accepted.size() >= maxSelectable) break;
            IncapableCause cause = null;
            if (!filters.isEmpty()) {
                Item item = Item.valueOf(activity.getContentResolver(), uri);
                for (Filter filter : filters) {
                    cause = filter.filter(activity, item);
                    if (cause != null) break;
                }
            }
            if (cause == null) {
                accepted.add(uri);
            } else {
                Toast.makeText(Matisse.appContext, cause.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return accepted;
    }
}
