/*
 * Binds each invitee revenue record to one row of the invitation list. The base adapter calls
 * createBinding to inflate a row, then calls bindItem with that binding and an item to fill in the
 * avatar, name, badge, time and amount. bindItem casts both arguments unchecked, so any other
 * binding or item type throws ClassCastException.
 */
package wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding2.InvitationItemBinding
import app.config.ImageLoader
import app.config.LayoutConfig as ImageOptions
import app.model.RevenueDetail
import app.time.formatDate
import app.ui3.BaseBindingAdapter
import app.ui4.AppUtils
import app.view.setVisible
import com.mkxzg.portrait.gallery.R

class InviteeAdapter : BaseBindingAdapter() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding = InvitationItemBinding.inflate(inflater, parent, false)

    override fun bindItem(mViewBinding: ViewBinding, item: Any, position: Int) {
        mViewBinding as InvitationItemBinding
        item as RevenueDetail
        // These options are built again on every bind: the placeholder shows while the image
        // loads, and cross-fade is turned off.
        val options = ImageOptions.Builder().apply {
            placeholder = R.drawable.ic_avatar_placeholder
            crossFade = false
        }.build()
        // A null head image value is passed on as an empty string, so the loader is never given
        // null.
        ImageLoader.load(mViewBinding.ivUserIcon, item.inviteeHeadSculpture ?: "", options)
        mViewBinding.userName.text = item.inviteeUserNickname
        mViewBinding.tvInvitationType.let { v ->
            // 1: registered, 2: digital portrait made, otherwise no badge
            when (item.revenueType) {
                1 -> {
                    v.setVisible(true)
                    v.text = AppUtils.getString(R.string.register_success)
                }

                2 -> {
                    v.setVisible(true)
                    v.text = AppUtils.getString(R.string.make_digital_success)
                }

                else -> v.setVisible(false)
            }
        }
        // createTime is shown down to the second.
        mViewBinding.invitationTime.text = formatDate(item.createTime, "yyyy-MM-dd HH:mm:ss")
        // For example, the text is "+", then AppUtils.formatPercent applied to revenue, then the
        // currency unit string; the sign is always plus.
        mViewBinding.invitationCash.text = buildString {
            append("+")
            append(AppUtils.formatPercent(item.revenue))
            append(AppUtils.getString(R.string.rmb_unit))
        }
    }
}
