/*
 * Shows one saved form read-only, lets the user open, download or attach its files, and can remove
 * the form from a parent element's result. onInitialize reads the element and form JSON from
 * PreferenceStore under the detail keys and removes both keys, so each value is used once.
 * onViewReady needs that form; it builds a FormBuilderRenderer over it and a horizontal attachment
 * row that the renderer's result-panel callback fills. File picking passes the chosen element
 * through PreferenceStore under selectedFileElementDaoKey. The renderer's file callback saves it,
 * launchAttachmentPicker reads it to set up pickFiles, and onFileReady reads it again to write the
 * new path back.
 */
package com.valdevel.feature_garrodor.ui.privaRa

import app.garrodor.adapter.AttachmentAdapter2
import app.garrodor.adapter.AttachmentSelectListener
import android.app.Dialog
import android.content.pm.PackageManager
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.privara.ExternalDataViewModelProvider
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_smartgov_lite.databinding.FragmentPrivaRaDetailBinding
import com.google.gson.reflect.TypeToken
import app.fragment.actions.ViewBindingProperty
import app.config.PreferenceStore
import app.download.DownloadManager2
import app.download.FileUtils
import app.form.FormBuilderRenderer
import app.form.FormBuilderConstants
import org.koin.android.ext.android.inject
import id.fendador.bitung.R.drawable as CommonDrawableRes
import app.resource.ids.LayoutIds
import app.resources.StringResources as GarrodorStrings
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.Locale

/**
 * Implements AttachmentSelectListener so that the AttachmentAdapter2 built in onViewReady, which
 * receives this fragment, reports taps back to onAttachmentSelected.
 */
class PrivaRaDetailFragment : BaseAppFragment(), AttachmentSelectListener {
    val binding: FragmentPrivaRaDetailBinding by ViewBindingProperty(FragmentPrivaRaDetailBinding::bind)
    private lateinit var formRenderer: FormBuilderRenderer
    /**
     * This list object is shared with AttachmentAdapter2. The result-panel callback clears and
     * refills it in place and then notifies the adapter, so it must never be replaced by a new
     * list.
     */
    private val attachmentList = ArrayList<AttachmentDomainDao>()
    private var attachmentAdapter: AttachmentAdapter2? = null
    /**
     * This is the parent element whose result value holds a JSON array of forms. It is null when
     * the stored JSON is absent or fails to parse, and then the delete item does nothing.
     */
    var elementDao: ElementDomainDao? = null
    var formDao: FormBuilderDomainDao? = null
    override fun getLayoutId(): Int = LayoutIds.fragment_sumber_data_detail

    /**
     * Taken from the pass_id argument and forced to 0 when no element could be read. Its only
     * effect is whether the delete item is added.
     */
    private var selectedCount: Int = 0
    private val viewModelHolder by lazy(LazyThreadSafetyMode.NONE) {
        ExternalDataViewModelProvider(this)
    }

    private val viewModelLazy: PrivaRaViewModel by inject()

    companion object {
        @JvmField
        val companion4 = app.privara.PrivaRaDetailNavigator
    }

    override fun onInitData() {}
    /**
     * Chooses one of three ways to show a file. A local non-image path that exists is opened
     * directly. Any image path or URL goes to the media viewer. Everything else, such as a remote
     * non-image file starting with http or a local path no longer on disk, asks before
     * downloading. A null or empty path is ignored.
     */
    override fun onAttachmentSelected(attachmentDao: AttachmentDomainDao) {
        val postOrPath = attachmentDao.filePath
        if (!postOrPath.isNullOrEmpty()) {
            if(!FileUtils.isImageFile(postOrPath) && !postOrPath.startsWith("http") && File(postOrPath).exists()) {
                FileUtils.openFile(requireContext(), postOrPath)
            } else {
                if(FileUtils.isImageFile(postOrPath)) {
                    showMediaViewer(postOrPath, postOrPath, 0, {}, {}, null)
                } else {
                    // The dialog can be closed neither with back nor by touching outside, so the
                    // user has to pick Download or No.
                    val dialog: Dialog = AlertDialog.Builder(requireContext())
                        .apply {
                            val title = getString(GarrodorStrings.you_must_download_for_view)
                            setMessage(title)
                            setCancelable(false)
                            // setSourcePath stores this path as url, stores its capitalized last
                            // segment as fileName, and then starts the download.
                            setPositiveButton(getString(GarrodorStrings.download)) { _, _ ->
                                setSourcePath(postOrPath)
                            }
                            setNegativeButton(getString(GarrodorStrings.no)) { dialog, _ ->
                                dialog.dismiss()
                            }
                        }.create()
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }

            }
        }
    }

