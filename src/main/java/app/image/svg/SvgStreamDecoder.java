/*
 * Glide decoder that parses any InputStream into an SVG document, optionally replaces its width
 * and height with the requested target size, and returns it in a ValueResource.
 */
package app.image.svg;

import com.caverock.androidsvg.SVGParseException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.caverock.androidsvg.SVG;

import java.io.IOException;
import java.io.InputStream;


import app.resource2.ValueResource;

public final class SvgStreamDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override
    public final boolean handles(InputStream obj, Options options) {
        return true;
    }

    @Override
    public final Resource<SVG> decode(InputStream obj, int width, int height, Options options) throws IOException {
        try {
            SVG document = SVG.getFromInputStream(obj);
            // Integer.MIN_VALUE means the original size is kept
            if (width != Integer.MIN_VALUE) {
                // For example, a requested width of 300 becomes a document width of 300.0f.
                float widthValue = (float) width;
                document.setDocumentWidth(widthValue);
            }
            // Height is handled separately, so a request can fix one dimension and keep the other.
            if (height != Integer.MIN_VALUE) {
                float heightValue = (float) height;
                document.setDocumentHeight(heightValue);
            }
            return new ValueResource(document);
        } catch (SVGParseException e) {
            // Parse errors become the IOException that decode declares, with the SVG exception
            // kept as the cause.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}
