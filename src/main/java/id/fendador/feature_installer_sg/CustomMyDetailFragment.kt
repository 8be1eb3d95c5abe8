/*
 * Adds a per-area list of template attachments to the request detail screen. After a ticket loads,
 * a registration ticket with status 0 makes loadKabupatenData look up the area saved in
 * preferences and ask the view model for its attachments; the view model's live data then fills
 * the adapter. The adapter calls back here to download a template, preview a file or remove one.
 * searchQuery is the shared switch: while it is non-empty, the file-ready, attachment-result and
 * open-file callbacks work on the view model's selected slot instead of the base screen's
 * attachments.
 */
package id.fendador.feature_installer_sg

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.config.PreferenceStore
import app.constants2.ApiEndpoints
import androidx.core.content.ContextCompat
import mydetail.FragmentCallback
import app.detail.handlers.RetryClickListener
import app.detail.handlers.UpdateAttachmentClickListener
import app.fragment.actions.DimenResources
import app.fragment.actions.TextColors
import ui.LoadingIndicator
import app.report.AttachmentAdapter
import app.report.AttachmentListener
import app.resources5.DrawableResources
import app.resources5.StringResources
import text.StringUtils
import app.viewmodel.ViewModelResolver
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import text.StringUtils as StringMatcher

class CustomMyDetailFragment : DetailMyRequestFragment(), AttachmentListener {
    /**
     * While openAttachmentPicker is set, back is consumed: the flag is cleared, the activity is
     * reset and user data is reloaded instead of leaving the screen.
     */
    override fun onBackAction() {
        if (openAttachmentPicker) {
            openAttachmentPicker = false
            resetActivity()
            loadUserData()
        } else {
            super.onBackAction()
        }
    }

    private var openAttachmentPicker = false
    /**
     * This uses the same flag as onBackAction: the first ready event after it is set reloads user
     * data and skips super.onFragmentReady.
     */
    override fun onFragmentReady() {
        if (openAttachmentPicker) {
            openAttachmentPicker = false
            loadUserData()
        } else {
            super.onFragmentReady()
        }
    }

    override fun onAfterLoad() {
        val current = ticket
        // Nothing happens without a ticket or for generic tickets, and only the two registration
        // codes below lead to the document list.
        if (current == null || current.isGenericType) {
            return
        }
        val code = current.code
        if (StringMatcher.matches(code, ApiEndpoints.taxCodeRegistration, false)
            || StringMatcher.matches(code, ApiEndpoints.taxCodeRegistrationSub, false)
        ) {
            val reloaded = ticket
            // The ticket is read again, and the list loads only while its status is 0. Two of its
            // ids are copied into the view model's page and pageSize before loading.
            if (reloaded != null && reloaded.status == 0) {
                viewModel.page = reloaded.smartgovLayananId
                viewModel.pageSize = reloaded.ticketId
                loadKabupatenData()
            }
        }
    }

    val viewModel: SolmeDorReportViewModel by viewModel()
    var searchQuery: String? = null
    var pendingDismiss = false
    val pendingFiles get() = att_ls
    /**
     * Delegates to the companion's static version with this fragment.
     */
    fun validateRequiredFields() = validateRequiredFields(this)

    /** Shows the area's template attachments (the document list under the ticket). */
    fun updateDocumentList(list: List<TaxAttachmentDomainDao?>?) {
        // Null entries are dropped, and a null list is passed on as null.
        adapter.submitList(list?.filterNotNull())
        // The layout manager is created once and kept on later calls, while the adapter is
        // attached again each time.
        if (binding.documentList.layoutManager == null) binding.documentList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        binding.documentList.adapter = adapter
        binding.documentList.visibility = View.VISIBLE
        binding.layoutAttachment.visibility = View.VISIBLE
    }

