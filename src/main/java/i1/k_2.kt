/*
 * Combines two ints in one Long; masking the height stops a negative value from sign-extending
 * over the width, so a(3, -1) is 0x3FFFFFFFF.
 */
package i1

/**
 * Packs a width and height into one Long (Compose's IntSize layout, which geometry/PackedRect
 * copies): width in the high 32 bits, height in the low 32 bits.
 */
object k_2 {
    @JvmStatic
    fun a(width: Int, height: Int): Long =
        (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
}
