/*
 * Base Epoxy model whose holder is a HomeItemState built from the model's class. bind casts the
 * holder's viewBinding to T without a check and hands it to bindBinding.
 */
package app.core

import android.view.ViewParent
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ViewBindingEpoxyModelWithHolder<T : ViewBinding> : EpoxyModelWithHolder<HomeItemState>() {

    abstract fun bindBinding(binding: T)

    open fun bindHolder(holder: HomeItemState) {
        bindViewBinding(holder.viewBinding as T)
    }

    abstract fun bindViewBinding(binding: T)

    final override fun createNewHolder(parent: ViewParent): HomeItemState {
        // The concrete subclass is passed, not the base class.
        return HomeItemState(javaClass)
    }

    final override fun bind(holder: HomeItemState) {
        bindBinding(holder.viewBinding as T)
    }
}
