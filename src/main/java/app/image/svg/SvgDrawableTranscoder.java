/*
 * Glide transcoder that turns a decoded SVG into a PictureDrawable by rendering it once to a
 * Picture and wrapping the drawable in a ValueResource.
 */
package app.image.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

import app.resource2.ValueResource;

public final class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    @Override
    public final Resource<PictureDrawable> transcode(Resource<SVG> resource, Options options) {
        // Rendering uses whatever document size SvgStreamDecoder set.
        Picture picture = resource.get().renderToPicture();
        return new ValueResource(new PictureDrawable(picture));
    }
}
