/*
 * Debounced click handler for the creative center icon. It calls the banner model's
 * onCreativeCenterClick only when over 300 ms have passed since the last click recorded on the
 * icon, or when the icon is Checkable.
 */
package app.home2

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import app.view.getLastClickTime
import app.view.setLastClickTime

class ImageCreativeClickListener:View.OnClickListener{
   private val view:View
   private val banner:HomeBannerModelBase
    
    constructor(view: AppCompatImageView, banner: HomeBannerModelBase) {
        this.view = view
        this.banner = banner
    }
    
    override fun onClick(v: View?) {
        val nowTime = System.currentTimeMillis()
        if ((nowTime - view.getLastClickTime() > 300) || view is Checkable) {
            // 记录点击的时间
            view.setLastClickTime(nowTime)
           
                  // The callback is read when the click happens, so a value set after binding is
                  // the one used.
                  banner.onCreativeCenterClick()
          
        }
    }
   
}
