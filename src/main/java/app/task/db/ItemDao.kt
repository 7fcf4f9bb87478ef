/*
 * Rows of refused photos grouped by prepare-train id; insert takes any number of rows in one call,
 * and getByPrepareTrainId is a blocking read.
 */
package app.task.db

import entity.DigitalPicFailEntity

/** Data access for digital_pic_fail (photos refused for a prepare task); DigitalPicFailDao implements it. */
interface ItemDao {
    fun insert(vararg entities: DigitalPicFailEntity)

    suspend fun deleteAll()

    fun getByPrepareTrainId(prepareTrainId: String): java.util.ArrayList<DigitalPicFailEntity>
}
