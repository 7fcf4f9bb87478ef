package guide

import android.content.res.ColorStateList
import com.valnonix.ai.camera.ui.guide.GuideActivity
import com.mkxzg.portrait.gallery.R
import app.banner.EmptyPageChangeListener
import resource.getGlobalColor

/**
 * Recolours the two tinted icons to match the selected page.
 */
class GuideTabPageListener(private val activity: GuideActivity) : EmptyPageChangeListener() {
    override fun onPageSelected(position: Int) {
        // Page 2 gets black tints; every other position, including out-of-range ones, gets white.
        if (position == 2) {
            val colorStateList = ColorStateList.valueOf(getGlobalColor(R.color.black))
            activity.mBinding.ivTintedFirst.imageTintList = colorStateList
            activity.mBinding.ivTintedSecond.imageTintList = colorStateList
        } else {
            val colorStateList = ColorStateList.valueOf(getGlobalColor(R.color.white))
            activity.mBinding.ivTintedFirst.imageTintList = colorStateList
            activity.mBinding.ivTintedSecond.imageTintList = colorStateList
        }
    }
}
