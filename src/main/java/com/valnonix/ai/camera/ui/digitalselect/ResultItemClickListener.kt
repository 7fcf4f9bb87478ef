/*
 * Makes a tap in the head list single-select by clearing every item's isSelect, setting the tapped
 * position's flag, and redrawing the whole list.
 */
package com.valnonix.ai.camera.ui.digitalselect

import android.view.View
import app.ui3.BaseBindingAdapter
import app.ui3.OnItemClickListener
import ui.headselect.HeadItemAdapter
import ui.headselect.HeadItemUiState

class ResultItemClickListener(val adapter: HeadItemAdapter): OnItemClickListener {
    override fun onItemClick(adapter: BaseBindingAdapter, view: View, position: Int) {
        // This uses the constructor's adapter and ignores the callback's adapter parameter.
        this.adapter.items.forEach {
            (it as HeadItemUiState).isSelect = false
        }
        (this.adapter.items[position] as HeadItemUiState).isSelect = true
        this.adapter.notifyDataSetChanged()
    }

}
