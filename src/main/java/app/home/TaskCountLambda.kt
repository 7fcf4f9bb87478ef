/*
 * Reacts to the number of running tasks. A positive count shows the hourglass group and count
 * label, and zero or below hides them along with the tips. The tips banner is shown only while a
 * stored preference flag is set, and that flag is cleared on first display.
 */
package app.home

import app.core.AppPreferences
import app.ui4.AppUtils
import app.view.ViewUtils
import com.mkxzg.portrait.gallery.R

class TaskCountLambda(fg: HomeFragment) : (Int) -> Unit {
    val fragment = fg
    override fun invoke(count: Int) {
        val visible = count > 0
        ViewUtils.setVisible(fragment.mBinding.groupHourglass, visible)
        ViewUtils.setVisible(fragment.mBinding.tvMakingCount, visible)
        if (visible) {
            if (AppPreferences.showHomeMakingTips) {
                ViewUtils.show(fragment.mBinding.taskTips.root)
                fragment.mBinding.taskTips.root.setOnClickListener(DigitalDoubleClickListener2(fragment.mBinding.taskTips.rootView, fragment))
                // Widens the close button's touch area by the dp_5 dimension.
                ViewUtils.expandTouchArea(
                    AppUtils.getDimenPx(R.dimen.dp_5), fragment.mBinding.taskTips.ivClose
                )
                fragment.mBinding.taskTips.ivClose.setOnClickListener(DebouncedImageClickListener(fragment.mBinding.taskTips.ivClose,fragment))
                // Once cleared, later positive counts no longer show the tips.
                AppPreferences.showHomeMakingTips = false
            }
        } else {
            fragment.hideTaskTips()
        }
        // The label text updates even while it is hidden.
        fragment.mBinding.tvMakingCount.text = count.toString()
    }
}