    /**
     * An empty SELECTED_AREA or a failed lookup leaves region null, and the error state is then
     * shown.
     */
    fun loadKabupatenData() {
        var region: LocalGovtDomainDao? = null
        val selectedArea = PreferenceStore.get("SELECTED_AREA")
        if (!TextUtils.isEmpty(selectedArea)) {
            // A lookup that throws is printed and treated the same as a missing area.
            try {
                region = ValdevelApp.dataRegistry[LocalGovtDomainDao::class.java, selectedArea]
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (region == null) {
            showErrorState()
            return
        }
        // Earlier observers are removed first so repeated loads do not stack observers, each of
        // which would refill the list on every emission.
        viewModel.kabupatenLiveData.removeObservers(viewLifecycleOwner)
        viewModel.kabupatenLiveData.observe(viewLifecycleOwner, Observer { result: List<TaxAttachmentDomainDao?>? ->
            updateDocumentList(
                result
            )
        })
        viewModel.loadAttachments(region!!.kabupatenKotaId)
    }


    override fun onAttachmentSelect(attachment: TaxAttachmentDomainDao?) {
        prepareTemplateDownload(attachment!!)
    }

    /**
     * Same region lookup as loadKabupatenData; a missing region shows an error message.
     */
    private fun prepareTemplateDownload(attachment: TaxAttachmentDomainDao) {
        var region: LocalGovtDomainDao? = null
        val selectedArea = PreferenceStore.get("SELECTED_AREA")
        if (!TextUtils.isEmpty(selectedArea)) {
            try {
                region = ValdevelApp.dataRegistry[LocalGovtDomainDao::class.java, selectedArea]
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (region == null) {
            Toast.makeText(
                requireContext(),
                getString(StringResources.error_message_something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // The URL combines the area id, the encoded attachment type code and the template file
        // name. The file is saved as the template label, a space, then the attachment type name.
        url = ViewModelResolver.buildUrl(
            region!!.kabupatenKotaId,
            LoadingIndicator.encode(attachment.kodeJenisLampiran),
            attachment.templateFileName.toString() + ""
        )
        fileName = StringUtils.concat(
            ValdevelApp.appContext!!.getString(StringResources.template), " ", attachment.namaJenisLampiran
        )
        // The download sends an Authorization header of "CTL-BEARER " plus the stored token, or an
        // empty value when no token is stored.
        val token = PreferenceStore.get("USER_TOKEN")
        downloadFile(
            "Authorization",
            if (TextUtils.isEmpty(token)) "" else StringUtils.prefixWith("CTL-BEARER ", token)
        )
    }

    /**
     * Shows the not-found panel in place of the document list and update button, with a small
     * normal-weight message and a red retry action handled by RetryClickListener.
     */
    fun showErrorState() {
        val errorHeader = binding.requestNotFound
        errorHeader.layout.visibility = View.VISIBLE
        binding.documentList.visibility = View.GONE
        binding.btnUpdateAttachment.visibility = View.GONE

        val errorImage = binding.requestNotFound.imageView
        errorImage.setImageResource(DrawableResources.img_action_not_found)

        errorHeader.messageText.text = getString(StringResources.error_message_something_went_wrong)
        errorHeader.messageText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        errorHeader.messageText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            this.getResources().getDimension(DimenResources.font_small)
        )

        val retryButton = errorHeader.actionText
        retryButton.text = getString(StringResources.try_again)
        retryButton.setTextColor(
            ContextCompat.getColor(
                ValdevelApp.appContext,
                TextColors.red_1
            )
        )
        retryButton.setOnClickListener(RetryClickListener(retryButton,this))
    }

    override fun setupListeners() {
        super.setupListeners()
        // After the base listeners are set, the update button's click is handed to
        // UpdateAttachmentClickListener.
        binding.btnUpdateAttachment.setOnClickListener(UpdateAttachmentClickListener(binding.btnUpdateAttachment,this))
    }

    /**
     * With no pending slot, the base screen handles the file. Otherwise a non-null path goes to
     * the selected slot through addAttachmentResult, and a null path is ignored.
     */
    override fun onFileReady(filePath: String?) {
        if (TextUtils.isEmpty(searchQuery)) {
            super.onFileReady(filePath)
        } else {
            if (filePath != null) {
                addAttachmentResult(filePath)
            }
        }
    }

    /**
     * The adapter is created with this fragment as its listener, so selection, preview and removal
     * in the list call back here.
     */
    val adapter = AttachmentAdapter(this)

    override fun addAttachmentResult(filePath: String?) {
        if (TextUtils.isEmpty(searchQuery)) {
            super.addAttachmentResult(filePath)
        } else {
            // updateFilePath writes into the slot chosen by openFile. Only on success is the list
            // refreshed and searchQuery cleared, so later results go back to the base screen.
            if (viewModel.updateFilePath(filePath)) {
                adapter.notifyDataSetChanged()
                searchQuery = null
            }
            // Once no attachment names are reported as missing, the mandatory error on the
            // attachment text is removed.
            if (viewModel.getAttachmentNames().size == 0)
                binding.attachmentText.setError(null)
        }
    }

    /**
     * A path starting with http is an uploaded file and is opened directly. Any other path marks
     * this position as selected and sets searchQuery so the next result or preview is routed to
     * that slot; then a file is picked when the slot is empty, or the local file is opened.
     */
    private fun openFile(key: Int, path: String?) {
        if (LoadingIndicator.startsWith(path, "http")) {
            openAttachment(path, 0, null)
        } else {
            viewModel.setSelectedFilePosition(key)
            searchQuery = ApiEndpoints.taxCodeRegistration
            if (TextUtils.isEmpty(path)) {
                pickFileFromStorage()
            } else {
                openAttachment(path, 1, null)
            }
        }
    }

    /**
     * For a routed preview, the media viewer gets a delete action bound to the position captured
     * here, so it removes that slot even if the selection changes later. The token header follows
     * the same rule as downloads.
     */
    override fun openFileByType(title: String?, fileType: Int, attachment: AttachmentDomainDao?) {
        if (TextUtils.isEmpty(searchQuery)) {
            super.openFileByType(title, fileType, attachment)
        } else {
            val currentPosition: Int = viewModel.selectedFilePosition
            showMediaViewer(title,attachment!!.filePath,0,
                FragmentCallback(this), { removeAttachment(currentPosition) },
                PreferenceStore.get("USER_TOKEN").let { if (!TextUtils.isEmpty(it)) StringUtils.prefixWith("CTL-BEARER ",it) else "" }
            )
        }
    }

    override fun onAttachmentPreview(position: Int, attachment: TaxAttachmentDomainDao?) {
        openFile(position, attachment!!.filePath)
    }

    override fun onAttachmentRemove(position: Int, attachment: TaxAttachmentDomainDao?) {
        removeAttachment(position)
    }

    /**
     * Uploaded files, whose path starts with http, cannot be removed and only show a message. A
     * local file is cleared by writing a null path into the selected slot.
     */
    fun removeAttachment(position: Int) {
        viewModel.setSelectedFilePosition(position)
        val attachment: TaxAttachmentDomainDao =
            viewModel.attachments.get(viewModel.selectedFilePosition)
        if (LoadingIndicator.startsWith(attachment.filePath, "http")) {
            Toast.makeText(
                requireContext(),
                getString(StringResources.cant_delete_uploaded_document),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            if (viewModel.updateFilePath(null)) {
                adapter.notifyDataSetChanged()
                searchQuery = null
            }
        }
    }

    companion object {
        const val NO_REQUEST = 0

        /**
         * Clears the error, then lists missing attachments: for example, names A and B give the
         * mandatory label followed by " A, B". With none missing, it re-observes the attachment
         * live data and forces a fetch. An empty result then shows the location error, while a
         * non-empty one leaves the field without error.
         */
        @JvmStatic
        fun validateRequiredFields(fragment: CustomMyDetailFragment) {
            val label = fragment.getString(StringResources.mandatory)
            fragment.binding.attachmentText.setError(null)
            val names = fragment.viewModel.getAttachmentNames()
            if (names.size > 0) {
                fragment.binding.attachmentText.setError(label + " " + names.joinToString(", "))
            } else {
                // Earlier observers are removed so repeated validation keeps a single observer.
                fragment.viewModel.attachmentsLiveData.removeObservers(fragment.viewLifecycleOwner)
                fragment.viewModel.attachmentsLiveData.observe(fragment.viewLifecycleOwner, Observer { attachments: List<TaxAttachmentDomainDao?>? ->
                    attachments?.isEmpty()?.takeIf{it}?.let {
                        fragment.binding.attachmentText.setError(fragment.getString(StringResources.unable_to_validate_attachments_location))
                    }
                })

                fragment.viewModel.fetchData(true)
            }
        }
    }

}
