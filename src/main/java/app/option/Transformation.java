package app.option;

import androidx.annotation.NonNull;

import app.resource.JsonParser;

/**
 * As a Key, every transformation also contributes to the disk cache key.
 */
public interface Transformation<T> extends Key {

  @NonNull
  JsonParser transform(
      @NonNull com.bumptech.glide.d_2 pool, @NonNull JsonParser resource, int outWidth, int outHeight);
}
