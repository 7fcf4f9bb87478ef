/*
 * Glide decoder that passes a File through unchanged, wrapping it in a FileResource without
 * reading it; width, height and options are ignored.
 */
package app.file;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public final class FileDecoder implements ResourceDecoder<Object, File> {
    @Override // com.bumptech.glide.load.ResourceDecoder
    public final boolean handles(Object source, Options options) throws IOException {
        File file = (File) source;
        return true;
    }

    @Override
    // com.bumptech.glide.load.ResourceDecoder
    public final Resource<File> decode(Object source, int width, int height, Options options) throws IOException {
        File file = (File) source;
        return new FileResource(file);
    }
}
