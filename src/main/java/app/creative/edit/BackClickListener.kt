/*
 * Click listener that sends every click, whatever the view, to the activity's handleBack.
 */
package app.creative.edit

import android.view.View
import com.valnonix.ai.camera.ui.createedit.CreativeEditActivity

class BackClickListener(private val activity: CreativeEditActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.handleBack()
    }
}
