package app.photo

import android.text.TextUtils
import com.valnonix.ai.camera.ui.photo.TransformImageActivity

class ButtonStateHandler(private val activity: TransformImageActivity) : Function1<String?, Unit> {

    override fun invoke(value: String?) {
        // An empty or null value disables the confirm button and dims it to half opacity.
        if (!TextUtils.isEmpty(value)) {
            activity.binding.btnConfirm.setClickable(true)
            activity.binding.btnConfirm.setAlpha(1f)
        } else {
            activity.binding.btnConfirm.setClickable(false)
            activity.binding.btnConfirm.setAlpha(0.5f)
        }
    }


}
