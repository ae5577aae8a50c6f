// Stand-in for the removed Kotlin Android Extensions (kotlinx.android.synthetic ... .view): the
// views inside activity_aiaf3's statistics and trend blocks, looked up from the block.
package kotlinx.android.synthetic.main.activity_aiaf3.view

import android.view.View
import android.widget.TextView
import com.drasavia.health.R
import com.drasavia.health.utils.view.xjw.RiskTrendView

val View.tv_to_trend: TextView get() = findViewById(R.id.tv_to_trend)
val View.tv_to_statistics: TextView get() = findViewById(R.id.tv_to_statistics)
val View.xjw_rtv: RiskTrendView get() = findViewById(R.id.xjw_rtv)
