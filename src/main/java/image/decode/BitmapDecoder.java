/*
 * Contract for decoding the image a Uri points to into a Bitmap, given a Context; failures surface
 * as thrown exceptions.
 */
package image.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public interface BitmapDecoder {
    Bitmap decode(Context context, Uri uri) throws Exception;
}
