/*
 * A single shared ViewModelStoreOwner, so view models fetched through it are shared across
 * screens. They last until store.clear() drops them, and the next getViewModel then creates fresh
 * ones.
 */
package app.context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

object ViewModelStoreHolder : ViewModelStoreOwner {

    val store = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() = store

    /** The shared instance of [T] in this store. */
    inline fun <reified T : ViewModel> getViewModel(): T = ViewModelProvider(this)[T::class.java]
}
