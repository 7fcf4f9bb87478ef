/*
 * Fills a member price card from a MemberDetailBean. bindPrice writes the detail text and the
 * formatted discount price. It shows a week or year period label only for non-trial members of
 * type 104 or 105. It shows the struck-through original price, its prefix and the promotion tip
 * only when MemberPriceMapper returns a sku. The layout is inflated into the view itself in init,
 * so bindPrice can be called any time after construction.
 */
package com.dravitro.member.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SkuPriceCardBinding
import app.context.AppContextHolder
import app.context.MemberDetailBean
import app.view.hide
import app.view.show
import app.price.MemberPriceMapper
import com.mkxzg.portrait.gallery.R

class SkuPriceCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    private val binding: SkuPriceCardBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_member_price_card, this, true)

        // Binding must come after the inflate above, because it looks up the child views that
        // inflate just attached to this layout.
        binding = SkuPriceCardBinding.bind(this)
    }

    fun bindPrice(memberDetail: MemberDetailBean?) {
        // A null bean leaves whatever the previous call displayed.
        memberDetail ?: return

        // Turns each literal backslash-n pair into a real line break, so the four characters a,
        // backslash, n, b show as two lines.
        binding.tvPrice.text = memberDetail.detail.replace("\\n", "\n")
        binding.tvDiscountPrice.text = AppContextHolder.formatPrice(memberDetail.discountPrice)

        if (!memberDetail.isOnTrial) {
            binding.tvPricePeriod.show()

            // 周会员和年会员价格后面带周期，其他类型不显示
            when (memberDetail.vipType) {
                104 -> binding.tvPricePeriod.text = context.getString(R.string.period_week)
                105 -> binding.tvPricePeriod.text = context.getString(R.string.period_year)
                else -> binding.tvPricePeriod.hide()
            }
        } else {
            // Trial members never see a period, whatever their vipType.
            binding.tvPricePeriod.hide()
        }


        val sku = MemberPriceMapper.map(memberDetail)
        // The three original-price views are shown or hidden together, so they never appear partly
        // filled.
        if (sku != null) {
            // 有划线价信息则显示
            binding.tvMemberUnderlinePricePrefix.show()
            binding.tvMemberUnderlinePrice.show()
            binding.tvPromotionTips.show()

            binding.tvMemberUnderlinePricePrefix.text = sku.skuDesc

            // 加删除线
            binding.tvMemberUnderlinePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvMemberUnderlinePrice.text = sku.skuOriginalPrice

            binding.tvPromotionTips.text = sku.skuTitle
        } else {
            // 否则隐藏
            binding.tvMemberUnderlinePricePrefix.hide()
            binding.tvMemberUnderlinePrice.hide()
            binding.tvPromotionTips.hide()
        }


    }

}
