/*
 * Collects crop settings as extras in one Bundle, which the crop screen reads once the caller
 * hands the bundle over.
 */
package cropper

import android.os.Bundle
import cropratio.CropRatio

/** Options handed to the crop screen (uCrop's UCrop.Options): everything travels in [bundle]. */
class CropOptions {
    val bundle = Bundle()

    /** Fixes the crop frame to [ratio] (uCrop's "AspectRatioX"/"AspectRatioY" extras). */
    fun setAspectRatio(ratio: CropRatio) {
        // The two parts are stored as separate floats, so a 16:9 ratio gives the extras 16.0 and
        // 9.0.
        bundle.putFloat("com.yalantis.ucrop.AspectRatioX", ratio.x)
        bundle.putFloat("com.yalantis.ucrop.AspectRatioY", ratio.y)
    }
}
