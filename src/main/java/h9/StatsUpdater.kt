/*
 * Observer that stores a CreativeUserInfo value on the activity and redraws the stats; any other
 * value is ignored.
 */
package h9

import androidx.lifecycle.Observer
import app.model.CreativeUserInfo
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity

/**
 * Keeps the creator's stats from the server and shows them; a value that is not stats (no data)
 * leaves the last ones in place.
 */
class StatsUpdater(private val activity: CreativeCenterActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value is CreativeUserInfo) {
            // Stored first, because showStats receives only the activity.
            activity.stats = value
            CreativeCenterActivity.showStats(activity)
        }
    }
}
