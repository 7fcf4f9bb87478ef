/*
 * Stand-in for uCrop's CropImageView (com.yalantis.ucrop.view, the PictureSelector fork
 * io.github.lucksiege:ucrop), which is not served here. Only the members this app calls; see
 * stubs/README.md: the image view the crop frame sits over, with its target aspect ratio.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {
    public static final float SOURCE_IMAGE_ASPECT_RATIO = 0f;

    private float targetAspectRatio = SOURCE_IMAGE_ASPECT_RATIO;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
    }
}
