/*
 * Stand-in for uCrop's GestureCropImageView (com.yalantis.ucrop.view, the PictureSelector fork
 * io.github.lucksiege:ucrop), which is not served here. Only the members this app calls; see
 * stubs/README.md: the CropImageView a UCropView holds.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;

public class GestureCropImageView extends CropImageView {
    public GestureCropImageView(Context context) {
        super(context);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
