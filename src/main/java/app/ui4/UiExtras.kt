/*
 * Gathers extension shortcuts: flows wrapped in Result, image scaling, toasts and a parcelable
 * extra with a fallback. toResult's catch sees only failures from the source flow and map, never
 * from the collector.
 */
package app.ui4

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.widget.Toast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import java.io.File

/** Each value as Result.success; an upstream failure becomes one Result.failure and ends the flow. */
fun <T> Flow<T>.toResult(): Flow<Result<T>> = map { Result.success(it) }.catch { emit(Result.failure(it)) }

/** The image scaled down to [maxSize] and saved in [dirPath] (see ScaledBitmapLoader). */
suspend fun scaleFile(sourceFile: File, maxSize: Int, dirPath: String): File =
    ScaledBitmapLoader(sourceFile, maxSize, dirPath)

/** A short toast; nothing for an empty text. */
fun Context.toast(text: CharSequence?) {
    // Null or empty text returns before a Toast is built, so callers can pass values straight from
    // their models.
    if (text.isNullOrEmpty()) return
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

/** The parcelable extra [key], or [defaultValue] when it is missing. */
fun <T : Parcelable> Intent.getParcelableExtra(key: String, defaultValue: T): T =
    IntentExtras.getParcelableExtra(this, key, defaultValue) ?: defaultValue
