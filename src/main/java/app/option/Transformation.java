/*
 * A cache-keyed step that maps a resource to a new one for the given output width and height, with
 * access to a bitmap pool.
 */
package app.option;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends Key {

  @NonNull
  Resource transform(
      @NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NonNull Resource resource, int outWidth, int outHeight);
}
