/*
 * Adapter for the preview's selectable image row. Its DiffUtil callback matches rows by image URL.
 * Each bound row loads its image and shows selection marks for isSelect. Taps go through a
 * debounced listener to the public onItemClick callback. Set onItemClick before rows can be
 * tapped, because while it is null a tap does nothing.
 */
package preview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.binding2.ImageSelectItemBinding
import app.config.LayoutConfig
import app.config.SdkHolder
import app.ui3.BaseBindingAdapter2
import app.view.showIf
import com.mkxzg.portrait.gallery.R

class PreviewSelectAdapter : BaseBindingAdapter2<MakePreviewItemUiState, ImageSelectItemBinding>(ItemDiffCallback()) {
    class ItemDiffCallback : DiffUtil.ItemCallback<MakePreviewItemUiState>() {
        override fun areItemsTheSame(oldItem: MakePreviewItemUiState, newItem: MakePreviewItemUiState): Boolean {
            // Identity is the image URL alone, so an item whose isSelect changed but whose URL did
            // not counts as a content change and rebinds in place.
            return oldItem.imgUrl == newItem.imgUrl
        }

        override fun areContentsTheSame(oldItem: MakePreviewItemUiState, newItem: MakePreviewItemUiState): Boolean {

            return oldItem == newItem
        }
    }

    var onItemClick: ((item: MakePreviewItemUiState) -> Unit)? = null
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ImageSelectItemBinding {
        return ImageSelectItemBinding.bind(
            inflater.inflate(R.layout.item_make_preview_select, parent, false)
        )
    }

    override fun bindItem(binding: ImageSelectItemBinding, item: MakePreviewItemUiState) {

        SdkHolder.sdk.loadImage(
            binding.ivImage
            , item.imgUrl
            , LayoutConfig.Builder().apply {
                placeHolder = R.drawable.ic_place_holder_gif
                showLabel = true
            }.build()
        )

        binding.vSelect.showIf(item.isSelect)
        binding.ivSelect.showIf(item.isSelect)
        // A new listener is created on every bind so it captures the item currently shown in this
        // row.
        binding.root.setOnClickListener(ItemClickListener(binding.rootView, this, item))

    }
}
