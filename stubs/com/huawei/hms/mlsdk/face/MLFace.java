/*
 * Stand-in for Huawei HMS ML Kit (com.huawei.hms:ml-computer-vision-face), which is not served here.
 * Only the members this app calls; see stubs/README.md.
 */
package com.huawei.hms.mlsdk.face;

import android.graphics.Rect;

public class MLFace {
    private final Rect border;

    public MLFace(Rect border) {
        this.border = border;
    }

    public Rect getBorder() {
        return border;
    }
}
