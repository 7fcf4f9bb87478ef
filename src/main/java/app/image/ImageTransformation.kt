/*
 * Rounds bitmap corners for Glide; the cache key, equals and hashCode all depend on the radius, so
 * equal radii share cached results.
 */
package app.image

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Glide transformation that rounds the bitmap's corners by [radiusDp] dp. */
class ImageTransformation(private val radiusDp: Int) : BitmapTransformation() {
    /**
     * Computed on each use with the system density and rounded to the nearest pixel: 5 dp at
     * density 2.75 is 13.75, so 14 px.
     */
    private val radiusPx: Int
        get() = (radiusDp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radiusPx)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The radius is part of the key, so Glide does not reuse a disk-cached bitmap made with
        // another radius.
        messageDigest.update("app.image.ImageTransformation$radiusDp".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is ImageTransformation && other.radiusDp == radiusDp

    override fun hashCode(): Int = "app.image.ImageTransformation".hashCode() * 31 + radiusDp
}
