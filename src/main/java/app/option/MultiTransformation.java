/*
 * Chains several transformations into one. transform feeds each step's output into the next step
 * and returns the last result. The disk cache key, equality and hash all derive from the ordered
 * list, so two chains holding the same steps in a different order differ.
 */
package app.option;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;

@SuppressWarnings("unchecked")
public final class MultiTransformation<T> implements Transformation<T> {
    public final List transformations;

    @SafeVarargs
    public MultiTransformation(@NonNull Transformation<T>... transformations) {
        // An empty chain is rejected up front, so transform runs at least one step.
        if (transformations.length == 0) {
            throw new IllegalArgumentException(
                    "MultiTransformation must contain at least one Transformation");
        }
        // Order is kept and defines both the cache key contribution and equals.
        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        for (Object o : transformations) {
            Transformation transformation = (Transformation) o;
            transformation.updateDiskCacheKey(messageDigest);
        }
    }

    @NonNull
    @Override
    public Resource transform(
            @NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NonNull Resource resource, int outWidth, int outHeight) {
        Resource previous = resource;
        for (Object o : transformations) {
            Transformation transformation = (Transformation) o;
            Resource transformed = transformation.transform(pool, previous, outWidth, outHeight);
            // Frees only intermediate results: the caller's original input is left alone, and a
            // step that returned its input unchanged keeps it alive. With steps A then B, nothing
            // is recycled after A because previous is still the original; after B, A's output is
            // recycled unless B returned it.
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }
        // The last step's output, which may be the original resource if no step replaced it.
        return previous;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation<?> that = (MultiTransformation<?>) o;
            return transformations.equals(that.transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }
}
