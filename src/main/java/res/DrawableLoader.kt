/*
 * A one-call drawable lookup that Java can use as a static method.
 */
package res

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** A drawable resource of the context (ContextCompat.getDrawable). */
object DrawableLoader {
    /**
     * Resolved through the context, so the context's theme applies.
     */
    @JvmStatic
    fun load(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
