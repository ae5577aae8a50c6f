// Stand-in for the removed Kotlin Android Extensions (kotlinx.android.synthetic): the views of
// layout activity_third_party_service_protocol as Activity properties, for ThirdPartyServiceProtocolActivity.
package kotlinx.android.synthetic.main.activity_third_party_service_protocol

import android.app.Activity
import android.widget.ImageView
import com.drasavia.health.R

/**
 * Found again on each read; the extensions cached it.
 */
val Activity.bar_iv_back: ImageView get() = findViewById(R.id.bar_iv_back)
