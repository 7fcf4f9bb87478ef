package app.digital

import android.view.View
import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity
import com.luck.picture.lib.PicturePreviewActivity
import com.luck.picture.lib.adapter.PictureSimpleFragmentAdapter

class ActionClickListener(
    val type: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 expects target to be the manager activity; any other type expects a
        // PictureSimpleFragmentAdapter, and a wrong type throws at the cast.
        when (type) {
            0 -> {
                (target as DigitalDoubleManagerActivity).finish()
            }

            else -> {
                // The adapter keeps its preview activity in the private field onBackPressed.
                val field = PictureSimpleFragmentAdapter::class.java.getDeclaredField("onBackPressed")
                field.isAccessible = true
                val listener = field.get(target as PictureSimpleFragmentAdapter)
                // Back is only pressed when the adapter's field is set.
                if (listener != null) {
                    (listener as PicturePreviewActivity).onBackPressed()
                }
            }
        }
    }
}
