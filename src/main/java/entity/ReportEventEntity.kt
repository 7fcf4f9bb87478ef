package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the `report_event` table: a reporting event waiting to be sent. [id] is the primary
 * key; [ext] is stored as JSON text.
 */
@Entity(tableName = "report_event")
data class ReportEventEntity(
    val key: String? = null,
    val ts: Long = 0L,
    @PrimaryKey val id: String = "",
    val ext: Map<String, Any>? = null,
)
