/*
 * Stand-in for Huawei HMS ML Kit (com.huawei.hms:ml-computer-vision-face), which is not served here.
 * Only the members this app calls; see stubs/README.md.
 * The face engine is native and not here. This plain detector reports the region of the frame
 * that differs from its background (the colour of the top-left pixel) as one face, and no face
 * for a frame of a single colour or an empty/unreadable one.
 */
package com.huawei.hms.mlsdk.face;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.util.ArrayList;
import java.util.List;

public class MLFaceAnalyzer {
    private final MLFaceAnalyzerSetting setting;
    private volatile boolean stopped;

    public MLFaceAnalyzer(MLFaceAnalyzerSetting setting) {
        this.setting = setting;
    }

    public Task<List<MLFace>> asyncAnalyseFrame(MLFrame frame) {
        try {
            return Task.forResult(detect(frame));
        } catch (Exception e) {
            return Task.forException(e);
        }
    }

    private List<MLFace> detect(MLFrame frame) {
        List<MLFace> faces = new ArrayList<>();
        Bitmap bitmap = frame == null ? null : frame.getPreviewBitmap();
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return faces;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int step = Math.max(1, Math.max(w, h) / 200);
        int background = bitmap.getPixel(0, 0);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step) {
                if (bitmap.getPixel(x, y) != background) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        if (right >= 0) {
            faces.add(new MLFace(new Rect(left, top, Math.min(w, right + step), Math.min(h, bottom + step))));
        }
        return faces;
    }

    public void stop() {
        stopped = true;
    }
}
