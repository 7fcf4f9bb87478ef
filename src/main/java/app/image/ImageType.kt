package app.image

import android.graphics.Bitmap

/**
 * Image type.
 *
 * @property extension image format file extension
 * @property compressFormat the format of the compressed image
 */
enum class ImageType(
    val extension: String,
    val hasAlpha: Boolean,
    val compressFormat: Bitmap.CompressFormat
) {

    /**
     * GIF has no encoder in Bitmap.CompressFormat, so it is written as PNG to keep alpha.
     */
    GIF("gif", true, Bitmap.CompressFormat.PNG),
    JPEG("jpg", false, Bitmap.CompressFormat.JPEG),
    RAW("raw", false, Bitmap.CompressFormat.JPEG),
    /**
     * The _A variants differ from their plain twins only in hasAlpha; both share the same
     * extension.
     */
    PNG_A("png", true, Bitmap.CompressFormat.PNG),
    PNG("png", false, Bitmap.CompressFormat.PNG),
    WEBP_A("webp", true, Bitmap.CompressFormat.WEBP),
    WEBP("webp", false, Bitmap.CompressFormat.WEBP),
    /**
     * The unknown type falls back to JPEG with the "jpeg" extension, unlike JPEG's "jpg".
     */
    UNKNOWN("jpeg", false, Bitmap.CompressFormat.JPEG)
}