    /**
     * Receives a new file path or URI and rebuilds the element saved by onSelectedFileLambda from
     * PreferenceStore. It points that element's attachment at the path, sets sendStatus to 0, and
     * asks the renderer to redraw it. A null or empty path, or a missing key, does nothing. Parse
     * errors are printed and then ignored.
     */
    override fun onFileReady(generatePathOrUri: String?) {
        if(!generatePathOrUri.isNullOrEmpty()) {
            PreferenceStore.get(FormBuilderConstants.selectedFileElementDaoKey)?.let {
                try {
                    val elDao: ElementDomainDao? = ValdevelApp.gson.fromJson(it, ElementDomainDao::class.java)
                    elDao?.let { it1 ->
                        val attachDao = it1.attachmentDomainDao
                        attachDao?.let { aDao ->
                            val elResultDao = it1.elementResult
                            // attachmentId takes the result's elementId only when that id is
                            // positive. Otherwise the attachment keeps its own id.
                            if(elResultDao != null && elResultDao.elementId > 0)
                                aDao.attachmentId = elResultDao.elementId
                            aDao.filePath = generatePathOrUri
                            aDao.sendStatus = 0
                        }
                        // The element is redrawn even when it has no attachment. In that case no
                        // file data on it changed.
                        formRenderer.refreshFileElement(it1)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // onStart calls invalidateOptionsMenu, so this check runs again once selectedCount is
        // known.
        if(selectedCount>0) {
            menu.add(getString(GarrodorStrings.delete)).setTitle(getString(GarrodorStrings.delete)).setIcon(CommonDrawableRes.ic_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                navigateUp()
            }
            else -> {
                val elDao = elementDao
                val formDao = formDao
                val title = item.title.toString()
                val delete = getString(GarrodorStrings.delete)
                // The added menu item has no id, so it is recognized by comparing its title with
                // the delete string. Both elementDao and formDao must have parsed.
                if(title == delete && elDao != null && formDao != null) {
                    val poResult = elDao.elementResult
                    poResult?.let { er ->
                        val str = er.value
                        str?.let {
                            // The anonymous TypeToken subclass keeps the generic
                            // ArrayList<FormBuilderDomainDao> type, so Gson builds
                            // FormBuilderDomainDao items instead of maps.
                            val token = object : TypeToken<ArrayList<FormBuilderDomainDao>>() {}
                            val defResp: ArrayList<FormBuilderDomainDao>? = ValdevelApp.gson.fromJson(it, token.type)
                            defResp?.let {fDaoList->
                                // drops the selected form from the stored result list
                                runBlocking {
                                    // Removes every entry that shares this form's formResultId,
                                    // duplicates included. For example, ids 3, 5, 3 with a form id
                                    // of 3 leave only 5.
                                    fDaoList.removeAll { f -> f.formResultId == formDao.formResultId }
                                    er.value = ValdevelApp.gson.toJson(fDaoList)
                                }
                            }
                        }

                    }
                    // er is the element's own result object, so the rewritten value is already
                    // inside elementDao when it is serialized. The element is sent back even when
                    // it had no result or value.
                    elementDao = elDao
                    val resDao = ValdevelApp.gson.toJson(elementDao)
                    // Sends the whole element as JSON under the same key PrivaRaFragment uses
                    // for its selection.
                    setResult(resDao, "SUMBER_DATA_RESULT")
                    navigateUp()
                }
            }
        }
        // Returns false for every item, handled ones included.
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode) {
            // 124 is the code launchAttachmentPicker passes. grantCount counts denials, so the
            // picker reruns only when nothing was denied and the array is not empty.
            124 -> {
                val grantCount = grantResults.count { state->
                    state!=PackageManager.PERMISSION_GRANTED
                }
                if(grantResults.isNotEmpty() && grantCount==0) {
                    launchAttachmentPicker()
                }
            }
            // Calls setSourcePath with null, which reuses the url and fileName stored before the
            // permission request. Unlike the 124 branch, an empty grant array also passes here
            // because its denial count is 0.
            127 -> {
                val grantCount = grantResults.count { state->
                    state!=PackageManager.PERMISSION_GRANTED
                }
                if(grantCount==0) {
                    setSourcePath(null)
                }
            }
        }
    }

    /**
     * Uses the form's title, or the detail string when the title is null. Without a form it
     * navigates up but still shows the default title.
     */
    override fun onStart() {
        super.onStart()
        val defaultTitle = getString(GarrodorStrings.detail_request_service)
        val fDao = formDao
        val title = if (fDao != null) {
            fDao.title ?: defaultTitle
        } else {
            navigateUp()
            defaultTitle
        }
        showActionBar(title, null, 0)
        // The menu is only rebuilt on BaseAppActivity hosts, which is how the delete item catches
        // up with selectedCount.
        activity?.let { act->
            if(act is BaseAppActivity) {
                act.invalidateOptionsMenu()
            }
        }
    }
    /**
     * Gson returns null for a null string, so a missing key leaves the field null. A malformed
     * value is printed and also leaves it null.
     */
    override fun onInitialize() {
        val elDao = PreferenceStore.get("SUMBER_DATA_DETAIL_ELEMENTDAO")
        try {
            elementDao = ValdevelApp.gson.fromJson(elDao, ElementDomainDao::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // selectedCount changes only when the argument is present.
        if(requireArguments().containsKey(getString(GarrodorStrings.pass_id))) {
            this.selectedCount = requireArguments().getInt(getString(GarrodorStrings.pass_id), 0)
            if(this.elementDao==null) {
                this.selectedCount = 0
            }
        }
        PreferenceStore.remove("SUMBER_DATA_DETAIL_ELEMENTDAO")
        val fDao = PreferenceStore.get("SUMBER_DATA_DETAIL_FORMDAO")
        try {
            formDao = ValdevelApp.gson.fromJson(fDao, FormBuilderDomainDao::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        PreferenceStore.remove("SUMBER_DATA_DETAIL_FORMDAO")
    }

    /**
     * A non-empty value replaces url and fileName, while null or empty keeps the earlier ones. For
     * example, a path ending in /docs/report.pdf gives fileName Report.pdf.
     */
    fun setSourcePath(value: String?) {
        if(!value.isNullOrEmpty()) {
            url = value
            val name = value.substring(value.lastIndexOf('/') + 1)
            // capitalizes the first letter of the file name
            fileName = name.take(1).uppercase(Locale.getDefault()) + name.drop(1)
        }
        // The header is "CTL-BEARER " followed by the saved USER_TOKEN, or empty when no token is
        // stored. The download starts only when a downloader exists and both url and fileName are
        // set.
        var header = ""
        val token = PreferenceStore.get("USER_TOKEN")
        if(!token.isNullOrEmpty()) {
            header = "CTL-BEARER ".plus(token)
        }
        if(downloader!=null && !url.isNullOrEmpty() && !fileName.isNullOrEmpty()) {
            downloadFile("Authorization", header)
        }
    }

    override fun onViewReady() {
        // downloader is created here, so setSourcePath starts no download before onViewReady has
        // run.
        downloader = DownloadManager2()
        formDao?.let { fDao->
            fDao.elements = fDao.elementDetails
            val context = requireContext()
            // The renderer is read-only. Only the container-button, result-panel and
            // file-selection callbacks do any work, and the rest are empty.
            formRenderer = FormBuilderRenderer(context, this, binding.layout,
                fDao, 0, 0, readOnly = true, scrollView = binding.scrollView,
                onSelectionRemovedListener = { _, _ ->
                }, containerButtonLambda = {
                    binding.layout.addView(it)
                }, changePrivaRaStatusLamba = {

                }, onDataSummaryChangeLamba = {

                }, removeContainerButtonLambda = {

                }, onBorrowingListener = {

                }, onShowCallCenter = {

                }, onShowResultPanelLambda = {
                    attachmentList.clear()
                    if(it.isNotEmpty()) {
                        // The list is cleared first, so each update replaces the attachments
                        // instead of appending. An empty update hides the row.
                        attachmentList.addAll(it)
                        binding.recyclerView.visibility = View.VISIBLE
                    } else {
                        binding.recyclerView.visibility = View.GONE
                    }
                    attachmentAdapter?.notifyDataSetChanged()
                }, onSelectedFileLambda = { elDao ->
                    PreferenceStore.save(FormBuilderConstants.selectedFileElementDaoKey, ValdevelApp.gson.toJson(elDao))
                    launchAttachmentPicker()
                }, onReloadElementLamba = {

                }, onFormShriveledLamba = {

                }
            )
            // render runs before the adapter exists. The panel callback reaches the adapter
            // through a safe call, so an update during render only fills attachmentList, which the
            // adapter then receives.
            formRenderer.render(0, true)
            attachmentAdapter = AttachmentAdapter2(this@PrivaRaDetailFragment, attachmentList)
            val layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = attachmentAdapter
        } ?: navigateUp()
    }
    /** Draws [element] again (after its file changed or was dropped). */
    fun updateElement(element: ElementDomainDao) = formRenderer.updateElement(element)

    /**
     * Does nothing when requestStoragePermissions returns false; the 124 branch of
     * onRequestPermissionsResult calls this again once every permission is granted. Otherwise it
     * passes the saved element's attachment settings to pickFiles. A missing key, element or
     * attachment opens no picker.
     */
    fun launchAttachmentPicker() {
        if(FileUtils.requestStoragePermissions(this@PrivaRaDetailFragment, 124)) {
            val key = PreferenceStore.get(FormBuilderConstants.selectedFileElementDaoKey)
            if (!key.isNullOrEmpty()) {
                try {
                    val elDao: ElementDomainDao? = ValdevelApp.gson.fromJson(key, ElementDomainDao::class.java)
                    elDao?.let { poDao->
                        val poAtt = poDao.attachmentDomainDao
                        poAtt?.let { poAtt2 ->
                            requireContext()
                            pickFiles(poAtt2.fileName, poAtt2.typeFiles, poAtt2.imageMaxSize, poAtt2.imageOrientationType, poAtt2.imageRatioType, poAtt2.imageCameraOnlyForMobile)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
