/*
 * Routes a banner tap by the drawable resource it shows: two banners open their pages only after
 * login through the fragment, with request codes 1001 and 1002, and the cartoon entry opens
 * picture selection directly.
 */
package app.home

import com.mkxzg.portrait.gallery.R

class BannerClickHandler(private val fragment: HomeFragment) : (Int?, Int?) -> Unit {
    override fun invoke(imageRes: Int?, position: Int?) {
        // A fragment detached from its activity makes the tap a no-op, and null or unmatched
        // resources are ignored as well.
        val activity = fragment.activity ?: return
        when (imageRes) {
            R.drawable.ic_home_banner_01 -> {
                fragment.runAfterLogin(1001, app.home.WelfareWalletLauncher(activity))
            }

            R.drawable.ic_home_banner_02 -> {
                fragment.runAfterLogin(1002, app.home.CreativeCenterLauncher(fragment))
            }

            // The photo-effect entry: the intro page of the effect (its default, photo to cartoon)
            R.drawable.ic_cartoon_source -> {
                com.valnonix.ai.camera.ui.SelectPicActivity.start(activity)
            }
        }
    }
}
