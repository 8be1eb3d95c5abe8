/*
 * Runs the outlet registration request screen on top of the shared create-request fragment.
 * submitForm validates attachments, location and form answers before asking the view model to
 * create the ticket. The back, close and group-form actions are routed to this screen's own dialog
 * and navigation. Once the submitted flag is set, onFragmentReady and onBackAction both leave the
 * screen without asking, while an unsubmitted screen asks for confirmation first.
 */
package com.valdevel.feature_efd.ui.outlet

import android.net.Uri
import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.app.AlertDialog
import app.config.PreferenceStore
import app.fragment.actions.FragmentNavigator2 as FragmentNavigator
import app.resources.StringResources as GarrodorStrings
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import efd.outlet.verification.DialogActionListener
import efd.outlet.verification.DialogDismissListener
import efd.outlet.verification.OutletRegistrationClickListener
import efd.outlet.verification.OutletRegistrationDebounceListener
import efd.outlet.verification.OutletStateHandler
import app.resources.StringResources as OutletStrings
import app.resources.StringResources as LocalizedStrings
class OutletRegistrationFragment : CreateMyRequestFragment() {

    override fun submitForm() {
        var validForm = true
        val message = getString(GarrodorStrings.mandatory)
        val attachments = createViewModel.missingAttachments()
        // Missing attachments mark the attachment title and clear validForm, but checking still
        // goes on to the location and form answers.
        if (attachments.isNotEmpty()) {
            createBinding.tvAttachmentTitle.error = message
            validForm = false
        }

        var formBuilderResultDao: FormBuilderResultDomainDao? = null
        if (createViewModel.currentForm() != null) {
            val isLocationElementPresent = hasLocationElement()

            // A location element needs both coordinates before the request can be sent
            if (isLocationElementPresent &&
                (createViewModel.latitude == 0.0 || createViewModel.longitude == 0.0)
            ) {
                // Either coordinate being exactly 0.0 counts as missing. In that case this returns
                // at once with a wait message, without the generic mandatory message or any ticket
                // request.
                showMessage(getString(GarrodorStrings.location_not_found_please_wait))
                return
            }

            // A null result here makes the whole submit invalid. With no current form, the result
            // stays null and is passed to createTicket as null.
            formBuilderResultDao = collectFormResult()
            if (null == formBuilderResultDao) {
                validForm = false
            }
        }

        if (validForm) {
            val newTitle = buildSubtitle()
            // The observer is attached before createTicket is called, so the result of this
            // request reaches the state handler.
            createViewModel.createTicketResult.observe(this, OutletStateHandler(this, 0))
            createViewModel.createTicket(
                    newTitle,
                    serviceName,
                    categoryId,
                    draftId,
                    regencyId,
                    serviceId,
                    formBuilderResultDao,
                    chainTrxId
            )
        } else {
            showMessage(getString(GarrodorStrings.mandatory_field_must_be_filled))
        }
    }

    override fun onFragmentReady() {
        // A screen that becomes ready after a submit goes straight back instead of showing the
        // form again.
        if (this.submitted) {
            handleBackPressed()
        }
    }

    override fun setupToolbarTitle() {
        showActionBar(this.serviceName, null, 0)
    }

    override fun onBackAction() {
        if (this.submitted) {
            navigateBack()
        } else {
            val builder = AlertDialog.Builder(requireContext())
            val message = getString(LocalizedStrings.cancel_verification_question)
            builder.setMessage(message)
            builder.setPositiveButton(getString(LocalizedStrings.yes), DialogActionListener(this, 0))
            builder.setNegativeButton(getString(LocalizedStrings.no), DialogDismissListener(0))
            builder.create().show()
        }
    }

    /**
     * Left empty, so this screen adds no menu items of its own.
     */
    override fun addMenuItems(menu: Menu) {}

    override fun showGroupForm(
        itemId: Int,
        element: ElementDomainDao,
        groupForm: FormBuilderDomainDao
    ) {
        // The group form is stored as JSON under "GROUP_DETAIL_VIEWER" before navigating. The deep
        // link is the feature_outlet_group_form resource formatted with itemId.
        PreferenceStore.put("GROUP_DETAIL_VIEWER", ValdevelApp.registry.toJson(groupForm))
        val context = ValdevelApp.appContext
        val routePath = context.getString(
            OutletStrings.feature_outlet_group_form,
            itemId
        )
        val deepLink = Uri.parse(routePath)
        FragmentNavigator.navigateLogged(this, deepLink)
    }

    override fun initListeners() {
        val primaryButton = createBinding.btnSubmit
        // Submit and close each get their own listener object, which holds the clicked view and
        // this fragment.
        primaryButton.setOnClickListener(OutletRegistrationDebounceListener(primaryButton, this))

        val view = closeButton()
        view.setOnClickListener(OutletRegistrationClickListener(view, this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
