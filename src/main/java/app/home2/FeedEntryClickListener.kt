/*
 * Debounced click handler for the feed entry text. When over 300 ms have passed since the last
 * click recorded on that view, or the view is Checkable, it stores the new time and starts
 * HomeFeedActivity with the view's context.
 */
package app.home2

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.feed.HomeFeedActivity

class FeedEntryClickListener:View.OnClickListener{
            private val view: View
            constructor(view: AppCompatTextView) {
                this.view = view
            }
    
    override fun onClick(v: View?) {
        val nowTime = System.currentTimeMillis()
        if ((nowTime - view.getLastClickTime() > 300) || view is Checkable) {
            // 记录点击的时间
            view.setLastClickTime(nowTime)
            
                  HomeFeedActivity.start(view.context)
        }
    }
}
