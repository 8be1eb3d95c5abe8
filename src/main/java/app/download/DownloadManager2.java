/*
 * Downloads a file, either by decoding a base64 data: URL straight to disk or by handing an
 * ordinary URL to the system DownloadManager, and reports the resulting path. A caller sets
 * context, url, the optional header and the callbacks on the public fields before calling
 * saveDataUrlToFile or startDownload. Each method acts only on its own kind of URL, so for a given
 * url only one of them does anything. Both call onStartCallback first. Data URLs finish through
 * notifyFinished, which clears per-download state via reset and then hands the path to
 * onFinishCallback or opens the file in the current activity. Network downloads are followed by a
 * DownloadPoller on an IO coroutine.
 */
package app.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.valdevel.core.ValdevelApp;


import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import text.StringUtils;

public final class DownloadManager2 {
    /**
     * Main-thread handler; reset removes any pending timeoutTask from it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Context context;
    /**
     * Optional request header; startDownload sends it only when both name and value are non-empty.
     */
    public String headerName;
    public String headerValue;
    public DownloadManager systemDownloadManager;
    /**
     * Id returned by DownloadManager.enqueue. reset sets it back to 0, and
     * showProgressNotification uses its string form as the notification channel id.
     */
    public long downloadId;
    public String url;
    public String fileName;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public Function0 onStartCallback;
    public Function1 onFinishCallback;
    public Runnable timeoutTask;

    /** Nothing registers it; [reset] unregisters it in case a caller did. */
    public final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Rebuilds the notification from scratch on every call and posts it under the fixed id 757, so
     * each update replaces the previous one. Below 100 it shows a determinate bar: progress 40
     * gives 40 of 100 with the in-progress text. At 100 or more, setProgress(0, 0, false) removes
     * the bar and the text switches to download complete.
     */
    public static final void showProgressNotification(DownloadManager2 dm, int progress) {
        dm.notificationManager = (NotificationManager) dm.context.getSystemService(Context.NOTIFICATION_SERVICE);
        dm.notificationBuilder = new NotificationCompat.Builder(dm.context, String.valueOf(dm.downloadId));
        dm.notificationBuilder.setSmallIcon(DrawableIds.ic_arrow_download);
        dm.notificationBuilder.setContentTitle(dm.context.getString(StringIds.download));
        if (progress < 100) {
            String msg = dm.context.getString(StringIds.inprogresss);
            dm.notificationBuilder.setContentText(msg);
            dm.notificationBuilder.setProgress(100, progress, false);
        } else {
            dm.notificationBuilder.setContentText(dm.context.getString(StringIds.download_complete));
            dm.notificationBuilder.setProgress(0, 0, false);
        }
        dm.notificationManager.notify(757, dm.notificationBuilder.build());
    }

    /**
     * Acts only on data: URLs; for any other URL it does nothing and invokes no callbacks. The
     * decoded bytes go to folderName/fileName under public Downloads on Android 11 (R) and later,
     * or under the external storage root before that. The fileName parameter is used here, not the
     * field. Any exception along the way ends in notifyFinished(null).
     */
    public void saveDataUrlToFile(String fileName, String folderName) {

        if (url.startsWith("data:")) {
            try {
                Function0 onStart = onStartCallback;
                if (onStart != null) {
                    onStart.invoke();
                }

                // Keep only the payload after the "data:...;base64," prefix
                String imageDataString = url.contains(",")
                        ? StringUtils.split(url, new String[]{","}).get(1)
                        : url + "";

                // For data:image/png;base64,AAAA the second split element, AAAA, is decoded; a URL
                // without a comma is decoded whole, prefix included. Malformed base64 throws
                // IllegalArgumentException, which reaches the catch and reports null.
                byte[] bytes = Base64.decode(imageDataString, Base64.DEFAULT);
                InputStream inputStream = new ByteArrayInputStream(bytes);

                File folderFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + folderName)
                        : new File(Environment.getExternalStorageDirectory().toString() + "/" + folderName);
                // A failed mkdirs shows up as the FileOutputStream constructor throwing, which is
                // caught and reports null.
                if (!folderFile.exists()) {
                    folderFile.mkdirs();
                }
                String filePath = folderFile.getAbsolutePath() + "/" + fileName;
                OutputStream out = new FileOutputStream(filePath);
                try {
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }

                    // Close the stream
                    inputStream.close();
                    out.flush();
                } finally {
                    // Closing in finally releases the file even when a read or write throws.
                    out.close();
                }

                // Reports the absolute path of the written file, for example a path ending in
                // Download/MyFolder/image.png on Android 11 and later.
                notifyFinished(filePath);

            } catch (Exception exception) {
                exception.printStackTrace();
                notifyFinished(null);
            }
        }

    }

    /**
     * Acts only on non-data URLs, the complement of saveDataUrlToFile. onStartCallback runs before
     * the request is built, so it fires even if enqueue later fails.
     */
    public void startDownload(String fileName, String folderName) {
        if (!url.startsWith("data:")) {
            Function0 onStart = onStartCallback;
            if (onStart != null) {
                onStart.invoke();
            }

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            // Stores the result under public Downloads at folderName/fileName; VISIBILITY_VISIBLE
            // shows the system notification while the download runs.
            request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    "/" + folderName + "/" + fileName);
            request.setTitle(fileName);
            request.setDescription(context.getString(StringIds.download));
            request.setAllowedOverMetered(true);
            request.setAllowedOverRoaming(true);

            if (!TextUtils.isEmpty(headerName) && !TextUtils.isEmpty(headerValue)) {
                request.addRequestHeader(headerName, headerValue);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                request.setRequiresCharging(false);
            }


            systemDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (request != null) {
                // An enqueue failure is only printed: downloadId keeps its previous value, and the
                // poller below is still launched.
                try {
                    downloadId = systemDownloadManager.enqueue(request);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Poll the download progress in the background
            var scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
            // Each call creates a new IO-dispatcher scope that reset does not cancel; the poller
            // receives this manager plus the folder and file names.
            BuildersKt.launch(
                    scope,
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (coroutineScope, continuation) -> {
                        new DownloadPoller(this, folderName, fileName).poll();
                        return Unit.INSTANCE;
                    }
            );
        }

    }

    /**
     * reset runs before the callback, so url, fileName and downloadId are already cleared when
     * onFinishCallback receives the path. With no callback set, the file is opened in the current
     * activity on its UI thread. A null path opens nothing, because openFileWithChooser ignores
     * empty paths.
     */
    public void notifyFinished(String filePath) {
        reset();
        Function1 onFinish = onFinishCallback;
        if (onFinish != null) {
            onFinish.invoke(filePath);
        } else {
            Activity activity = ValdevelApp.currentActivity;
            activity.runOnUiThread(() -> FileUtils.openFile(activity, filePath));
        }
    }
    /**
     * Clears per-download state but keeps context, headers and callbacks, so those carry over to
     * the next download. unregisterReceiver throws when the receiver was never registered; that
     * exception is caught and printed.
     */
    public final void reset() {
        Runnable task = timeoutTask;
        if (task != null) {
            handler.removeCallbacks(task);
            timeoutTask = null;
        }
        downloadId = 0L;
        url = null;
        fileName = null;

        if (context != null) {
            try {
                context.unregisterReceiver(downloadReceiver);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
