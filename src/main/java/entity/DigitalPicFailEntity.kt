package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the `digital_pic_fail` table: a photo of an avatar training set that failed the
 * check, with the server's message. The id comes last in the constructor.
 */
@Entity(tableName = "digital_pic_fail")
class DigitalPicFailEntity(
    @JvmField val path: String?,
    @JvmField val prepareTrainId: String?,
    @JvmField val errorMsg: String?,
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long = 0L,
)
