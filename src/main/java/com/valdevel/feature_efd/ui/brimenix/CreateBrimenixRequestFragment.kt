/*
 * Runs a request form as a brimenix flow that revolves around one stored image path, kept in
 * PreferenceStore under BRIMENIX_IMAGE_PATH. onInitialize clears that path, and onViewReady and
 * onFormReady ask for storage permission. On a new form, onFormReady hides ID Toko, locks the Nama
 * Toko and Alamat Toko fields behind merchant listeners, then either starts capture or reuses the
 * stored path. The first file stored goes into attachment row INIT_FLAG, where addAttachmentResult
 * starts the OCR upload. showSteps switches between a dark preparation message and the step
 * indicator, depending on whether a path is stored.
 */
package com.valdevel.feature_efd.ui.brimenix

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.download.FileUtils
import app.filecache.ActionLambda
import app.config.PreferenceStore
import app.form.FormBuilderConstants as FormWidgetUtils
import app.brimenix.BrimenixMerchantClickListener
import app.brimenix.BrimenixMerchantLinkClickListener
import app.brimenix.BrimenixStateHandler
import app.ui.ViewEnabler
import com.valdevel.feature_efd.R
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import androidx.core.content.ContextCompat
import createrequest.SubmitFormJob
import createrequest.UploadBrimenixOcrJob

class CreateBrimenixRequestFragment : CreateMyRequestFragment() {

    companion object {
        /**
         * Attachment row 0, which holds the brimenix image; getSelectedFilePosition gives -1 when
         * no row is selected.
         */
        const val INIT_FLAG = 0
    }

    /** The request form's view model, binding pieces and steps under the names this screen uses. */
    private val viewModel get() = createViewModel
    /**
     * Public names for inherited members; each one forwards its arguments unchanged.
     */
    fun handleBackNavigation() = handleBackPressed()
    fun showIntroTour() = showSteps()
    fun onSaveDraftState(state: app.fragment.actions.FragmentConstants) = handleSaveDraftState(state)
    fun buildStepIndicator(step: Int, labels: Array<String>, activeShape: Int, inactiveShape: Int, activeTextColor: Int,
        activeLabelColor: Int, inactiveLabelColor: Int, inactiveTextColor: Int, lineColor: Int) =
        showStepIndicator(step, labels, activeShape, inactiveShape, activeTextColor, activeLabelColor, inactiveLabelColor, inactiveTextColor, lineColor)

    /**
     * ID Toko and its title are INVISIBLE while super.submitRequest runs and GONE afterwards, so
     * they are never shown during a submit.
     */
    override fun submitRequest() {
        // Handle hidden ID Toko
        findEditTextByLabel("ID Toko")?.apply {
            visibility = View.INVISIBLE
            ViewEnabler.disableView(this)
        }
        findIdTokoView()?.visibility = View.INVISIBLE

        super.submitRequest()

        findEditTextByLabel("ID Toko")?.apply {
            visibility = View.GONE
            ViewEnabler.disableView(this)
        }
        findIdTokoView()?.visibility = View.GONE
    }

    override fun saveAsDraft() {
        // The one-shot observer is registered before the job launches, so the result posted by
        // SubmitFormJob has a listener waiting for it.
        viewModel.uploadStateLive.observeOnce(this, BrimenixStateHandler(this, 1))
        viewModel.launchCoroutine(SubmitFormJob(viewModel, serviceName, categoryId, draftId, 5, serviceId, null, collectFormBuilder(), ticketId, chainTrxId, null))
    }

    /**
     * Parses the form JSON on every call and takes the last element whose label matches, ignoring
     * case; with "ID Toko" and "id toko" both present, the second one wins. Returns null when
     * there is no form, no matching element, or no view with that tag.
     */
    fun findEditTextByLabel(label: String): EditText? {
        val formBuilder = viewModel.getFormBuilder() ?: return null
        return formBuilder.elements.lastOrNull { it.label.equals(label, ignoreCase = true) }?.let {
            createBinding.formContainer.findViewWithTag<EditText>(FormWidgetUtils.getWidgetKeyById(it.elementId))
        }
    }

    /**
     * Same lookup as findEditTextByLabel, but it finds the element's title view through
     * getTitleKeyById.
     */
    fun findIdTokoView(): TextView? {
        val formBuilder = viewModel.getFormBuilder() ?: return null
        return formBuilder.elements.lastOrNull { it.label.equals("ID Toko", ignoreCase = true) }?.let {
            createBinding.formContainer.findViewWithTag<TextView>(FormWidgetUtils.getTitleKeyById(it.elementId))
        }
    }

    override fun addAttachmentResult(path: String?) {
        // Only row 0 starts the OCR upload; super still handles every path, including the brimenix
        // one.
        if (viewModel.getSelectedFilePosition() == INIT_FLAG) {
            viewModel.submitResultLive.observeOnce(this, BrimenixStateHandler(this, 0))
            viewModel.launchCoroutine(UploadBrimenixOcrJob(viewModel, path, null))
        }
        super.addAttachmentResult(path)
    }

