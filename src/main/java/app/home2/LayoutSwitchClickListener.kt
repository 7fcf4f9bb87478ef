/*
 * Debounced click handler for the digital avatar card layout. When the click passes the 300 ms
 * check, or the layout is Checkable, it records the time and calls the banner model's
 * onSwitchDigitalClick.
 */
package app.home2

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.getLastClickTime
import app.view.setLastClickTime

class LayoutSwitchClickListener : View.OnClickListener {
    private val layout: View
    private val banner: HomeBannerModelBase
    
    constructor(layout: ConstraintLayout, banner: HomeBannerModelBase) {
        this.layout = layout
        this.banner = banner
    }
    
    
    override fun onClick(v: View?) {
        val nowTime = System.currentTimeMillis()
        // Example: clicks at 0, 250 and 400 ms after the first recorded click. The one at 250 is
        // dropped, and 400 passes because 400 - 0 > 300.
        if ((nowTime - layout.getLastClickTime() > 300) || layout is Checkable) {
            // 记录点击的时间
            layout.setLastClickTime(nowTime)
            
            banner.onSwitchDigitalClick()
            
        }
    }
    
}
