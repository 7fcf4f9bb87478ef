package app.core

import android.annotation.SuppressLint
import android.app.Activity

/**
 * Global cache of live Activities and the currently resumed one.
 *
 * [currentActivity] holds the last resumed Activity and is cleared on pause.
 * [activitiesByHash] keeps all live Activities keyed by their hashCode.
 *   Entries are added on creation and removed on destroy. No thread-safety
 *   is enforced.
 */
@SuppressLint("StaticFieldLeak")
object ActivityRegistry {
    var currentActivity: Activity? = null
    var isForeground: Boolean = false
    val activitiesByHash: HashMap<Int, Activity> = HashMap<Int, Activity>()
}
