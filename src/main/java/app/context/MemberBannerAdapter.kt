/*
 * Supplies the pages of the member banner carousel, one per MemberBannerBean, each showing its
 * drawable and description. onCreateHolder inflates item_member_banner into a view binding held by
 * BannerViewHolder, and onBindView fills that binding for each position.
 */
package app.context

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.ImageLoader
import app.util2.ActionBinder
import com.dravitro.member.databinding.ItemMemberBannerBinding
import com.mkxzg.portrait.gallery.R
import com.youth.banner.adapter.BannerAdapter

class MemberBannerAdapter(mDatas: List<MemberBannerBean>) :
    BannerAdapter<MemberBannerBean, MemberBannerAdapter.BannerViewHolder>(mDatas) {

    override fun onBindView(
        holder: BannerViewHolder,
        data: MemberBannerBean,
        position: Int,
        size: Int
    ) {
        // 图片加载
        ImageLoader.loadImg(holder.binding.image, data.image, ActionBinder.defaultConfig())

        // bannerDesc is a CharSequence, so styled text keeps its spans when set.
        holder.binding.tips.text = data.bannerDesc
    }

    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): BannerViewHolder {
        // Inflating with attachToRoot false leaves adding the view to the banner's RecyclerView.
        return BannerViewHolder(ItemMemberBannerBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_member_banner, parent, false)
        ))
    }

    class BannerViewHolder(val binding: ItemMemberBannerBinding) :
        RecyclerView.ViewHolder(binding.root)
}
