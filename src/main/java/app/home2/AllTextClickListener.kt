/*
 * Debounced click handler for the all-select text. It forwards to the model's onAllClick.
 */
package app.home2

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import app.view.getLastClickTime
import app.view.setLastClickTime

class AllTextClickListener:View.OnClickListener{
      private val view: View
private val model:AllActionModelBase

      constructor(view: AppCompatTextView, model: AllActionModelBase) {
        this.view = view
    this.model = model
}

    override fun onClick(v: View?) {
        val nowTime = System.currentTimeMillis()
        // The gap must be strictly over 300 ms. A tap at 1300 ms after a recorded one at 1000 ms
        // gives 300, so it is ignored and the time is not updated.
        if ((nowTime - view.getLastClickTime() > 300) || view is Checkable) {
            // 记录点击的时间
            view.setLastClickTime(nowTime)
    
            model.onAllClick()
       
        }
    }
}
