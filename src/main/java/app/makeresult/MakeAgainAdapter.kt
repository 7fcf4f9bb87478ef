/*
 * Shows the make-result images as item_make_result cells. Each image URL is loaded into its cell's
 * icon through the shared SDK loader, with a placeholder configuration. Replacing items does no
 * notification, so callers assign the list and then notify the adapter themselves. Each bound cell
 * gets a click listener built from this adapter and its item.
 */
package app.makeresult

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.IconBinding
import app.config.LayoutConfig
import app.config.SdkHolder
import app.view.show
import com.mkxzg.portrait.gallery.R

class MakeAgainAdapter : RecyclerView.Adapter<MakeAgainAdapter.ViewHolder>() {
    /**
     * Must be assigned before any click reads it, because reading a lateinit property while it is
     * unset throws.
     */
    lateinit var onItemClick: (MakeResultItemUiState) -> Unit
    var items = listOf<MakeResultItemUiState>()
    class ViewHolder(val mBinding: IconBinding) : RecyclerView.ViewHolder(mBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            IconBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_make_result,
                    parent,
                    false
                )
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = items[position]
        SdkHolder.sdk.load(
            holder.mBinding.ivIcon, itemData.imageUrl,
            LayoutConfig.Builder().apply {
                gridColumns = R.drawable.ic_place_holder_gif
                showLabel = true
            }.build()
        )
        holder.mBinding.ivIcon.show()
        val onClickListener =
            DebouncedClickListener(holder.itemView, this, itemData)
        holder.itemView.setOnClickListener(onClickListener)
    }

    override fun getItemCount(): Int {
        // The screen shows four result slots; while fewer items are known only those are bound.
        return minOf(4, items.size)
    }

}
