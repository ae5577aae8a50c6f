// Stand-in for the removed Kotlin Android Extensions (kotlinx.android.synthetic): the views of
// layout activity_ecg_detail as Activity properties, for EcgDiagramActivity.
package kotlinx.android.synthetic.main.activity_ecg_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.drasavia.health.R
import com.github.mikephil.charting.charts.LineChart

/**
 * Each read calls findViewById again; the extensions cached found views per activity.
 */
val Activity.bar_iv_back: ImageView get() = findViewById(R.id.bar_iv_back)
val Activity.bar_tv_title: TextView get() = findViewById(R.id.bar_tv_title)
val Activity.lineChartEcgDiagram: LineChart get() = findViewById(R.id.lineChartEcgDiagram)
val Activity.tvHint: TextView get() = findViewById(R.id.tvHint)
val Activity.tvEcgProblem: TextView get() = findViewById(R.id.tvEcgProblem)
val Activity.tvEcgDiagramTime: TextView get() = findViewById(R.id.tvEcgDiagramTime)
val Activity.tvEcgAvgHr: TextView get() = findViewById(R.id.tvEcgAvgHr)
val Activity.tvEcgExplain: TextView get() = findViewById(R.id.tvEcgExplain)
val Activity.tvExpand: TextView get() = findViewById(R.id.tvExpand)
