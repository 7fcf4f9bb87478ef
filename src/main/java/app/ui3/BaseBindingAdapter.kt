package app.ui3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import l3.a_2

abstract class BaseBindingAdapter<VB : a_2, T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context? = null
    var listener: OnItemClickListener? = null

    /**
     * The elements of mList are copied, so later changes to the caller's list do not show here.
     */
    fun setItems(mList: List<T>) {
        items.clear()
        items.addAll(mList)
        notifyDataSetChanged()
    }

    /**
     * Appends and then refreshes every row, not just the added range.
     */
    fun addItems(mList: List<T>) {
        items.addAll(mList)
        notifyDataSetChanged()
    }

    val items: MutableList<T> by lazy {
        ArrayList<T>()
    }

    final override fun getItemCount() = items.size

    open override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    final override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Every holder comes from onCreateViewHolder, so this cast always holds.
        val viewHolder = holder as BindingViewHolder<VB>
        // A position past the end leaves the holder's previous content and listeners in place.
        if (position < items.size) {
            val item = items[position]
            val binding = viewHolder.binding
            // The listeners keep this position, so after moves or removals without a rebind they
            // report the old one.
            binding.root.setOnClickListener(ItemClickListener(this, position))
            binding.root.setOnLongClickListener(ItemLongClickListener(this, position))
            bindItem(binding, item, position)
        }
    }

    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // context is set in onAttachedToRecyclerView, which RecyclerView calls before it creates
        // any holder.
        val inflater = LayoutInflater.from(context)
        val binding: VB = createBinding(inflater, parent)
        return BindingViewHolder<VB>(binding)
    }

    // 在onBindViewHolder方法中增加payloads参数
    final override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as BindingViewHolder<VB>
        //如果payloads是空的，就说明需要更新整个item
        if (payloads.isEmpty()) {
            // The base implementation forwards to the two-argument onBindViewHolder for a full
            // bind.
            super.onBindViewHolder(viewHolder, position, payloads)
        } else {
            val binding = viewHolder.binding
            //这里获取的bean是最新的新数据哦~
            val item = items[position]
        }
    }

    abstract fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): VB

    abstract fun bindItem(binding: VB, item: T, position: Int)

    class BindingViewHolder<VB : a_2>(binding: VB) :
        RecyclerView.ViewHolder(binding.root) {
        var binding: VB

        init {
            this.binding = binding
        }
    }
}
