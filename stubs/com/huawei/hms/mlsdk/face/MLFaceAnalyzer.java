/*
 * Stand-in for Huawei HMS ML Kit (com.huawei.hms:ml-computer-vision-face), which is not served here.
 * Only the members this app calls; see stubs/README.md.
 * The face engine is native and not here. This stand-in hands the frame's real pixels to OpenCV's
 * Java package (org.openpnp:opencv, natives for linux x86_64 and ARMv8 inside) and its frontal face
 * cascade (lbpcascade_frontalface_improved.xml from OpenCV's data, a classpath resource beside this
 * class): every face the cascade finds is one MLFace with its border. A stopped analyzer, like the
 * real one, analyses no more frames.
 */
package com.huawei.hms.mlsdk.face;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfRect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.opencv.objdetect.CascadeClassifier;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class MLFaceAnalyzer {
    private static final String CASCADE = "lbpcascade_frontalface_improved.xml";
    private static CascadeClassifier cascade;

    private final MLFaceAnalyzerSetting setting;
    private volatile boolean stopped;

    public MLFaceAnalyzer(MLFaceAnalyzerSetting setting) {
        this.setting = setting;
    }

    public Task<List<MLFace>> asyncAnalyseFrame(MLFrame frame) {
        if (stopped) {
            return Task.forException(new IllegalStateException("the analyzer is stopped"));
        }
        try {
            // Detection runs on the calling thread before this returns, so the task is already
            // complete when the caller gets it, whereas the real ML Kit analyser works in the
            // background. The setting passed to the constructor is never read: the minimum face
            // size comes from the frame size alone.
            return Task.forResult(detect(frame));
        } catch (Exception e) {
            return Task.forException(e);
        }
    }

    /** Loads the OpenCV natives and the face cascade once per class loader. */
    private static synchronized CascadeClassifier cascade() throws Exception {
        if (cascade == null) {
            nu.pattern.OpenCV.loadLocally();
            File file = File.createTempFile("hms-ml-face", ".xml");
            file.deleteOnExit();
            try (InputStream in = MLFaceAnalyzer.class.getResourceAsStream(CASCADE)) {
                if (in == null) throw new IllegalStateException(CASCADE + " is not on the class path");
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            CascadeClassifier loaded = new CascadeClassifier(file.getAbsolutePath());
            if (loaded.empty()) throw new IllegalStateException("the face cascade did not load");
            cascade = loaded;
        }
        return cascade;
    }

    private List<MLFace> detect(MLFrame frame) throws Exception {
        List<MLFace> faces = new ArrayList<>();
        Bitmap bitmap = frame == null ? null : frame.getPreviewBitmap();
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return faces;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] gray = new byte[w * h];
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            gray[i] = (byte) ((77 * ((p >> 16) & 0xff) + 150 * ((p >> 8) & 0xff) + 29 * (p & 0xff)) >> 8);
        }
        CascadeClassifier classifier = cascade();
        Mat mat = new Mat(h, w, CvType.CV_8UC1);
        MatOfRect found = new MatOfRect();
        try {
            mat.put(0, 0, gray);
            Imgproc.equalizeHist(mat, mat);
            int min = Math.max(24, Math.min(w, h) / 12);
            synchronized (MLFaceAnalyzer.class) {
                classifier.detectMultiScale(mat, found, 1.1, 3, 0, new Size(min, min), new Size());
            }
            for (org.opencv.core.Rect r : found.toArray()) {
                faces.add(new MLFace(new Rect(r.x, r.y, r.x + r.width, r.y + r.height)));
            }
        } finally {
            mat.release();
            found.release();
        }
        return faces;
    }

    public void stop() {
        stopped = true;
    }
}
