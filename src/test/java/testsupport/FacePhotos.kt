/*
 * Writes JPEG test photos into a given folder with ImageIO and returns the file. original copies
 * the bundled face unchanged, framed scales it onto a solid background coloured by n, and noFace
 * paints a gradient pixel by pixel.
 */
package testsupport

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Photos for the face checks. The face is a real photo: OpenCV's documentation image face_swapped.jpg
 * (Debian's opencv-doc), kept as test resource faces/face.jpg. Larger photos draw it on a plain
 * background; a photo without a face is a colour gradient.
 */
object FacePhotos {
    /**
     * The resource is read again on every call. The !! fails at once if it is not on the test
     * classpath.
     */
    private fun face(): BufferedImage = FacePhotos::class.java.getResourceAsStream("/faces/face.jpg")!!.use { ImageIO.read(it) }

    /** The face photo as it is (320x320). */
    fun original(dir: File, name: String = "face.jpg"): File =
        File(dir, name).also { f -> FacePhotos::class.java.getResourceAsStream("/faces/face.jpg")!!.use { i -> f.outputStream().use { i.copyTo(it) } } }

    /** The face drawn [w] x [h] on a background that differs with [n], so every photo is its own. */
    fun framed(dir: File, name: String, w: Int, h: Int, n: Int): File {
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        // The red channel is 30 + (n * 20) % 200, because * and % bind equally and go left to
        // right. For example, n = 1 gives 50, n = 9 gives 210 and n = 10 wraps back to 30, so the
        // backgrounds repeat every ten values of n.
        g.color = Color(30 + n * 20 % 200, 90, 120)
        g.fillRect(0, 0, w, h)
        // The face is scaled to three quarters of the shorter side. It is centred across and
        // placed a third of the way down the free height. For 540x800: side 405, x = 67, y = 131.
        val side = minOf(w, h) * 3 / 4
        g.drawImage(face(), (w - side) / 2, (h - side) / 3, side, side, null)
        g.dispose()
        return File(dir, name).also { ImageIO.write(img, "jpg", it) }
    }

    /** A photo with no face in it. */
    fun noFace(dir: File, name: String, w: Int, h: Int): File {
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        // Red grows with x and green with y from 0 toward 255, never reaching it, because x * 255
        // / w is at most 254 for x = w - 1. Blue stays at 128.
        for (y in 0 until h) for (x in 0 until w) img.setRGB(x, y, Color(x * 255 / w, y * 255 / h, 128).rgb)
        return File(dir, name).also { ImageIO.write(img, "jpg", it) }
    }
}
