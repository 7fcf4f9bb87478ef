/*
 * Supplies the drawing-style options and reports a choice. getItems builds a new list on every
 * call from the name resources, numbering styles from 1 and looking up each icon by name.
 * applySelection runs OptionReportLambda with the key and the chosen item and returns its result.
 */
package app.history

import ai.camera.age.OptionProvider
import ai.camera.age.OptionReportLambda
import android.graphics.drawable.Drawable
import app.renrarel.RenraRelModel
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.app.App
import util.StringUtils

/**
 * Option provider of the toon transform (type 1, "photo to cartoon"): the nine drawing styles.
 * A chosen style is sent to style-trans with its param as the option (OptionReportLambda).
 */
class HistoryStatus : OptionProvider {

    override fun getItems(): ArrayList<RenraRelModel> {
        val options = ArrayList<RenraRelModel>()
        // Index 0 becomes style 1, so params and icon suffixes run from 1 to 9 in array order.
        STYLE_NAMES.forEachIndexed { index, nameRes ->
            val style = index + 1
            options.add(
                RenraRelModel(
                    desc = AppUtils.getString2(nameRes),
                    resDrawable = styleIcon(style),
                    param = style,
                    transformType = 1
                )
            )
        }
        return options
    }

    override suspend fun applySelection(item: RenraRelModel, key: String): Result<Any?> =
        OptionReportLambda(key, item)()

    companion object {
        private val STYLE_NAMES = intArrayOf(
            R.string.transform_style_1, R.string.transform_style_2, R.string.transform_style_3,
            R.string.transform_style_4, R.string.transform_style_5, R.string.transform_style_6,
            R.string.transform_style_7, R.string.transform_style_8, R.string.transform_style_9
        )

        /** Icon ic_transform_style_<n>; null when the app has no such drawable. */
        private fun styleIcon(style: Int): Drawable? {
            // The drawable is looked up by name at run time; getIdentifier returns 0 when no
            // resource has that name, and the option then has no icon.
            val id = App.instance.resources.getIdentifier(
                StringUtils.buildName("ic_transform_style_", style), "drawable", App.instance.packageName
            )
            return if (id == 0) null else AppUtils.getDrawable(id)
        }
    }
}
