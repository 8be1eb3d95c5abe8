package app.lambdas

import android.view.View
import com.valdevel.feature_garrodor.ui.jobfair.JobFairFragment

/** The job fair list's reload button: loads the list again from its first page. */
class ViewClickListener(private val view: View, private val fragment: JobFairFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.loadRequests(true)
    }
}
