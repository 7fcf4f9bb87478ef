/*
 * Builds the shared face analyzer once, when the object is first accessed. Kotlin runs
 * initialisers in declaration order, so the init block runs before the analyzer property is set,
 * and an image segmentation analyzer is requested first. The face analyzer has pose detection
 * disabled and tracing turned off.
 */
package app.face2

import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting

object FaceAnalyzerHolder {

    init {
        val setting = MLImageSegmentationSetting.Factory()
            .setExact(true)
            .setScene(2)
            .setAnalyzerType(0)
            .create()
        // The segmentation analyzer is created here but not kept
        MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting)
    }

    val analyzer = MLAnalyzerFactory.getInstance().getFaceAnalyzer(
        MLFaceAnalyzerSetting.Factory()
            .setKeyPointType(1)
            .setFeatureType(1)
            .setFeatureType(132)
            .setShapeType(2)
            .setTracingAllowed(false, 1)
            .setPerformanceType(1)
            .setPoseDisabled(true)
            .create()
    )

}
