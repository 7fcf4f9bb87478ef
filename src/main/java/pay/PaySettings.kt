/*
 * Exposes pay flags and tokens as Kotlin properties stored in the SharedPreferences file
 * "pay_sdk", which is opened from PayManager.context on first use. Each property delegates to
 * PrefDelegate, which reads through decode and writes through encode. Writes use apply, so they
 * return before the data reaches disk.
 */
package pay

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object PaySettings {
    val prefs by lazy {
        PayManager.context.getSharedPreferences("pay_sdk", Context.MODE_PRIVATE)
    }

    private class PrefDelegate<V>(
        private val key: String?,
        private val decode: (String) -> V,
        private val encode: (String, V) -> Unit
    ) : ReadWriteProperty<Any, V> {
        override fun getValue(thisRef: Any, property: KProperty<*>): V {
            // A null key falls back to the property name, so pushDeviceToken is stored under
            // "pushDeviceToken".
            return decode(key ?: property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: V) {
            encode(key ?: property.name, value)
        }
    }


    /**
     * A null default reads as false.
     */
    private fun createBooleanPref(key: String, defaultValue: Boolean?): PrefDelegate<Boolean> {
        return PrefDelegate(
            key,
            { prefs.getBoolean(it, defaultValue ?: false) },
            { k, v -> prefs.edit().putBoolean(k, v).apply() }
        )
    }

    // k_isfstop
    var isFirstOpen by createBooleanPref("k_isfstop", true)
    // k_notienble
    var notificationSwitch by createBooleanPref("k_notienble", true)
    // k_hasregis
    var hasRegister by createBooleanPref("k_hasregis", null)
    // k_isvpi
    var isVip by createBooleanPref("k_isvpi", null)
    var pushDeviceToken by PrefDelegate(null, { prefs.getString(it, null) }, { k, v -> prefs.edit().putString(k, v).apply() })
    // k_pdtk
    var deviceToken by PrefDelegate("k_pdtk", { prefs.getString(it, null) }, { k, v -> prefs.edit().putString(k, v).apply() })
}
