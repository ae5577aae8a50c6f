/*
 * Styles MPAndroidChart charts and line data sets for the app's health charts. setLineStatus
 * builds a styled LineDataSet from entries, and dataSetFormat puts the same two-decimal formatter
 * on a set built elsewhere. The three set*Nodata methods clear a line, bar or pie chart, show the
 * no-data string in bold, and apply fixed zoom, axis and legend settings. The object holds no
 * state, so the methods can be called in any order.
 */
package com.drasavia.health.utils.chart

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.drasavia.health.R

object ChartHelp {

    /**
     * Each value shows two decimals, e.g. 3.14159 becomes "3.14"; with no locale given,
     * String.format uses the default locale, so the separator may be a comma.
     */
    class LineIValueFormatter: ValueFormatter() {
        override fun getFormattedValue(value: Float): String{
            return String.format("%.2f", value)
        }
    }
    fun setLineStatus(context: Context,entryList:MutableList<Entry>,colora:Int,id:Drawable?):LineDataSet{
        val dataSet = LineDataSet(entryList,"")
        //平滑曲线
        dataSet.mode = if(dataSet.mode == LineDataSet.Mode.HORIZONTAL_BEZIER)
            LineDataSet.Mode.LINEAR else LineDataSet.Mode.HORIZONTAL_BEZIER
        dataSet.color = colora
        //线的粗度
        dataSet.lineWidth = 3f
        //画点击线
        dataSet.setDrawVerticalHighlightIndicator(true)
        dataSet.setDrawHorizontalHighlightIndicator(false)
        dataSet.highLightColor = ContextCompat.getColor(context, R.color.c0)
        dataSet.highlightLineWidth = 2f

        dataSet.setDrawCircleHole(true)
        dataSet.circleColor = Color.WHITE
        dataSet.circleRadius = 6f
        dataSet.circleHoleRadius = 3f
        // This copies colora from the color set above, so it must stay after that line; the result
        // is a white ring of radius 6 around an inner dot of radius 3.
        dataSet.circleHoleColor = dataSet.color

        //改变字体的大小
        dataSet.valueTextSize = 14f

        //Fill
        if (id != null) {
            // The area under the line is filled only when a drawable is passed; with null the set
            // stays unfilled.
            dataSet.setDrawFilled(true)

            dataSet.fillDrawable = id
        }
        // This is the same formatter that dataSetFormat applies.
        dataSet.valueFormatter = LineIValueFormatter()
        return dataSet
    }

    // 设置无数据显示
    fun setLineChartNodata(context: Context, linechat: LineChart){
        // With null data the chart draws the no-data text set next instead of any old entries.
        linechat.data = null
        linechat.setNoDataText(context.getString(R.string.no_data))
        linechat.setNoDataTextTypeface(Typeface.DEFAULT_BOLD)
        linechat.invalidate()
        //set togglable value
        linechat.isScaleYEnabled = false
        linechat.isScaleXEnabled = true
        linechat.isDoubleTapToZoomEnabled = false
        // A minimum X scale of 2 makes the chart open zoomed in to about half its X range; Y zoom
        // is off anyway.
        linechat.setScaleMinima(2f,1f)
        linechat.xAxis.setDrawAxisLine(false)
        linechat.xAxis.setDrawGridLines(false)
        //显示lable
        linechat.xAxis.setDrawLabels(true)
        linechat.xAxis.position = XAxis.XAxisPosition.BOTTOM
        //设置间隔位1
        linechat.xAxis.granularity = 1f
        //x轴lable大小
        linechat.xAxis.textSize = 10f
        //不显示Y轴网格
        linechat.axisLeft.setDrawGridLines(false)
        linechat.axisLeft.setDrawAxisLine(false)
        //不显示Y轴lable
        linechat.axisLeft.setDrawLabels(false)
        linechat.axisRight.setDrawGridLines(false)
        linechat.axisRight.setDrawAxisLine(false)
        linechat.axisRight.setDrawLabels(false)
        linechat.description = null
        linechat.legend.isEnabled = false
    }

    // 设置无数据显示
    fun setBarChartNodata(context: Context, barChart: BarChart){
        barChart.data = null
        barChart.setNoDataText(context.getString(R.string.no_data))
        barChart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD)
        barChart.invalidate()
        //set togglable value
        barChart.isScaleYEnabled = false
        barChart.isScaleXEnabled = true
        barChart.isDoubleTapToZoomEnabled = false
        barChart.xAxis.setDrawAxisLine(false)
        barChart.xAxis.setDrawGridLines(false)
        //显示lable
        barChart.xAxis.setDrawLabels(true)
        // These settings match the line chart except that there is no minimum scale, X labels are
        // 12 instead of 10, and the right axis line is drawn.
        barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        //设置间隔位1
        barChart.xAxis.granularity = 1f
        //x轴lable大小
        barChart.xAxis.textSize = 12f
        //不显示Y轴网格
        barChart.axisLeft.setDrawGridLines(false)
        barChart.axisLeft.setDrawAxisLine(false)
        //不显示Y轴lable
        barChart.axisLeft.setDrawLabels(false)
        barChart.axisRight.setDrawGridLines(false)
        // This is the only axis line the bar chart draws, so it marks the right edge.
        barChart.axisRight.setDrawAxisLine(true)
        barChart.axisRight.setDrawLabels(false)
        barChart.description = null
        barChart.legend.isEnabled = false
    }

    // 设置无数据显示
    fun setPieChartNodata(context: Context, chart: PieChart){
        chart.data = null
        chart.setNoDataText(context.getString(R.string.no_data))
        chart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD)
        chart.invalidate()
        // no description text
        val description = chart.description
        description.isEnabled = false
        // This sets the same no-data string as above.
        chart.setNoDataText(context.getString(R.string.no_data))
        // disable PercentValues
        chart.setUsePercentValues(false)
        //hollow inner circley
        chart.holeRadius = 76f
        chart.setHoleColor(ContextCompat.getColor(context, R.color.cn))
        chart.transparentCircleRadius = 0f
        // disable tap to highlight
        chart.setHighlightPerTapEnabled(false)
        // disable data label
        chart.setDrawEntryLabels(false)
        chart.legend.isEnabled = false
    }

    /**
     * This lets a LineDataSet that was not made by setLineStatus show values with the same
     * two-decimal formatting.
     */
    fun dataSetFormat(dataSet: LineDataSet){
        dataSet.valueFormatter = LineIValueFormatter()
    }

}
