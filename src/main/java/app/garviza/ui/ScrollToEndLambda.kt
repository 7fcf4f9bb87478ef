/*
 * Scrolls to the end marker and shows the result fragment on every call. The TrainPrepareBean
 * argument is never read, so null behaves the same as a value.
 */
package app.garviza.ui

import app.model.TrainPrepareBean
import com.valnonix.ai.camera.ui.garviza.DigitalAvatarMakeActivity
import com.valnonix.ai.camera.ui.garviza.scrollEndView
import com.valnonix.ai.camera.ui.garviza.scrollView

/**
 * 滚动到末尾并显示结果页面
 */
class ScrollToEndLambda(private val activity: DigitalAvatarMakeActivity) : (TrainPrepareBean?) -> Unit {
    override fun invoke(trainPrepareBean: TrainPrepareBean?) {
        // 滚动到显示结果位置
        activity.binding.scrollView.smoothScrollTo(
            (activity.binding.scrollEndView.x + activity.binding.scrollEndView.width).toInt(),
            0
        )
        activity.showResultFragment()
    }
}
