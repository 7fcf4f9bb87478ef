/*
 * Click listener that finishes the given activity on any click; onClick reads neither the clicked
 * view nor kind.
 */
package listener

import android.app.Activity
import android.view.View

/**
 * Back button of a screen's toolbar: closes the screen. [kind] tells the screens apart in the
 * merged listener this stands for; every kind closes its activity.
 */
class ToolbarBackListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
