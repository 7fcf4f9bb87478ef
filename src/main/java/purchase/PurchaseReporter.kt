/*
 * One lazily made instance holds the reporting context and ids; init fills them, and isInitialized
 * turns true once a context is stored.
 */
package purchase

import android.content.Context

/**
 * Holds who purchases are reported for: App sets it once at start (context, ANDROID_ID and the
 * current user id) when the pay config asks for purchase reporting.
 */
class PurchaseReporter private constructor() {
    var context: Context? = null
        private set
    var androidId: String? = null
        private set
    var userId: String? = null
        private set
    val isInitialized: Boolean get() = context != null

    fun init(context: Context, androidId: String?, userId: Any?) {
        // Keeps the application context, so no activity is held.
        this.context = context.applicationContext ?: context
        this.androidId = androidId
        // 42L becomes "42"; null stays null.
        this.userId = userId?.toString()
    }

    companion object {
        @JvmStatic
        val instance: PurchaseReporter by lazy { PurchaseReporter() }
    }
}
