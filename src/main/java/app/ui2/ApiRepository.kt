/*
 * Subclasses supply the field and react to popup changes; lastPopupShowing is plain state that
 * they or callers keep, starting false.
 */
package app.ui2

import android.widget.AutoCompleteTextView

/**
 * Cast target of PopupRunnable kind 0: a drop-down field that is told when its popup opens or
 * closes, and remembers the last state it was told.
 */
abstract class ApiRepository {
    abstract val popupView: AutoCompleteTextView
    var lastPopupShowing: Boolean = false

    abstract fun onPopupStateChanged(showing: Boolean)
}
