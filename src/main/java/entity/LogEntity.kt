package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the `collection` table: a collected result image with its template and task.
 * [imgUrls] holds the image entries as JSON strings.
 */
@Entity(tableName = "collection")
data class LogEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val imageTaskId: String = "",
    val thirdId: String = "",
    val thirdMaterialItemId: String = "",
    val materialCategoryName: String = "",
    val thirdMaterialItemUrl: String = "",
    val trainTaskId: String = "",
    val imgUrl: String = "",
    val imgUrls: List<String> = emptyList(),
    val createTime: Long = 0L,
)
