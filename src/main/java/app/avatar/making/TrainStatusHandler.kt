/*
 * Renders each training UI state onto the making activity, branching on the state code. An
 * in-progress code rewrites the rank tip, may restart the countdown and sets the progress. A
 * completion code animates the bar to 100, and then ResultNavigationAction runs. A denial code
 * toasts the error and closes the screen, and 800002 shows the notify hint. Calls share activity
 * fields: job holds the countdown, startTime gates restarts and progressAnimator holds the
 * completion animation.
 */
package app.avatar.making

import app.context.AppContextHolder
import app.util.PermissionHelper
import app.log.AppLog
import app.ui4.AppUtils
import app.ui4.DebugFlags
import app.view.ViewUtils
import android.animation.ValueAnimator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 入参 上下文
 */
class TrainStatusHandler(
    private val activity: DigitalAvatarMakingActivity
) : suspend (DigitalAvatarMakingUiState) -> Unit {

    override suspend fun invoke(uiState: DigitalAvatarMakingUiState) = handle(uiState)

    suspend fun handle(
        uiState: DigitalAvatarMakingUiState
    ) {

        (activity.logTag ?: "REFACE_TAG")
            .takeIf {
                DebugFlags.isDebug()
            }
            ?.let { tag ->
                AppLog.i("$tag[$uiState")
            }
        if (PermissionHelper.isCancelCode(uiState.state)) {
            val rankSpannableStringBuilder =
                SpannableStringBuilder()
            rankSpannableStringBuilder.append(AppUtils.getString(R.string.making_rank_tip_1))
            val colorSpan =
                ForegroundColorSpan(AppUtils.getColor(R.color.black))
            // The span starts after tip_1, so the black colour covers the rank and the tip_2 text.
            // For example, with a 4-character tip_1 and rank 12, indices 4 to the end are
            // coloured.
            val start = rankSpannableStringBuilder.length
            rankSpannableStringBuilder.append(uiState.rank.toString())
            rankSpannableStringBuilder.append(
                AppUtils.getString(R.string.making_rank_tip_2)
            )
            rankSpannableStringBuilder.setSpan(
                colorSpan,
                start,
                rankSpannableStringBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            activity.binding.tvTips.text = SpannedString(rankSpannableStringBuilder)
            if (uiState.duration > 0L) {
                // A countdown restarts only when startTime is -1 or the new duration is shorter
                // than it. For example, with startTime 60000, a duration of 45000 restarts it and
                // 70000 keeps the running one.
                if (activity.startTime == -1L || uiState.duration < activity.startTime) {
                    val startText =
                        AppUtils.getString(R.string.making_time_tip_start)
                    // The old job is cancelled first so two tickers never write the same text.
                    activity.job?.cancel()
                    val launchScope =
                        AppContextHolder.getLifecycleScope(activity)
                    val msFlow = flow<Long> { TickRangeLambda(uiState.duration, 1_000L)(this) }
                    val strFlow = msFlow.onEach { CountdownTextLambda(activity, startText)(it) }
                    // flowOn(Main) runs the ticking upstream on the main thread, and launchIn
                    // collects in the scope AppContextHolder returns for the activity.
                    activity.job = strFlow.flowOn(Dispatchers.Main).launchIn(launchScope)
                }
            } else {
                activity.binding.tvSubTips.text = ""
            }
            activity.updateProgress(uiState.progress.toInt())
        } else if (PermissionHelper.isLimitReachedCode(uiState.state)) {
            val action = ResultNavigationAction(activity, uiState)
            // On Android, cancelling a running animator also fires its end listeners, so an
            // earlier animator's end action still runs.
            activity.progressAnimator?.takeIf {
                it.isRunning
            }?.cancel()
            val animator = ValueAnimator.ofInt(
                activity.binding.progressBar.progress,
                100
            ).apply {
                duration = 600L
                addListener(AnimatorEndListener(action))
                addUpdateListener(ProgressAnimatorListener(activity))
            }
            activity.progressAnimator = animator
            animator.start()
        } else if (PermissionHelper.isDeniedCode(uiState.state)) {
            AppUtils.showToast(uiState.errorMsg)
            activity.finish()
        } else if (uiState.state == 800002) {
            // 未开启通知，显示提示并引导打开
            ViewUtils.visible(activity.binding.tvNotify)
            AppUtils.showToast(R.string.making_open_notify_toast_digital)
        }
    }
}
