package com.lorrovia.ai.vpn.common.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Outline
import android.os.SystemClock
import android.view.View
import android.view.ViewOutlineProvider

import com.blankj.utilcode.util.BarUtils

private const val FAST_CLICK_MS = 500L

/** True when this view was clicked less than half a second ago; the click time is kept on the view. */
fun View.isFastClick(): Boolean {
    val now = SystemClock.elapsedRealtime()
    val last = getTag(com.atomvpn.android.R.id.tag_last_click_time) as? Long
    setTag(com.atomvpn.android.R.id.tag_last_click_time, now)
    return last != null && now - last < FAST_CLICK_MS
}

/** Clips this view to a rectangle with rounded corners of the given radius in px. */
fun View.setCornerRadius(radius: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
    clipToOutline = true
}

/** Moves this view below the status bar when the content draws behind it. */
fun View.fitStatusBar(fit: Boolean) {
    if (fit) BarUtils.addMarginTopEqualStatusBarHeight(this)
}

/** Keeps this view's content above the navigation bar when the content draws behind it. */
fun View.fitNavigationBar(fit: Boolean) {
    if (fit) setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + BarUtils.getNavBarHeight())
}

/** Starts the intent; a start that fails is logged and dropped. */
fun Activity.startActivitySafely(intent: Intent) {
    ActivityStarter.start(this, intent)
}
