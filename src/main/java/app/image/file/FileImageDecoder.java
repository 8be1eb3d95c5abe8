package app.image.file;

import decoder.DecodeOptions;
import decoder.ResourceEncoderFactory;

import java.io.File;

import resource.Resource;

public final class FileImageDecoder implements ResourceEncoderFactory {
    @Override
    public final boolean handles(Object obj, DecodeOptions options) {
        return true;
    }

    @Override
    public final Resource decode(Object obj, int width, int height, DecodeOptions options) {
        return new FileImageResource((File) obj);
    }
}
