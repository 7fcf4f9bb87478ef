/*
 * Opens the author's profile when the author text is tapped, unless the template is official. It
 * uses the same 300 ms tap filter as the other listeners here.
 */
package app.makeresult

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import app.view.getLastClickTime
import app.view.setLastClickTime
import com.valnonix.ai.camera.ui.profile.UserProfileActivity
import com.valnonix.ai.camera.ui.result.MakeResultActivity

class ProfileClickListener(private val view: AppCompatTextView, private val activity: MakeResultActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val time = System.currentTimeMillis()
        if (time - this.view.getLastClickTime() > 300 || this.view is Checkable) {
            view.setLastClickTime(time)
            // Reads scope.scope rather than scope.state. An empty authorBizId becomes 0, but a
            // non-numeric or out-of-Int-range id makes toInt throw NumberFormatException.
            if (!activity.scope.scope.value.isBelongOfficial) UserProfileActivity.Navigator
                .start(
                    activity,
                    activity.scope.scope.value.authorBizId.ifEmpty { "0" }.toInt(),
                    1
                )
        }
    }

}
