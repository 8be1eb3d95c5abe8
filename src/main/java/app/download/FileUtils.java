/*
 * Resolves content, document and file URIs to local filesystem paths, copying the content into the
 * app cache or the public Downloads folder when no direct path is available. It also offers
 * helpers to name, create, copy, size-check, type-check and open those files. resolveFilePath
 * dispatches on the URI's document authority or scheme and relies on getDataColumnPath to query
 * the _data column. When no path is found, getFileName, createUniqueFile and writeUriToPath copy
 * the bytes into the documents cache directory. The integer type codes tie typeLabels and
 * getMimeTypes to the same six file kinds. openFileWithChooser shares files through a FileProvider
 * so another app can read them.
 */
package app.download;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.area.AreaUtils;

import com.valdevel.core.ValdevelApp;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class FileUtils {

    /**
     * Returns the documents subfolder of the app cache, creating it on first use; content copied
     * by getDataColumnPath and resolveFilePath lands here.
     */
    public static File getDocumentsCacheDir(Context context) {
        File cache = new File(context.getCacheDir(), "documents");
        if (!cache.exists()) {
            cache.mkdirs();
        }
        context.getCacheDir();
        return cache;
    }

    /**
     * Reads the _data column of the first matching row as a file path. When that yields null or
     * empty, the content is copied into a uniquely named cache file and the copy's path is
     * returned instead. null is returned if the copy throws, and writeUriToPath's null on I/O
     * failure passes through. If createUniqueFile returns null, the original null or empty value
     * is returned.
     */
    public static String getDataColumnPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        String filePath;
        Cursor cursor = null;
        String[] column = {"_data"};
        try {
            cursor = context.getContentResolver().query(uri, column, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            } else {
                filePath = null;
            }
        } catch (Throwable throwable) {
            if (cursor != null) {
                cursor.close();
            }
            // Still copy the content into the cache before rethrowing
            try {
                String fileName = getFileName(context, uri);
                File f = createUniqueFile(getDocumentsCacheDir(context), fileName);
                if (f != null) {
                    writeUriToPath(context, uri, f.getAbsolutePath());
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            throw throwable;
        }
        if (cursor != null) {
            cursor.close();
        }

        // No file path column: copy the content into the cache directory instead
        if (TextUtils.isEmpty(filePath)) {
            // createUniqueFile picks a free name, so an earlier copy of the same document is not
            // overwritten.
            try {
                String fileName = getFileName(context, uri);
                File f = createUniqueFile(getDocumentsCacheDir(context), fileName);
                if (f != null) {
                    String pathWrite = writeUriToPath(context, uri, f.getAbsolutePath());
                    return pathWrite;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        }

        return filePath;
    }

    public static String getFileName(Context context, Uri uri) {
        String fileName = null;
        ContentResolver contentResolver = context.getContentResolver();
        String mimeType = contentResolver.getType(uri);
        if (mimeType == null) {
            String filePath = "file".equalsIgnoreCase(uri.getScheme()) ? uri.getPath() : null;
            if (filePath == null) {
                String uriPath = uri.toString();
                if (uriPath == null) {
                    return null;
                }
                fileName = uriPath.substring(uriPath.lastIndexOf(47) + 1);
            } else {
                fileName = new File(filePath).getName();
            }
        } else {
            ContentResolver contentResolver2 = context.getContentResolver();
            Cursor cursor = contentResolver2.query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    String displayName = "_display_name";
                    int nameIndex = cursor.getColumnIndex(displayName);
                    cursor.moveToFirst();
                    fileName = cursor.getString(nameIndex);
                } finally {
                    cursor.close();
                }
            }
        }
        return fileName;
    }

    /**
     * Turns a URI into a readable local path by authority or scheme. Primary external-storage
     * documents map to the storage root plus the relative part, and download documents are always
     * copied into the cache. Media documents are looked up by _id in the matching MediaStore
     * collection, other content URIs go through getDataColumnPath, and file URIs use their own
     * path. Non-primary storage volumes and unmatched document authorities leave the path null,
     * which also skips the final copy step.
     */
    public static String resolveFilePath(Context context, Uri uri) {
        String filePath = null;
        String documentType;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(uri);
                // The document id primary:Download/a.pdf splits into the type primary and the
                // relative path Download/a.pdf.
                String[] split = docId.split(":");
                String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                if (documentId != null) {
                    if (documentId.startsWith("raw:")) {
                        documentType = documentId.substring(4);
                    }
                }
                // Each candidate downloads URI is probed inside its own try. A non-numeric id,
                // such as a raw: one, makes parseLong throw and only skips that candidate.
                String[] arrstring = new String[]{"content://com.android.providers.downloads.documents/document/", "content://com.android.providers.downloads.documents/", "content://downloads/public_downloads", "content://downloads/my_downloads", "content://downloads/all_downloads"};
                for (String uriString : arrstring) {
                    if (documentId != null) {
                        try {
                            getDataColumnPath(context, ContentUris.withAppendedId(Uri.parse(uriString), Long.parseLong(documentId)), null, null);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                // The path returned for download documents is always this fresh cache copy, named
                // after the provider's display name.
                String fileName = getFileName(context, uri);
                File f = createUniqueFile(getDocumentsCacheDir(context), fileName);
                if (f != null) {
                    writeUriToPath(context, uri, (f.getAbsolutePath()));
                    filePath = f.getAbsolutePath();
                }

            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(uri);
                // The id image:42 gives the type image and the selection _id=? with argument 42
                // against the external images collection. An unrecognised type queries the
                // document URI itself.
                String[] split = docId.split(":");
                String type = split[0];
                String selection = "_id=?";
                String[] selectionArgs = new String[]{split[1]};
                Uri contentUri = uri;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                filePath = getDataColumnPath(context, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            try {
                String lastPathSegment = null;
                if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                    lastPathSegment = uri.getLastPathSegment();
                } else if ("com.google.android.apps.photos.contentprovider".equals(uri.getAuthority())) {
                    // When the provider gives no _data path, the image is decoded, inserted into
                    // MediaStore through saveBitmapToUri, and that new entry is resolved instead.
                    if (getDataColumnPath(context, uri, null, null) == null) {
                        // Save the picture to the media store and resolve that copy instead
                        String str4 = null;
                        if (uri.getAuthority() != null) {
                            InputStream stream = null;
                            try {
                                stream = context.getContentResolver().openInputStream(uri);
                                str4 = saveBitmapToUri(context, BitmapFactory.decodeStream(stream)).toString();
                            } catch (FileNotFoundException exception) {
                                exception.printStackTrace();
                            } finally {
                                try {
                                    if (stream != null) {
                                        stream.close();
                                    }
                                } catch (IOException exception) {
                                    exception.printStackTrace();
                                }
                            }
                        }
                        lastPathSegment = getDataColumnPath(context, Uri.parse(str4), null, null);
                    } else {
                        lastPathSegment = getDataColumnPath(context, uri, null, null);
                    }
                }
                // The direct lookup takes priority. lastPathSegment, filled only for the two
                // photos authorities, is used only when this call throws.
                try {
                    filePath = getDataColumnPath(context, uri, null, null);
                } catch (Exception exception) {
                    filePath = lastPathSegment;
                    exception.printStackTrace();
                }
            } catch (Exception exception2) {
                exception2.printStackTrace();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        // Copy files from outside the app's download folder into it
        if (!TextUtils.isEmpty(filePath)) {
            var path1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            boolean contains = filePath.contains(path1);
            boolean contains2 = filePath.contains(context.getString(StringIds.app_name));
            // Paths already under public Downloads, or containing the app name, are returned
            // unchanged, for example /storage/emulated/0/Download/x.pdf.
            if (contains || contains2) {
                return filePath;
            }
            try {
                var path2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();

                // The copy goes into Downloads/<app_name>, which is created if missing.
                documentType = path2 + "/" + context.getString(StringIds.app_name);
                File file = new File(documentType);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Keeps the source extension so the copy has the same type: /DCIM/a.jpg becomes a
                // temp file named FENDADOR plus a generated part plus .jpg.
                String fileType = filePath.substring(filePath.lastIndexOf(".") + 1);
                File tempFile = File.createTempFile("FENDADOR", "." + fileType, file);

                String newFilePath = tempFile.getAbsolutePath();
                if (!TextUtils.isEmpty(newFilePath)) {
                    // copyUriToFile reads from the URI, not from filePath, and returns filePath
                    // unchanged if the copy fails.
                    filePath = copyUriToFile(uri, filePath, newFilePath);
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * Extension-based MIME lists checked by hasMimeType. The TYPE_ codes and _LABEL strings below
     * are the six kinds that typeLabels and getMimeTypes translate.
     */
    public static final List IMAGE_MIME_TYPES = Arrays.asList(new String[]{"image/jpeg", "image/png", "image/jpg", "image/webp"});
    public static final List WORD_MIME_TYPES = Arrays.asList(new String[]{"application/msword","application/vnd.openxmlformats-officedocument.wordprocessingml.document"});
    public static final List EXCEL_MIME_TYPES = Arrays.asList(new String[]{"application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"});
    public static final String PDF_MIME_TYPE = "application/pdf";
    public static final int TYPE_JPEG = 1;
    public static final int TYPE_PNG = 2;
    public static final int TYPE_WEBP = 3;
    public static final int TYPE_DOC = 4;
    public static final int TYPE_XLS = 5;
    public static final int TYPE_PDF = 6;
    public static final String TEMP_CAPTURE_FILE_KEY = "TEMP_FENDADOR_CAPTURE_IMAGE_FILE";
    public static final String JPEG_LABEL = "JPG, JPEG";
    public static final String PNG_LABEL = "PNG";
    public static final String WEBP_LABEL = "WEBP";
    public static final String DOC_LABEL = "DOC, DOCX";
    public static final String XLS_LABEL = "XLS, XLSX";
    public static final String PDF_LABEL = "PDF";

    /**
     * Converts the byte length to megabytes (bytes / 1024 / 1024) and compares it with the area
     * limit, inclusive: 5,242,880 bytes is 5.0 and passes a limit of 5. A missing, empty or
     * zero-byte file gives 0 and fails.
     */
    public static boolean isWithinMaxFileSize(String path) {
        double l = 0.0;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                l = (double) file.length() / 1024.0 / 1024.0;
            }
        }

        int m = AreaUtils.INSTANCE.getMaxFileSizeMb();
        return l > 0.0 && l <= m;
    }

    /**
     * Buffers the whole content of uri in memory, then writes it to newFilePath and returns that
     * path. Any exception, or a null stream from the resolver, returns filePath, so the caller
     * always keeps a path string.
     */
    public static String copyUriToFile(Uri uri, String filePath, String newFilePath) {
        try {
            File f = new File(newFilePath);
            if (!f.exists()) {
                // When called from resolveFilePath, the target already exists because
                // createTempFile made it, so this branch is not taken there.
                f.mkdirs();
            }

            InputStream in = ValdevelApp.instance.getContentResolver().openInputStream(uri);
            if (in != null) {
                // available() is only a sizing hint; the loop keeps reading until read returns -1.
                ByteArrayOutputStream outStream = new ByteArrayOutputStream(Math.max(8192, in.available()));
                byte[] buffer = new byte[8192];
                int length = in.read(buffer);
                while (length >= 0) {
                    outStream.write(buffer, 0, length);
                    length = in.read(buffer);
                }

                byte[] rawBytes = outStream.toByteArray();
                in.close();
                in = new ByteArrayInputStream(rawBytes);
            }

            if (in == null) {
                return filePath;
            }

            OutputStream out = new FileOutputStream(newFilePath);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }

                // Close the streams
                in.close();
                out.flush();
            } finally {
                out.close();
            }
            return newFilePath;
        } catch (Exception exception) {
            return filePath;
        }
    }

    /**
     * Looks up the MIME type of the text after the last dot and checks it against typesList;
     * scan.jpeg maps to image/jpeg. An unknown extension gives null, which becomes the string null
     * and matches no listed type. A path without a dot makes substring(-1) throw, which is caught
     * and returns false.
     */
    public static boolean hasMimeType(String path, List<String> typesList) {
        String fileExtension;
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            fileExtension = path.substring(path.lastIndexOf(".")).substring(1);
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String fileType = mimeTypeMap.getMimeTypeFromExtension(fileExtension);

            return typesList.contains(fileType + "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Paths containing /profiles/avatar count as images whatever their extension; otherwise the
     * image MIME list decides. A null str becomes the text null for the contains check, and
     * hasMimeType then rejects it as empty.
     */
    public static boolean isImageFile(String str) {
        String str3 = "/profiles/avatar";
        var from = new ArrayList<String>(IMAGE_MIME_TYPES);
        if ((str + "").contains(str3)) {
            return true;
        } else {
            return hasMimeType(str, from);
        }
    }

    /** Whether the app shows the file itself (an image) rather than another app or a download. */
    public static boolean isPreviewable(String path) {
        return isImageFile(path);
    }

    /** Opens the local file with an app that views it (openFile). */
    public static void openWithExternalApp(Context context, String path) {
        openFile(context, path);
    }

    /** requestStoragePermissions under the request detail's name. */
    public static boolean checkStoragePermission(Fragment fragment, int requestCode) {
        return requestStoragePermissions(fragment, requestCode);
    }

    /**
     * Passes three permission labels to PermissionHelper and returns its answer for this request
     * code.
     */
    public static Boolean requestStoragePermissions(Fragment fragment, int requestCode) {
        PermissionHelper permissionHelper = new PermissionHelper(fragment.getContext());
        ArrayList arrayList = new ArrayList();
        arrayList.add("camera");
        arrayList.add("Read External Storage");
        arrayList.add("Write External Storage");
        return permissionHelper.requestAppPermissions(fragment, arrayList, requestCode);
    }

    /**
     * Copies the content behind uri byte for byte to filePath, truncating any existing file, and
     * returns filePath; an IOException returns null. The finally block closes both streams again,
     * which has no further effect after the explicit closes.
     */
    public static String writeUriToPath(Context context, Uri uri, String filePath) {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            outputStream = new BufferedOutputStream(new FileOutputStream(filePath, false));

            byte[] buf = new byte[1024];
            int read;
            while ((read = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, read);
            }
            inputStream.close();
            outputStream.close();
            return filePath;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Creates an empty file in directory and returns it, or returns null. Only the last path
     * element of fileName is kept, so ../x.txt stays inside directory as x.txt; empty, . and ..
     * are rejected. If the name is taken, (1), (2) and so on go before the extension, so
     * report.pdf becomes report(1).pdf, then report(2).pdf. A dot at index 0 is not treated as an
     * extension, so .cfg becomes .cfg(1). createNewFile returning false also gives null.
     */
    public static File createUniqueFile(File directory, String fileName) {
        if (fileName == null) {
            return null;
        }
        fileName = new File(fileName).getName();
        if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
            return null;
        }
        File file = new File(directory, fileName);
        if (file.exists()) {
            int number = 0;
            String baseName = fileName;
            String extension = "";
            int n = fileName.lastIndexOf('.');
            if (n > 0) {
                extension = fileName.substring(n);
                baseName = fileName.substring(0, n);
            }
            // Append "(n)" before the extension until the name is free
            while (file.exists()) {
                ++number;
                fileName = baseName + "(" + number + ")" + extension;
                file = new File(directory, fileName);
            }
        }
        boolean returnFile = false;
        try {
            returnFile = file.createNewFile();
        } catch (IOException iOException) {
            return null;
        }
        return !returnFile ? null : file;
    }

    /**
     * Opens the file at str through a chooser titled with the localized open-with string.
     */
    public static void openFile(Context context, String str) {
        openFileWithChooser(context, str, context.getString(StringIds.open_file_with));
    }

    public static void openFileWithChooser(Context context, String path, String title) {
        if (!TextUtils.isEmpty(path)) {
            path = path.replace("file://", "");
            File file = new File(path);
            if (file.exists()) {
                String applicationID = context.getApplicationContext().getPackageName();
                Uri fileUri = FileProvider.getUriForFile(context, applicationID + ".provider", file);
                ContentResolver contentResolver = context.getContentResolver();
                String mime = contentResolver.getType(fileUri);

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(fileUri, mime);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                ((Activity)context).startActivity(Intent.createChooser(intent, title));
            }
        }
    }

    /**
     * Inserts the bitmap into MediaStore images with the title Title and returns the parsed URI
     * string that the insert gives back.
     */
    public static Uri saveBitmapToUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Maps type codes to display labels joined by a comma and a space, so [1, 6] gives JPG, JPEG,
     * PDF. Unknown codes are skipped, repeated codes repeat their label, and null is returned when
     * nothing matched.
     */
    public static String typeLabels(ArrayList<Integer> types) {
        ArrayList<String> typeLabels = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            int t = types.get(i);
            if (t == TYPE_JPEG) {
                typeLabels.add(JPEG_LABEL);
            }
            if (t == TYPE_PNG) {
                typeLabels.add(PNG_LABEL);
            }
            if (t == TYPE_WEBP) {
                typeLabels.add(WEBP_LABEL);
            }
            if (t == TYPE_DOC) {
                typeLabels.add(DOC_LABEL);
            }
            if (t == TYPE_XLS) {
                typeLabels.add(XLS_LABEL);
            }
            if (t == TYPE_PDF) {
                typeLabels.add(PDF_LABEL);
            }
        }

        if (typeLabels.size() > 0) {
            StringBuilder builder = new StringBuilder();
            Iterator<String> lst = typeLabels.iterator();
            if (lst.hasNext()) {
                builder.append((CharSequence) lst.next());
                while (lst.hasNext()) {
                    builder.append((CharSequence) ", ");
                    builder.append((CharSequence) lst.next());
                }
            }
            return builder.toString();
        } else {
            return null;
        }
    }

    /**
     * Maps type codes to accepted MIME types. JPEG adds both image/jpg and image/jpeg, and DOC and
     * XLS each add their legacy and OOXML types, so [1, 6] gives image/jpg, image/jpeg,
     * application/pdf. Unlike typeLabels, no match returns an empty list rather than null.
     */
    public static ArrayList<String> getMimeTypes(ArrayList<Integer> types) {
        ArrayList<String> typeLabels = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            int t = types.get(i);
            if (t == TYPE_JPEG) {
                typeLabels.add("image/jpg");
                typeLabels.add("image/jpeg");
            }
            if (t == TYPE_PNG) {
                typeLabels.add("image/png");
            }
            if (t == TYPE_WEBP) {
                typeLabels.add("image/webp");
            }
            if (t == TYPE_DOC) {
                typeLabels.addAll(WORD_MIME_TYPES);
            }
            if (t == TYPE_XLS) {
                typeLabels.addAll(EXCEL_MIME_TYPES);
            }
            if (t == TYPE_PDF) {
                typeLabels.add(PDF_MIME_TYPE);
            }
        }

        return typeLabels;
    }
}
