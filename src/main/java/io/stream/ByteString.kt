/*
 * Wraps a byte array with encoders, digests, range comparisons and a cached content hash; the
 * factory methods copy their input, while the constructor keeps the array it is given.
 */
package io.stream

import java.security.MessageDigest

/**
 * Immutable sequence of bytes (Okio's ByteString, kept under this package for the copied Okio
 * internals beside it).
 */
open class ByteString(internal val data: ByteArray) {
    /** Cached hashCode; 0 means not computed yet. */
    @Transient
    internal var hashCodeCache: Int = 0

    open fun size(): Int = data.size

    open fun getByte(pos: Int): Byte = data[pos]

    open fun utf8(): String = String(data, Charsets.UTF_8)

    open fun base64(): String = java.util.Base64.getEncoder().encodeToString(data)

    /**
     * An unknown algorithm name makes MessageDigest.getInstance throw NoSuchAlgorithmException.
     */
    open fun digest(algorithm: String): ByteString =
        ByteString(MessageDigest.getInstance(algorithm).digest(data))

    open fun hex(): String {
        val result = CharArray(data.size * 2)
        var c = 0
        for (b in data) {
            // The mask removes sign extension: byte 0xAB gives high nibble 10 and low nibble 11
            // and writes "ab".
            result[c++] = HEX_DIGITS[(b.toInt() shr 4) and 0xf]
            result[c++] = HEX_DIGITS[b.toInt() and 0xf]
        }
        return String(result)
    }

    /**
     * Returns a copy, so callers cannot change the wrapped bytes.
     */
    open fun toByteArray(): ByteArray = data.copyOf()

    open fun toAsciiLowercase(): ByteString {
        var i = 0
        while (i < data.size) {
            val c = data[i]
            // Bytes before the first uppercase letter are skipped without copying; if there is
            // none, the same instance is returned.
            if (c < 'A'.code.toByte() || c > 'Z'.code.toByte()) { i++; continue }
            val lowercase = data.copyOf()
            // From the first uppercase letter on, one copy is lowercased in place: "aBC" is copied
            // at index 1 and ends as "abc".
            lowercase[i++] = (c + ('a' - 'A')).toByte()
            while (i < lowercase.size) {
                val c2 = lowercase[i]
                if (c2 >= 'A'.code.toByte() && c2 <= 'Z'.code.toByte()) lowercase[i] = (c2 + ('a' - 'A')).toByte()
                i++
            }
            return ByteString(lowercase)
        }
        return this
    }

    /** Compares the first [byteCount] bytes of this and [other]. */
    open fun rangeEquals(other: ByteString, byteCount: Int): Boolean =
        other.rangeEquals(this.data, 0, 0, byteCount)

    /** Compares [byteCount] bytes of this from [offset] with [other] from [otherOffset]. */
    open fun rangeEquals(other: ByteArray, offset: Int, otherOffset: Int, byteCount: Int): Boolean =
        offset >= 0 && offset <= data.size - byteCount &&
            otherOffset >= 0 && otherOffset <= other.size - byteCount &&
            Util.arrayRangeEquals(data, other, offset, otherOffset, byteCount)

    /** Appends the first [byteCount] bytes to [buffer]. */
    open fun write(buffer: Buffer, byteCount: Int) {
        buffer.write(data, 0, byteCount)
    }

    override fun equals(other: Any?): Boolean = when {
        other === this -> true
        // Sizes must match first; the bytes are then compared through the other instance's
        // rangeEquals.
        other is ByteString -> other.size() == data.size && other.rangeEquals(data, 0, 0, data.size)
        else -> false
    }

    override fun hashCode(): Int {
        val result = hashCodeCache
        // A content hash of 0 cannot be told apart from "not computed", so such arrays are hashed
        // again on each call.
        if (result != 0) return result
        return data.contentHashCode().also { hashCodeCache = it }
    }

    override fun toString(): String = if (data.isEmpty()) "[size=0]" else "[hex=${hex()}]"

    companion object {
        private val HEX_DIGITS = "0123456789abcdef".toCharArray()

        @JvmField
        val EMPTY: ByteString = ByteString(ByteArray(0))

        @JvmStatic
        fun of(data: ByteArray): ByteString = ByteString(data.copyOf())

        @JvmStatic
        fun of(data: ByteArray, offset: Int, byteCount: Int): ByteString {
            Util.checkOffsetAndCount(data.size.toLong(), offset.toLong(), byteCount.toLong())
            return ByteString(data.copyOfRange(offset, offset + byteCount))
        }
    }
}
