/*
 * Fallback OptionProvider: getItems hands out a fresh empty list on each call, and applySelection
 * builds an OptionReportLambda from the key and item, invokes it and returns its Result unchanged.
 */
package app.provider

import ai.camera.age.OptionProvider
import ai.camera.age.OptionReportLambda
import app.renrarel.RenraRelModel

/**
 * Option provider of transform types without their own list: it offers no options, and a chosen
 * item is sent as a style transfer with its param as the option (OptionReportLambda).
 */
class DefaultOptionProvider : OptionProvider {
    override fun getItems(): ArrayList<RenraRelModel> = ArrayList()

    override suspend fun applySelection(item: RenraRelModel, key: String): Result<Any?> =
        OptionReportLambda(key, item)()
}
