/*
 * A set of option values that also acts as a cache key. updateDiskCacheKey walks the map in index
 * order and lets each stored option's updater write its key bytes and value into the digest. get
 * returns a stored value or falls back to the option's default, and equality and hash come from
 * the map.
 */
package app.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
  public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    for (int i = 0, size = values.size(); i < size; i++) {
      Option<?> option = (Option<?>) values.keyAt(i);
      Object value = values.valueAt(i);

      Option.Updater<Object> updater = (Option.Updater<Object>) option.updater;
      // Key bytes are encoded once per option and reused on every later digest.
      if (option.keyBytes == null) { option.keyBytes = option.key.getBytes(CHARSET); }
      updater.update(option.keyBytes, value, messageDigest);
    }
  }

      @Nullable
      public <T> T get(@NonNull Option<T> option) {
    // containsKey is checked first so an option explicitly stored with a null value yields null
    // rather than its default.
    return values.containsKey(option)
        ? (T) values.getOrDefault(option, null) : option.value;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Options{");
    sb.append("values=").append(values);
    sb.append('}');
    return sb.toString();
  }
}
