package update

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.valdevel.component_notif.NotifDao

/**
 * Shows the update prompt of a stored update notification [notif]: its title and message, and a
 * button that opens its url (the app's store page when it has none).
 */
class UpdateNotifier {
    var context: Context? = null
    var notif: NotifDao? = null

    fun show() {
        val context = context ?: return
        val notif = notif ?: return
        val link = if (!TextUtils.isEmpty(notif.url)) notif.url
            else "https://play.google.com/store/apps/details?id=" + context.packageName
        AlertDialog.Builder(context)
            .setTitle(notif.title)
            .setMessage(notif.message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
