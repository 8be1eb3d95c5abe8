package app.image.svg;

import com.caverock.androidsvg.SVGParseException;

import decoder.DecodeOptions;
import decoder.ResourceEncoderFactory;

import java.io.IOException;
import java.io.InputStream;

import resource.Resource;

import svgdocument.SvgDocument;
import svgdocument.SvgDocumentParser;
import svgdocument.SvgLength;
import svgdocument.SvgRoot;

import app.resource2.ValueResource;

public final class SvgStreamDecoder implements ResourceEncoderFactory {
    @Override
    public final boolean handles(Object obj, DecodeOptions options) {
        return true;
    }

    @Override
    public final Resource decode(Object obj, int width, int height, DecodeOptions options) throws IOException {
        // The object must be an InputStream; other types throw ClassCastException.
        InputStream inputStream = (InputStream) obj;
        try {
            SvgDocumentParser parser = new SvgDocumentParser();
            SvgDocument document = parser.parse(inputStream);
            // Integer.MIN_VALUE means the original size is kept
            if (width != Integer.MIN_VALUE) {
                float widthValue = (float) width;
                SvgRoot root = document.root;
                // A document without a root cannot be sized, so it is rejected.
                if (root != null) {
                    root.width = new SvgLength(widthValue);
                } else {
                    throw new IllegalArgumentException("SVG document is empty");
                }
            }
            // Height is applied on its own; e.g. width 200 with height MIN_VALUE keeps the
            // document's height.
            if (height != Integer.MIN_VALUE) {
                float heightValue = (float) height;
                SvgRoot root2 = document.root;
                if (root2 != null) {
                    root2.height = new SvgLength(heightValue);
                } else {
                    throw new IllegalArgumentException("SVG document is empty");
                }
            }
            return new ValueResource(document);
        } catch (SVGParseException e) {
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}
