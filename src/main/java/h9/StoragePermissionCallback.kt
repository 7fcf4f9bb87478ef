/*
 * Click listener that, after a 300 ms debounce kept on the view from the constructor, starts the
 * screen listing all the creator's templates.
 */
package h9

import android.view.View
import android.widget.Checkable
import android.content.Intent
import com.valnonix.ai.camera.ui.template.TemplateAllActivity
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.creative.CreativeCenterActivity

/**
 * Debounced tap on "all templates" in the creator centre: opens the list of all the creator's templates.
 */
class StoragePermissionCallback(view: View, private val activity: CreativeCenterActivity) : View.OnClickListener {
    private val view: View = view
    override fun onClick(clickedView: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within 300 ms, except on checkable views
        if (currentTime - view.getLastClickTime() > 300L || view is Checkable) {
            view.setLastClickTime(currentTime)
            // Each accepted tap starts a new TemplateAllActivity with a plain explicit intent that
            // carries no extras.
            activity.startActivity(Intent(activity, TemplateAllActivity::class.java))
        }
    }
}
