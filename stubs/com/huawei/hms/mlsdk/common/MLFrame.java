/*
 * Stand-in for Huawei HMS ML Kit (com.huawei.hms:ml-computer-vision), which is not served here.
 * Only the members this app calls; see stubs/README.md.
 */
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;

public class MLFrame {
    private final Bitmap bitmap;

    private MLFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static MLFrame fromBitmap(Bitmap bitmap) {
        return new MLFrame(bitmap);
    }

    public Bitmap getPreviewBitmap() {
        return bitmap;
    }

    public Bitmap readBitmap() {
        return bitmap;
    }
}
