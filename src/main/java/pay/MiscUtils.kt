/*
 * Shared helpers: converts dp to pixels with system display metrics and serializes a map into a
 * JSON request body through Gson.
 */
package pay

import android.content.res.Resources
import android.util.TypedValue
import com.google.gson.Gson
import java.math.RoundingMode
import java.text.DecimalFormat
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

const val ZERO = 0

/**
 * Uses Resources.getSystem(), so the system density applies; for example, 10 dp at density 2.0
 * gives 20f.
 */
fun dpToPx(dp: Int): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp.toFloat(),
    Resources.getSystem().displayMetrics
)

fun <K, V> Map<K, V>.toJsonBody(): RequestBody {
    val json = Gson().toJson(this).toRequestBody("application/json; charset=utf-8".toMediaType())
    return json
}

private val decimalFormat = DecimalFormat("#.##").apply {
    roundingMode = RoundingMode.DOWN
}
