package app.image.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import decoder.DecodeOptions;

import resource.Resource;

import svgdocument.SvgDocument;

import transcoder.ResourceTranscoder;

import app.resource2.ValueResource;

public final class SvgDrawableTranscoder implements ResourceTranscoder {
    @Override
    public final Resource transcode(Resource resource, DecodeOptions options) {
        // The resource must hold an SvgDocument; its rendered Picture is wrapped in a new
        // resource.
        Picture picture = ((SvgDocument) resource.get()).renderToPicture(null);
        return new ValueResource(new PictureDrawable(picture));
    }
}
