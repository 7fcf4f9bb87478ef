/*
 * Schedules the activity's progressRunnable to run 100 ms later and starts transformJob if one
 * exists.
 */
package app.photo

import com.valnonix.ai.camera.ui.photo.TransformImageActivity

class ShowButtonsRunnable(val activity: TransformImageActivity) : Runnable {
    override fun run() {
        activity.handler.postDelayed(activity.progressRunnable, 100)
        activity.transformJob?.start()
    }
}
