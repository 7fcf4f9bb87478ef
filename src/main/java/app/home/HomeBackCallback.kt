/*
 * Handles back presses on the main screen: away from the first page it jumps to page 0 without
 * animation, and on the first page a second press within two seconds finishes the activity.
 */
package app.home

import androidx.activity.OnBackPressedCallback
import app.ui4.AppUtils
import com.valnonix.ai.camera.ui.home.MainActivity
import com.mkxzg.portrait.gallery.R

class HomeBackCallback(private val activity: MainActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        var intercept = false

        val binding = activity.mBinding
        val currentIndex = binding.homeViewpager.currentItem
        if (currentIndex != 0) {
            activity.mBinding.homeViewpager.setCurrentItem(0, false)
            intercept = true
        } else {
            // Example: a press at t=0 stores the time and shows the exit toast; a press at t=1500
            // finds a gap under 2000 ms and finishes the activity.
            if ((System.currentTimeMillis() - activity.lastTime) > 2000) {
                activity.lastTime = System.currentTimeMillis()
                AppUtils.showToast(AppUtils.getString2(R.string.exit_app_tips))
                intercept = true
            }
        }

        if (intercept.not()) activity.finish()
    }
}
