package app.digital

import android.view.View
import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity
import com.luck.picture.lib.PicturePreviewActivity
import ue.g_2

class ActionClickListener(
    val type: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 expects target to be the manager activity; any other type expects a g_2 and a
        // wrong type throws at the cast.
        when (type) {
            0 -> {
                (target as DigitalDoubleManagerActivity).finish()
            }

            else -> {
                val listener = (target as g_2).d
                // Back is only pressed when the g_2 field is set.
                if (listener != null) {
                    (listener as PicturePreviewActivity).onBackPressed()
                }
            }
        }
    }
}
