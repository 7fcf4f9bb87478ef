package testsupport

import app.debug.PreferenceDelegate
import org.junit.rules.ExternalResource

/**
 * A device starts each app launch in a new process; Robolectric runs the tests of one JVM with the same
 * static fields and only a new Application. After each test this forgets the key-value store the test's
 * App opened (App.attachBaseContext opens it once per process), so the next test's App opens its own.
 */
class FreshProcess : ExternalResource() {
    override fun after() {
        PreferenceDelegate.initialized = false
    }
}
