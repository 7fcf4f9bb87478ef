/*
 * Connects Epoxy's holder lifecycle to view bindings: the holder builds T from the model's class,
 * and bind and unbind cast it back to T for the subclass's extension functions.
 */
package app.core

import android.view.ViewParent
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * Epoxy model bound through a view binding [T]: subclasses bind in T.bindBinding() and may clear
 * in T.unbindBinding().
 */
abstract class ViewBindingEpoxyModel<T : ViewBinding> : EpoxyModelWithHolder<HomeItemState>() {

    abstract fun T.bindBinding()

    open fun T.bindViewBinding() {}

    open fun T.unbindBinding() {}

    /**
     * The holder gets the concrete model class so it can find T by walking its superclasses.
     */
    override fun createNewHolder(parent: ViewParent): HomeItemState = HomeItemState(javaClass)

    /**
     * The cast is unchecked. It holds because the holder built the binding from this model's own
     * type argument.
     */
    @Suppress("UNCHECKED_CAST")
    override fun bind(holder: HomeItemState) {
        (holder.viewBinding as T).bindBinding()
    }

    @Suppress("UNCHECKED_CAST")
    override fun unbind(holder: HomeItemState) {
        (holder.viewBinding as T).unbindBinding()
    }
}
