/*
 * Small view, logging and coroutine helpers. toDebugString gives "null" for a null list and
 * "size=2 [a, b]" for a list of two items, and permissionScope is viewModelScope under another
 * name.
 */
package app.util

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** Hides the view but keeps its space in the layout (VISIBLE -> INVISIBLE). */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** A log-friendly form of a list: its size and each element's toString(). */
fun List<*>?.toDebugString(): String =
    if (this == null) "null" else "size=$size " + joinToString(prefix = "[", postfix = "]")

/** The ViewModel's own coroutine scope (cancelled when the ViewModel is cleared). */
val ViewModel.permissionScope: CoroutineScope
    get() = viewModelScope
