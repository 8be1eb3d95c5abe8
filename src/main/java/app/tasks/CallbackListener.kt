package app.tasks

import com.google.android.gms.tasks.OnSuccessListener

/** A task's success listener that hands the result to [callback] ([kind] 3: the location-settings check of the group form). */
class CallbackListener(private val kind: Int, private val callback: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
