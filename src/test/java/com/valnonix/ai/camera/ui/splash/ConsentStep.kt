/*
 * Prepares a test process and then runs the consent step on the splash screen. It drops the cached
 * network services and the stored preferences. It then launches the splash from the launcher
 * intent, taps agree if the consent dialog is shown, and waits until the splash starts its next
 * screen. Every intent the application started is then taken off the queue, so a caller checks
 * only the screens it opens itself.
 */
package com.valnonix.ai.camera.ui.splash

import android.os.Looper
import app.startup.PrivacyDialogFragment
import com.mkxzg.portrait.gallery.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The first steps of every later job: the launcher intent opens the splash and the user agrees to
 * the privacy dialog (which starts the app's SDK setup); the splash then routes on (that screen is
 * left aside here).
 */
fun agreeConsentOnSplash() {
    // The app keeps its Retrofit services for the life of the process; a test's fresh stand-in
    // server listens on a new port, so services made for an earlier test's server are dropped.
    synchronized(app.network.ServiceRegistry.lock) { app.network.ServiceRegistry.serviceInstances.clear() }
    // This runs before the launch, so the splash reads an empty store and behaves as on a first
    // install.
    forgetAppPreferences()
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    // Lets the main looper run, so the consent dialog fragment exists before it is looked up.
    shadowOf(Looper.getMainLooper()).idle()
    // The dialog is absent when consent is already stored, so the safe calls make the tap a no-op
    // in that case.
    splash.supportFragmentManager.fragments.filterIsInstance<PrivacyDialogFragment>().firstOrNull()
        ?.requireView()?.findViewById<android.view.View>(R.id.tv_agree)?.performClick()
    // the splash routes on once its start-up calls to the server have answered
    val deadline = System.currentTimeMillis() + 15_000
    // Each pass moves the main clock on by 200 ms and sleeps 100 ms so that background server
    // calls can finish. Reading the next started activity takes it off the queue, so the intent
    // that ends this loop has already been consumed.
    while (shadowOf(app).nextStartedActivity == null && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(100)
    }
    // The empty body is on purpose: each read of the condition takes one more started intent off
    // the queue, until none are left.
    while (shadowOf(app).nextStartedActivity != null) { }
}

/**
 * The app's preferences (MMKV) and the pay module's user are kept once per process and outlive a
 * test; the next test (here or in another class) starts from a fresh install, as on a new device.
 */
fun forgetAppPreferences() {
    // The store is wiped only after its delegate has been set up.
    if (app.debug.PreferenceDelegate.initialized) app.debug.PreferenceDelegate.mmkv.clearAll()
    // Clears the cached pay user, so the next test starts without a logged-in user.
    pay.PayFlowManager.userInfoState.value = null
}
