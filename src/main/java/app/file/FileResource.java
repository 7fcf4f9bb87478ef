/*
 * Glide resource holding a single File: get returns it, the reported class is its runtime class,
 * and recycle leaves the file untouched.
 */
package app.file;

import java.io.File;

import app.util3.FlowUtils;

import com.bumptech.glide.load.engine.Resource;

public final class FileResource implements Resource<File> {
    public final Object file;

    public FileResource(File file) {
        FlowUtils.checkNotNull(file);
        this.file = file;
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final Class<File> getResourceClass() {
        // Uses the stored object's runtime class, so a File subclass would be reported as that
        // subclass.
        return (Class<File>) this.file.getClass();
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final File get() {
        return (File) this.file;
    }

    // A file always counts as a single unit, whatever its length.
    @Override // com.bumptech.glide.load.engine.Resource
    public final int getSize() {
        return 1;
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public final void recycle() {
    }
}
