/*
 * A dialog click listener whose onClick does nothing.
 */
package com.drasavia.health.model_home.activity

import android.content.DialogInterface

private object HeartRateScopeMonitorNoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
