package app.avatar.making

import androidx.lifecycle.LiveDataScope
import app.camera.repo.CacheDaoHolder
import worker.RecordEntity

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
        val result = taskId?.let {
                CacheDaoHolder.dao.getByTaskId(it)
        }
        scope.emit(result)
    }

}
