/*
 * Shows one attachment, read as JSON from PreferenceStore, together with its verification status
 * and the controls chosen by the passId argument. onInitialize reads passId and parses the
 * attachment, and onViewReady leaves the screen when no attachment was parsed. Otherwise it picks
 * a preview mode (image, local file name, or web view / download message), shows the status badge,
 * and sets up either the verification spinner or the upload section. onFileReady stores a picked
 * file and rebuilds the upload section through showUploadFixUi. Permission results for codes 124
 * and 127 run the file picker or the download once every permission is granted.
 */
package com.valdevel.feature_garrodor.ui.fileViewer

import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.ArrayAdapter

import app.fragment.actions.ViewBindingProperty
import id.fendador.bitung.R.color as CategoryListTokenCopy
import app.resources.StringResources as AppResourceKeys
import app.resource.ids.LayoutIds
import app.resources.StringResources as GarrodorStrings
import app.binding3.FragmentWebViewClient
import app.image.ImageUtils
import app.download.FileUtils
import app.config.PreferenceStore
import androidx.core.content.ContextCompat
import ui.LoadingIndicator
import text.StringUtils
import fileviewer.listeners.FileViewerSpinnerListener
import fileviewer.listeners.TemplateClickListener
import fileviewer.listeners.FilePreviewClickListener
import fileviewer.listeners.ClearFileClickListener
import fileviewer.listeners.AuthorizedDownloadClickListener
import fileviewer.listeners.FileViewerClickListener

import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_smartgov_lite.databinding.FragmentFileviewerBinding

import java.io.File

class FileViewerFragment : BaseAppFragment(){
    companion object : fileviewer.listeners.FileViewerConfig() {
        /**
         * PreferenceStore key whose JSON value onInitialize parses into attachmentDao.
         */
        const val ATTACHMENT_DAO_KEY = "FILEVIEWER_ATTACHMENTDAO"
        const val resultKey = "FILEVIEWER_RESULT"
    }

    /**
     * Copied from the attachment in onViewReady and used to choose the preview mode.
     */
    @JvmField var filePath: String? = null
    @JvmField var authHeader: String? = null
    /**
     * -1 is the default when the argument is missing; the values 2, 3 and 4 select the control
     * sets in onViewReady.
     */
    @JvmField var passId = -1
    val binding: FragmentFileviewerBinding by ViewBindingProperty(FragmentFileviewerBinding::bind)


    @JvmField var attachmentDao: AttachmentDomainDao? = null
    /**
     * Empty or null means no replacement file has been chosen; showUploadFixUi uses this to choose
     * the grey or green label and to show or hide the clear button.
     */
    @JvmField var uploadedFilePath: String? = null

    override fun getLayoutId(): Int =
        LayoutIds.fragment_fileviewer

    override fun onInitData() {}

    /**
     * A null path is ignored; otherwise the path is stored and the upload section is rebuilt so it
     * shows the clear button and the green label.
     */
    override fun onFileReady(filePath: String?) {
        filePath?.let {
            uploadedFilePath = it
            showUploadFixUi()
        }
    }

    /**
     * Uses the attachment's type name as the screen title; without an attachment nothing is
     * passed.
     */
    override fun onStart() {
        super.onStart()
        val dao = attachmentDao
        if (dao != null) {
            navigate(dao.typeName, null, 0)
        }
    }

    override fun onInitialize() {
        // The argument key is itself a string resource, and -1 comes back when the key is absent.
        passId = requireArguments().getInt(getString(GarrodorStrings.pass_id), -1)

        // A missing value leaves attachmentDao null, and a parse failure leaves the screen;
        // onViewReady then finds no attachment and returns.
        val s = PreferenceStore.getString(ATTACHMENT_DAO_KEY)
        s?.let {
            try {
                attachmentDao = ValdevelApp.jsonParser.fromJson(
                    AttachmentDomainDao::class.java, it
                ) as AttachmentDomainDao
            } catch (e: Exception) {
                navigateUp()
            }
        }
    }

