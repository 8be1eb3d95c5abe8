/*
 * Shows a form-builder form together with its ticket on a detail screen, and manages that form's
 * file attachments. onInitialize takes the form and ticket as JSON from PreferenceStore and then
 * deletes the keys. onViewReady builds a FormBuilderFragment around them, sets its status from who
 * created the ticket and fills a horizontal attachment list. If no form could be read, it leaves
 * the screen instead. Picking and downloading files find their target element through JSON stored
 * under FormBuilderConstants.selectedFileElementDaoKey, and permission results with codes 124 and
 * 127 retry those actions.
 */
package com.valdevel.feature_garrodor.ui.group

import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.download.FileUtils
import app.form.FormBuilderConstants
import app.form.FormBuilderFragment
import app.group.DaoNoOpLambda
import app.group.ElementClickHandler
import app.group.ExternalDataViewModelLazy
import app.group.GroupDetailBinder
import app.group.GroupDetailTask
import app.group.NoOpBinaryLambda
import app.group.NoOpLambda
import app.garrodor.adapter.AttachmentAdapter2
import app.garrodor.adapter.AttachmentSelectListener
import app.garrodor.listeners.FormResultHandler
import app.garrodor.ui.FragmentDispatchLambda
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import com.valdevel.feature_smartgov_lite.databinding.FragmentGroupDetailBinding
import java.io.File
import java.util.Locale

/**
 * Also acts as the AttachmentSelectListener for its own AttachmentAdapter2, so taps on the
 * attachment list come back to onAttachmentSelected.
 */
class GroupDetailFragment : BaseAppFragment(), AttachmentSelectListener {

    /**
     * binding is read through this delegate, built with GroupDetailBinder, so it is only usable
     * while the fragment has a view.
     */
    private val bindingDelegate = app.fragment.actions.ViewBindingProperty(GroupDetailBinder)
    val binding: FragmentGroupDetailBinding by bindingDelegate

    lateinit var formView: FormBuilderFragment
    private var adapter: AttachmentAdapter2? = null
    /**
     * Stays null when the viewer JSON is missing or fails to parse, and onViewReady then navigates
     * up.
     */
    @JvmField var form: FormBuilderDomainDao? = null
    var ticket: TicketDomainDao? = null
    /**
     * The same list instance is handed to AttachmentAdapter2, so the adapter sees changes to it
     * without being rebuilt.
     */
    private val items: ArrayList<AttachmentDomainDao> = ArrayList()

    /**
     * LazyThreadSafetyMode.NONE skips synchronisation, so the view model must be first read on one
     * thread only, here the main thread.
     */
    val viewModel: ExternalDataViewModel by lazy(LazyThreadSafetyMode.NONE, ExternalDataViewModelLazy(this, null, null, null))

    /**
     * The defaults 0 and -1 match the fallbacks used when reading the arguments in onInitialize.
     */
    @JvmField var passId = 0
    @JvmField var passData = -1
    @JvmField var loaded = false
    /**
     * pendingRunnable and delayedAction are the callbacks that onDestroyView removes from
     * uiHandler and delayHandler.
     */
    @JvmField var pendingRunnable: Runnable? = null
    @JvmField val uiHandler = Handler(Looper.getMainLooper())
    @JvmField var delayedAction: GroupDetailTask? = null
    @JvmField val delayHandler = Handler(Looper.getMainLooper())

    /** ProgressClickListener case 3's names for setResult / navigateUp. */
    fun sendResult(result: Any?, key: String) = setResult(result, key)

    fun navigateBack() = navigateUp()


    companion object : app.group.GroupDetailNavigator()

    // ============ LAYOUT ============

    override fun getLayoutId(): Int =
        app.resource.ids.LayoutIds.fragment_group_detail

    // ============ LIFECYCLE ============

    override fun onInitialize() {
        // These keys are read once and removed below, so a later screen does not pick up stale
        // data.
        val viewerKey = app.config.PreferenceStore.get("GROUP_DETAIL_VIEWER")
        val ticketKey = app.config.PreferenceStore.get("GROUP_DETAIL_TICKET")
        passId = requireArguments().getInt(getString(app.resources.StringResources.pass_id), 0)
        passData = requireArguments().getInt(getString(app.resources.StringResources.pass_data), -1)
        // Any parse failure is only printed and leaves the field null.
        try { form = ValdevelApp.jsonConverter.fromJson(FormBuilderDomainDao::class.java, viewerKey) } catch (e: Exception) { e.printStackTrace() }
        try { ticket = ValdevelApp.jsonConverter.fromJson(TicketDomainDao::class.java, ticketKey) } catch (e: Exception) { e.printStackTrace() }
        app.config.PreferenceStore.remove("GROUP_DETAIL_VIEWER")
        app.config.PreferenceStore.remove("GROUP_DETAIL_TICKET")
    }

