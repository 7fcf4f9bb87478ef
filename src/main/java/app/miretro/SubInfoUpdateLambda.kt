/*
 * Fills the subscription info screen from one user value, which is null for a guest. The ID line
 * and the avatar are set first. Then VIP status picks the badge and the label: lifetime, a dated
 * expiry, or none.
 */
package app.miretro

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mkxzg.portrait.gallery.R
import com.tools.pay.ui.SubInfoActivity
import order.User as ItemBean
import pay.PayManager

class SubInfoUpdateLambda(
    private val idView: TextView,
    private val avatarView: ImageView,
    private val vipBadgeView: ImageView,
    private val vipLabelView: TextView,
    private val activity: SubInfoActivity
) {
    suspend operator fun invoke(value: ItemBean?) {
        if (value != null) {
            // An empty id falls back to bizId, so an empty id with bizId "b7" shows the prefix
            // followed by b7.
            idView.text = "ID：" + value.id.ifEmpty { value.bizId }

            PayManager.payConfig.uiBridge?.loadAvatar?.invoke(avatarView)
        } else {
            idView.text = "游客"
            // Guests also get the avatar load, which runs only when both uiBridge and loadAvatar
            // are set.
            PayManager.payConfig.uiBridge?.loadAvatar?.invoke(avatarView)
        }

        // A null user counts as non-VIP here.
        if (value?.isVip == true) {
            if (vipBadgeView.visibility != View.VISIBLE)
                vipBadgeView.visibility = View.VISIBLE

            if (value.isForeverVip) {
                vipLabelView.text = activity.getString(R.string.pay_sdk_whole_life_vip)
                vipLabelView.setTextColor(
                    ColorStateList.valueOf(Color.parseColor("#8D5814"))
                )
            } else {
                val vipMsg = activity.getString(R.string.pay_sdk_expire_date)
                vipLabelView.text = SpannableString(
                    vipMsg + "  " + value.formatVipExpireTime()
                ).apply {
                    // 到期日期部分文字变色
                    val colorSpan = ForegroundColorSpan(Color.parseColor("#8D5814"))
                    // The span starts just after vipMsg and runs to the end, so the two spaces and
                    // the date are coloured; with a five-character vipMsg it covers index 5
                    // onward.
                    setSpan(
                        colorSpan,
                        vipMsg.length,
                        length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        } else {
            if (vipBadgeView.visibility != View.GONE)
                vipBadgeView.visibility = View.GONE
            vipLabelView.setText(R.string.pay_sdk_not_vip)
        }
    }
}
