/*
 * Stand-in for Huawei HMS ML Kit (com.huawei.hms:ml-computer-vision-face), which is not served here.
 * Only the members this app calls; see stubs/README.md.
 */
package com.huawei.hms.mlsdk.face;

public class MLFaceAnalyzerSetting {
    private final int keyPointType;
    private final int featureType;
    private final int shapeType;
    private final boolean tracingAllowed;
    private final int tracingMode;
    private final int performanceType;
    private final boolean poseDisabled;

    private MLFaceAnalyzerSetting(Factory f) {
        keyPointType = f.keyPointType;
        featureType = f.featureType;
        shapeType = f.shapeType;
        tracingAllowed = f.tracingAllowed;
        tracingMode = f.tracingMode;
        performanceType = f.performanceType;
        poseDisabled = f.poseDisabled;
    }

    public int getKeyPointType() {
        return keyPointType;
    }

    public int getFeatureType() {
        return featureType;
    }

    public int getShapeType() {
        return shapeType;
    }

    public boolean isTracingAllowed() {
        return tracingAllowed;
    }

    public int getTracingMode() {
        return tracingMode;
    }

    public int getPerformanceType() {
        return performanceType;
    }

    public boolean isPoseDisabled() {
        return poseDisabled;
    }

    public static class Factory {
        private int keyPointType;
        private int featureType;
        private int shapeType;
        private boolean tracingAllowed;
        private int tracingMode;
        private int performanceType;
        private boolean poseDisabled;

        public Factory setKeyPointType(int type) {
            keyPointType = type;
            return this;
        }

        public Factory setFeatureType(int type) {
            featureType = type;
            return this;
        }

        public Factory setShapeType(int type) {
            shapeType = type;
            return this;
        }

        public Factory setTracingAllowed(boolean allowed, int mode) {
            tracingAllowed = allowed;
            tracingMode = mode;
            return this;
        }

        public Factory setPerformanceType(int type) {
            performanceType = type;
            return this;
        }

        public Factory setPoseDisabled(boolean disabled) {
            poseDisabled = disabled;
            return this;
        }

        public MLFaceAnalyzerSetting create() {
            return new MLFaceAnalyzerSetting(this);
        }
    }
}
