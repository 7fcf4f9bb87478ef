/*
 * Stand-in for uCrop's OverlayView (com.yalantis.ucrop.view, the PictureSelector fork
 * io.github.lucksiege:ucrop), which is not served here. Only the members this app calls; see
 * stubs/README.md. Draws the crop frame for the target aspect ratio centred in the view, the
 * dimmed area around it and the grid, with the styling set through the setters.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {
    public static final int FREESTYLE_CROP_MODE_DISABLE = 0;
    public static final int FREESTYLE_CROP_MODE_ENABLE = 1;
    public static final int FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH = 2;

    private final RectF cropViewRect = new RectF();
    private final Paint dimmedStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cropFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cropGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circularPath = new Path();

    private int freestyleCropMode = FREESTYLE_CROP_MODE_DISABLE;
    private float targetAspectRatio;
    private int dimmedColor = 0x8c000000;
    private boolean circleDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private boolean dragFrame;
    private boolean dragSmoothToCenter;
    private int cropGridRowCount = 2;
    private int cropGridColumnCount = 2;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dimmedStrokePaint.setStyle(Paint.Style.STROKE);
        cropFramePaint.setStyle(Paint.Style.STROKE);
        cropFramePaint.setColor(0xFFFFFFFF);
        cropFramePaint.setStrokeWidth(2f);
        cropGridPaint.setStyle(Paint.Style.STROKE);
        cropGridPaint.setColor(0x80FFFFFF);
        cropGridPaint.setStrokeWidth(1f);
    }

    public RectF getCropViewRect() {
        return cropViewRect;
    }

    public int getFreestyleCropMode() {
        return freestyleCropMode;
    }

    public void setFreestyleCropMode(int mode) {
        freestyleCropMode = mode;
        postInvalidate();
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    /** Width / height of the crop frame; 0 or less fills the view. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        setupCropBounds();
        postInvalidate();
    }

    public void setDimmedColor(int color) {
        dimmedColor = color;
    }

    public void setDimmedBorderColor(int color) {
        dimmedStrokePaint.setColor(color);
    }

    public void setDimmedStrokeWidth(int width) {
        dimmedStrokePaint.setStrokeWidth(width);
    }

    public void setCircleDimmedLayer(boolean circle) {
        circleDimmedLayer = circle;
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
    }

    public void setDragFrame(boolean drag) {
        dragFrame = drag;
    }

    public void setDragSmoothToCenter(boolean smooth) {
        dragSmoothToCenter = smooth;
    }

    public void setCropFrameColor(int color) {
        cropFramePaint.setColor(color);
    }

    public void setCropFrameStrokeWidth(int width) {
        cropFramePaint.setStrokeWidth(width);
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
    }

    public void setCropGridRowCount(int count) {
        cropGridRowCount = count;
    }

    public void setCropGridColumnCount(int count) {
        cropGridColumnCount = count;
    }

    public void setCropGridColor(int color) {
        cropGridPaint.setColor(color);
    }

    public void setCropGridStrokeWidth(int width) {
        cropGridPaint.setStrokeWidth(width);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) setupCropBounds();
    }

    private void setupCropBounds() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        float left = getPaddingLeft(), top = getPaddingTop();
        if (targetAspectRatio <= 0) {
            cropViewRect.set(left, top, left + w, top + h);
            return;
        }
        int height = (int) (w / targetAspectRatio);
        if (height > h) {
            int width = (int) (h * targetAspectRatio);
            int half = (w - width) / 2;
            cropViewRect.set(left + half, top, left + half + width, top + h);
        } else {
            int half = (h - height) / 2;
            cropViewRect.set(left, top + half, left + w, top + half + height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (circleDimmedLayer) {
            circularPath.reset();
            circularPath.addCircle(cropViewRect.centerX(), cropViewRect.centerY(),
                    Math.min(cropViewRect.width(), cropViewRect.height()) / 2f, Path.Direction.CW);
            canvas.clipPath(circularPath, Region.Op.DIFFERENCE);
        } else {
            canvas.clipRect(cropViewRect, Region.Op.DIFFERENCE);
        }
        canvas.drawColor(dimmedColor);
        canvas.restore();
        if (dimmedStrokePaint.getStrokeWidth() > 0) canvas.drawRect(cropViewRect, dimmedStrokePaint);
        if (showCropGrid) {
            for (int i = 1; i <= cropGridRowCount; i++) {
                float y = cropViewRect.top + cropViewRect.height() * i / (cropGridRowCount + 1);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, cropGridPaint);
            }
            for (int i = 1; i <= cropGridColumnCount; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / (cropGridColumnCount + 1);
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, cropGridPaint);
            }
        }
        if (showCropFrame) canvas.drawRect(cropViewRect, cropFramePaint);
    }
}
