/*
 * Base RecyclerView adapter that keeps an untyped item list and wraps each row's ViewBinding in a
 * BindingViewHolder. Views are inflated through the createBinding hook chain and filled through
 * the bindItem chain, and each bind also installs click and long-click listeners that carry the
 * row position. The inflater uses the context captured when the adapter is attached to a
 * RecyclerView.
 */
package app.ui3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseBindingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context? = null
    var listener: OnItemClickListener? = null

    /**
     * Replaces the whole list and redraws every row; addItems below appends instead, also with a
     * full refresh.
     */
    fun setItems(mList: List<Any>) {
        items.clear()
        items.addAll(mList)
        notifyDataSetChanged()
    }

    fun addItems(mList: List<Any>) {
        items.addAll(mList)
        notifyDataSetChanged()
    }

    val items: MutableList<Any> by lazy {
        ArrayList<Any>()
    }

    final override fun getItemCount() = items.size

    /**
     * Inflation in onCreateViewHolder reads this context, so it depends on the adapter having been
     * attached first.
     */
    open override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    final override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Every holder comes from the final onCreateViewHolder, which only builds
        // BindingViewHolder, so this cast matches.
        val viewHolder = holder as BindingViewHolder<ViewBinding>
        if (position < items.size) {
            val item = items[position]
            val binding = viewHolder.binding
            // The listeners hold the position at bind time, so a row moved without a rebind
            // reports its old position.
            binding.root.setOnClickListener(ItemClickListener(this, position))
            binding.root.setOnLongClickListener(ItemLongClickListener(this, position))
            bindItem(binding, item, position)
        }
    }

    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding: ViewBinding = createBinding(inflater, parent)
        return BindingViewHolder(binding)
    }

    // 在onBindViewHolder方法中增加payloads参数
    final override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as BindingViewHolder<ViewBinding>
        //如果payloads是空的，就说明需要更新整个item
        if (payloads.isEmpty()) {
            // The default super implementation forwards to the two-argument onBindViewHolder
            // above, which does the full bind.
            super.onBindViewHolder(viewHolder, position, payloads)
        } else {
            val binding = viewHolder.binding
            //这里获取的bean是最新的新数据哦~
            val item = items[position]
        }
    }

    /*
     * The item hooks. Subclasses override them under one of these names; each falls back to the
     * next, so overriding one binding and one bind hook is enough.
     */
    open fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding = createViewHolder(inflater, parent)

    open fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBinding = createViewBinding(inflater, parent)

    /**
     * Reached when none of createBinding, createViewHolder or createViewBinding is overridden, so
     * creating any row fails; the bind chain instead ends in the empty bindData.
     */
    open fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        throw IllegalStateException("${javaClass.simpleName} supplies no item binding")

    open fun bindItem(binding: ViewBinding, item: Any, position: Int) = bindViewHolder(binding, item, position)

    open fun bindViewHolder(binding: ViewBinding, data: Any, position: Int) = onBindItem(binding, data, position)

    open fun onBindItem(binding: ViewBinding, item: Any, position: Int) = bindData(binding, item, position)

    open fun bindData(binding: ViewBinding, data: Any?, position: Int) {}

    class BindingViewHolder<VB : ViewBinding>(binding: VB) :
        RecyclerView.ViewHolder(binding.root) {
        var binding: VB

        init {
            this.binding = binding
        }
    }
}
