/*
 * Builds the profile screen's binding from an inflated root view by looking up twelve child views
 * by id and passing them, in a fixed order, to the binding constructor. Each lookup is checked at
 * once, so the first absent id stops binding with a NullPointerException that names it, and later
 * ids are not examined. After all lookups succeed, the root must be a NestedScrollView or the cast
 * throws.
 */
package app.profile.handlers

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.valdevel.feature_user.databinding.FragmentProfileBinding as ProfileLayoutBinding
import userres.R

/** Binds the profile layout, failing when a required view is missing. */
internal object ProfileBinder : (View) -> ProfileLayoutBinding {
    override fun invoke(p1: View): ProfileLayoutBinding {
        val root = p1
        val idLlFaq = R.id.ll_faq
        // findChildViewById returns null when no view under root carries the id, and
        // getResourceName then turns the id into its package:type/name string for the message.
        val llFaq = ViewBindings.findChildViewById<LinearLayout?>(root, idLlFaq)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(idLlFaq)}")
        val idLlFeedback = R.id.ll_feedback
        val llFeedback = ViewBindings.findChildViewById<LinearLayout?>(root, idLlFeedback)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(idLlFeedback)}")
        val idLlLogout = R.id.ll_logout
        val llLogout = ViewBindings.findChildViewById<LinearLayout?>(root, idLlLogout)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(idLlLogout)}")
        val idLlMyRequest = R.id.ll_my_request
        val llMyRequest = ViewBindings.findChildViewById<LinearLayout?>(root, idLlMyRequest)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(idLlMyRequest)}")
        val idLlPrivacy = R.id.ll_privacy
        val llPrivacy = ViewBindings.findChildViewById<LinearLayout?>(root, idLlPrivacy)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(idLlPrivacy)}")
        val idLlProfile = R.id.ll_profile
        val llProfile = ViewBindings.findChildViewById<LinearLayout?>(root, idLlProfile)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(idLlProfile)}")
        val idLlResetPassword = R.id.ll_reset_password
        val llResetPassword = ViewBindings.findChildViewById<LinearLayout?>(root, idLlResetPassword)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(idLlResetPassword)}")
        val idTvEmail = R.id.tv_email
        // tv_email, tv_full_name, tv_initial and tv_phone_number are looked up as TextView, and an
        // EditText also passes because it extends TextView.
        val tvEmail = ViewBindings.findChildViewById<TextView?>(root, idTvEmail)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(idTvEmail)}")
        val idTvFullName = R.id.tv_full_name
        val tvFullName = ViewBindings.findChildViewById<TextView?>(root, idTvFullName)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(idTvFullName)}")
        val idTvInitial = R.id.tv_initial
        val tvInitial = ViewBindings.findChildViewById<TextView?>(root, idTvInitial)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(idTvInitial)}")
        val idTvPhoneNumber = R.id.tv_phone_number
        val tvPhoneNumber = ViewBindings.findChildViewById<TextView?>(root, idTvPhoneNumber)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(idTvPhoneNumber)}")
        val idVwResetPassword = R.id.vw_reset_password
        // vw_reset_password only has to be a View, so any widget type under that id is accepted.
        val vwResetPassword = ViewBindings.findChildViewById<View?>(root, idVwResetPassword)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(idVwResetPassword)}")

        // Throws ClassCastException when the root is not a NestedScrollView, and the root itself
        // is not passed to the binding.
        root as NestedScrollView
        // Arguments go in constructor order: seven LinearLayouts, four TextViews, then the View.
        // Swapping two of the same type would compile but bind the wrong widgets.
        return ProfileLayoutBinding(
            llFaq,
            llFeedback,
            llLogout,
            llMyRequest,
            llPrivacy,
            llProfile,
            llResetPassword,
            tvEmail,
            tvFullName,
            tvInitial,
            tvPhoneNumber,
            vwResetPassword
        )
    }
}
