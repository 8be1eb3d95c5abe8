package app.resources

import app.config.PreferenceStore
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.valdevel.core.ValdevelApp

/**
 * Stores the Firebase messaging token once the token task completes, so that login and profile
 * updates can send it to the back end; a failed or empty task stores nothing.
 */
class FcmTokenListener : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        val token = if (task.isSuccessful) task.result else null
        if (!token.isNullOrEmpty()) {
            PreferenceStore.saveToken(ValdevelApp.appContext, token)
        }
    }
}
