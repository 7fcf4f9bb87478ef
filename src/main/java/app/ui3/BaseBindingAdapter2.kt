/*
 * Base ListAdapter that gives each row a ViewBinding. Subclasses supply createBinding to inflate a
 * row and bindItem to fill it. The final overrides wrap the binding in a BindingViewHolder and
 * look up the current list item by position. The DiffUtil callback passed in decides which rows
 * change.
 */
package app.ui3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseBindingAdapter2<T, VB : ViewBinding>(diffCallback: DiffUtil.ItemCallback<T>) : ListAdapter<T, BaseBindingAdapter2.BindingViewHolder<VB>>(diffCallback) {

    class BindingViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    abstract fun bindItem(binding: VB, item: T)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = createBinding(inflater, parent)
        return BindingViewHolder(binding)
    }

    final override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        val item = getItem(position)
        bindItem(holder.binding, item)
    }

    final override fun onBindViewHolder(
        holder: BindingViewHolder<VB>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, the super call falls through to the two-argument onBindViewHolder, so
        // bindItem runs; with payloads, the item is only looked up.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            getItem(position)
        }
    }
}
