/*
 * Epoxy model base for one diamond price cell. On each bind it pads the cell by its column side
 * and styles it as selected or not. It also writes the price to two decimals and shows or hides
 * the offer and diamond labels. Last, it wires a debounced click that hands the current uiState to
 * onItemClick.
 */
package app.purchase2

import app.view.ViewUtils
import app.binding2.DiamondPriceBinding
import app.core.ViewBindingEpoxyModel
import app.purchase.PurchaseOption
import app.ui4.AppUtils
import com.airbnb.epoxy.EpoxyAttribute
import com.mkxzg.portrait.gallery.R
import java.math.RoundingMode

abstract class PurchaseDiamondItemModel : ViewBindingEpoxyModel<DiamondPriceBinding>() {
    @EpoxyAttribute
    lateinit var uiState: PurchaseOption

    @EpoxyAttribute
    var leftPos = false

    @EpoxyAttribute
    lateinit var onItemClick: ((PurchaseOption) -> Unit)

    override fun DiamondPriceBinding.bindViewBinding() {
    }

    override fun DiamondPriceBinding.bindBinding() {
        val binding = this
        // Left and right cells receive the two paddings in swapped order, so the cells mirror each
        // other.
        if (leftPos) {
            ViewUtils.setHorizontalPadding(
                binding.root,
                ViewUtils.getDimenPx(R.dimen.dp_14),
                ViewUtils.getDimenPx(R.dimen.dp_6)
            )
        } else {
            ViewUtils.setHorizontalPadding(
                binding.root,
                ViewUtils.getDimenPx(R.dimen.dp_6),
                ViewUtils.getDimenPx(R.dimen.dp_14)
            )
        }

        // 选中态

        if (uiState.isSelect) {
            // The selected look uses a white offer label. The unselected look below uses grey,
            // matching its paler backgrounds.
            binding.root.setBackgroundResource(R.drawable.bg_purchase_diamond_item_select)
            binding.tvPriceOffer.setBackgroundResource(R.drawable.bg_purchase_diamond_item_price_select)
            binding.tvPriceOffer.setTextColor(AppUtils.getColor(R.color.white))
        } else {
            binding.root.setBackgroundResource(R.drawable.bg_purchase_diamond_item_unselect)

            binding.tvPriceOffer.setBackgroundResource(R.drawable.bg_purchase_diamond_item_price_unselect)
            binding.tvPriceOffer.setTextColor(AppUtils.getColor(R.color.color_999999))
        }

        run {
            // Divides by 100 to two decimals, always rounding down. For example, 1999 becomes
            // 19.99.
            val price = app.ui4.divideToString(uiState.price, 100L, 2, RoundingMode.DOWN)
            val split = price.split(".")
            // Pads whatever the divide returned to exactly two decimals. For example, 19 becomes
            // 19.00 and 19.5 becomes 19.50, while 19.99 is kept as is.
            binding.priceText.text = if (split.size < 2) {
                "${price}.00"
            } else {
                if (split[1].length == 1) {
                    "${price}0"
                } else {
                    price
                }
            }

        }

        // 优惠信息
        if (uiState.getOfferTips().isNotBlank()) {
            // A blank offer tip hides the label entirely, so no empty badge is drawn.
            ViewUtils.show(binding.tvPriceOffer)
            binding.tvPriceOffer.text = "多送${uiState.getOfferTips()}元"
        } else {
            ViewUtils.hide(binding.tvPriceOffer)
        }

        // Zero or negative counts hide the label instead of showing 0.
        if (uiState.diamond > 0) {
            ViewUtils.show(binding.tvDiamondNumber)
            binding.tvDiamondNumber.text = "${uiState.diamond}钻石"
        } else {
            ViewUtils.hide(binding.tvDiamondNumber)
        }

        // The bonus label appears only for a positive offerDiamond and is prefixed with a plus
        // sign.
        if (uiState.offerDiamond > 0) {
            ViewUtils.show(binding.tvDiamondOffer)
            binding.tvDiamondOffer.text = "+${uiState.offerDiamond}赠送"
        } else {
            ViewUtils.hide(binding.tvDiamondOffer)
        }


        // Re-attached on every bind, so a recycled view reports the model currently bound to it.
        binding.root.setOnClickListener(
                DiamondItemClickListener(
                        binding.root, this@PurchaseDiamondItemModel
                )
        )

    }
}
