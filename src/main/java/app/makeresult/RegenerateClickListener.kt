package app.makeresult

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import app.core.AppPreferences
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.result.MakeResultActivity

/**
 * Starts a new generation through activity.scope.makeImage when the regenerate text is tapped. It
 * passes the stored trainTaskId and the current state's thirdId, thirdMaterialItemId, name and
 * coverUrl, behind a 300 ms tap filter.
 */
class RegenerateClickListener(private val view: AppCompatTextView, private val activity: MakeResultActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val time = System.currentTimeMillis()
        // The gap must exceed 300 ms, so a tap exactly 300 ms later is rejected.
        if (time - this.view.getLastClickTime() > 300 || this.view is Checkable) {
            view.setLastClickTime(time)
            activity.scope.makeImage(
                AppPreferences.digitalUser2.trainTaskId,
                activity.scope.state.value.thirdId,
                activity.scope.state.value.thirdMaterialItemId,
                activity.scope.state.value.name,
                activity.scope.state.value.coverUrl
            )
        }
    }

}
