@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package buffer

import java.io.EOFException
import okio.Buffer
import okio.Options
import okio.Segment

@JvmField
val hexDigits = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Compares the bytes starting at [segmentPos] in [segment], following the segment chain,
 * with `bytes[1 until bytesLimit]`.
 */
internal fun rangeEquals(
        segment: Segment,
        segmentPos: Int,
        bytes: ByteArray,
        bytesLimit: Int,
): Boolean {
    var i = segmentPos
    var seg = segment
    var limit = seg.limit
    var data = seg.data

    // Starts at 1, so bytes[0] is never compared.
    for (i2 in 1 until bytesLimit) {
        // At a segment's limit, the comparison moves on to the next segment's pos. next!! throws
        // if the chain runs out first.
        if (i == limit) {
            seg = seg.next!!
            data = seg.data
            i = seg.pos
            limit = seg.limit
        }

        if (data[i] != bytes[i2]) return false
        i++
    }

    return true
}

/**
 * Reads the line that ends at index [newline] as UTF-8 and consumes its `\n` or `\r\n`
 * terminator.
 */
@Throws(EOFException::class)
fun Buffer.readUtf8Line(newline: Long): String {
    // The newline > 0 check avoids reading index -1 when the line is empty.
    return if (newline > 0 && this[newline - 1] == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = readUtf8(newline - 1)
        // Skips the '\r' and the '\n'. For "ab\r\n", newline is 3, so 2 bytes are read and 2 are
        // skipped.
        skip(2)
        result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = readUtf8(newline)
        skip(1) // Skip the '\n'.
        result
    }
}

/**
 * Walks the trie of [options] over this buffer's bytes and returns the index of the matched
 * option, or of the longest matched prefix. Returns -2 if the buffer ran out first and
 * [selectTruncated] is set.
 */
fun Buffer.select(options: Options, selectTruncated: Boolean): Int {
    // With no head the buffer is empty. That is truncated if allowed, otherwise no match (-1).
    val head = head ?: return if (selectTruncated) -2 else -1

    var segment: Segment? = head
    var data = segment!!.data
    var pos = segment.pos
    var limit = segment.limit

    val trie = options.trie
    var triePos = 0

    var prefixIndex = -1

    navigateTrie@ while (true) {
        // A node starts with a signed count. A negative count scans that many bytes, and a
        // non-negative count selects among that many choices. The node's prefix index follows, and
        // -1 there keeps the previous one.
        val scanOrSelect = trie[triePos++]

        prefixIndex = trie[triePos++].let { if (it != -1) it else prefixIndex }

        if (segment == null) {
            break@navigateTrie
        } else if (scanOrSelect < 0) {
            // Scan: each following byte must match the trie in order.
            val scanByteCount = -1 * scanOrSelect
            val trieLimit = triePos + scanByteCount
            while (true) {
                val byte = data[pos++].toInt() and 0xff
                if (byte != trie[triePos++]) return prefixIndex // Fail 'cause we didn't match the scan.

                val scanComplete = triePos == trieLimit
                if (pos == limit) {
                    segment = segment!!.next!!
                    pos = segment!!.pos
                    data = segment.data
                    limit = segment.limit

                    // Segments form a ring, so reaching head again means every byte was consumed.
                    if (segment === head) {
                        segment = null // Wrapped around: the buffer is exhausted.
                        if (!scanComplete) break@navigateTrie
                    }
                }

                if (scanComplete) {
                    val nextStep = trie[triePos]
                    // A non-negative step is the result index. A negative step is the negated
                    // position of the next node.
                    if (nextStep >= 0) return nextStep
                    triePos = -nextStep // Fast-forward through the trie.
                    continue@navigateTrie
                }
            }
        }

        // Select: the next byte picks one of the choices.
        val byte = data[pos++].toInt() and 0xff
        val selectChoiceCount = scanOrSelect
        val selectChoicesStart = triePos
        val selectChoicesEnd = selectChoicesStart + selectChoiceCount
        for (i in selectChoicesStart until selectChoicesEnd) {
            if (byte == trie[i]) {
                // The choice bytes come first, followed by their next steps in the same order.
                val nextStep = trie[i + selectChoiceCount]
                if (pos == limit) {
                    segment = segment!!.next!!
                    pos = segment!!.pos
                    data = segment.data
                    limit = segment.limit
                    if (segment === head) {
                        segment = null
                    }
                }
                if (nextStep >= 0) return nextStep
                triePos = -nextStep
                continue@navigateTrie
            }
        }
        return prefixIndex
    }

    if (selectTruncated) return -2 // We were exhausted before the trie was.
    return prefixIndex
}
