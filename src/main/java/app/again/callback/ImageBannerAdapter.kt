/*
 * Loads each ImageInfo's url into the holder's image view with Glide, and passes taps to the
 * optional onItemClick.
 */
package app.again.callback

import android.view.View
import app.model2.ImageInfo
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/** Banner pages of the result images; a tap reports the image, its view and its position. */
internal class ImageBannerAdapter(images: List<ImageInfo>) : BannerImageAdapter<ImageInfo>(images) {

    /**
     * This is read at tap time, so setting it after binding still works. While it is null, taps do
     * nothing.
     */
    var onItemClick: ((ImageInfo, View, Int) -> Unit)? = null

    override fun onBindView(holder: BannerImageHolder, data: ImageInfo, position: Int, size: Int) {
        Glide.with(holder.imageView).load(data.url).into(holder.imageView)
        holder.imageView.setOnClickListener { view -> onItemClick?.invoke(data, view, position) }
    }
}
