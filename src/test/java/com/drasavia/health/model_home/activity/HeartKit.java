/*
 * Reads a TextView's current text by id; a missing view or one that is not a TextView fails with
 * an exception.
 */
package com.drasavia.health.model_home.activity;

import android.app.Activity;
import android.widget.TextView;

/** Test helper of the heart-rate and ECG tests (log-in, start and wait go through HomeKit). */
final class HeartKit {
    private HeartKit() {
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
