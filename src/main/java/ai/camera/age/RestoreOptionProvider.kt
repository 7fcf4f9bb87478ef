/*
 * Lists the two restore choices, with labels from string resources, and applies the chosen one
 * through PartUploadLambda with the caller's key. Unlike the gender items, param is an Int equal
 * to the item's transformType, so 3 and 4 each name one method in both fields.
 */
package ai.camera.age

import app.renrarel.RenraRelModel
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R

/**
 * The app's option provider of the photo-restore transforms (types 3 and 4): the two processing
 * methods, definition enhancement (item type 3) and colouring (item type 4). The photo is
 * uploaded to the method's enhance endpoint and its result polled (PartUploadLambda).
 */
class RestoreOptionProvider : OptionProvider {

    override fun getItems(): ArrayList<RenraRelModel> = arrayListOf(
        RenraRelModel(
            desc = AppUtils.getString2(R.string.transform_restore_definition),
            param = 3,
            transformType = 3
        ),
        RenraRelModel(
            desc = AppUtils.getString2(R.string.transform_restore_colourant),
            param = 4,
            transformType = 4
        )
    )

    override suspend fun applySelection(item: RenraRelModel, key: String): Result<Any?> =
        PartUploadLambda(item, key)()
}
