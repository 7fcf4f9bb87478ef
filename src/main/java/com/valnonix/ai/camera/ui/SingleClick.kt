/*
 * Wraps setOnClickListener with a debounce: each click compares now with the view's stored
 * last-click time, and a passing click records the new time before running the block.
 */
package com.valnonix.ai.camera.ui

import android.view.View
import android.widget.Checkable
import app.view.getLastClickTime
import app.view.setLastClickTime

/**
 * Click listener that drops repeated clicks within 300 ms (checkable views always pass), as the
 * app's other click listeners do; [block] receives the clicked view.
 */
fun <T : View> T.singleClick(block: (T) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - getLastClickTime() > 300L || this is Checkable) {
            setLastClickTime(now)
            block(this)
        }
    }
}
