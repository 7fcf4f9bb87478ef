/*
 * Two loaders keyed by task id. TaskResultLoader runs on delete confirmation and observes the view
 * model's deleteTaskResult LiveData with a DeleteResultHandler bound to the activity lifecycle.
 * TaskRecordLoader is a suspend function over a LiveDataScope that looks the record up in the
 * cache DAO and emits it.
 */
package app.avatar.making

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.Observer
import app.camera.repo.CacheDaoHolder
import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity
import worker.RecordEntity

/**
 * 入参 上下文 + 任务id
 */
class TaskResultLoader(
    private val activity: DigitalAvatarMakingActivity,
    private val taskId: String
) : () -> Unit {
    override fun invoke() {
        activity.also { context ->
            context.viewModel.deleteTaskResult(
                taskId
            )
                .observe(
                    activity,
                    Observer(
                        DeleteResultHandler(context)
                    )
                )
        }
    }
}

/**
 * 任务结果查询
 */
class TaskRecordLoader(
    private val taskId: String?,
) : suspend (LiveDataScope<RecordEntity?>) -> Unit {
     /**
     * 按任务id查询记录并发射，任务id为空时发射 null
     */
    override suspend operator fun invoke( scope: LiveDataScope<RecordEntity?>) {
        // The DAO is not queried at all when taskId is null.
        val result = taskId?.let {
                CacheDaoHolder.dao.getByTaskId(it)
        }
        // Exactly one value is emitted per invocation.
        scope.emit(result)
    }

}
