/*
 * Wraps the given content view in a focusable popup that is sized to its content.
 */
package popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * The "more" menu of a community post (edit / delete / report), shown as a drop-down next to the
 * menu icon. A tap outside closes it.
 */
class MorePopupWindow(context: Context, contentView: View) :
    PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
    init {
        // Without a background, older Android versions ignore outside touches and the back key on
        // a PopupWindow.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
    }
}
