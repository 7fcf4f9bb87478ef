/*
 * Closes the given management activity whenever a view carrying this listener is clicked.
 */
package vip

import android.view.View
import com.dravitro.member.vipmanager.VipManagementActivity

/**
 * 返回点击监听器
 */
class BackClickListener(private val activity: VipManagementActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
