/*
 * Holds the default locale's language code, read once when the object is first initialized.
 */
package app.ui4

import android.os.Build
import java.util.Locale

object DeviceLocale {
    @JvmField
    val language: String

    init {
        val model = Build.MODEL
        val brand = Build.BRAND
        language = Locale.getDefault().language
    }
}
