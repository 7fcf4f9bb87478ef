/*
 * Tracks whether the observed lifecycle owner is started by setting ActivityRegistry.isForeground
 * to true in onStart and false in onStop; the other four callbacks do nothing.
 */
package com.valnonix.ai.camera.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.ActivityRegistry

class AppLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) { ActivityRegistry.isForeground = true }
    override fun onStop(owner: LifecycleOwner) { ActivityRegistry.isForeground = false }
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
}
