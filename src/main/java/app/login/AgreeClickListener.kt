/*
 * Click handler that closes the given privacy dialog via dismissDialog.
 */
package app.login

import android.view.View

class AgreeClickListener(private val fragment: PrivacyTipsDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.dismissDialog()
    }
}
