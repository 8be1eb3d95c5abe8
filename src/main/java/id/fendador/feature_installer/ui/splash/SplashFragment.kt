/*
 * Shows the splash screen and, on each resume, schedules a SplashNavigationRunnable on the main
 * looper to run after 4000 ms. Only one run is pending at a time because onViewReady cancels the
 * previous one before posting. In multiple mode the client selection form is shown as well.
 */
package id.fendador.feature_installer.ui.splash

import android.os.Handler
import android.os.Looper
import android.view.View
import app.fragment.actions.ViewBindingProperty
import app.ui.layout.LayoutIds
import com.valdevel.component_base_feature.BaseAppFragment
import id.fendador.feature_installer.databinding.FragmentSplashBinding

open class SplashFragment : BaseAppFragment() {

    val bindingDelegate = ViewBindingProperty(FragmentSplashBinding::bind)
    private val binding by bindingDelegate
    private var navigationTask: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun getLayoutId() = LayoutIds.fragment_splash

    override fun onInitialize() {
    }

    override fun onInitData() {}

    /**
     * Calling onViewReady here restarts the 4-second timer on every resume: returning after 2 s
     * still waits a full 4 s from that point.
     */
    override fun onResume() {
        super.onResume()
        onViewReady()
    }

    override fun navigateUp() {
        // do nothing
    }

    override fun onViewReady() {
        // Cancel any pending navigation before scheduling a new one
        val pendingTask = navigationTask
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask)
            navigationTask = null
        }
        navigationTask = SplashNavigationRunnable(this).also {
            handler.postDelayed(it, 4000)
        }
        if(isMultipleMode()){
            binding.clientSelectionForm.visibility = View.VISIBLE
        }
    }
}
