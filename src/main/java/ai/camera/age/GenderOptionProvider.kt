/*
 * Supplies the two choices of the gender transform and applies the chosen one by handing it, with
 * the caller's key, to ActionReportLambda, whose Result goes back to the caller. Both items carry
 * transformType 7 and a string param, with labels from string resources. The companion converts a
 * drawable to a bitmap and leaves its bounds as they were.
 */
package ai.camera.age

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.renrarel.RenraRelModel
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R

/**
 * The app's option provider of the gender transform (type 7): the gender to turn the person into,
 * sent to face/edit/attr as the action type (ActionReportLambda). Its companion turns a loaded
 * drawable into the bitmap the transform page keeps and compares.
 */
class GenderOptionProvider : OptionProvider {

    override fun getItems(): ArrayList<RenraRelModel> = arrayListOf(
        RenraRelModel(
            desc = AppUtils.getString2(R.string.transform_gender_male),
            param = "V2_GENDER_MALE",
            transformType = 7
        ),
        RenraRelModel(
            desc = AppUtils.getString2(R.string.transform_gender_female),
            param = "V2_GENDER_FEMALE",
            transformType = 7
        )
    )

    override suspend fun applySelection(item: RenraRelModel, key: String): Result<Any?> =
        ActionReportLambda(key, item)()

    companion object {
        /** The drawable as a bitmap (a BitmapDrawable's own bitmap, else drawn at its size); null for null. */
        @JvmStatic
        fun toBitmap(drawable: Drawable?): Bitmap? {
            if (drawable == null) return null
            if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
            // A drawable with no intrinsic size reports -1. Clamping to 1 keeps createBitmap from
            // getting a zero or negative size, so such a drawable yields a 1×1 bitmap.
            val width = drawable.intrinsicWidth.coerceAtLeast(1)
            val height = drawable.intrinsicHeight.coerceAtLeast(1)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The bounds are saved before drawing and put back afterwards, so callers see the
            // drawable unchanged after the conversion.
            val old = drawable.copyBounds()
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
            drawable.bounds = old
            return bitmap
        }
    }
}
