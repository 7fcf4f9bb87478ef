/*
 * Converts null to "" before parsing, so the result is never null.
 */
package text

import androidx.core.text.HtmlCompat

/** Formats resource texts that carry simple HTML markup (line breaks, bold, colours) for display. */
object TextFormatUtils {
    @JvmStatic
    fun format(text: String?): CharSequence =
        HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
}
