package app.core

import android.app.Activity
import android.os.Bundle

/**
 * Tracks the currently resumed Activity and maintains a cache of all live activities.
 *
 * Implemented as an ActivityLifecycleCallbacks to observe creation, resume, pause, and destruction.
 */
internal class ActivityTracker : LifecycleCallbacksBase() {

    override fun onActivityResumed(activity: Activity) {
        ActivityRegistry.currentActivity = activity
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityRegistry.activitiesByHash[activity.hashCode()] = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityRegistry.activitiesByHash.remove(activity.hashCode())
    }

    override fun onActivityPaused(activity: Activity) {
        ActivityRegistry.currentActivity = null
    }
}
