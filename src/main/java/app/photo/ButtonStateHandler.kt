/*
 * Enables the export button at full opacity for a non-empty string, and makes it unclickable at
 * half opacity for null or an empty string.
 */
package app.photo

import android.text.TextUtils
import com.valnonix.ai.camera.ui.photo.TransformImageActivity

class ButtonStateHandler(private val activity: TransformImageActivity) : Function1<String?, Unit> {

    override fun invoke(value: String?) {
        if (!TextUtils.isEmpty(value)) {
            activity.binding.exportButton.setClickable(true)
            activity.binding.exportButton.setAlpha(1f)
        } else {
            activity.binding.exportButton.setClickable(false)
            activity.binding.exportButton.setAlpha(0.5f)
        }
    }


}
