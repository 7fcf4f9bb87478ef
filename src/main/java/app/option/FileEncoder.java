package app.option;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Writes a value of type T into a file, steered by the given Options.
 */
public interface FileEncoder<T> {
    /**
     * Encodes the given data to the given file.
     *
     * @param data    The data to write.
     * @param file    The file to write the data to.
     * @param options The set of options to apply.
     */
    boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}