    override fun onViewReady() {

        // The return is needed because all later code dereferences attachmentDao with !!.
        if (attachmentDao == null) {
            navigateUp()
            return
        }
        if (passId < 2){
            navigateUp()
        }

        // Every optional section is hidden first so that each branch below only turns on its own
        // parts.
        binding.layoutNoPreview.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.layoutUpload.layoutUploadContainer.visibility = View.GONE
        binding.btnSubmit.visibility = View.GONE

        // Default no-preview text; the remote-file branch replaces it with the download message.
        binding.tvNoPreviewMessage.text = getString(AppResourceKeys.error_message_no_internet)

        filePath = attachmentDao!!.filePath
        // The header is the prefix followed by the stored token, for example "CTL-BEARER abc" for
        // token "abc", and an empty string when no token is stored.
        val authKey = "CTL-BEARER "
        val token = PreferenceStore.getString("USER_TOKEN")
        authHeader = if (!TextUtils.isEmpty(token)) "$authKey$token" else ""

        // Three cases: image files load into ivPreview with the auth header and progress bar;
        // existing local non-http files show only a name; everything else goes to the web view
        // branch.
        if (FileUtils.isImageFile(filePath)) {
            binding.ivPreview.visibility = View.VISIBLE
            binding.webView.visibility = View.GONE
            binding.layoutNoPreview.visibility = View.GONE
            ImageUtils.loadScaleImage(context, filePath, authHeader, binding.progressBar, binding.ivPreview)
        } else if (!FileUtils.isImageFile(filePath) && !StringUtils.contains(filePath, "http", false)
            && filePath != null && File(filePath).exists()
        ) {
            // Falls back to the type name when fileName is empty. A dotted name such as "a.b.c"
            // splits into a, b, c; "a" is kept, unless FileUtils.isImageFile rejects it, in which
            // case "c" is used.
            var typeName = attachmentDao!!.typeName
            if (!TextUtils.isEmpty(attachmentDao!!.fileName)) {
                typeName = LoadingIndicator.extractName(attachmentDao!!.fileName)
                if (StringUtils.contains(typeName, ".", false)) {
                    val splitName = StringUtils.split(typeName, arrayOf("."))
                    typeName = splitName[0]
                    if (!FileUtils.isImageFile(typeName)) {
                        typeName = splitName.last()
                    }
                }
            }
            binding.tvFileName.visibility = View.VISIBLE
            binding.tvFileName.text = typeName
        } else {
            // Web view branch: the view is configured and the progress bar shown before the source
            // is decided.
            binding.ivPreview.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
            binding.layoutNoPreview.visibility = View.GONE

            //setup WebView
            val webSettings: WebSettings = binding.webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            webSettings.setBuiltInZoomControls(true)
            webSettings.setDisplayZoomControls(true)
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.domStorageEnabled = true
            webSettings.setSupportZoom(true)
            webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            binding.webView.webChromeClient = WebChromeClient()
            binding.webView.webViewClient =
                FragmentWebViewClient(this, 1)
            binding.progressBar.visibility = View.VISIBLE

            // Any path containing "http" is never loaded here; the web view is swapped for the
            // no-preview layout showing only the download message, which leaves fetching to the
            // download button.
            if (StringUtils.contains(filePath, "http", false)) {
                if (StringUtils.contains(filePath, ".pdf", false) || StringUtils.contains(
                        filePath,
                        ".doc",
                        false
                    ) || StringUtils.contains(filePath, ".xls", false)
                ) {
                }
                binding.progressBar.visibility = View.GONE
                binding.webView.visibility = View.GONE
                binding.ivPreview.visibility = View.GONE
                binding.layoutNoPreview.visibility = View.VISIBLE
                binding.ivNoPreview.visibility = View.GONE
                binding.tvNoPreviewTitle.visibility = View.GONE

                binding.tvNoPreviewMessage.visibility = View.VISIBLE
                binding.tvNoPreviewMessage.text = getString(AppResourceKeys.download_for_view_file)

                binding.btnRetry.visibility = View.GONE
            } else {
                // loadData treats its first argument as HTML content, so the path string itself is
                // rendered as markup, not fetched as a URL.
                filePath?.let { it1 -> binding.webView.loadData(it1, "text/html", "UTF-8") }
            }
        }

        binding.layoutStatus.visibility = View.GONE
        binding.layoutNote.visibility = View.GONE
        // Status 1 shows a red rejected badge, plus the note when it is non-null; status 2 shows a
        // yellow revision badge; any other value keeps both hidden.
        val verificationStatus = attachmentDao!!.verificationStatus
        if (verificationStatus == 1) {
            binding.layoutStatus.visibility = View.VISIBLE
            binding.tvStatus.setTextColor(
                ContextCompat.getColor(requireContext(), CategoryListTokenCopy.red_1)
            )
            val note = attachmentDao!!.note
            if (note != null) {
                binding.layoutNote.visibility = View.VISIBLE
                binding.tvNote.text = note
            }
            binding.tvStatus.text = getString(AppResourceKeys.rejected)
        }

        if (verificationStatus == 2) {
            binding.layoutStatus.visibility = View.VISIBLE
            binding.tvStatus.text = getString(AppResourceKeys.revision)
            binding.tvStatus.setTextColor(
                ContextCompat.getColor(requireContext(), CategoryListTokenCopy.yellow_1)
            )
        }

        // Verification views start hidden, so a passId other than 2, 3 or 4 (for example the
        // default -1) shows none of them.
        binding.tvVerificationTitle.visibility = View.GONE
        binding.layoutVerification.visibility = View.GONE
        when (passId) {
            2 -> {
                binding.tvVerificationTitle.visibility = View.VISIBLE
                binding.layoutVerification.visibility = View.VISIBLE
                // Mode 1 listener on the spinner as it stands; no adapter is set in this branch.
                binding.spinnerVerification.onItemSelectedListener =
                    FileViewerSpinnerListener(this, 1)
            }

            3 -> {
                // passId 3 shows the upload section for a corrected file.
                showUploadFixUi()
            }

            4 -> {
                binding.tvVerificationTitle.visibility = View.VISIBLE
                binding.tvVerificationTitle.text = getString(GarrodorStrings.revision_result)
                binding.layoutVerification.visibility = View.VISIBLE

                binding.layoutUpload.layoutUploadContainer.visibility = View.GONE
                binding.layoutFooter.visibility = View.GONE
                binding.layoutFooterNote.visibility = View.GONE
                binding.btnSubmit.visibility = View.GONE

                // Index 0 is reject and index 1 is approve; the mode 0 listener below reads the
                // selection.
                val selections: Array<String> = arrayOf(getString(GarrodorStrings.reject), getString(GarrodorStrings.approve))
                val lstSpinner = ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_spinner_item,
                    selections
                )
                lstSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.spinnerVerification.adapter = lstSpinner
                // Preselects reject so an item is chosen before the user touches the spinner.
                binding.spinnerVerification.setSelection(0)

                binding.spinnerVerification.onItemSelectedListener = FileViewerSpinnerListener(
                    this,
                    0
                )
            }
        }
    }

    /**
     * Called for passId 3 and from onFileReady; attachmentDao must be non-null because it is
     * dereferenced with !!. It labels the attach row with the type name, shows the template button
     * only when a template path exists, and colours the label grey without an upload and green
     * with one. The other-officer check at the end then overrides the layout.
     */
    fun showUploadFixUi() {
        binding.btnSubmit.visibility = View.VISIBLE
        binding.btnSubmit.text = getString(AppResourceKeys.revision)

        binding.layoutUpload.layoutUploadContainer.visibility = View.VISIBLE

        binding.layoutUpload.tvUploadTitle.visibility = View.VISIBLE
        binding.layoutUpload.tvUploadTitle.text =
            getString(GarrodorStrings.upload_fix_file)

        binding.layoutUpload.tvAttachLabel.text =
            ValdevelApp.appContext.getString(AppResourceKeys.attach) + " " + attachmentDao!!.typeName
        binding.layoutUpload.btnTemplate.visibility = View.GONE
        if (!TextUtils.isEmpty(attachmentDao!!.templateFilePath)) {
            binding.layoutUpload.btnTemplate.visibility = View.VISIBLE
            binding.layoutUpload.btnTemplate.setOnClickListener(
                TemplateClickListener(binding.layoutUpload.btnTemplate, this)
            )
        }

        var colorToken: Int = CategoryListTokenCopy.grey_2
        if (TextUtils.isEmpty(uploadedFilePath)) {
            binding.layoutUpload.btnClearFile.visibility = View.GONE
            binding.layoutUpload.layoutEmptyFile.visibility = View.VISIBLE
        } else {
            colorToken = CategoryListTokenCopy.green_1
            binding.layoutUpload.btnClearFile.visibility = View.VISIBLE
            binding.layoutUpload.layoutEmptyFile.visibility = View.GONE
        }
        binding.layoutUpload.tvAttachLabel.setTextColor(ContextCompat.getColor(requireContext(), colorToken))

        binding.layoutUpload.btnPreviewFile.setOnClickListener(
            FilePreviewClickListener(binding.layoutUpload.btnPreviewFile, this)
        )
        binding.layoutUpload.btnClearFile.setOnClickListener(
            ClearFileClickListener(binding.layoutUpload.btnClearFile, this)
        )

        // For a file created by another officer, passId 3 hides everything except submit, which is
        // relabelled to cancel the rejection; any other passId hides the whole bottom layout.
        if (isOtherOfficerFile()) {
            if (passId == 3) {
                binding.tvVerificationTitle.visibility = View.GONE
                binding.layoutVerification.visibility = View.GONE
                binding.layoutUpload.layoutUploadContainer.visibility = View.GONE
                binding.layoutFooter.visibility = View.GONE
                binding.layoutFooterNote.visibility = View.GONE
                binding.btnSubmit.visibility = View.VISIBLE
                binding.btnSubmit.text =
                    getString(GarrodorStrings.cancel_reject)
            } else {
                binding.layoutBottom.visibility = View.GONE
            }
        }
    }

    /**
     * True only when passId is above 2, the attachment exists, the stored user JSON parses, the
     * user has an officer, and that officer's id differs from createdById. With officer id 10 and
     * createdById 12 the result is true; with equal ids it is false. A parse failure prints the
     * stack trace and gives false.
     */
    fun isOtherOfficerFile(): Boolean {
        if (passId > 2 && attachmentDao != null) {
            var userAdministration: UserDomainDao? = null
            try {
                val userId: String? = PreferenceStore.getString("USER_DATA")
                if (!TextUtils.isEmpty(userId)) {
                    userAdministration = ValdevelApp.jsonParser.fromJson(
                        UserDomainDao::class.java, userId
                    ) as UserDomainDao
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            var officer: OfficerDomainDao? = null
            userAdministration?.let {
                officer = it.officerDomainDao
            }

            if (officer!=null && officer?.pegawaiId != attachmentDao!!.createdById) return true
        }
        return false
    }

    fun openFilePicker() {
        // Request code 124 matches the branch in onRequestPermissionsResult that calls this method
        // again after a full grant; when the check returns false nothing else happens here.
        if (FileUtils.requestStoragePermissions(this, 124)) {
            attachmentDao?.let {
                requireContext()
                // The picker gets the attachment's constraints: file name, allowed types, maximum
                // image size, orientation, ratio and the camera-only flag.
                pickFiles(
                    it.fileName,
                    it.typeFiles,
                    it.imageMaxSize,
                    it.imageOrientationType,
                    it.imageRatioType,
                    it.imageCameraOnlyForMobile
                )
            }
        }
    }

    /**
     * Download and submit buttons get listeners that hold this fragment and the clicked view.
     */
    override fun setupListeners() {
        binding.btnDownload.setOnClickListener(
            AuthorizedDownloadClickListener(binding.btnDownload, this)
        )
        binding.btnSubmit.setOnClickListener(
            FileViewerClickListener(binding.btnSubmit, this)
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A single denied permission blocks the action. An empty grantResults array means the
        // request was cancelled, so the action does not run.
        var permissionFailed = 0

        // 127: download request, 124: file picker request
        when(requestCode){
            // With results [GRANTED, DENIED] the counter reaches 1 and the download is skipped;
            // only one branch runs per call, so the counter always starts at 0.
            127 -> {
                for (grantResult in grantResults) if (grantResult != PackageManager.PERMISSION_GRANTED) permissionFailed += 1
                if (permissionFailed == 0 && grantResults.isNotEmpty()) {
                    downloadFile(null, null)
                }
            }
            124 -> {
                for (grantResult in grantResults) if (grantResult != PackageManager.PERMISSION_GRANTED) permissionFailed += 1
                // Reruns openFilePicker, whose own permission check with code 124 now passes
                // through to the picker.
                if (permissionFailed == 0 && grantResults.isNotEmpty()) openFilePicker()
            }
        }
    }
}
