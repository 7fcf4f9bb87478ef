/*
 * Keeps the activity's current item, the one-based page indicator and the set-default button in
 * step with the selected pager page.
 */
package app.avatar.select

import app.banner.EmptyPageChangeListener
import com.valnonix.ai.camera.ui.digitalhead.DigitalAvatarHeadSelectActivity
import app.model.HeadPortrait

class AvatarPageChangeListener(
    private val activity: DigitalAvatarHeadSelectActivity,
    private val pages: List<HeadPortrait>,
) : EmptyPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.currentItem = pages[position]
        activity.mBinding.tvIndicator.text = (position + 1).toString()
        activity.mBinding.tvSetDefaultHead.let {
            // Disabled only when the item is already USER_DEFAULT; a null current item leaves it
            // enabled.
            it.isEnabled = activity.currentItem?.selectionItemType != "USER_DEFAULT"
        }
    }
}
