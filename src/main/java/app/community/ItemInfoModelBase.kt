/*
 * Fills one community feed row from a CommunityItemUiState: the author avatar and name, the like
 * icon and count, the description, the template thumbnail, name and author, and the use count.
 * Epoxy sets uiState and the five click callbacks as attributes before bindBinding runs, and
 * reading a lateinit field that was never set throws. Each bind installs new click listeners and
 * hands each one this model instance. Unbinding does nothing, because the next bind replaces every
 * listener.
 */
package app.community

import android.view.View
import app.binding2.TemplateDetailBinding
import app.config.LayoutConfig
import app.core.AppPreferences
import app.core.ViewBindingEpoxyModel
import app.config.SdkHolder
import app.ui4.AppUtils
import com.airbnb.epoxy.EpoxyAttribute
import com.mkxzg.portrait.gallery.R
import community.CommunityItemUiState

abstract class ItemInfoModelBase : ViewBindingEpoxyModel<TemplateDetailBinding>() {

    /**
     * Holds the data for the whole row, and every text, image and listener in bindBinding reads
     * from it.
     */
    @EpoxyAttribute
    lateinit var uiState: CommunityItemUiState

    /**
     * Kept out of the generated toString, like the other callback attributes below.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotUseInToString)
    lateinit var onMakeAgainClick: (String) -> Unit

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotUseInToString)
    lateinit var onShareClick: (CommunityItemUiState) -> Unit

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotUseInToString)
    lateinit var onAvatarClick: (CommunityItemUiState) -> Unit

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotUseInToString)
    lateinit var onLikeClick: (CommunityItemUiState) -> Unit

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotUseInToString)
    lateinit var onMenuClick: (uiState: CommunityItemUiState, view: View) -> Unit

    /**
     * Nothing is released here, since bindBinding overwrites all the listeners and images on the
     * next bind.
     */
    override fun TemplateDetailBinding.unbindBinding() {
    }

    override fun TemplateDetailBinding.bindBinding() {
        val itemView = this
        // 头像
        SdkHolder.sdk.load(
            itemView.ivAvatar,
            if (uiState.followStatus == AppPreferences.userInfo2.bizId && uiState.communityAvatarUrl.isBlank()) {
                AppPreferences.digitalUserAvatar2
            } else {
                uiState.communityAvatarUrl
            }, LayoutConfig.Builder().apply {
                placeholder = R.drawable.ic_avatar_placeholder
                crossFade = false
            }.build()
        )
        itemView.tvNickName.text = uiState.communityAuthorName

        // 点赞
        itemView.ivLike.setImageResource(if (uiState.likeStatus == 1) R.drawable.ic_community_like else R.drawable.ic_community_unlike)

        // Counts of 1000 and more are divided by 1000 through formatDivisionOneDecimal and get a K
        // suffix. A count of 999 shows as plain "999".
        itemView.tvLikeNum.text = if (uiState.likeNum >= 1000) {
            "${AppUtils.formatDivisionOneDecimal(uiState.likeNum.toLong(), 1000L)}K"
        } else {
            "${uiState.likeNum}"
        }

        // 正文内容
        itemView.tvDesc.text = uiState.desc

        // 模板
        val config = LayoutConfig.Builder().build()
        SdkHolder.sdk.load(itemView.ivTemplate, uiState.thumbnailImageUrl, config)
        // 模板名
        itemView.tvTemplateName.text = uiState.templateName
        // 模板作者名
        itemView.tvTemplateAuthor.text = uiState.templateAuthorName

        // 使用次数
        itemView.tvUseNum.text = (uiState.getUseCount()).let { count ->
            if (count < 10000) {
                // Counts below 10000 go into home_item_use_number as the raw number. From 10000
                // up, the count is divided by 10000 and formatted with home_item_use_number_w.
                AppUtils.getFormattedString(
                    R.string.home_item_use_number,
                    count
                )
            } else {
                val wStr = AppUtils.formatDivisionOneDecimal(count, 10000L)
                AppUtils.getFormattedString(R.string.home_item_use_number_w, wStr)
            }
        }

        // The listener is created again on every bind, so a recycled view always points at the
        // model that is currently bound.
        itemView.tvMakeAgain.setOnClickListener(TemplateTextClickListener(itemView.tvMakeAgain, this@ItemInfoModelBase))

        itemView.ivShare.setOnClickListener(ImageClickListener2(itemView.ivShare, this@ItemInfoModelBase))

        itemView.ivAvatar.setOnClickListener(ShapeableImageClickListener(itemView.ivAvatar, this@ItemInfoModelBase))

        itemView.ivLike.setOnClickListener(TemplateImageClickListener(itemView.ivLike, this@ItemInfoModelBase))

        // Unlike the other listeners, the menu listener also receives the whole binding.
        itemView.ivMenu.setOnClickListener(MenuClickListener(itemView.ivMenu, this@ItemInfoModelBase, itemView))
    }
}
