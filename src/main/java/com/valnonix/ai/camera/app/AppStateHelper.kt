/*
 * Adds the app lifecycle observer to the process lifecycle once; the initialized flag makes every
 * later init call return without adding a second observer.
 */
package com.valnonix.ai.camera.app

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Process-wide state set up in [App.onCreate]: adds [AppLifecycleObserver] to the process
 * lifecycle, so ActivityRegistry.isForeground follows the app entering and leaving the foreground.
 */
object AppStateHelper {
    private var initialized = false

    fun init(application: Application) {
        if (initialized) return
        initialized = true
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
    }
}
