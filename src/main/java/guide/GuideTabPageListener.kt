/*
 * Retints the VIP and settings icons on page change: page 2 gets black and every other page white.
 */
package guide

import android.content.res.ColorStateList
import com.valnonix.ai.camera.ui.guide.GuideActivity
import com.mkxzg.portrait.gallery.R
import app.banner.EmptyPageChangeListener
import app.ui4.getColor

class GuideTabPageListener(private val activity: GuideActivity) : EmptyPageChangeListener() {
    /**
     * Both icons always get the same tint, set again on each selection; going from page 2 to page
     * 1 makes both white again.
     */
    override fun onPageSelected(position: Int) {
        if (position == 2) {
            val colorStateList = ColorStateList.valueOf(getColor(R.color.black))
            activity.mBinding.icVip.imageTintList = colorStateList
            activity.mBinding.ivSetting.imageTintList = colorStateList
        } else {
            val colorStateList = ColorStateList.valueOf(getColor(R.color.white))
            activity.mBinding.icVip.imageTintList = colorStateList
            activity.mBinding.ivSetting.imageTintList = colorStateList
        }
    }
}
