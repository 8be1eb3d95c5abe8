/*
 * Glide resource that holds a File through ValueResource.
 */
package app.image.file;

import java.io.File;

import app.resource2.ValueResource;

public final class FileImageResource extends ValueResource {
    public FileImageResource(File file) {
        super(file);
    }
}
