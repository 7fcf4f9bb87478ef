/*
 * Shows selectable head portraits in a list. Each row inflates the select-item layout. Binding
 * loads the item's head URL into the image view with the default image options. It also shows the
 * selection overlay only when the item is selected. Items arrive as Any and are cast to
 * HeadItemUiState, so any other item type throws ClassCastException.
 */
package ui.headselect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.ui3.BaseBindingAdapter
import com.mkxzg.portrait.gallery.R
import app.binding2.SelectItemBinding
import app.config.ImageLoader
import app.imageconfig.ImageOptionsProvider

class HeadItemAdapter : BaseBindingAdapter() {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        return SelectItemBinding.bind(
            (inflater).inflate(
                R.layout.item_digital_head_portaint_select,
                parent,
                false
            )
        )
    }

    override fun bindViewHolder(
        mViewBinding: ViewBinding,
        data: Any,
        position: Int
    ) {
        val item = data as HeadItemUiState
        with(mViewBinding as SelectItemBinding) {
            ImageLoader.load(
                ivHead,
                item.headUrl,
                ImageOptionsProvider.defaultOptions()
            )
            // Set on every bind, so a recycled row that was selected before is hidden (GONE) again
            // when its new item is not.
            flSelect.isVisible = item.isSelect
        }
    }
}
