/*
 * Runnable whose type picks one of two jobs: type 0 logs an image-processing failure taken from
 * extra, and any other type starts a task update for a digital-double item and observes its result
 * on the activity. In the second path a cold flow runs TaskUpdateLambda on the background
 * dispatcher and is turned into LiveData. The observer then reports through DefaultResultCallback,
 * which is bound to the same activity and task id.
 */
package app.dispatch

import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity
import com.valnonix.ai.camera.ui.digitaldouble.LiveDataObserverAdapter
import coroutine.AppDispatchers
import app.digital.DefaultResultCallback
import app.digital.DigitalItemUiState
import kotlinx.coroutines.flow.flow
import app.util3.FlowUtils
import livedata.LiveDataConverter
import app.camera.repo.TaskUpdateLambda

class DigitalDoubleRunnable(val type: Int, val target: Any, val extra: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val callback = target as CaptureProcessor.Callback
                val exception = extra as Exception
                val message = exception.message
                val cause = exception.cause
                callback as CommunityListViewModel
                CameraLog.error("ImageCapture", "Processing image failed! $message")
                throw NullPointerException()
            }
            else -> {
                val activity = target as DigitalDoubleManagerActivity
                val item = extra as DigitalItemUiState
                // The task id is read once and shared by the update lambda and the result
                // callback, so both refer to the same task.
                val taskId = item.taskId
                val repository = activity.viewModel.repository
                LiveDataConverter.toLiveData(
                    FlowUtils.flowOn(
                        flow<Boolean> {
                            TaskUpdateLambda(
                                taskId,
                                repository
                            )(this)
                        }, AppDispatchers.background
                    )
                )
                    .observe(
                        activity,
                        LiveDataObserverAdapter(
                            DefaultResultCallback(activity, taskId)
                        )
                    )
            }
        }
    }
}
