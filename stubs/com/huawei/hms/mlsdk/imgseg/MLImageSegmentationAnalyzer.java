/*
 * Stand-in for Huawei HMS ML Kit (com.huawei.hms:ml-computer-vision-segmentation), which is not served here.
 * Only the members this app calls; see stubs/README.md.
 */
package com.huawei.hms.mlsdk.imgseg;

public class MLImageSegmentationAnalyzer {
    private final MLImageSegmentationSetting setting;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    public void stop() {
    }
}
