/*
 * Reads extras from an Intent that may be null, returning the caller's default when the intent is
 * null or the extra is absent. Each look-up is a single call, so a null intent never throws. The
 * int variants take the default first, and the aliases at the end forward to the same four
 * readers.
 */
package app.ui4

import android.content.Intent
import android.os.Build
import android.os.Parcelable

object IntentExtras {

    /**
     * Intent.getBooleanExtra already returns the default for a missing key; the elvis covers a
     * null intent.
     */
    fun getBooleanExtra(
        intent: Intent?,
        key: String,
        defaultValue: Boolean
    ) = intent?.getBooleanExtra(key, defaultValue) ?: defaultValue

    fun getIntExtra(
        defaultValue: Int,
        key: String,
        intent: Intent?
    ) = intent?.getIntExtra(key, defaultValue) ?: defaultValue

    /**
     * The typed branch uses the default's runtime class, so a subclass instance as default narrows
     * which extras match.
     */
    fun <REFLECT : Parcelable> getParcelableExtra(
        intent: Intent?,
        key: String,
        defaultValue: REFLECT?
    ): REFLECT? {
        // The typed look-up needs the default's class; a null default reads the extra untyped.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && defaultValue != null) {
            intent?.getParcelableExtra(key, defaultValue::class.java) ?: defaultValue
        } else {
            intent?.getParcelableExtra<REFLECT>(key) ?: defaultValue
        }
    }

    /**
     * Returns the default both when the key is missing and when its stored value is null.
     */
    fun getStringExtra(
        intent: Intent?,
        key: String,
        defaultValue: String
    ) = intent?.getStringExtra(key) ?: defaultValue

    // The names other callers use for the same look-ups.
    fun getString(intent: Intent?, key: String, defaultValue: String) = getStringExtra(intent, key, defaultValue)
    fun getBoolean(intent: Intent?, key: String, defaultValue: Boolean) = getBooleanExtra(intent, key, defaultValue)
    fun boolExtraOf(intent: Intent?, key: String, defaultValue: Boolean) = getBooleanExtra(intent, key, defaultValue)
    fun getInt(defaultValue: Int, key: String, intent: Intent?) = getIntExtra(defaultValue, key, intent)
    fun intExtraOf(defaultValue: Int, key: String, intent: Intent?) = getIntExtra(defaultValue, key, intent)
}
