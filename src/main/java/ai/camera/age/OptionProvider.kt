/*
 * Supplies selectable options and sends the request for a chosen one.
 */
package ai.camera.age

import app.renrarel.RenraRelModel

interface OptionProvider {
    fun getItems(): ArrayList<RenraRelModel>
    suspend fun applySelection(item: RenraRelModel, key: String): Result<Any?>
}
