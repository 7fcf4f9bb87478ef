/*
 * Click handler for one banner image, with no debounce. It hands the image resource, the holder's
 * item view and the bound position to the adapter's optional onItemClickListener.
 */
package app.home2

import android.view.View

class BannerItemClickListener(private val adapter: HomeBannerModelBase.BannerImageAdapter, private val imageRes: Int, private val holder: HomeBannerModelBase.BannerImageAdapter.ImageHolder, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (adapter?.onItemClickListener != null) {
            adapter?.onItemClickListener?.invoke(imageRes, holder.itemView, position)
        }
    }
}
