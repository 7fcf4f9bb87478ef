/*
 * Builds the age options for a picker and sends the chosen age as a V2_AGE request. getItems
 * returns nine entries: a first entry with param 1, then ages 10 through 80. Each entry's icon is
 * wrapped by createAgeDrawable, and type 6 reverses the order. applySelection runs on the IO
 * dispatcher and expects the selected item's param to be an Int.
 */
package ai.camera.age

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import com.valnonix.ai.camera.app.App
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.mkxzg.portrait.gallery.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.renrarel.RenraRelModel
import app.ui4.AppUtils
import photo.upload.PhotoUploadRepository
import util.StringUtils

class AgeOptionProvider(private val type: Int) : OptionProvider {

    override fun getItems(): ArrayList<RenraRelModel> {
        val options = ArrayList(
            listOf(
                RenraRelModel("婴儿", createAgeDrawable(R.drawable.ic_transform_age_1), param = 1),
                *buildList {
                    // Each age becomes a label/value pair; for example, 30 gives the label "30岁"
                    // with param 30.
                    for (i in arrayListOf(10, 20, 30, 40, 50, 60, 70, 80)) {
                        add("${i}岁" to i)
                    }
                }.map {
                    // The icon is looked up by name at runtime, so a missing resource gives id 0
                    // instead of a build error.
                    val drawRes = App.instance.resources.getIdentifier(
                        StringUtils.buildName("ic_transform_age_", it.second),
                        "drawable",
                        App.instance.packageName
                    )
                    RenraRelModel(
                        desc = it.first,
                        resDrawable = createAgeDrawable(drawRes),
                        param = it.second
                    )
                }.toTypedArray()
            )
        )
        // Type 6 lists the ages from oldest to youngest
        if (type == 6) {
            options.reverse()
        }
        return options
    }

    override suspend fun applySelection(selectedItem: RenraRelModel, proccessed_key: String) =
        withContext(Dispatchers.IO) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("action_type", "V2_AGE")
            // The cast throws if param is not an Int, but every item from getItems carries an Int
            // param.
            jsonObject.add("target", JsonPrimitive(selectedItem.param as Int))
            PhotoUploadRepository.requestWithModel(proccessed_key, jsonObject)
        }

    companion object {
        /**
         * Returns null when AppUtils.getDrawable finds nothing for the id. Otherwise it stacks the
         * black_10 colour layer on top of the image, with neither layer inset.
         */
        fun createAgeDrawable(drawRes: Int): LayerDrawable? {
            val backgroundDrawable = AppUtils.getDrawable(drawRes) ?: return null
            val layerDrawable = LayerDrawable(arrayOf(backgroundDrawable, ColorDrawable(AppUtils.getColor(R.color.black_10))))
            layerDrawable.setLayerInset(0, 0, 0, 0, 0)
            return layerDrawable
        }

    }

}
