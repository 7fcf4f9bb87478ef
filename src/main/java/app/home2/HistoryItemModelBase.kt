/*
 * Epoxy model base for one history template tile. On bind it sets mirrored side padding, then
 * loads the image from uiState. It fills in the name, the author and a derived usage count, and
 * shows either an unlocked label or a diamond price. The root gets a debounced listener that
 * passes uiState to onItemClick, so uiState and onItemClick must both be set before binding.
 */
package app.home2

import app.binding2.DiamondItemBinding
import app.config.ImageLoader
import app.config.LayoutConfig
import app.core.ViewBindingEpoxyModel
import app.view.dimenPx
import app.ext.setPaddings
import app.view.setVisible
import app.home.TemplateItemUiState
import app.ui4.formatDivisionOneDecimal
import app.ui4.getFormattedString
import com.mkxzg.portrait.gallery.R

abstract class HistoryItemModelBase :
    ViewBindingEpoxyModel<DiamondItemBinding>() {
    
    
    lateinit var uiState: TemplateItemUiState
    
    lateinit var onItemClick: ((TemplateItemUiState) -> Unit)
    
    
    /**
     * Picks which of the two padding values goes first. This lets tiles in the left and right
     * columns mirror each other.
     */
    var leftAligned: Boolean = false
    
   
    override fun DiamondItemBinding.bindViewBinding(){
    
    }
    
   
    override fun DiamondItemBinding.bindBinding() {
        // The two branches only swap the order of dp_20 and dp_6.
        if (leftAligned) {
            root.setPaddings(
                
                dimenPx(R.dimen.dp_20),
                dimenPx(R.dimen.dp_6)
            )
        } else {
            root.setPaddings(
                dimenPx(R.dimen.dp_6),
                dimenPx(R.dimen.dp_20)
            )
        }
        ImageLoader.loadImage(
            ivIcon,
            uiState.url,
            LayoutConfig.Builder().apply { gridColumns = R.drawable.ic_history_place_holder; showLabel = false }.build()
        )
        name.text = uiState.name
        author.text = getFormattedString(R.string.home_item_author, uiState.authorName)
        // 展示的使用次数 = 使用次数 + id 的后五位
        val useCount = uiState.useNum + uiState.id % 100000
        // Counts below 10000 use the plain string. From 10000 upward, the count and 10000 are
        // passed to formatDivisionOneDecimal for the home_item_use_number_w string.
        useNum.text =
            if (useCount < 10000) getFormattedString(
                R.string.home_item_use_number,
                useCount
            ) else getFormattedString(
                R.string.home_item_use_number_w,
                formatDivisionOneDecimal(useCount, 10000L)
            )
        tvUnlock.setVisible(uiState.unlock == 1)
        // The diamond price appears only for a positive amount on an item that is not unlocked
        // (unlock != 1). It is hidden otherwise, even though its text is still set.
        llDiamond.setVisible(uiState.diamondAmount > 0 && uiState.unlock != 1)
        diamondNumber.text = uiState.diamondAmount.toString()
        // A new listener is created on every bind, and it reads uiState at click time.
        root.setOnClickListener(HistoryItemClickListener(rootView, this@HistoryItemModelBase))
    }
    
}
