package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A locally kept record keyed by [conflictKey]: when it was made, and whether and how it was archived
 * ([archiveType] 257 for synced rows, 513 for updated ones; see SyncRecordTask / UpdateRecordTask).
 */
@Entity(tableName = "record")
data class RecordEntity(
    @PrimaryKey val id: Long = 0L,
    val timestamp: Long = 0L,
    val conflictKey: String = "",
    val isArchived: Boolean = false,
    val archiveType: Int = 0,
)
