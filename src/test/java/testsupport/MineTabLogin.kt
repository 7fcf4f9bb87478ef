/*
 * Helpers for tests that log in from the mine tab. until polls a condition while running the main
 * looper, layOut sizes a view like a phone screen, and drag sends a synthetic finger gesture.
 * login starts from a cleared store, consents if asked, opens the main screen, taps the mine tab
 * and completes SMS login with the code the server issued. It returns once the dialog is gone and
 * the stored login flag is set.
 */
package testsupport

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.login.LoginDialogFragment
import app.startup.PrivacyDialogFragment
import com.mkxzg.portrait.gallery.R
import com.valnonix.ai.camera.ui.home.MainActivity
import com.valnonix.ai.camera.ui.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.time.Duration

/** The user's way to a logged-in app: launcher -> consent -> main screen -> mine tab -> SMS login with the server's code. */
object MineTabLogin {
    /** Runs the main looper until [cond] holds or [seconds] pass (background OkHttp calls). */
    fun until(seconds: Long = 15, cond: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000
        // Each turn runs main-looper work due within the next 100 ms, then sleeps 100 ms in real
        // time so other threads can answer.
        while (!cond() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        // Checked once more, so a condition met right at the deadline still counts.
        return cond()
    }

    /** Measures and lays out [view] at a phone's size, so a list shows its rows. */
    fun layOut(view: View, width: Int = 1080, height: Int = 2400) {
        // EXACTLY specs force the view to take exactly width x height, whatever its layout params
        // ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
    }

    /** A finger drag over [view] from [fromY]: [steps] moves of [dy] px, 16 ms apart, then release. */
    fun drag(view: View, steps: Int, dy: Float, fromY: Float = 400f) {
        val t = android.os.SystemClock.uptimeMillis()
        // Each event i is timed t + i * 16 ms at x 160 and y fromY + i * dy. For example, steps 3
        // and dy -50 give down at 400, moves at 350, 300 and 250, and up at 200.
        val ev = { action: Int, i: Int -> android.view.MotionEvent.obtain(t, t + i * 16L, action, 160f, fromY + i * dy, 0) }
        view.dispatchTouchEvent(ev(android.view.MotionEvent.ACTION_DOWN, 0))
        // After each move the looper advances 16 ms, one frame, so frame-driven scrolling can run
        // between moves.
        for (i in 1..steps) { view.dispatchTouchEvent(ev(android.view.MotionEvent.ACTION_MOVE, i)); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        // The release is sent at index steps + 1, one dy beyond the last move.
        view.dispatchTouchEvent(ev(android.view.MotionEvent.ACTION_UP, steps + 1))
    }

    /** Logs in from the mine tab; returns the main screen, now on the mine tab. */
    fun login(server: StandInServer, phone: String = "13800138000"): MainActivity {
        // Clearing the store makes the splash treat the install as new, so it shows the consent
        // dialog again.
        app.debug.PreferenceDelegate.mmkv.clearAll()
        val application = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, application.packageManager.getLaunchIntentForPackage(application.packageName)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // firstOrNull with ?. skips consent when no dialog is showing.
        splash.supportFragmentManager.fragments.filterIsInstance<PrivacyDialogFragment>().firstOrNull()?.requireView()?.findViewById<View>(R.id.tv_agree)?.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Child 3 of the bottom bar is the mine tab.
        main.mBinding.bottomContainer.getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<LoginDialogFragment>().first { it.isAdded }
        val root = dialog.requireView()
        root.findViewById<EditText>(R.id.et_phone)!!.setText(phone)
        root.findViewById<View>(R.id.tv_ver_code)!!.performClick()
        assertTrue("the server issued an SMS code", until { server.lastSmsCode(phone) != null })
        root.findViewById<EditText>(R.id.et_ver_code)!!.setText(server.lastSmsCode(phone)!!)
        root.findViewById<CheckBox>(R.id.iv_rule_check)!!.isChecked = true
        root.findViewById<View>(R.id.tv_login)!!.performClick()
        // Both conditions are needed: the dialog can close before the login flag has been saved.
        assertTrue("logged in", until { !dialog.isAdded && app.core.AppPreferences.isLogin })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return main
    }
}
