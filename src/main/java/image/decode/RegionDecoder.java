/*
 * Contract for decoding chosen Rect areas of a Uri's image at a sample size, after init returns a
 * Point.
 */
package image.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface RegionDecoder {
    Point init(Context context, Uri uri) throws Exception;
    Bitmap decodeRegion(Rect rect, int sampleSize);
    boolean isReady();
    void recycle();
}
