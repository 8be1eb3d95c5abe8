/*
 * Glide decoder that accepts every File and returns it unchanged inside a FileImageResource; the
 * requested width, height and options are ignored.
 */
package app.image.file;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public final class FileImageDecoder implements ResourceDecoder<File, File> {
    @Override
    public final boolean handles(File obj, Options options) {
        return true;
    }

    @Override
    public final Resource<File> decode(File obj, int width, int height, Options options) {
        return new FileImageResource(obj);
    }
}
