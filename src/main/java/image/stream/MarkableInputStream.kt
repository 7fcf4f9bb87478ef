package image.stream

import java.io.BufferedInputStream
import java.io.InputStream

/**
 * An input stream that can be rewound with mark/reset: bytes read since the mark are buffered, up
 * to the read limit given to mark.
 */
class MarkableInputStream(input: InputStream) : BufferedInputStream(input)
