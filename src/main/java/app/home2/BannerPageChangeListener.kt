/*
 * Page-change listener that overrides only onPageSelected. It passes each selected position to the
 * banner model's onPageSelected, which must already be set.
 */
package app.home2

import app.banner.EmptyPageChangeListener

class BannerPageChangeListener:EmptyPageChangeListener{
    private val banner:HomeBannerModelBase
    
    constructor(banner: HomeBannerModelBase) : super() {
        this.banner = banner
    }
    
    override fun onPageSelected(position: Int) {
        banner.onPageSelected.invoke(position)
    }
}
