package worker

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the `worker` table: a making task and its local state. The column order follows
 * the constructor (see WorkerInsertAdapter / WorkerDao).
 */
@Entity(tableName = "worker")
data class RecordEntity(
    @PrimaryKey(autoGenerate = true) @JvmField var id: Int = 0,
    @JvmField var targetPath: String? = null,
    @JvmField var coverPath: String? = "",
    @JvmField var modifyTime: Long = 0L,
    @JvmField var createTime: Long = 0L,
    @JvmField var workFuncType: Int = 0,
    @JvmField var workFileType: Int = 0,
    @JvmField var taskId: String? = null,
    @JvmField var isNeedNotify: Boolean = false,
    @JvmField var isNeedShowBgTipDialog: Boolean = false,
    @JvmField var leftTime: Long = 0L,
    @JvmField var status: Int = 0,
) {
    /** Whether the finished-task notification is wanted ([isNeedNotify]). */
    val notifyEnabled: Boolean get() = isNeedNotify

    /** Whether leaving the making page asks first, with the background tip ([isNeedShowBgTipDialog]). */
    val needExitConfirm: Boolean get() = isNeedShowBgTipDialog
}
