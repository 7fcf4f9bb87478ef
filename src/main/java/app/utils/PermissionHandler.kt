/*
 * Contract for keyed file reads and writes in the shape of Glide's DiskCache. getFile's nullable
 * result must be handled, and putFile hands the writing to the given writer.
 */
package app.utils

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File

/**
 * Disk-cache side of [AppUtils] (as Glide's DiskCache get/put): the file cached for a key, and
 * writing a key's data through a writer.
 */
interface PermissionHandler {
    fun getFile(key: Key): File?
    fun putFile(key: Key, writer: DiskCache.Writer)
}
