/*
 * On click, starts the digital double manager when the fragment has an activity, then hides the
 * fragment's task tips in either case.
 */
package app.home

import android.view.View
import com.valnonix.ai.camera.ui.digitaldouble.DigitalDoubleManagerActivity

class DigitalDoubleClickListener(private val fragment: HomeFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.activity?.let {
            DigitalDoubleManagerActivity.start(it)
        }
        fragment.hideTaskTips()
    }
}
