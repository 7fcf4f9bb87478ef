/*
 * Wraps the picture to compress as an untyped value.
 */
package app.files

/** A picture to compress: a path String, a File, a content Uri or a Bitmap. */
interface ImageSource {
    val source: Any?
}
