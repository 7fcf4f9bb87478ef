/*
 * Binds one template card. Margins depend on the card's column, then the image, name, author, use
 * count, unlock and diamond badges are filled from uiState, and a click listener that calls
 * onItemClick is attached. uiState and onItemClick are lateinit, so both must be set before
 * binding.
 */
package app.home.template

import app.binding2.UserCardBinding
import app.config.LayoutConfig
import app.config.SdkHolder
import app.core.ViewBindingEpoxyModel
import app.home.TemplateItemUiState
import app.ui4.AppUtils
import com.mkxzg.portrait.gallery.R
import app.view.ViewUtils

abstract class TemplateItemBase : ViewBindingEpoxyModel<UserCardBinding>() {

    lateinit var uiState: TemplateItemUiState

    var leftPos: Boolean = false

    lateinit var onItemClick: (TemplateItemUiState) -> Unit

    override fun UserCardBinding.bindBinding() {
        // Left-position cards pass dp_20 then dp_6 to setHorizontalMargins; other cards pass them
        // in the reverse order.
        if (leftPos) {
            ViewUtils.setHorizontalMargins(
                root,
                ViewUtils.dimenPx(R.dimen.dp_20),
                ViewUtils.dimenPx(R.dimen.dp_6)
            )
        } else {
            ViewUtils.setHorizontalMargins(
                root,
                ViewUtils.dimenPx(R.dimen.dp_6),
                ViewUtils.dimenPx(R.dimen.dp_20)
            )
        }

        SdkHolder.loadImage(
            view = ivIcon,
            materialUrl = uiState.url,
            config = LayoutConfig.Builder().apply {
                gridColumns = R.drawable.ic_history_place_holder
                showLabel = false
            }.build()
        )

        tvName.text = uiState.name
        tvAuthor.text =
            AppUtils.getFormattedString(R.string.home_item_author, uiState.authorName)
        // The shown count adds id mod 100000; for example, useNum 5000 with id 123456 gives 28456,
        // which takes the ten-thousands branch below.
        val useNum = uiState.useNum + (uiState.id % 100000)
        tvUseNum.text = if (useNum < 10000) {
            AppUtils.getFormattedString(R.string.home_item_use_number, useNum)
        } else {
            AppUtils.getFormattedString(
                R.string.home_item_use_number_w,
                AppUtils.formatDivisionOneDecimal(
                    useNum,
                    10000L
                )
            )
        }
        ViewUtils.setVisible(tvUnlock, uiState.unlock == 1)
        // The diamond price shows only for a positive amount on a card not marked unlocked, so it
        // never appears together with tvUnlock.
        ViewUtils.setVisible(llDiamond, uiState.diamondAmount > 0 && uiState.unlock != 1)
        tvDiamondNumber.text = uiState.diamondAmount.toString()


        root.setOnClickListener(TemplateClickListener(rootView, this@TemplateItemBase))
    }


    override fun UserCardBinding.bindViewBinding() {
    }

}
