// Stand-in for the removed Kotlin Android Extensions (kotlinx.android.synthetic): the views of
// layout activity_aiaf3 (and the two blocks it holds) as Activity properties, for AiAF3Activity.
package kotlinx.android.synthetic.main.activity_aiaf3

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.drasavia.health.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart

/**
 * Each read calls findViewById again, where the extensions cached found views per activity; views
 * inside the included blocks are searched from the activity's whole tree.
 */
val Activity.rv: RecyclerView get() = findViewById(R.id.rv)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.tv_go_huawei_shop: TextView get() = findViewById(R.id.tv_go_huawei_shop)
val Activity.tv_no: TextView get() = findViewById(R.id.tv_no)
val Activity.tv_yes: TextView get() = findViewById(R.id.tv_yes)
val Activity.tv_af_more: TextView get() = findViewById(R.id.tv_af_more)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.tv_title2: TextView get() = findViewById(R.id.tv_title2)
val Activity.tv_tips: TextView get() = findViewById(R.id.tv_tips)
val Activity.tv_nodata_tips: TextView get() = findViewById(R.id.tv_nodata_tips)
val Activity.rl_help_1: RelativeLayout get() = findViewById(R.id.rl_help_1)
val Activity.rl_help_2: RelativeLayout get() = findViewById(R.id.rl_help_2)
val Activity.rl_help_3: RelativeLayout get() = findViewById(R.id.rl_help_3)
val Activity.ll_help: LinearLayout get() = findViewById(R.id.ll_help)
val Activity.ll_history: LinearLayout get() = findViewById(R.id.ll_history)
val Activity.cons_nodata: ConstraintLayout get() = findViewById(R.id.cons_nodata)
val Activity.cons_af: ConstraintLayout get() = findViewById(R.id.cons_af)
val Activity.cons_take_medicine: ConstraintLayout get() = findViewById(R.id.cons_take_medicine)
val Activity.inlcude_statistics: View get() = findViewById(R.id.inlcude_statistics)
val Activity.inlcude_trend: View get() = findViewById(R.id.inlcude_trend)
val Activity.statistics_bar_chart: BarChart get() = findViewById(R.id.statistics_bar_chart)
val Activity.statistic_pie_chart: PieChart get() = findViewById(R.id.statistic_pie_chart)
val Activity.tv_statistic_item1: TextView get() = findViewById(R.id.tv_statistic_item1)
val Activity.tv_pie_legend1: TextView get() = findViewById(R.id.tv_pie_legend1)
val Activity.tv_pie_legend2: TextView get() = findViewById(R.id.tv_pie_legend2)
val Activity.tv_pie_legend3: TextView get() = findViewById(R.id.tv_pie_legend3)
val Activity.tv_pie_legend4: TextView get() = findViewById(R.id.tv_pie_legend4)
val Activity.tv_pie_legend5: TextView get() = findViewById(R.id.tv_pie_legend5)
/**
 * The view package also defines tv_to_statistics; from the activity, findViewById returns the
 * first view with that id in the tree.
 */
val Activity.tv_to_statistics: TextView get() = findViewById(R.id.tv_to_statistics)
