package app.avatar.model

import android.view.KeyEvent
import android.view.View
import com.valnonix.ai.camera.ui.SelectPicActivity
import com.valnonix.ai.camera.ui.garviza.making.DigitalAvatarMakingActivity
import com.valnonix.ai.camera.ui.preview.MakePreviewActivity
import com.luck.picture.lib.camera.view.CaptureLayout

/**
 * kind selects which screen target is; the cast must match or the click throws ClassCastException.
 */
class SelectPicClickListener : View.OnClickListener {
    private val target: KeyEvent.Callback
    private val kind: Int

    constructor(target: KeyEvent.Callback, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                (target as SelectPicActivity).finish()
            }
            1 -> {
                (target as DigitalAvatarMakingActivity).onBackPressedDispatcher.onBackPressed()
            }
            2 -> {
                (target as MakePreviewActivity).finish()
            }
            else -> {
                // Any unlisted kind is treated as the capture layout, and nothing happens if its c
                // is null.
                // c = the layout's left (return) click listener, a private field of the library.
                val layout = target as CaptureLayout
                val c = CaptureLayout::class.java.getDeclaredField("leftClickListener")
                    .apply { isAccessible = true }
                    .get(layout) as com.luck.picture.lib.camera.listener.ClickListener?
                c?.onClick()
            }
        }
    }
}
