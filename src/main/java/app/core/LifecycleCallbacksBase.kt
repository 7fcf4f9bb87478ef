package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Base lifecycle callback implementation with the started, stopped and save-state callbacks finalized to no-ops. */
internal abstract class LifecycleCallbacksBase : Application.ActivityLifecycleCallbacks {
    final override fun onActivityStarted(activity: Activity) {}
    final override fun onActivityStopped(activity: Activity) {}
    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
