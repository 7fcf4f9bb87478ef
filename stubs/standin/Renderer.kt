// Stand-in for the image generation of the app's servers (training head portraits, made
// template results, photo effects). It is not rebuilt: the output is made from the uploaded
// image by a plain pixel transform (one per variant), or is the uploaded bytes themselves when
// they do not decode as an image.
package standin

import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object Renderer {

    init {
        System.setProperty("java.awt.headless", "true")
    }

    /**
     * A picture for content the server itself holds (official template covers and materials): a
     * two-colour gradient with a disc, its colours taken from [seed]. PNG bytes.
     */
    fun pattern(seed: Int, w: Int = 240, h: Int = 320): ByteArray {
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        val c1 = java.awt.Color.getHSBColor(Math.floorMod(seed * 37, 360) / 360f, 0.55f, 0.95f)
        val c2 = java.awt.Color.getHSBColor(Math.floorMod(seed * 37 + 140, 360) / 360f, 0.6f, 0.6f)
        g.paint = java.awt.GradientPaint(0f, 0f, c1, w.toFloat(), h.toFloat(), c2)
        g.fillRect(0, 0, w, h)
        g.color = java.awt.Color(255, 255, 255, 120)
        val d = w / 2
        g.fillOval(w / 4 + Math.floorMod(seed, 7) * 3, h / 4, d, d)
        g.dispose()
        val bos = ByteArrayOutputStream()
        ImageIO.write(img, "png", bos)
        return bos.toByteArray()
    }

    /** True when [bytes] decode as an image. */
    fun isImage(bytes: ByteArray): Boolean = decode(bytes) != null

    private fun decode(bytes: ByteArray): BufferedImage? = try {
        ImageIO.read(ByteArrayInputStream(bytes))
    } catch (e: Exception) {
        null
    }

    /**
     * Output number [variant] for the input: 0 warm tone, 1 grey, 2 mirrored, 3 cool tone, 4 sepia,
     * 5 inverted (and so on, cycling). Returns the bytes and their content type.
     */
    fun render(input: ByteArray, variant: Int): Pair<ByteArray, String> {
        val src = decode(input) ?: return input to "application/octet-stream"
        val w = src.width
        val h = src.height
        val out = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        val mode = Math.floorMod(variant, 6)
        for (y in 0 until h) {
            for (x in 0 until w) {
                val sx = if (mode == 2) w - 1 - x else x
                val p = src.getRGB(sx, y)
                var r = (p shr 16) and 0xff
                var g = (p shr 8) and 0xff
                var b = p and 0xff
                when (mode) {
                    0 -> { r = minOf(255, r + 30); b = maxOf(0, b - 20) }
                    1 -> { val l = (r * 299 + g * 587 + b * 114) / 1000; r = l; g = l; b = l }
                    3 -> { b = minOf(255, b + 30); r = maxOf(0, r - 20) }
                    4 -> {
                        val nr = (r * 393 + g * 769 + b * 189) / 1000
                        val ng = (r * 349 + g * 686 + b * 168) / 1000
                        val nb = (r * 272 + g * 534 + b * 131) / 1000
                        r = minOf(255, nr); g = minOf(255, ng); b = minOf(255, nb)
                    }
                    5 -> { r = 255 - r; g = 255 - g; b = 255 - b }
                }
                out.setRGB(x, y, (r shl 16) or (g shl 8) or b)
            }
        }
        val bos = ByteArrayOutputStream()
        ImageIO.write(out, "png", bos)
        return bos.toByteArray() to "image/png"
    }
}
