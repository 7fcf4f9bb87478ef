/*
 * Describes where an image comes from: an in-memory Bitmap, a Uri or a resource id, one per
 * constructor, with the other two fields left null. The flags tell consumers whether the image
 * must still be loaded from elsewhere and whether its size is known; only the Bitmap form sets
 * dimensionsKnown, the others leave it false.
 */
package image.decode;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class ImageSource {
    public final Bitmap bitmap;
    public final Uri uri;
    public final Integer resourceId;
    public boolean isUriOrResource;
    public boolean dimensionsKnown;

    public ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
        uri = null;
        resourceId = null;
        isUriOrResource = false;
        bitmap.getWidth();
        bitmap.getHeight();
        dimensionsKnown = true;
    }
    public ImageSource(Uri uri) {
        String uriString = uri.toString();
        // A file URI that does not exist as given may still be percent-encoded
        if (uriString.startsWith("file:///") && !new File(uriString.substring(7)).exists()) {
            try {
                uri = Uri.parse(URLDecoder.decode(uriString, "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {}
        }
        this.bitmap = null;
        this.uri = uri;
        this.resourceId = null;
        isUriOrResource = true;
    }
    public ImageSource(int resId) {
        this.bitmap = null;
        this.uri = null;
        this.resourceId = resId;
        isUriOrResource = true;
    }
}
