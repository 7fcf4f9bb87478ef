/*
 * Gathers unrelated helpers on a singleton that also serves as the permission-denied callback.
 * reportHeartbeat keeps a last-sent time in the report_ad_counter preferences held by ReportPrefs
 * and enqueues at most one xh_heartbeat event per calendar day. bundleOf turns key-value pairs
 * into a Bundle by their runtime type, and onPermissionDenied builds a storage permission dialog
 * and hands it back to the permission chain. The rest are small standalone converters and checks.
 */
package app.util

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.util.SizeF
import com.mkxzg.portrait.gallery.R
import app.ui4.ResourceUtils
import app.dialog.PermissionForwardDialog
import coroutine.HuaweiDeviceCheck
import permission.callback.PermissionDeniedCallback
import permission.request.PermissionScope
import report.ReportSdk
import report.ReportQueue
import report.ReportPrefs
import androidx.core.app.BundleCompat
import java.io.Serializable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object MiscHelper: PermissionDeniedCallback{
    /**
     * Calendar days are compared in the default time zone by era, year and day of year: a last
     * time of 23:50 and a now of 00:10 the next day differ, so the heartbeat is sent; a stored 0
     * counts as never sent.
     */
    fun reportHeartbeat() {
        if (ReportPrefs.prefs == null) {
            ReportPrefs.prefs =
                ReportSdk.config.context
                    .getSharedPreferences("report_ad_counter", Context.MODE_PRIVATE)
        }
        val lastTriggerTime: Long =
            ReportPrefs.prefs!!.getLong(
                "key_heartbeat_trigger_time", 0)
        val now: Long = System.currentTimeMillis()
        if (ReportSdk.config.debugEnabled) Log.e("FunReportSdk", "check heartbeat")
        if (lastTriggerTime != 0L) {
            val start: Calendar = Calendar.getInstance()
            start.setTimeInMillis(lastTriggerTime)
            val end: Calendar = Calendar.getInstance()
            end.setTimeInMillis(now)
            val sameDay: Boolean =
                (start.get(Calendar.ERA) == end.get(Calendar.ERA)) &&
                        (start.get(Calendar.YEAR) == end.get(Calendar.YEAR)) &&
                        (start.get(Calendar.DAY_OF_YEAR) == end.get(Calendar.DAY_OF_YEAR))
            if (sameDay) {
                return  // 当天已上报
            }
        }

        if (ReportPrefs.prefs == null) {
            ReportPrefs.prefs =
                ReportSdk.config.context
                    .getSharedPreferences("report_ad_counter", Context.MODE_PRIVATE)
        }
        // apply() updates the in-memory value at once, and it runs before the event is queued, so
        // later calls today stop at the same-day check.
        ReportPrefs.prefs!!.edit().putLong("key_heartbeat_trigger_time", now).apply()
        if (ReportSdk.config.debugEnabled) Log.e("FunReportSdk", "report heartbeat")
        ReportQueue.enqueueEvent("xh_heartbeat", now,null)
    }
    /**
     * Branch order matters because a value can match several types and only the first matching put
     * runs: Bundle comes before Parcelable and arrays before Serializable. A null value goes
     * through putString, and a type no branch accepts throws IllegalArgumentException naming the
     * key.
     */
    fun bundleOf(vararg pairs: Pair<String, Any?>) = Bundle(pairs.size).apply {
    for ((key: String?, value: Any?) in pairs) {
        when (value) {
            null -> putString(key, null) // Any? is inferred to be Nothing?
            is Boolean -> putBoolean(key, value)
            is Byte -> putByte(key, value)
            is Char -> putChar(key, value)
            is Double -> putDouble(key, value)
            is Float -> putFloat(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Short -> putShort(key, value)
            is Bundle -> putBundle(key, value)
            is CharSequence -> putCharSequence(key, value)
            is Parcelable -> putParcelable(key, value)

            // Scalar arrays
            is BooleanArray -> putBooleanArray(key, value)
            is ByteArray -> putByteArray(key, value)
            is CharArray -> putCharArray(key, value)
            is DoubleArray -> putDoubleArray(key, value)
            is FloatArray -> putFloatArray(key, value)
            is IntArray -> putIntArray(key, value)
            is LongArray -> putLongArray(key, value)
            is ShortArray -> putShortArray(key, value)

            // Reference arrays
            is Array<*> -> {
                // The element type is erased, so dispatch uses the array's runtime component type:
                // arrayOf("a") reaches putStringArray, an Array<Int> is Serializable and goes to
                // putSerializable, and an Array<Any> matches nothing and throws.
                val componentType = value::class.java.componentType
                @Suppress("UNCHECKED_CAST") // Checked by reflection.
                when {
                    Parcelable::class.java.isAssignableFrom(componentType) -> {
                        putParcelableArray(key, value as Array<Parcelable>)
                    }
                    // String is tested before CharSequence, so String arrays keep their own put
                    // even though String is a CharSequence.
                    String::class.java.isAssignableFrom(componentType) -> {
                        putStringArray(key, value as Array<String>)
                    }
                    CharSequence::class.java.isAssignableFrom(componentType) -> {
                        putCharSequenceArray(key, value as Array<CharSequence>)
                    }
                    Serializable::class.java.isAssignableFrom(componentType) -> {
                        putSerializable(key, value)
                    }
                    else -> {
                        val valueType = componentType.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value array type $valueType for key \"$key\""
                        )
                    }
                }
            }

            // Last resort. Also we must check this after Array<*> as all arrays are serializable.
            is Serializable -> putSerializable(key, value)
            is IBinder -> BundleCompat.putBinder(this, key, value)
            is Size -> putSize(key, value)
            is SizeF -> putSizeF(key, value)
            else -> {
                val valueType = value.javaClass.canonicalName
                throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
            }
        }
    }
}
      
    /**
     * Joins the date pattern and the time pattern with one space into a US-locale formatter; a
     * style other than FULL, LONG, MEDIUM or SHORT throws IllegalArgumentException.
     */
    fun createDateFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
        val datePattern: String = when (dateStyle) {
            DateFormat.FULL -> "EEEE, MMMM d, yyyy"
            DateFormat.LONG -> ""
            DateFormat.MEDIUM -> "MMM d, yyyy"
            DateFormat.SHORT -> ""
            else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
        }

        val timePattern: String = when (timeStyle) {
            DateFormat.FULL -> ""
            DateFormat.LONG -> ""
            DateFormat.MEDIUM -> ""
            DateFormat.SHORT -> ""
            else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
        }

        val dateTimePattern = "$datePattern $timePattern"
        return SimpleDateFormat(dateTimePattern, Locale.US)
    }

    /**
     * Turns a completion state into a Result; an exceptional completion becomes a failure.
     */
    fun unwrapResult(result: Any?): Result<Any?> {
        // Any other value, null included, becomes a success holding it unchanged.
        return if (result is HuaweiDeviceCheck) Result.failure(result.exception) else Result.success(result)
    }
   
    /**
     * Fills the dialog with the denied permissions, the storage title and the storage text
     * formatted with the app name, then passes it and the scope's chainTask to
     * showHandlePermissionDialog.
     */
    override fun onPermissionDenied(scope: PermissionScope, deniedList: ArrayList<String>) {
        val applicationName: String = ResourceUtils.getString(R.string.app_name)
        val dialog = PermissionForwardDialog(deniedList,ResourceUtils.getString(com.mkxzg.portrait.gallery.R.string.permission_storage_title),ResourceUtils.getFormattedString(com.mkxzg.portrait.gallery.R.string.permission_storage_content,applicationName))

        scope.permissionBuilder.showHandlePermissionDialog(scope.chainTask, false,dialog)
    }
    
      
    /**
     * True for primitive classes, String, the eight boxed wrappers and Void, so both
     * Int::class.java (primitive int) and Integer::class.java pass; any other class returns false.
     */
    fun Class<*>.isBasicType(): Boolean {
        if (this.isPrimitive) {
            return true
        } else if (this === String::class.java) {
            return true
        } else if (this === Integer::class.java) {
            return true
        } else if (this === java.lang.Long::class.java) {
            return true
        } else if (this === java.lang.Double::class.java) {
            return true
        } else if (this === java.lang.Float::class.java) {
            return true
        } else if (this === java.lang.Boolean::class.java) {
            return true
        } else if (this === java.lang.Short::class.java) {
            return true
        } else if (this === Character::class.java) {
            return true
        } else if (this === java.lang.Byte::class.java) {
            return true
        } else return this === Void::class.java
    }
}
