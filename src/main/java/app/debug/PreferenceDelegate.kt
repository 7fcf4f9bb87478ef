/*
 * Maps a Kotlin property onto one MMKV key, picking the storage call from the runtime type of the
 * default on read and of the value on write. Long, String, Int, Boolean and Float use MMKV's typed
 * calls, and anything else goes through the shared Gson as a JSON string. The companion's mmkv
 * must be assigned before the first get or set.
 */
package app.debug

import android.annotation.SuppressLint
import com.dravitro.common.ParameterizedTypeImpl
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate backed by MMKV; primitives and strings are stored directly, other
 * values as JSON.
 */
class PreferenceDelegate<T : Any>(
    private val key: String,
    private val defaultValue: T,
    // The element (map value) type of a list or map default; Object when the caller names none.
    private val elementType: Type = Any::class.java
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // A Double or any other unlisted type falls through to the JSON branch, matching setValue.
        return when (defaultValue) {
            is Long -> mmkv.getLong(this.key, defaultValue)
            is String -> mmkv.getString(this.key, defaultValue)!!
            is Int -> mmkv.getInt(this.key, defaultValue)
            is Boolean -> mmkv.getBoolean(this.key, defaultValue)
            is Float -> mmkv.getFloat(this.key, defaultValue)
            else -> mmkv.getString(this.key, "").let {
                // If nothing is stored, or the stored string is empty, this returns the default
                // without calling Gson.
                if (it.isNullOrEmpty()) {
                    defaultValue
                } else {
                    // Maps come back as HashMap<String, elementType>, and with the default Object
                    // type Gson turns JSON numbers into Double.
                    if (defaultValue is Map<*, *>) {
                        gson.fromJson<T>(
                            it,
                            ParameterizedTypeImpl(
                                HashMap::class.java,
                                arrayOf<Type?>(String::class.java, elementType)
                            )
                        )
                    } else if (defaultValue is List<*>) {
                        gson.fromJson<T>(
                            it,
                            ParameterizedTypeImpl(
                                ArrayList::class.java,
                                arrayOf<Type?>(elementType)
                            )
                        )
                    } else {
                        // Other objects are parsed with the default's runtime class, so that
                        // class's generic parameters are erased.
                        gson.fromJson(it, defaultValue::class.java)
                    }
                }
            }
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Dispatches on the written value, and JSON-encodes unlisted types so that getValue can
        // parse them back.
        when (value) {
            is Long -> mmkv.putLong(key, value)
            is String -> mmkv.putString(key, value)
            is Int -> mmkv.putInt(key, value)
            is Boolean -> mmkv.putBoolean(key, value)
            is Float -> mmkv.putFloat(key, value)
            else -> mmkv.putString(key, gson.toJson(value))
        }.apply()
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var mmkv: MMKV
        val gson = Gson()
        var initialized = false
    }
}
