/*
 * A named, typed setting with a default value and a hook that writes it into a cache key digest.
 * Identity rests on the key string alone, so equals and hashCode ignore value and updater. of
 * builds an option whose updater writes nothing, leaving that option out of the digest. Options
 * fills keyBytes with the encoded key the first time it hashes the option.
 */
package app.option;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Option<T> {

      @NonNull
      public static <T> Option<T> of(@Nullable T defValue, @NonNull String key) {
        return new Option<>(key, defValue, emptyUpdater());
  }

      @NonNull
      private static <T> Updater<T> emptyUpdater() {
        // One shared no-op instance serves every type parameter; the unchecked cast works because
        // update ignores all its arguments.
        return (Updater<T>) EMPTY_UPDATER;
  }

    public static final Updater<Object> EMPTY_UPDATER =
            new Updater<Object>() {
              @Override
              public void update(
                                 @NonNull byte[] keyBytes,
                                 @NonNull Object value,
                                 @NonNull MessageDigest messageDigest) {
                // Do nothing.
              }
            };

            public Option(
            @NonNull String key, @Nullable T value, @NonNull Updater<T> updater) {
    // Null or empty keys are rejected because the key alone decides equality and hashing.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }

      @NonNull public final String key;
      @Nullable
      public final T value;
      @NonNull public final Updater<T> updater;

  /**
   * Filled lazily by Options.updateDiskCacheKey; volatile so bytes written by one thread are
   * visible to others.
   */
  @Nullable public volatile byte[] keyBytes;

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      // Two options with the same key but different defaults compare equal.
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Option{");
    sb.append("key='").append(key).append('\'');
    sb.append('}');
    return sb.toString();
  }

      public interface Updater<T> {
    void update(
            @NonNull byte[] keyBytes,
            @NonNull T value,
            @NonNull MessageDigest messageDigest);
  }
}
