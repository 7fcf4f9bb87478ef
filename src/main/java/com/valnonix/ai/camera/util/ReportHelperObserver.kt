/*
 * Calls Reporter.flush whenever the owner it observes is resumed or paused; every other lifecycle
 * event is ignored.
 */
package com.valnonix.ai.camera.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import report.Reporter

class ReportHelperObserver: LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME || event == Lifecycle.Event.ON_PAUSE) {
            Reporter.flush()
        }
    }
}
