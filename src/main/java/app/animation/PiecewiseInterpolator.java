package app.animation;

import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

/**
 * An interpolator that divides the range (0,1) into equal parts, one between each pair of subsequent values
 * in the given array, and interpolates linearly within each part.
 */
public abstract class PiecewiseInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public PiecewiseInterpolator(@NonNull float[] values) {
        this.values = values;
        // Needs at least two values. With one value, the float division by zero gives an infinite
        // step.
        step = 1f / (this.values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1) return 1;
        if(input <= 0) return 0;
        // Clamped to the last segment. Example: with 5 values and input 0.6, position is 2, step
        // is 0.25 and progress is 0.4.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float diff = (input - (position * step));
        float progress = diff / step;
        float density = values[position + 1] - values[position];
        return density * progress + values[position];
    }
}
