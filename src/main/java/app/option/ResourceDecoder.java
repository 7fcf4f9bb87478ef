/*
 * Decoding contract: handles reports whether this decoder accepts the data under the given
 * options, and decode turns the data into a resource for the target size, or null.
 */
package app.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder<T, Z> {
    boolean handles(@NonNull T data, @NonNull Options options) throws IOException;

            @Nullable
            Resource<Z> decode(
            @NonNull T data, int width, int height, @NonNull Options options)
            throws IOException;
}