    override fun onViewReady() {
        // Must be set before setDownloadUrl runs, because that method downloads only when
        // downloader is non-null.
        downloader = app.download.DownloadManager2()
        if (form != null) {
            // form is non-null here by the check above; each callback is a handler object given
            // this fragment and a case number.
            formView = FormBuilderFragment(requireContext(), this, binding.layout, form!!, passId, 0, true, false, binding.scrollView,
                NoOpBinaryLambda,
                FormResultHandler(this, 2),
                app.group.GroupDetailSelectionLambda(this),
                ElementClickHandler(this, 1),
                DaoNoOpLambda.FORM_BUILDER_SKIP,
                NoOpLambda.NOOP_4,
                DaoNoOpLambda.ELEMENT_SKIP,
                ElementClickHandler(this, 2),
                ElementClickHandler(this, 3),
                FragmentDispatchLambda(this, 4),
                ElementClickHandler(this, 0))
            ticket?.let { tick ->
                // Whether the current user created the ticket: by officer id, else by encoded e-mail
                val isByTicket = run {
                    // If the user has an officer record, only the ids are compared. For example,
                    // pegawaiId 7 and createdById 7 give true, while a different id gives false
                    // without checking the e-mail. With no officer record, an empty or missing
                    // e-mail gives false.
                    val pegawai = session.ErrorMessages.currentUser()?.officerDomainDao
                    pegawai?.let { it.pegawaiId == tick.createdById }
                        ?: (session.ErrorMessages.currentUser()?.email?.takeIf { it.isNotEmpty() }?.let { ui.LoadingIndicator.orEmpty(it) == "" + tick.createdByEmail } ?: false)
                }
                // With no ticket, the form gets status 0 and is treated as the creator's.
                formView.updateStatus(tick.status, isByTicket)
            } ?: formView.updateStatus(0, true)
            // The task runs after 500 ms on a new Handler, not on uiHandler or delayHandler, so
            // onDestroyView does not remove it.
            Handler(Looper.getMainLooper()).postDelayed(androidx.appcompat.app.s_2(16, this, formView), 500)

            // The attachment list scrolls horizontally over items.
            adapter = AttachmentAdapter2(this, items)
            binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.adapter = adapter
        } else {
            // Without a form there is nothing to show, so the screen closes.
            navigateUp()
        }
    }

