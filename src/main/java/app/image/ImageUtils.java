package app.image;

import a4.p_2;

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

import f4.v_2;
import f4.x_2;
import f4.z_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers for bitmaps, file copies and loading images into views.
 */
public final class ImageUtils {

    public static Bitmap toBitmap(PictureDrawable drawable) {

        // ARGB_8888 keeps the alpha of the drawn picture. The bitmap takes the drawable's
        // intrinsic size.
        Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888) ;
        Canvas canvas = new Canvas(bmp) ;
        Picture picture = drawable.getPicture() ;
        if (picture != null) {
            canvas.drawPicture(picture) ;
        }
        return bmp ;

    }

    /**
     * Returns outputPath on success and inputPath on any exception, so the caller always gets a
     * path back.
     */
    public static String copyFile(String inputPath, String outputPath) {
        try {
            File outputFile = new File(outputPath) ;
            File outputDir = outputFile.getParentFile() ;
            // Missing parent directories are created first, because FileOutputStream cannot open a
            // file in a directory that does not exist.
            if(outputDir != null && !outputDir.exists()) {
                outputDir.mkdirs() ;
            }

            InputStream input = new FileInputStream(inputPath) ;
            OutputStream output = new FileOutputStream(outputPath) ;

            byte[] buffer = new byte[1024] ;
            int read ;
            while((read = input.read(buffer)) != -1) {
                // Only the bytes actually read are written, since the last chunk is usually
                // shorter than 1024.
                output.write(buffer, 0, read);
            }

            input.close();
            output.flush();
            output.close();
        } catch (Exception e) {
            return inputPath ;
        }

        return outputPath ;
    }

    /**
     * A scale of -1 mirrors along that axis. With both flags false the matrix is identity.
     * Filtering is on.
     */
    public static Bitmap flip(Bitmap source, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix() ;
        matrix.preScale(horizontal ? -1 : 1, vertical ? -1 : 1) ;
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                source.getHeight(), matrix, true) ;

    }

    // 1 = wider than high, 2 = higher than wide, 0 = square
    public static int getOrientationHint(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options() ;
        // Only the header sizes are read, so no pixel memory is allocated. A file that cannot be
        // decoded reports -1 for both sizes and so returns 0.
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

    /**
     * Width divided by height, rounded to two decimals. For example, 1920x1080 gives 1.7777, which
     * is returned as 1.78.
     */
    public static float getAspectRatio(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options() ;
        options.inJustDecodeBounds = true ;

        File f = new File(path) ;
        BitmapFactory.decodeFile(f.getAbsolutePath(), options) ;

        int height = options.outHeight ;
        int width = options.outWidth ;

        float ratio = (float) width / (float) height ;
        // Locale.US forces '.' as the separator, so Float.parseFloat accepts the text whatever the
        // device locale.
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)) ;
        format.setMaximumFractionDigits(2) ;

        String ratioString = format.format(ratio) ;
        ratio = Float.parseFloat(ratioString) ;

        return ratio ;
    }

    /**
     * Applies the EXIF orientation tag. 2 mirrors horizontally and 4 mirrors vertically. 3, 6 and
     * 8 rotate by 180, 90 and 270 degrees. Any other value, a missing tag or a read failure
     * returns the input bitmap.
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

    public static Bitmap rotate(Bitmap source, float angle) {

        Matrix matrix = new Matrix() ;
        // For 90 or 270 degrees the result has width and height swapped, because createBitmap
        // sizes it to the rotated bounds.
        matrix.postRotate(angle) ;
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                source.getHeight(), matrix, true) ;

    }

    /**
     * isAnimated is unboxed and must not be null. placeholder and error are resource ids, used
     * only when above 0.
     */
    public static void loadImage(final Context context, String url, String token,
                                 Boolean isAnimated, final ImageView imageView, int placeholder,
                                 int error, ImageLoadListener listener) {

        // The view is cleared before the empty check, so a reused view never keeps its previous
        // image when url is empty.
        imageView.setImageResource(0) ;
        if (TextUtils.isEmpty(url)) {
            return;
        }

        r4.a_2 requestOptions ;

        Object data = url ;
        // The token is attached only for URLs containing "http". Local paths and an empty token
        // load the plain string.
        if (!TextUtils.isEmpty(token) && url.contains("http")) {
            x_2 headerBuilder = new x_2() ;
            headerBuilder.a(token) ;
            headerBuilder.a = true ;
            Map headers = headerBuilder.b ;
            data = new v_2(url, new z_2(headers)) ;
        }

        if (isAnimated) {
            requestOptions = new r4.e_2().d().g(p_2.a) ;
        } else {
            requestOptions = new r4.e_2().g(p_2.a) ;
        }

        if (placeholder > 0) {
            requestOptions = requestOptions.r(placeholder) ;
        }

        if (error > 0) {
            requestOptions = requestOptions.i(error) ;
        }

        // Any URL containing ".svg" anywhere is decoded as PictureDrawable, and everything else as
        // Drawable.
        if (url.contains(".svg")) {
            com.bumptech.glide.b_2.d(context).a(PictureDrawable.class)
                    .I(data)
                    .D_2(requestOptions)
                    .C(new ImageLoadCallback(listener, imageView, 0))
                    .F(imageView) ;
        } else {
            ImageRequestBuilder request = (ImageRequestBuilder) ((ImageRequestManager) com.bumptech.glide.b_2.d(context)).a(Drawable.class) ;
            request.I(data) ;
            com.bumptech.glide.h_2 builder = request.D_2(requestOptions) ;
            builder.H(new ImageLoadTargetListener(listener)) ;
            builder.F(imageView) ;
        }

    }

    /**
     * isAnimated, placeholder and error follow the same rules as in loadImage. Results go to an
     * ImageSizeCallback instead of an ImageLoadListener.
     */
    public static void loadImageWithCallback(Context context, String url, Boolean isAnimated,
                                             ImageView imageView, int placeholder, int error,
                                             ImageSizeCallback callback) {

        imageView.setImageResource(0) ;
        if (TextUtils.isEmpty(url)) {
            return;
        }

        imageView.setClickable(false);
        r4.a_2 requestOptions ;

        Object data = url ;
        if (!TextUtils.isEmpty(null) && url.contains("http")) {
            x_2 headerBuilder = new x_2() ;
            headerBuilder.a(null) ;
            headerBuilder.a = true ;
            Map headers = headerBuilder.b ;
            data = new v_2(url, new z_2(headers)) ;
        }

        // The two branches differ in the p_2 value passed to g. Only the SVG branch sets
        // transition options.
        if (url.contains(".svg")) {
            if (isAnimated) {
                requestOptions = new r4.e_2().d().g(p_2.b) ;
            } else {
                requestOptions = new r4.e_2().g(p_2.b) ;
            }

            if (placeholder > 0) {
                requestOptions = requestOptions.r(placeholder) ;
            }

            if (error > 0) {
                requestOptions = requestOptions.i(error) ;
            }

            com.bumptech.glide.h_2 builder = com.bumptech.glide.b_2.d(context).a(PictureDrawable.class)
                    .D_2(requestOptions)
                    .I(data) ;
            k4.b_2 transitionOptions = new k4.b_2() ;
            transitionOptions.o = new t4.b_2(new t4.a_2().a) ;
            builder.L(transitionOptions)
                    .C(new ImageLoadCallback(callback, imageView, 1))
                    .F(imageView) ;
        } else {
            if (isAnimated) {
                requestOptions = new r4.e_2().d().g(p_2.a) ;
            } else {
                requestOptions = new r4.e_2().g(p_2.a) ;
            }

            if (placeholder > 0) {
                requestOptions = requestOptions.r(placeholder) ;
            }

            if (error > 0) {
                requestOptions = requestOptions.i(error) ;
            }

            ImageRequestBuilder request = ((ImageRequestManager) com.bumptech.glide.b_2.d(context)).i() ;
            request.T = data ;
            request.V = true ;
            com.bumptech.glide.h_2 builder = request.D_2(requestOptions) ;
            builder.H(new ImageLoadCallback(callback, imageView, 2)) ;
            builder.F(imageView) ;
        }
    }

    /**
     * Shows progressBar while a non-empty url loads and hides it for an empty one. progressBar may
     * be null.
     */
    public static void loadScaleImage(Context context, String url, String token,
                                      final ProgressBar progressBar, SubsamplingScaleImageView image) {

        Object data = url ;
        if (!TextUtils.isEmpty(url)) {

            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE) ;
            }

            r4.e_2 options = new r4.e_2()
                    .g(p_2.a)
                    .r(0)
                    .i(0) ;

            // Same header rule as loadImage: headers are added only with a non-empty token and an
            // "http" URL.
            if (!TextUtils.isEmpty(token) && url.contains("http")) {
                x_2 headerBuilder = new x_2() ;
                headerBuilder.a(token) ;
                headerBuilder.a = true ;
                Map headers = headerBuilder.b ;
                data = new v_2(url, new z_2(headers)) ;
            }

            ImageRequestBuilder request = ((ImageRequestManager) com.bumptech.glide.b_2.d(context)).i() ;
            request.T = data ;
            request.V = true ;
            com.bumptech.glide.h_2 builder = request.M(options) ;
            builder.G(new ProgressListener(progressBar, image), builder, v4.g_2.a) ;
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE) ;
            }
        }
    }

}
