/*
 * Static image helpers with no shared state: bitmap conversions and transforms (picture to bitmap,
 * flip, rotate, EXIF-based correction), a file copy, and header-only reads of an image file's
 * size. Three Glide loaders return early on an empty url and choose disk caching plus any
 * placeholder or error resource. loadImage and loadScaleImage wrap http urls in a GlideUrl with an
 * Authorization header when a token is given. The two ImageView loaders clear the view first,
 * while loadScaleImage sends its bitmap to a custom target for the zoomable view.
 */
package app.image;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import app.form.ImageSizeCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class ImageUtils {

    /**
     * Draws the drawable's Picture at the origin, unscaled, onto a new ARGB_8888 bitmap sized to
     * the drawable's intrinsic width and height.
     */
    public static Bitmap toBitmap(PictureDrawable drawable) {

        Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888) ;
        Canvas canvas = new Canvas(bmp) ;
        Picture picture = drawable.getPicture() ;
        if (picture != null) {
            canvas.drawPicture(picture) ;
        }
        return bmp ;

    }

    /**
     * Copies the file byte for byte and returns outputPath. On any exception, including a missing
     * source or an output that cannot be opened, it returns inputPath, so a caller can detect
     * success by comparing the result with outputPath.
     */
    public static String copyFile(String inputPath, String outputPath) {
        try {
            File outputFile = new File(outputPath) ;
            File outputDir = outputFile.getParentFile() ;
            // getParentFile is null for a bare file name. A mkdirs failure shows up later as an
            // exception when the output stream opens, which makes the method return inputPath.
            if(outputDir != null && !outputDir.exists()) {
                outputDir.mkdirs() ;
            }

            try (InputStream input = new FileInputStream(inputPath) ;
                 OutputStream output = new FileOutputStream(outputPath)) {

                byte[] buffer = new byte[1024] ;
                int read ;
                // read returns -1 at end of stream, and only the count actually read is written,
                // so a final partial chunk of 200 bytes is copied as 200 bytes.
                while((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }

                input.close();
                output.flush();
                output.close();
            }
        } catch (Exception e) {
            return inputPath ;
        }

        return outputPath ;
    }

    /**
     * Scaling by -1 mirrors the image left to right (horizontal) or top to bottom (vertical).
     * createBitmap shifts the mirrored result back into view, so the size is unchanged and
     * filtering is on. Both flags together equal a 180 degree rotation.
     */
    public static Bitmap flip(Bitmap source, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix() ;
        matrix.preScale(horizontal ? -1 : 1, vertical ? -1 : 1) ;
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                source.getHeight(), matrix, true) ;

    }

    // 1 = wider than high, 2 = higher than wide, 0 = square
    public static int getOrientationHint(String path) {
        // inJustDecodeBounds reads only the header, so no pixel memory is allocated; a 4000 x 3000
        // file returns 1. If the file cannot be decoded, both sizes are -1 and the result is 0.
        BitmapFactory.Options options = new BitmapFactory.Options() ;
        options.inJustDecodeBounds = true ;

        File f = new File(path) ;
        BitmapFactory.decodeFile(f.getAbsolutePath(), options) ;

        int height = options.outHeight ;
        int width = options.outWidth ;

        int orientation = 0 ;
        if(width > height) {
            orientation = 1 ;
        } else if (width < height) {
            orientation = 2 ;
        }

        return orientation ;
    }

    public static float getAspectRatio(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options() ;
        options.inJustDecodeBounds = true ;

        File f = new File(path) ;
        BitmapFactory.decodeFile(f.getAbsolutePath(), options) ;

        int height = options.outHeight ;
        int width = options.outWidth ;

        // Example: 1920 x 1080 gives 1.7777778, which is formatted as "1.78" and parsed back to
        // 1.78f. The US symbols keep a dot as the decimal separator, which Float.parseFloat
        // requires; a comma locale would give "1,78".
        float ratio = (float) width / (float) height ;
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)) ;
        format.setMaximumFractionDigits(2) ;

        String ratioString = format.format(ratio) ;
        ratio = Float.parseFloat(ratioString) ;

        return ratio ;
    }

    /**
     * Maps the EXIF orientation codes 2 (mirror horizontally), 3 (180), 4 (mirror vertically), 6
     * (90) and 8 (270) to a new bitmap. Codes 1, 5 and 7, a missing tag, or a read error return
     * the given bitmap unchanged.
     */
    public static Bitmap rotateByExif(String path, Bitmap bitmap) {
        try {
            ExifInterface exif = new ExifInterface(path) ;
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL) ;

            switch (orientation) {
                case 2 :
                    return flip(bitmap, true, false) ;
                case 3 :
                    return rotate(bitmap, 180) ;
                case 4 :
                    return flip(bitmap, false, true) ;
                case 6 :
                    return rotate(bitmap, 90) ;
                case 8 :
                    return rotate(bitmap, 270) ;
            }
        } catch (Exception e) {
            e.printStackTrace() ;
        }

        return bitmap ;
    }

    /**
     * postRotate turns the image around the origin, and createBitmap places the result in its
     * bounding box. Rotating a 400 x 300 bitmap by 90 degrees gives 300 x 400, while 45 degrees
     * makes it larger.
     */
    public static Bitmap rotate(Bitmap source, float angle) {

        Matrix matrix = new Matrix() ;
        matrix.postRotate(angle) ;
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                source.getHeight(), matrix, true) ;

    }

    public static void loadImage(final Context context, String url, String token,
                                 Boolean isAnimated, final ImageView imageView, int placeholder,
                                 int error, ImageLoadListener listener) {

        // Clearing first keeps an earlier image from showing while this one loads, and leaves the
        // view empty when url is empty.
        imageView.setImageResource(0) ;
        if (TextUtils.isEmpty(url)) {
            return;
        }

        BaseRequestOptions<?> requestOptions ;

        Object data = url ;
        // The header is added only for urls containing "http"; local paths load as plain strings
        // even when a token is given.
        if (!TextUtils.isEmpty(token) && url.contains("http")) {
            data = new GlideUrl(url, new LazyHeaders.Builder().addHeader("Authorization", token).build()) ;
        }

        if (isAnimated) {
            requestOptions = new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL) ;
        } else {
            requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL) ;
        }

        // A resource id of 0 or below means no placeholder or error drawable is set.
        if (placeholder > 0) {
            requestOptions = requestOptions.placeholder(placeholder) ;
        }

        if (error > 0) {
            requestOptions = requestOptions.error(error) ;
        }

        if (url.contains(".svg")) {
            // An SVG document has no encoder, so only its source is cached (ALL would fail the load).
            Glide.with(context).as(PictureDrawable.class)
                    .load(data)
                    .apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.DATA)
                    .addListener(new ImageLoadCallback(listener, imageView, 0))
                    .into(imageView) ;
        } else {
            // Non-SVG urls load as a Drawable with the ALL disk cache. listener replaces any
            // earlier listener, so the ImageLoadTargetListener built from the caller's listener is
            // the only one notified.
            RequestBuilder<Drawable> request = Glide.with(context).as(Drawable.class) ;
            request = request.load(data) ;
            RequestBuilder<Drawable> builder = request.apply(requestOptions) ;
            builder = builder.listener(new ImageLoadTargetListener(listener)) ;
            builder.into(imageView) ;
        }

    }

    public static void loadImageWithCallback(Context context, String url, Boolean isAnimated,
                                             ImageView imageView, int placeholder, int error,
                                             ImageSizeCallback callback) {

        imageView.setImageResource(0) ;
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Clicks are disabled only once a url is present, because an empty url returns before this
        // line.
        imageView.setClickable(false);
        BaseRequestOptions<?> requestOptions ;

        Object data = url ;
        if (!TextUtils.isEmpty(null) && url.contains("http")) {
            data = new GlideUrl(url, new LazyHeaders.Builder().addHeader("Authorization", (String) null).build()) ;
        }

        // The two branches differ in the disk cache strategy. Only the SVG branch sets
        // transition options.
        if (url.contains(".svg")) {
            if (isAnimated) {
                requestOptions = new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE) ;
            } else {
                requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE) ;
            }

            if (placeholder > 0) {
                requestOptions = requestOptions.placeholder(placeholder) ;
            }

            if (error > 0) {
                requestOptions = requestOptions.error(error) ;
            }

            // diskCacheStrategy(DATA) comes after apply, so it overrides the NONE set in
            // requestOptions, and the SVG source is cached on disk.
            RequestBuilder<PictureDrawable> builder = Glide.with(context).as(PictureDrawable.class)
                    .apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.DATA)
                    .load(data) ;
            DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade() ;
            builder.transition(transitionOptions)
                    .addListener(new ImageLoadCallback(callback, imageView, 1))
                    .into(imageView) ;
        } else {
            if (isAnimated) {
                requestOptions = new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL) ;
            } else {
                requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL) ;
            }

            if (placeholder > 0) {
                requestOptions = requestOptions.placeholder(placeholder) ;
            }

            if (error > 0) {
                requestOptions = requestOptions.error(error) ;
            }

            // Non-SVG images decode as a Bitmap, and the ImageLoadCallback built from the callback
            // is the request's only listener.
            RequestBuilder<Bitmap> request = Glide.with(context).asBitmap() ;
            request = request.load(data) ;
            RequestBuilder<Bitmap> builder = request.apply(requestOptions) ;
            builder = builder.listener(new ImageLoadCallback(callback, imageView, 2)) ;
            builder.into(imageView) ;
        }
    }

    /**
     * SubsamplingScaleImageView is not an ImageView, so the bitmap goes to a ProgressListener
     * target that holds the progress bar and the view. The bar is shown before the request and
     * hidden at once when url is empty, and a null bar is allowed in both cases.
     */
    public static void loadScaleImage(Context context, String url, String token,
                                      final ProgressBar progressBar, SubsamplingScaleImageView image) {

        Object data = url ;
        if (!TextUtils.isEmpty(url)) {

            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE) ;
            }

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(0)
                    .error(0) ;

            if (!TextUtils.isEmpty(token) && url.contains("http")) {
                data = new GlideUrl(url, new LazyHeaders.Builder().addHeader("Authorization", token).build()) ;
            }

            RequestBuilder<Bitmap> request = Glide.with(context).asBitmap() ;
            request = request.load(data) ;
            RequestBuilder<Bitmap> builder = request.apply(options) ;
            builder.into(new ProgressListener(progressBar, image)) ;
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE) ;
            }
        }
    }

}
