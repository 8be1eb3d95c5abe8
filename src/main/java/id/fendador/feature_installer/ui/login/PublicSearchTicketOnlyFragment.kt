/*
 * Reuses the public ticket search screen as a standalone status check. Each start sets the action
 * bar title and marks the screen confirmed, and view setup generates a captcha and hides the extra
 * section.
 */
package id.fendador.feature_installer.ui.login

import android.view.View
import app.resources.StringResources as StringRes
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.feature_garrodor.ui.publicAccess.LoginContentPublicSearchTicketFragment

class PublicSearchTicketOnlyFragment: LoginContentPublicSearchTicketFragment() {

    override fun onStart() {
        super.onStart()
        val title = getString(StringRes.check_your_ticket_status)
        showActionBar(title, null, BaseActivity.defaultToolbarStyle, 0f, true)
        confirmed = true
    }

    override fun onViewReady() {
        generateCaptcha()
        binding.extraSection.visibility = View.GONE
    }
}
