/*
 * Builds its layout in code: a vertical root holding the message and a right-aligned horizontal
 * bar with the negative and positive buttons. Both buttons start hidden and appear only when their
 * setter is called. Each setter wraps the caller's listener in DelegatingDismissListener together
 * with this dialog. AlertDialog adds a positive-only shortcut, and PayDialog is another name for
 * this class.
 */
package pay

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Message dialog of the pay SDK with an optional negative and a positive button; each button
 * dismisses the dialog after running its listener.
 */
open class ConfirmDialog(context: Context) : BaseDialog(context) {

    /**
     * 16 dp converted with dpToPx and truncated to whole pixels; the same padding goes on every
     * side of the message and both buttons.
     */
    private val padding = dpToPx(16).toInt()
    private val messageView = TextView(context).apply {
        setPadding(padding, padding, padding, padding)
    }
    private val buttonBar = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        // Gravity.END puts the buttons at the trailing edge of the bar.
        gravity = Gravity.END
    }
    private val negativeView = TextView(context).apply {
        setPadding(padding, padding, padding, padding)
        // Hidden buttons take no space, so a dialog with only a positive button shows just that
        // one.
        visibility = View.GONE
    }
    private val positiveView = TextView(context).apply {
        setPadding(padding, padding, padding, padding)
        visibility = View.GONE
    }

    /**
     * The property initializers above run first, so every view exists before being added here.
     */
    init {
        buttonBar.addView(negativeView)
        // Added after the negative button, the positive button is the last, trailing one.
        buttonBar.addView(positiveView)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(messageView)
            addView(buttonBar)
        }
        setContentView(root)
    }

    fun setMessage(message: CharSequence?) {
        messageView.text = message
    }

    /**
     * Calling this again replaces the text and the wrapped listener; a null listener still
     * produces a button that dismisses.
     */
    fun setPositiveButton(text: CharSequence?, listener: View.OnClickListener? = null) {
        positiveView.text = text
        positiveView.visibility = View.VISIBLE
        positiveView.setOnClickListener(DelegatingDismissListener(listener, this))
    }

    fun setNegativeButton(text: CharSequence?, listener: View.OnClickListener? = null) {
        negativeView.text = text
        negativeView.visibility = View.VISIBLE
        negativeView.setOnClickListener(DelegatingDismissListener(listener, this))
    }
}

/** The confirm dialog as the pay flows name it; setPositiveText sets the confirm button. */
class AlertDialog(context: Context) : ConfirmDialog(context) {
    /**
     * The button gets no listener of its own, so a tap only dismisses.
     */
    fun setPositiveText(text: CharSequence?) = setPositiveButton(text)
}

/** The subscription page's confirm dialog. */
typealias PayDialog = ConfirmDialog
