/*
 * Reacts to the count of items in progress. Any count above zero shows the hourglass and count
 * label. If showHomeMakingTips is set, it also shows the task-tips panel and wires its listeners.
 * Zero or a negative count hides these and calls hideTaskTips.
 */
package guide

import com.valnonix.ai.camera.ui.guide.GuideActivity
import com.mkxzg.portrait.gallery.R
import app.core.AppPreferences
import app.ui4.getDimenPx
import views.setMarginStart
import app.view.setVisible
import app.view.show

class MakingCountObserver(private val activity: GuideActivity) : (Int) -> Unit {
    override fun invoke(count: Int) {
        val isMaking = count > 0
        activity.mBinding.hourglassGroup.setVisible(isMaking)
        activity.mBinding.tvMakingCount.setVisible(isMaking)
        if (isMaking) {
            if (AppPreferences.showHomeMakingTips) {
                activity.mBinding.taskTips.root.show()
                activity.mBinding.taskTips.rootView.apply {
                    setOnClickListener(DebouncedTaskTipsClickListener(this, activity))
                }
                setMarginStart(getDimenPx(R.dimen.dp_5), activity.mBinding.taskTips.ivClose)
                activity.mBinding.taskTips.ivClose.apply {
                    setOnClickListener(ThrottledClickListener(this, activity))
                }
                // Clearing the flag means the tips appear once; later positive counts skip this
                // block.
                AppPreferences.showHomeMakingTips = false
            }
        } else {
            activity.hideTaskTips()
        }
        // The label is always updated, even while hidden; a count of 0 sets "0".
        activity.mBinding.tvMakingCount.text = count.toString()
    }
}