    override fun onInitData() {}

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, and uses the form title when there is one, else this fallback
        // text.
        val text = getString(app.resources.StringResources.detail_request_service)
        val title = form?.title ?: text
        navigate(title, null, 0)
    }

    override fun onDestroyView() {
        // Removing these before super.onDestroyView stops queued work from touching a destroyed
        // binding.
        pendingRunnable?.let { uiHandler.removeCallbacks(it) }
        delayedAction?.let { delayHandler.removeCallbacks(it) }
        super.onDestroyView()
    }

    fun observeData() {
        // Does nothing while loading, and starts only when both selectedValues and
        // selectedElements are non-empty. The one-shot observer is registered before the coroutine
        // is launched.
        if (viewModel.isLoading) return
        if (viewModel.selectedValues.size > 0 && viewModel.selectedElements.size > 0) {
            viewModel.selectedElementsLive.observeOnce(this, app.group.ViewStateObserver(this, 0))
            viewModel.launchCoroutine { createrequest.ProcessPendingElementsCoroutine(viewModel).run() }
        }
    }

    // ============ FILE / DOWNLOAD CALLBACKS ============

    override fun onFileReady(downloadedFilePath: String?) {
        // An empty path or a missing selected-element key leaves the form unchanged.
        if (!downloadedFilePath.isNullOrEmpty()) {
            val selectedElementDaoKey = app.config.PreferenceStore.get(FormBuilderConstants.selectedFileElementDaoKey)
            if (!selectedElementDaoKey.isNullOrEmpty()) {
                try {
                    val elementDomainDao = ValdevelApp.jsonConverter.fromJson(ElementDomainDao::class.java, selectedElementDaoKey)
                    // A positive elementId from the element's result replaces the attachment id.
                    // sendStatus is reset to 0 before formView.updateElement receives the element.
                    elementDomainDao.attachmentDomainDao?.let { attachment ->
                        elementDomainDao.elementResult?.let { result ->
                            if (result.elementId > 0) attachment.attachmentId = result.elementId
                        }
                        attachment.filePath = downloadedFilePath
                        attachment.sendStatus = 0
                    }
                    formView.updateElement(elementDomainDao)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun setDownloadUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            this@GroupDetailFragment.url = url
            // Takes the text after the last '/' and uppercases its first character, so
            // "a/b/report.pdf" gives "Report.pdf". A url with no '/' gives lastIndexOf -1 and
            // keeps the whole url.
            val name = url.substring(url.lastIndexOf('/') + 1)
            fileName = name.take(1).uppercase(Locale.getDefault())+name.drop(1)
        }
        // The header value is "CTL-BEARER " plus the stored token, or empty when there is no
        // token.
        val access_token = app.config.PreferenceStore.get("USER_TOKEN")
        val authHeaderValue = if (!access_token.isNullOrEmpty()) {
            text.StringUtils.concat("CTL-BEARER ", access_token)
        } else ""
        // When called with null, as after permission code 127, the url and fileName kept from an
        // earlier call are used.
        val hasDownloadParams = !this.url.isNullOrEmpty() && !fileName.isNullOrEmpty()
        if (downloader != null && hasDownloadParams) {
            downloadFile("Authorization", authHeaderValue)
        }
    }

    fun launchAttachmentPicker() {
        // Files are picked only when this returns true. Request code 124 routes a later permission
        // result back to onRequestPermissionsResult.
        if (FileUtils.requestStoragePermissions(this, 124)) {
            val selectedElementDaoKey = app.config.PreferenceStore.get(FormBuilderConstants.selectedFileElementDaoKey)
            if (!selectedElementDaoKey.isNullOrEmpty()) {
                try {
                    val elementDomainDao = ValdevelApp.jsonConverter.fromJson(ElementDomainDao::class.java, selectedElementDaoKey)
                    elementDomainDao?.let { ed ->
                        ed.attachmentDomainDao?.let { a ->
                            requireContext()
                            // The picker gets the attachment's own constraints: file name, allowed
                            // types, maximum image size, orientation, ratio and camera-only flag.
                            pickFiles(a.fileName, a.typeFiles, a.imageMaxSize, a.imageOrientationType, a.imageRatioType, a.imageCameraOnlyForMobile)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            124 -> {
                // An empty grantResults array (an interrupted request) runs nothing.
                val denied = grantResults.count { it != PackageManager.PERMISSION_GRANTED }
                if (grantResults.isNotEmpty() && denied == 0) launchAttachmentPicker()
            }
            127 -> {
                val denied = grantResults.count { it != PackageManager.PERMISSION_GRANTED }
                // Retries the download with the url and file name already stored.
                if (grantResults.isNotEmpty() && denied == 0) setDownloadUrl(null)
            }
        }
    }

    override fun setupListeners() {
        // Case 3 of ProgressClickListener drives sendResult and navigateBack.
        binding.button.setOnClickListener(app.navigation.progress.ProgressClickListener(this, 3))
    }

    override fun onAttachmentSelected(attachment: AttachmentDomainDao) {
        val filePath = attachment.filePath
        if (!filePath.isNullOrEmpty()) {
            // Only existing local files that are neither images nor "http" paths are opened by an
            // external app.
            val openExternal = !FileUtils.isImageFile(filePath) && !filePath.startsWith("http") && File(filePath).exists()
            if (openExternal) {
                FileUtils.openFile(requireContext(), filePath)
            } else {
                if (FileUtils.isImageFile(filePath)) {
                    // Images are shown in the in-app media viewer, whether the path is local or
                    // remote.
                    showMediaViewer(
                        filePath, filePath, 0,
                        app.group.NoOpLambda.NOOP_0,
                        app.group.NoOpLambda.NOOP_1,
                        null
                    )
                } else {
                    filePath?.let {
                        // Any other path, such as a remote document or a missing local file, gets
                        // a non-cancellable dialog offering a download first.
                        val builder = AlertDialog.Builder(requireContext())
                        builder.setMessage(getString(app.resources.StringResources.you_must_download_for_view))
                        builder.setCancelable(false)
                        builder.setPositiveButton(getString(app.resources.StringResources.download), app.fragment.actions.DialogButtonListener(this, it, builder, 2))
                        builder.setNegativeButton(getString(app.resources.StringResources.no), app.fragment.actions.DialogDismissListener(builder, 5))
                        val dialog = builder.create()
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.show()
                    }
                }
            }
        }
    }
}
