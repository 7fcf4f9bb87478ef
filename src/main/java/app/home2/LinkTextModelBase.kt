/*
 * Epoxy model base for a text link row. On bind, its primary text gets a debounced listener that
 * opens the home feed screen.
 */
package app.home2

import app.binding2.TextItemBinding
import app.core.ViewBindingEpoxyModel

abstract class LinkTextModelBase : ViewBindingEpoxyModel<TextItemBinding>() {
    protected override fun getViewType(): Int {
        return layout
    }
    
    
    override fun TextItemBinding.bindViewBinding() {
       
    }
    
    override fun TextItemBinding.bindBinding() {
       primaryText.setOnClickListener(FeedEntryClickListener(primaryText))
    }


}
