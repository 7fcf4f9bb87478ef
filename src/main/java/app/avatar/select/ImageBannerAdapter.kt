/*
 * Extends the banner library's image adapter over the given list. Each bind loads the head's url
 * with Glide into the page's ImageView and sets a click listener that passes the whole list, the
 * holder and the bind position.
 */
package app.avatar.select

import app.model.HeadPortrait
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/** Banner pages of a trained avatar's head portraits; a tap reports the list, the page holder and its position. */
class ImageBannerAdapter(private val heads: List<HeadPortrait>) : BannerImageAdapter<HeadPortrait>(heads) {

    var onItemClickListener: ((List<HeadPortrait>, BannerImageHolder, Int) -> Unit)? = null

    override fun onBindView(holder: BannerImageHolder, data: HeadPortrait, position: Int, size: Int) {
        Glide.with(holder.imageView).load(data.url).into(holder.imageView)
        holder.imageView.setOnClickListener { onItemClickListener?.invoke(heads, holder, position) }
    }
}
