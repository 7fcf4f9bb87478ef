package app.option;

import androidx.annotation.NonNull;

import app.resource.JsonParser;

public interface ResourceEncoder<T> extends FileEncoder<JsonParser<T>> {

  /**
   * The strategy is chosen per call from the given Options.
   */
  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
