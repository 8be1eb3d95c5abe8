/*
 * Builds the update profile form's binding by looking up the update button and the two input
 * fields under the root, and throws a NullPointerException naming the first missing id.
 */
package app.profile.handlers

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import com.valdevel.feature_user.databinding.FragmentUpdateProfileBinding
import userres.R

/** Binds the update profile layout, failing when a required view is missing. */
internal object UpdateProfileBinder : (View) -> FragmentUpdateProfileBinding {
    override fun invoke(p1: View): FragmentUpdateProfileBinding {
        val root = p1
        val idBtnUpdate = R.id.btn_update
        val btnUpdate = ViewBindings.findChildViewById<Button?>(root, idBtnUpdate)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(idBtnUpdate)}")
        val idTvFullName = R.id.tv_full_name
        // tv_full_name and tv_phone_number are the same ids that ProfileBinder reads as TextView,
        // but here they must be EditText.
        val tvFullName = ViewBindings.findChildViewById<EditText?>(root, idTvFullName)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(idTvFullName)}")
        val idTvPhoneNumber = R.id.tv_phone_number
        val tvPhoneNumber = ViewBindings.findChildViewById<EditText?>(root, idTvPhoneNumber)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(idTvPhoneNumber)}")

        // Throws ClassCastException when the root is not a RelativeLayout, which is checked only
        // after all three lookups have succeeded.
        root as RelativeLayout
        return FragmentUpdateProfileBinding(btnUpdate, tvFullName, tvPhoneNumber)
    }
}
