/*
 * Keeps the subscription info views in step with the user values from PayManager.scope. One
 * SubInfoUpdateLambda is built up front and applied to each collected value, and the call stays
 * suspended while collection goes on.
 */
package app.miretro

import android.widget.ImageView
import android.widget.TextView
import com.tools.pay.ui.SubInfoActivity
import pay.PayManager

class SubInfoBindLambda(
    private val idView: TextView,
    private val avatarView: ImageView,
    private val vipBadgeView: ImageView,
    private val vipLabelView: TextView,
    private val activity:SubInfoActivity
) {
    suspend operator fun invoke() {
        val update = SubInfoUpdateLambda(idView, avatarView, vipBadgeView, vipLabelView, activity)
        PayManager.scope.collect { update(it) }
    }
}
