/*
 * Stand-in for Huawei HMS ML Kit (com.huawei.hms:ml-computer-vision-segmentation), which is not served here.
 * Only the members this app calls; see stubs/README.md.
 */
package com.huawei.hms.mlsdk.imgseg;

public class MLImageSegmentationSetting {
    private final boolean exact;
    private final int scene;
    private final int analyzerType;

    private MLImageSegmentationSetting(Factory f) {
        exact = f.exact;
        scene = f.scene;
        analyzerType = f.analyzerType;
    }

    public boolean isExact() {
        return exact;
    }

    public int getScene() {
        return scene;
    }

    public int getAnalyzerType() {
        return analyzerType;
    }

    public static class Factory {
        private boolean exact;
        private int scene;
        private int analyzerType;

        public Factory setExact(boolean exact) {
            this.exact = exact;
            return this;
        }

        public Factory setScene(int scene) {
            this.scene = scene;
            return this;
        }

        public Factory setAnalyzerType(int analyzerType) {
            this.analyzerType = analyzerType;
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting(this);
        }
    }
}
