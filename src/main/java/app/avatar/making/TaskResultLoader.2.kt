package app.avatar.making

import androidx.lifecycle.LiveDataScope
import app.camera.repo.CacheDaoHolder
import app.record.RecordEntity

/**
 * 任务结果查询
 */
class TaskResultLoader(
    private val taskId: String?,
) {
     /**
     * 按任务id查询记录并发射，任务id为空时发射 null
     */
    suspend operator fun invoke( scope: LiveDataScope<RecordEntity?>) {
        val result = taskId?.let {
                CacheDaoHolder.dao2.findByTaskId(taskId = it)
        }
        scope.emit(result)
    }

}
