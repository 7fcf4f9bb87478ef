/*
 * Debounced click handler for the all-select icon. It forwards to the model's onAllClick.
 */
package app.home2

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import app.view.getLastClickTime
import app.view.setLastClickTime

class AllIconClickListener:View.OnClickListener{
    private val view:View
    private val model: AllActionModelBase
    
    constructor(view: AppCompatImageView, model: AllActionModelBase) {
        this.view = view
        this.model = model
    }
     override fun onClick(v: View?) {
        val nowTime = System.currentTimeMillis()
        // The time check uses the view given to the constructor, not v, and Checkable views skip
        // it. Clicks at 1000 and 1200 ms: the second one is dropped.
        if ((nowTime - view.getLastClickTime() > 300) || view is Checkable) {
            // 记录点击的时间
            view.setLastClickTime(nowTime)
            
                      model.onAllClick()
           
        }
    }
}
