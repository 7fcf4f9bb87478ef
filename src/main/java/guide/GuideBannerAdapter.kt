/*
 * Shows a banner whose pages are built from a list of Int items. Each page inflates
 * item_guide_banner into an ImageItemBinding. The page's Int is then handed to SdkHolder.sdk.load
 * for the image view, with ActionBinder's default config.
 */
package guide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ImageItemBinding
import app.config.SdkHolder
import app.util2.ActionBinder
import com.mkxzg.portrait.gallery.R
import com.youth.banner.adapter.BannerAdapter

class GuideBannerAdapter(mDatas: List<Int>) :
    BannerAdapter<Int, GuideBannerAdapter.BannerViewHolder>(mDatas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // The layout is inflated with attachToRoot false because the RecyclerView attaches each
        // holder's root itself.
        val binding = ImageItemBinding.bind(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_guide_banner, parent, false)
        )
        return BannerViewHolder(binding)
    }


    override fun onBindView(holder: BannerViewHolder, data: Int, position: Int, size: Int) {
        val imgUrl = data
        // Every rebind starts a fresh load. The position and size arguments are not used.
        SdkHolder.sdk.load(holder.binding.image, imgUrl, ActionBinder.defaultConfig())
    }
    inner class BannerViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root)
}
