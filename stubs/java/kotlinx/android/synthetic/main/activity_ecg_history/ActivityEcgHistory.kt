// Stand-in for the removed Kotlin Android Extensions (kotlinx.android.synthetic): the views of
// layout activity_ecg_history as Activity properties, for EcgHistoryListActivity.
package kotlinx.android.synthetic.main.activity_ecg_history

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasavia.health.R
import com.drasavia.health.utils.loading.LoadingFrameLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Each read calls findViewById again; the extensions cached found views per activity.
 */
val Activity.bar_iv_back: ImageView get() = findViewById(R.id.bar_iv_back)
val Activity.bar_tv_title: TextView get() = findViewById(R.id.bar_tv_title)
val Activity.refresh: SmartRefreshLayout get() = findViewById(R.id.refresh)
val Activity.loadingframelayout: LoadingFrameLayout get() = findViewById(R.id.loadingframelayout)
val Activity.recyclerview: RecyclerView get() = findViewById(R.id.recyclerview)
