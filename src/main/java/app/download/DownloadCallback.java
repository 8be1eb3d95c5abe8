/*
 * An OkHttp callback that saves a downloaded response body to a file under a folder in external
 * storage. It reports the saved path, or null on any failure, through
 * DownloadManager2.notifyFinished. Each outcome leads to a notifyFinished call.
 */
package app.download;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadCallback implements Callback {
    public final DownloadManager2 callback;
    public final String folderName;
    public final String fileName;

    public DownloadCallback(DownloadManager2 callback, String folderName, String fileName) {
        this.callback = callback;
        this.folderName = folderName;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure reports null, so callers treat it the same as a short or failed
        // download.
        this.callback.notifyFinished(null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        InputStream src = null;
        if (body != null) {
            src = body.source().inputStream();
        }

        if (src == null) {
            this.callback.notifyFinished(null);
            return;
        }
        // too little data to be a real file
        if (src.available() < 200) {
            body.close();
            this.callback.notifyFinished(null);
            return;
        }

        OutputStream out = null;
        try {
            int sdk = Build.VERSION.SDK_INT;

            File saveFolder;
            // From SDK 30 the file goes to the public Downloads directory; earlier versions use
            // the external storage root. Both use folderName as a subfolder.
            if (sdk >= 30) {
                File base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                String dirPath = base.toString() + "/" + this.folderName;
                saveFolder = new File(dirPath);
            } else {
                File base = Environment.getExternalStorageDirectory();
                String dirPath = base.toString() + "/" + this.folderName;
                saveFolder = new File(dirPath);
            }

            if (!saveFolder.exists()) {
                // mkdirs also creates missing parents. If it fails, the FileOutputStream below
                // throws and the catch reports null.
                saveFolder.mkdirs();
            }

            String filePath = saveFolder.getAbsolutePath() + "/" + this.fileName;
            // An existing file with the same name is overwritten.
            out = new FileOutputStream(filePath);

            // The body is copied in 1 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = src.read(buffer);
                if (read == -1) break;
                out.write(buffer, 0, read);
            }

            src.close();
            out.flush();
            out.close();

            // The absolute path is reported only after the stream is flushed and closed.
            this.callback.notifyFinished(filePath);
        } catch (Exception e) {
            this.callback.notifyFinished(null);
        } finally {
            // The body is closed on every path through the try, including when an exception was
            // reported as null.
            body.close();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