    override fun onFormReady() {
        // Drafts (draftId nonzero) skip the whole flow and keep their own fields and attachments.
        if (draftId != 0L) return

        // ID Toko logic
        findEditTextByLabel("ID Toko")?.apply { visibility = View.GONE; ViewEnabler.disableView(this) }
        findIdTokoView()?.visibility = View.GONE

        // Nama Toko & Alamat Toko logic
        findEditTextByLabel("Nama Toko")?.apply { ViewEnabler.disableView(this); setOnClickListener(BrimenixMerchantClickListener(this, this@CreateBrimenixRequestFragment)) }
        findEditTextByLabel("Alamat Toko")?.apply { ViewEnabler.disableView(this); setOnClickListener(BrimenixMerchantLinkClickListener(this, this@CreateBrimenixRequestFragment)) }

        val path = PreferenceStore.getString("BRIMENIX_IMAGE_PATH")
        if (path.isNullOrEmpty()) {
            // If permission is already granted, the camera opens now; otherwise request 4251 opens
            // it in onRequestPermissionsResult.
            if (FileUtils.requestStoragePermissions(this, 4251)) launchCameraCapture()
        } else {
            // getAttachments never returns null, because it creates an empty list when none
            // exists; an empty list sends the user back.
            if (viewModel.getAttachments()!!.isEmpty()) handleBackNavigation()
            else {
                viewModel.selectedFilePositionLive.value = INIT_FLAG
                addAttachmentResult(path)
            }
        }
    }

    /**
     * The screen is left only when no brimenix image is stored yet. With one stored, the form
     * stays.
     */
    override fun onNoFileSelected() { if (TextUtils.isEmpty(PreferenceStore.getString("BRIMENIX_IMAGE_PATH"))) { shouldGoBack = true; handleBackNavigation() } }

    /**
     * An empty path goes back. Rows above 0 are ordinary attachments. Position 0 or -1 is treated
     * as the brimenix image, and it is stored before showIntroTour so that showSteps sees it.
     */
    override fun onFileReady(path: String?) {
        if (TextUtils.isEmpty(path)) handleBackNavigation()
        else if (viewModel.getSelectedFilePosition() > INIT_FLAG) addAttachmentResult(path)
        else {
            PreferenceStore.putString("BRIMENIX_IMAGE_PATH", path)
            showIntroTour()
            viewModel.selectedFilePositionLive.value = INIT_FLAG
            addAttachmentResult(path)
        }
    }

    override fun buildSubtitle(): String = getString(R.string.feature_garrodor_create_brimenix, serviceName, serviceId, categoryId, estimation)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 4250 || requestCode == 4251) {
            // Grant results of [0, 0] give a count of 0, so setup continues; any denied entry
            // (nonzero) shows the toast and goes back.
            if (grantResults.count { it != 0 } == 0) {
                if (requestCode == 4250) super.onViewReady() else launchCameraCapture()
            } else {
                shouldGoBack = true; submitted = true
                Toast.makeText(requireContext(), getString(R.string.please_allow_camera_permission_for_access_this_services, serviceName), Toast.LENGTH_SHORT).show()
                handleBackNavigation()
            }
        }
    }

    override fun onStartExtra() {
        super.onStartExtra()
        observeResult("EFD_MERCHANT_SELECTED_RESULT", ActionLambda(this, 2))
    }

    /**
     * The path is removed before super runs, so a path left by an earlier screen cannot skip
     * capture.
     */
    override fun onInitialize() { PreferenceStore.remove("BRIMENIX_IMAGE_PATH"); super.onInitialize() }

    /**
     * If permission is not yet granted, super.onViewReady runs later from request 4250.
     */
    override fun onViewReady() { if (FileUtils.requestStoragePermissions(this, 4250)) super.onViewReady() }

    override fun showSteps() {
        val path = PreferenceStore.getString("BRIMENIX_IMAGE_PATH")
        if (path.isNullOrEmpty()) {
            createBinding.headerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black_1))
            createBinding.contentView.visibility = View.GONE
            createBinding.messageView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_1))
            createBinding.messageView.text = getString(R.string.prepare_for_brimenix)
            createBinding.messageView.visibility = View.VISIBLE
        } else {
            createBinding.headerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.primary_1))
            // Highlights step 2 of the create_service_request labels.
            buildStepIndicator(2, resources.getStringArray(R.array.create_service_request), R.drawable.shape_circle_primary_4, R.drawable.shape_circle_white_1, R.color.primary_1, R.color.primary_1, R.color.primary_5, R.color.white_1, R.color.primary_1)
            createBinding.messageView.visibility = View.GONE
            createBinding.contentView.visibility = View.VISIBLE
        }
    }
}
