/*
 * Shows a request for confirmation: the signed-in user's name, email and phone, the action and
 * data passed in as arguments, a terms text with a clickable part, and a list of required
 * attachments. The view model loads the attachments for the area id from the arguments. Each row
 * can take a picked file after storage permission is granted, show its file or download a
 * template. The chosen row index is kept in the view model's saved state while the picker is open,
 * and onFileReady writes the returned path into that row. Submit first checks that every required
 * row has a file, then asks the view model to send.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification

import android.content.pm.PackageManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.report.AttachmentAdapter
import app.report.AttachmentListener
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_tax_object.R
import app.bindings.tax.VerificationSolmeDorReportBinding
import app.download.FileUtils
import app.fragment.actions.ViewBindingProperty
import app.verification.VerificationFragmentAction
import app.verification.VerificationStateObserver
import app.verification.VerifyReportClickListener
import app.verification.VerifyReportTermsClickListener
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import app.config.PreferenceStore
import androidx.navigation.fragment.NavHostFragment
import symevio.report.ui.FragmentLinkSpan

class VerificationSolmeDorReportFragment : BaseAppFragment(), AttachmentListener {

    val viewModel: VerificationSolmeDorReportViewModel by stateViewModel()

    val binding: VerificationSolmeDorReportBinding by ViewBindingProperty(VerificationSolmeDorReportBinding::bind)
    val attachmentAdapter = AttachmentAdapter(this)

    /** Set while the attachment list failed to load; cleared by a successful load. */
    var isError = false

    /** Set once the request and its files were sent. */
    var sendSucceeded = false

    /** Whether a screen lies below this one on the back stack. */
    val hasPreviousScreen: Boolean
        get() = NavHostFragment.findNavController(this).previousBackStackEntry != null

    /** Whether this screen is shown inside another fragment. */
    val hasParentScreen: Boolean
        get() = parentFragment != null && parentFragment !is NavHostFragment

    /**
     * onFragmentReady leaves the screen as soon as either of these flags is set.
     */
    var backRequested = false
    var exitRequested = false

    /**
     * Read from the arguments, with -1 when absent. It is the area id used to load attachments,
     * send the request and build template URLs.
     */
    var passedId: Int = -1
    var passedData: String? = null
    var passedAction: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_verification_non_pbb_report

    override fun onInitData() {}

    /**
     * Runs whenever the fragment becomes ready, so a pending back or exit request takes effect
     * even when it was set earlier.
     */
    override fun onFragmentReady() {
        if (backRequested || exitRequested) {
            navigateUp()
        }
    }

    override fun onAttachmentRemove(index: Int, data: TaxAttachmentDomainDao) {
        onPickFile(index, data.filePath)
    }

    override fun onAttachmentPreview(index: Int, data: TaxAttachmentDomainDao) {
        clearFile(index)
    }

    override fun onAttachmentSelect(data: TaxAttachmentDomainDao) {
        downloadTemplate(data)
    }

    /**
     * File paths are changed in place on the view model's shared items, so the adapter is
     * refreshed as a whole. The label is hidden when there are no attachments.
     */
    fun refreshAttachmentList() {
        if (viewModel.attachmentList.size == 0) {
            binding.attachmentLabel.setVisibility(View.GONE)
        } else {
            binding.attachmentLabel.setVisibility(View.VISIBLE)
        }
        attachmentAdapter.notifyDataSetChanged()
    }

    /**
     * An empty path starts file picking. The row index is stored first because onFileReady reads
     * it back later. A row that already has a file opens the media viewer instead, with actions
     * that carry the row index.
     */
    fun onPickFile(index: Int, filePath: String?) {
        if (TextUtils.isEmpty(filePath)) {
            viewModel.selectedFilePosition.value = index
            if (FileUtils.requestStoragePermissions(this, FILE_PERMISSION_REQUEST)) {
                requireContext()
                pickFilesWithPermission(false)
            }
        } else {
            showMediaViewer(filePath, filePath, 1, VerificationFragmentAction(this, index, 0), VerificationFragmentAction(this, index, 1), null)
        }
    }

    /**
     * A position of -1 means no row was chosen, and then the path is dropped. The required-file
     * error is checked again even when no path arrives, so it clears once nothing is missing.
     */
    override fun onFileReady(filePath: String?) {
        if (filePath != null && !TextUtils.isEmpty(filePath)) {
            val position = viewModel.selectedFilePositionLiveData.value ?: -1
            if (position > -1) {
                viewModel.setFilePath(position, filePath)
                refreshAttachmentList()
                viewModel.selectedFilePosition.value = -1
            }
        }
        if (viewModel.missingFileNames.size == 0) {
            binding.attachmentLabel.setError(null)
        }
    }

    /**
     * The picker opens only when no result is a denial. An empty result array counts as zero
     * denials, so permissions are checked again before picking.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == FILE_PERMISSION_REQUEST) {
            var rejected = 0
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) rejected++
            }
            if (rejected == 0) {
                if (FileUtils.requestStoragePermissions(this, FILE_PERMISSION_REQUEST)) {
                    requireContext()
                    pickFilesWithPermission(false)
                }
            }
        }
    }

    override fun onDestroyView() {
        viewModel
        super.onDestroyView()
    }

    override fun onStart() {
        // The screen cannot work without data, so it leaves at once when none was passed.
        if (TextUtils.isEmpty(passedData)) {
            super.navigateUp()
        }

        super.onStart()
        navigate(
            getString(R.string.request_manage_tax_object),
            null,
            BaseActivity.NAV_BACK_WITH_RESULTS
        )
    }

    override fun navigateUp() {
        navigateUpBase()
        super.navigateUp()
    }

    /**
     * Arguments are read here, before onViewReady uses them. A "{slash}" placeholder in the action
     * is turned into "/".
     */
    override fun onInitialize() {
        passedData = requireArguments().getString(getString(R.string.pass_data))
        passedAction = requireArguments().getString(getString(R.string.pass_action))
        passedAction = passedAction?.replace("{slash}", "/")
        passedId = requireArguments().getInt(getString(R.string.pass_id), -1)
    }

    override fun onViewReady() {
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.attachmentRecycler.layoutManager = linearLayoutManager
        binding.attachmentRecycler.adapter = attachmentAdapter

        // A missing or unparsable stored user leaves user null, and the name, email and phone
        // fields keep their layout values.
        var user: UserDomainDao? = null
        var userJson: String? = null
        try { userJson = PreferenceStore.getString("USER_DATA") } catch (e: Exception) { }
        try {
            if (!TextUtils.isEmpty(userJson)) { user = ValdevelApp.jsonParser.parse(UserDomainDao::class.java, userJson!!) as UserDomainDao? }
        } catch (e: Exception) { e.printStackTrace() }
        user?.let {
            binding.fullNameText.text = it.fullName
            binding.emailText.text = it.email
            it.profiles?.let { items ->
                for (item in items) {
                    // The phone comes from the first profile entry named noTelp. Prefixing ""
                    // turns a null name into text, so the comparison cannot throw.
                    if (("" + item.name).equals("noTelp")) { binding.phoneText.text = item.actualValue; break }
                }
            }
        }

        binding.actionText.text = passedAction
        binding.dataText.text = passedData

        // Colour the terms-of-service part of the text and make it clickable
        val spannable = SpannableStringBuilder(getString(R.string.action_term_service))
        val color = ContextCompat.getColor(requireContext(), R.color.primary_1)
        // The span bounds are fixed offsets. setSpan throws IndexOutOfBoundsException if the
        // string is shorter than the end offset.
        spannable.setSpan(ForegroundColorSpan(color), 61, 100, 0)
        spannable.setSpan(FragmentLinkSpan(this, 3), 61, 100, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.termServiceText.text = spannable
        binding.termServiceText.movementMethod = LinkMovementMethod.getInstance()

        loadAttachments()
    }

    /**
     * The errorMessage observer is attached before the fetch so that it receives the fetch's
     * outcome.
     */
    fun loadAttachments() {
        viewModel.errorMessage.observe(this, VerificationStateObserver(this, 0))
        viewModel.fetchReportAttachments(passedId)
    }

    fun clearFile(position: Int) {
        viewModel.setFilePath(position, null)
        refreshAttachmentList()
    }

    /**
     * The error is cleared first, so a successful check removes any earlier message. Only then is
     * the upload observer attached and the upload started.
     */
    fun submit() {
        val error = getString(R.string.mandatory)
        binding.attachmentLabel.setError(null)
        val missingFiles = viewModel.missingFileNames
        if (missingFiles.size > 0) {
            binding.attachmentLabel.setError(error + " " + missingFiles.joinToString(", "))
        } else {
            viewModel.uploadResult.observe(this, VerificationStateObserver(this, 1))
            viewModel.uploadAllAttachments(passedId, passedData)
        }
    }

    /**
     * The template URL is built from the API endpoint, the area id, the attachment's type code and
     * its template file name. The url and fileName fields are set before downloadFile uses them.
     */
    fun downloadTemplate(file: TaxAttachmentDomainDao) {
        val areaId = passedId
        val documentId = file.kodeJenisLampiran.orEmpty()
        val templateFileName = file.templateFileName.orEmpty()

        var endpoint = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
        if (TextUtils.isEmpty(endpoint)) {
            endpoint = when ("prod") {
                "dev" -> "https://testapi.govportal.example/"
                "demo" -> "https://demo.api.govportal.example/"
                else -> "https://api.govportal.example/"
            }
        }

        url = StringBuilder().append(endpoint).append("revenue/tax/kabupaten-kota/").append(areaId)
            .append("/user-pelaporan-non-pbb/configurations/").append(documentId).append("/")
            .append(templateFileName).toString()

        fileName = ValdevelApp.appContext.getString(R.string.template) + " " + file.namaJenisLampiran

        // A stored token gets the scheme prefix. With no token, an empty header value is sent
        // rather than a bare prefix.
        var token = PreferenceStore.getString("USER_TOKEN")
        if (!TextUtils.isEmpty(token)) {
            token = "CTL-BEARER $token"
        } else {
            token = ""
        }

        downloadFile("Authorization", token)
    }

    override fun setupListeners() {
        val submitButton = binding.submitButton
        submitButton.setOnClickListener(VerifyReportTermsClickListener(submitButton, this))
        headerView()?.let { header -> header.setOnClickListener(VerifyReportClickListener(header, this)) }
    }

    companion object {
        // Request code used when asking for file access permissions
        const val FILE_PERMISSION_REQUEST = 124
    }
}
