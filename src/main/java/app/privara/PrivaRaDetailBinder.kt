/*
 * Turns the root of the PrivaRa detail screen into a FragmentPrivaRaDetailBinding. invoke looks up
 * seven children by id, and missingView throws with the name of the first one that is null. It
 * also casts the root to RelativeLayout. Only the form-builder layout, the scroll view and the
 * document list reach the constructor. The other lookups and the cast still run, so any of them
 * can still throw.
 */
package app.privara

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.valdevel.feature_smartgov_lite.R
import com.valdevel.feature_smartgov_lite.databinding.FragmentPrivaRaDetailBinding
import androidx.viewbinding.ViewBindings

/**
 * Binder for PrivaRa detail screen view binding.
 * Looks up each required view and fails with the id of the first one that is missing.
 */
object PrivaRaDetailBinder : (View) -> FragmentPrivaRaDetailBinding {
    override fun invoke(view: View): FragmentPrivaRaDetailBinding {
        val llFormBuilder     = ViewBindings.findChildViewById<View>(view, R.id.ll_form_builder) as LinearLayout? ?: missingView(view, R.id.ll_form_builder)
        val nvDetail          = ViewBindings.findChildViewById<View>(view, R.id.nv_detail) as NestedScrollView? ?: missingView(view, R.id.nv_detail)
        val rvDocument        = ViewBindings.findChildViewById<View>(view, R.id.rv_document) as RecyclerView? ?: missingView(view, R.id.rv_document)
        val tvAttachment      = ViewBindings.findChildViewById<View>(view, R.id.tv_attachment) as TextView? ?: missingView(view, R.id.tv_attachment)
        val tvDescription     = ViewBindings.findChildViewById<View>(view, R.id.tv_description) as TextView? ?: missingView(view, R.id.tv_description)
        val tvDescriptionTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_description_title) as TextView? ?: missingView(view, R.id.tv_description_title)
        val tvHistory         = ViewBindings.findChildViewById<View>(view, R.id.tv_history) as TextView? ?: missingView(view, R.id.tv_history)
        // This throws ClassCastException when the root is not a RelativeLayout, after all seven
        // lookups have succeeded.
        val rootView          = view as RelativeLayout

        return FragmentPrivaRaDetailBinding(
            llFormBuilder,
            nvDetail,
            rvDocument
        )
    }

    /**
     * Uses the same message format as PrivaRaBinder. The id is resolved to its resource name
     * through the view's resources, so the message names the missing view.
     */
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
