/*
 * Drops repeated taps per view: every listener built from this interface shares one weakly keyed
 * map of each view's last accepted tap time, so a new listener set on the same view still respects
 * that view's gap.
 */
package com.drasavia.health.utils.help

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/**
 * 防重复点击：同一个控件两次点击间隔小于 MIN_CLICK_GAP 毫秒时，后一次不处理。
 * 实现 onSingleClick；重写 onClick 时要调用 super.onClick(v)
 */
interface OnSingleClickListener : View.OnClickListener {

    fun onSingleClick(v: View)

    override fun onClick(v: View?) {
        if (v == null) return
        val now = SystemClock.uptimeMillis()
        val last = lastClickTimes[v]
        // A rejected tap returns before the time is stored, so a tap 900 ms after the last
        // accepted one is dropped and does not restart the gap.
        if (last != null && now - last < MIN_CLICK_GAP) return
        lastClickTimes[v] = now
        onSingleClick(v)
    }

    companion object {
        const val MIN_CLICK_GAP = 1000L
        private val lastClickTimes = WeakHashMap<View, Long>()
    }
}

/** 设置防重复点击的点击事件 */
fun View.setSingleClickListener(block: (View) -> Unit) {
    setOnClickListener(object : OnSingleClickListener {
        override fun onSingleClick(v: View) {
            block(v)
        }
    })
}
