/*
 * Epoxy model base for an all-select row. Binding gives the text and the icon their own debounced
 * listeners, and both of them call onAllClick.
 */
package app.home2

import app.binding2.AllSelectBinding
import app.core.ViewBindingEpoxyModel

abstract class AllActionModelBase : ViewBindingEpoxyModel<AllSelectBinding>() {
    /**
     * This must be set before the first click, or reading the lateinit callback throws.
     */
    lateinit var onAllClick:() -> Unit
   
    protected override fun getViewType(): Int {
        return layout
    }
    
    
    override fun AllSelectBinding.bindViewBinding() {
       
    }
    
    override fun AllSelectBinding.bindBinding() {
        tvAll.setOnClickListener(AllTextClickListener(tvAll,this@AllActionModelBase))
        ivAll.setOnClickListener(AllIconClickListener(ivAll,this@AllActionModelBase))
    }


}
