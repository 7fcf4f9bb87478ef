/*
 * Debounced click handler for a history item's root layout. Clicks within 300 ms of the last
 * recorded one are dropped unless the view is Checkable.
 */
package app.home2

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.LinearLayoutCompat
import app.view.getLastClickTime
import app.view.setLastClickTime

class HistoryItemClickListener:View.OnClickListener{
    private val view:View
    private val model:HistoryItemModelBase
    
    constructor(view: LinearLayoutCompat, model: HistoryItemModelBase) {
        this.view = view
        this.model = model
    }
    
    override fun onClick(v: View?) {
        val nowTime = System.currentTimeMillis()
        if ((nowTime - view.getLastClickTime() > 300) || view is Checkable) {
            // 记录点击的时间
            view.setLastClickTime(nowTime)
            
                  // uiState is read when the click happens, so the callback gets the state the
                  // model holds then, not the state it held when the listener was created.
                  model.onItemClick(model.uiState)
            
        }
    }
}
