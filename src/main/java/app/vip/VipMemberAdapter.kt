/*
 * Binds membership price options into product cards whose size depends on how many options there
 * are. Two options split the screen width into halves and use a taller card; any other count
 * splits it into thirds. The selection flag drives both the container's selected state and the
 * check icon, and the price text comes from AppContextHolder.formatPrice. The corner label and the
 * price description come from MemberPriceMapper and are hidden when they are missing or blank.
 */
package app.vip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import app.binding.ProductItemBinding
import app.context.AppContextHolder
import app.context.MemberDetailBean
import app.price.MemberPriceMapper
import app.ui3.BaseBindingAdapter
import app.ui4.AppUtils
import app.ui4.DebugFlags
import app.view.ViewUtils
import com.mkxzg.portrait.gallery.R

class VipMemberAdapter : BaseBindingAdapter() {

    override fun bindItem(binding: ViewBinding, item: Any, position: Int) {
        val binding: ProductItemBinding = binding as ProductItemBinding
        val memberDetailBean: MemberDetailBean = item as MemberDetailBean
        // Without a context the card size is left as it is. Example: a screen width of 1080 px
        // with dp_66 resolving to 198 px gives (1080 - 198) / 2 = 441 px per card, and integer
        // division drops any remainder.
        context?.let {
            if (itemCount == 2) {
                binding.rvContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = (DebugFlags.getScreenWidth(it) - AppUtils.getDimenPx(R.dimen.dp_66)) / 2
                    height = AppUtils.getDimenPx(R.dimen.dp_142)
                }
            } else {
                binding.rvContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = (DebugFlags.getScreenWidth(it) - AppUtils.getDimenPx(R.dimen.dp_58)) / 3
                    height = AppUtils.getDimenPx(R.dimen.dp_132)
                }
            }
        }
        binding.rvContainer.setSelected(memberDetailBean.isSelect)
        binding.name.text = memberDetailBean.detail
        // This position-based visibility is overridden below by the meta check, which decides the
        // label's final state.
        binding.hotLabel.visibility = if (position == 0) View.VISIBLE else View.GONE
        if (memberDetailBean.isSelect) {
            ViewUtils.show(binding.ivSelect)
        } else {
            ViewUtils.hide(binding.ivSelect)
        }
        binding.price.text = AppContextHolder.formatPrice(memberDetailBean.discountPrice)

        // 角标文案与价格说明；为空时隐藏
        val meta = MemberPriceMapper.map(memberDetailBean)
        if (!meta?.skuTitle.isNullOrBlank()) {
            ViewUtils.show(binding.hotLabel)
            binding.hotLabel.text = meta?.skuTitle
        } else {
            ViewUtils.hide(binding.hotLabel)
        }
        if (!meta?.skuDesc.isNullOrBlank()) {
            ViewUtils.show(binding.tvPriceDesc)
            binding.tvPriceDesc.text = meta?.skuDesc
        } else {
            ViewUtils.hide(binding.tvPriceDesc)
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.item_member_vip, parent, false)
        return ProductItemBinding.bind(view)
    }
}
