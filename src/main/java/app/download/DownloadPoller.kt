/*
 * Tracks one system DownloadManager entry by querying its row over and over. While the download
 * runs, it turns the byte counts into a progress notification. On success it hands the local URI
 * to the owning DownloadManager2. On a failed or paused state it stops polling and fetches the
 * same URL again through an OkHttp client from UnsafeHttpClients, adding the task's optional
 * header and a ResponseInterceptor, and leaves completion to a DownloadCallback. All shared state
 * lives on the DownloadManager2 task: its download id, pending timeout runnable, handler, URL and
 * header fields.
 */
package app.download

import android.app.DownloadManager
import android.database.Cursor
import android.text.TextUtils
import f5.ResponseInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Request

/**
 * Holds title and message only so they can be passed to DownloadCallback on the fallback path.
 */
class DownloadPoller(
    private val task: DownloadManager2,
    private val title: String,
    private val message: String
) {

    // Polls the system download until it finishes; on failure or pause the file is fetched directly.
    fun poll() {
        // The loop exits only through a return: a null query result, a successful download, or a
        // failed or paused one. Each pass queries again right away, with no wait between passes.
        while (true) {
            var cursor: Cursor? = null
            try {
                cursor = task.systemDownloadManager?.query(
                    DownloadManager.Query().setFilterById(task.downloadId)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A null cursor covers both a missing systemDownloadManager and a query that threw, so
            // the task finishes with no URI in either case.
            if (cursor == null) {
                task.notifyFinished(null)
                return
            }

            // An empty result closes this cursor and starts another query instead of ending the
            // poll.
            if (!cursor.moveToFirst()) {
                cursor.close()
                continue
            }

            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))

            when (status) {
                DownloadManager.STATUS_RUNNING -> {
                    // Once the download is running, the pending timeout callback is removed from
                    // the handler and the reference is dropped, so the timeout only covers the
                    // time before the download starts.
                    task.timeoutTask?.let { task.handler.removeCallbacks(it) }
                    task.timeoutTask = null

                    val totalBytes = cursor.getLong(
                        cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                    )
                    // COLUMN_TOTAL_SIZE_BYTES is -1 while the size is unknown, so no progress is
                    // shown then. Example: 2,500,000 of 10,000,000 bytes gives 2,500,000 * 100 /
                    // 10,000,000 = 25. Multiplying first, in Long, keeps the integer division from
                    // truncating to 0.
                    if (totalBytes >= 0) {
                        val downloadedBytes = cursor.getLong(
                            cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                        )
                        val progress = (downloadedBytes * 100L / totalBytes).toInt()
                        DownloadManager2.showProgressNotification(task, progress)
                    }
                }

                DownloadManager.STATUS_SUCCESSFUL -> {
                    task.timeoutTask?.let { task.handler.removeCallbacks(it) }

                    // The local URI must be read before the cursor is closed. It is the value the
                    // task receives as the finished file.
                    val contentUri = cursor.getString(
                        cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                    )
                    // Forces the notification to 100 even if the last running pass showed a lower
                    // value.
                    DownloadManager2.showProgressNotification(task, 100)
                    cursor.close()
                    task.notifyFinished(contentUri)
                    return
                }

                DownloadManager.STATUS_FAILED,
                DownloadManager.STATUS_PAUSED -> {
                    task.timeoutTask?.let { task.handler.removeCallbacks(it) }

                    cursor.close()

                    // The fallback repeats the request with the task's URL. The header is added
                    // only when both its name and its value are non-empty.
                    val url = task.url
                    val h_key = task.headerName
                    val h_value = task.headerValue
                    val request_builder = Request.Builder().url(url).apply {
                        if (!TextUtils.isEmpty(h_key) && !TextUtils.isEmpty(h_value)) {
                            this.addHeader(h_key, h_value)
                        }
                    }

                    val request = request_builder.build()
                    // Starts from the TLS-configured builder, then sets connect, read and write
                    // timeouts of 60 seconds each.
                    val client_builder = UnsafeHttpClients.create()
                    val timeout = TimeUnit.SECONDS

                    client_builder.connectTimeout(60L, timeout)

                    client_builder.readTimeout(60L, timeout)

                    client_builder.writeTimeout(60L, timeout)

                    client_builder.addInterceptor(ResponseInterceptor())

                    val client = client_builder.build()

                    // enqueue runs the call on OkHttp's dispatcher threads, so poll returns at
                    // once and DownloadCallback reports the result.
                    client.newCall(request).enqueue(
                        DownloadCallback(task, title, message)
                    )
                    return
                }
            }
            // Running or pending: this cursor is done, and the next pass queries again.
            cursor.close()
        }
    }
}
