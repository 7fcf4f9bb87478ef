package image.decode;

import android.graphics.PointF;

import java.io.Serializable;

/**
 * Scale, center point and orientation of an image, in a serializable form.
 */
public final class ImageState implements Serializable {
    public final float scale;
    public final float centerX;
    public final float centerY;
    public final int orientation;
    /**
     * Stores the center's coordinates rather than the PointF, which is not Serializable. A null
     * center throws here.
     */
    public ImageState(float scale, PointF center, int orientation) {
        this.scale = scale;
        centerX = center.x;
        centerY = center.y;
        this.orientation = orientation;
    }
}
