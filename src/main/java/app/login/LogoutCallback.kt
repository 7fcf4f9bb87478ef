/*
 * Click handler that closes the given activity by calling finish.
 */
package app.login

import android.view.View
import com.valnonix.ai.camera.ui.login.LoginOffActivity

class LogoutCallback(private val activity: LoginOffActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
