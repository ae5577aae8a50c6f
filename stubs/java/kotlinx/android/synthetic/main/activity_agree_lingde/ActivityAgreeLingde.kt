// Stand-in for the removed Kotlin Android Extensions (kotlinx.android.synthetic): the views of
// layout activity_agree_lingde as Activity properties, for AgreeToUseLingDeActivity.
package kotlinx.android.synthetic.main.activity_agree_lingde

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.drasavia.health.R

/**
 * Each read calls findViewById again; the extensions kept found views in a per-activity cache.
 */
val Activity.bar_iv_back: ImageView get() = findViewById(R.id.bar_iv_back)
val Activity.agree: TextView get() = findViewById(R.id.agree)
val Activity.disagree: TextView get() = findViewById(R.id.disagree)
val Activity.protocol: TextView get() = findViewById(R.id.protocol)
