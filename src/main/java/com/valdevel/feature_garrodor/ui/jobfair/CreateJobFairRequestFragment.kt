/*
 * Adapts the CreateMyRequestFragment form. Once the form is built, it hides the field whose label
 * matches a fixed literal. It adds a delete action only for a positive requestId and relabels the
 * submit button with R.string.apply_job.
 */
package com.valdevel.feature_garrodor.ui.jobfair

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import app.form.FormBuilderConstants
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import com.valdevel.feature_smartgov_lite.R

class CreateJobFairRequestFragment : CreateMyRequestFragment() {

    override fun onFormReady() {
        // asReversed().firstOrNull picks the last element whose label matches, ignoring case. Its
        // widget and its title/description view are looked up by tag in formContainer and hidden.
        // With no form builder or no match, nothing changes.
        formViewModel.formBuilder?.let { formBuilder ->
            val logoPhoto = formBuilder.elements.asReversed()
                .firstOrNull { it.label.equals("Foto Profile Perusahaan", true) }
            logoPhoto?.let {
                createBinding.formContainer.findViewWithTag<TextView>(FormBuilderConstants.getWidgetKeyById(it.elementId))?.let { v ->
                    v.visibility = View.GONE
                }
                createBinding.formContainer.findViewWithTag<TextView>(FormBuilderConstants.getTitleDescKey(it))
                    ?.let { t ->
                        t.visibility = View.GONE
                    }
            }
        }
    }

    override fun addMenuItems(menu: Menu) {
        // Only a positive requestId gets the delete item; 0 or a negative id adds nothing.
        if (requestId > 0L)
            menu.add(getString(R.string.delete))
                .setTitle(getString(R.string.delete))
                .setIcon(R.drawable.ic_delete)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
    }

    override fun onViewReady() {
        // super runs first, so the base setup cannot overwrite the new button text afterwards.
        super.onViewReady()
        createBinding.btnSubmit.text = getString(R.string.apply_job)
    }

}
