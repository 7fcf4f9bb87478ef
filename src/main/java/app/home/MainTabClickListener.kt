/*
 * Handles a tap on one main-activity tab. Tab 0 switches at once. Tabs 1 and 2 switch only from
 * the onOk callback of DialogUtils.requireMember, with their own source names and codes 1002 and
 * 1001. Tab 3 switches from the onOk callback of requireLogin.
 */
package app.home

import android.view.View
import app.util.DialogUtils
import com.valnonix.ai.camera.ui.home.MainActivity

class MainTabClickListener(private val index: Int, private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Indexes outside 0 to 3 do nothing.
        when (index) {
            0 -> {
                activity.selectTab(index)
            }
            1 -> {
                DialogUtils.requireMember(activity, "home", "page_main", 1002, onOk = {
                    activity.selectTab(index)
                })
            }
            2 -> {
                DialogUtils.requireMember(activity, "community", "page_main", 1001, onOk = {
                    activity.selectTab(index)
                })
            }
            3 -> {
                DialogUtils.requireLogin(activity, onOk = {
                    activity.selectTab(index)
                })
            }
        }
    }
}
