/*
 * Shows collected items as icon-and-name rows, binding each CollectItemUiState into an
 * item_collect view and sending taps to onItemClick through a debounced CollectItemClickListener.
 * DiffUtil matches rows by imageTaskId and then compares their contents with equals.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding2.IconNameItemBinding
import app.config.SdkHolder
import app.model2.CollectItemUiState
import app.ui3.BaseBindingAdapter2
import app.util2.ActionBinder
import com.mkxzg.portrait.gallery.R

/**
 * 收藏列表 Adapter。
 */
class CollectAdapter : BaseBindingAdapter2<CollectItemUiState, IconNameItemBinding>(CollectDiffCallback()) {

    /**
     * Read when a row is tapped, not when it is bound, so it can be set or replaced after the list
     * is shown; while it is null, taps do nothing.
     */
    var onItemClick: ((CollectItemUiState) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): IconNameItemBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_collect, parent, false)
        return IconNameItemBinding.bind(view)
    }

    override fun bindItem(binding: IconNameItemBinding, item: CollectItemUiState) {
        val itemBinding = binding
        itemBinding.tvName.text = item.materialCategoryName
        SdkHolder.sdk.load(itemBinding.ivIcon, item.imgUrl, ActionBinder.defaultConfig())

        // A new listener is attached on every bind, so a recycled row reports the item it now
        // shows and not an earlier one.
        itemBinding.root.setOnClickListener(CollectItemClickListener(itemBinding.rootView, this, item))
    }

    class CollectDiffCallback : DiffUtil.ItemCallback<CollectItemUiState>() {
        override fun areContentsTheSame(
            oldItem: CollectItemUiState,
            newItem: CollectItemUiState
        ): Boolean {
            return oldItem == newItem;
        }

        override fun areItemsTheSame(
            oldItem: CollectItemUiState,
            newItem: CollectItemUiState
        ): Boolean {
            return oldItem.imageTaskId == newItem.imageTaskId
        }
    }
}
