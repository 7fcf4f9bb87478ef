/*
 * A JUnit rule, declared with @get:Rule in each test class. ExternalResource calls after() in a
 * finally block, so the reset also follows a failing test.
 */
package testsupport

import app.debug.PreferenceDelegate
import app.network.ServiceRegistry
import org.junit.rules.ExternalResource

/**
 * A device starts each app launch in a new process; Robolectric runs the tests of one JVM with the same
 * static fields and only a new Application. After each test this forgets what the test's process kept:
 * the key-value store its App opened (App.attachBaseContext opens it once per process), so the next
 * test's App opens its own, the Retrofit services built for its stand-in server's port, and the pay
 * module's cached user.
 */
class FreshProcess : ExternalResource() {
    override fun after() {
        PreferenceDelegate.initialized = false
        // The registry's map is cleared while holding the lock that ServiceRegistry exposes for
        // it.
        synchronized(ServiceRegistry.lock) { ServiceRegistry.serviceInstances.clear() }
        pay.PayFlowManager.userInfoState.value = null
    }
}
