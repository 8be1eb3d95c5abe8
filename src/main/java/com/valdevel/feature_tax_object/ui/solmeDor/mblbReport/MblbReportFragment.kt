/*
 * Runs the MBLB report form: the user picks a tax object, gathers calculation lines added on
 * another screen, enters other income, attaches the required documents, accepts the terms and
 * submits, or keeps the form as a device draft. onInitialize reads the arguments before
 * onViewReady runs. onViewReady checks that an area is stored, wires the listeners and starts
 * loading tax objects, attachment configs and any draft. onInitData routes each view model
 * LiveData into its own MblbStateHandler, and every change to lines, income or object recomputes
 * the totals through updateTotals. Leaving normally asks whether to save a draft, while the
 * companion helpers called from the listener classes leave through callSuperBack and skip that
 * prompt.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.mblbReport

import android.content.pm.PackageManager
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.DraftReportMineralDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import com.valdevel.feature_tax_object.R
import app.bindings.tax.FragmentMblbReportBinding
import app.fragment.actions.DialogDismissListener
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.ViewBindingProperty
import formatting.formatDecimal
import formatting.parseDecimal
import app.tornetra.report.EditableToTextMapper
import app.tornetra.report.loadMblbReportList
import app.tornetra.report.MblbDialogClickListener
import app.tornetra.report.MblbReportActionClickListener
import app.tornetra.report.MblbReportBackClickListener
import app.tornetra.report.MblbReportCallbackAdapter
import app.tornetra.report.MblbReportResetClickListener
import app.tornetra.report.MblbReportToggleClickListener
import app.tornetra.report.MblbStateHandler
import app.tornetra.report.NavigateToAddMblbClickListener
import app.tornetra.report.ReportRefreshTextWatcher
import app.tornetra.report.submitMblbReport
import app.tornetra.report.TransformingTextWatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import popup.SearchPopupHandle
import app.config.PreferenceStore
import symevio.report.ui.FragmentLinkSpan
import talberel.TaxUrls
import app.report.AttachmentAdapter
import app.report.AttachmentListener
import app.report.MineralAdapter
import app.report.WelreTixViewBinder
import java.text.SimpleDateFormat
import java.util.Locale
import app.download.FileUtils
import java.math.BigDecimal
import java.util.Calendar

class MblbReportFragment : BaseAppFragment() {
    /**
     * Bound from the fragment's view, so binding and the two lazy adapters below must not be
     * touched before the view exists.
     */
    val binding by ViewBindingProperty(FragmentMblbReportBinding::bind)

    private val operationalHourViewModel: OperationalHourViewModel by viewModel()
    val viewModel: MblbReportViewModel by viewModel()
    /**
     * Handed to MineralAdapter, which receives row callbacks through it.
     */
    val actionHandler = MblbReportCallbackAdapter(this)

    /** The operating-hours view model as the retry listener (ReloadClickListener) reads it. */
    @JvmField
    val operationalHourLazy: Lazy<OperationalHourViewModel> = lazy { operationalHourViewModel }

    /** The guide step showing, if any (MblbReportActions). */
    var snackbar: SearchPopupHandle? = null

    /** Set while the operating hours are being checked again (ReloadClickListener). */
    @JvmField
    var isNavigating = false

    /**
     * Creating the adapter also attaches it to mineralList, so the first read both builds and
     * installs it.
     */
    val mineralAdapter: MineralAdapter by lazy {
        MineralAdapter(actionHandler).also { binding.mineralList.adapter = it }
    }
    private val attachmentAdapter: AttachmentAdapter by lazy {
        // A tap on a row picks its file (or shows the picked one), its cancel action drops the
        // file and its template link downloads the template.
        AttachmentAdapter(object : AttachmentListener {
            // A row without a file starts a pick for that row: the row is stored in
            // selectedAttachment so onFileReady knows where the chosen path goes. A row that
            // already has a file opens it in the media viewer.
            override fun onAttachmentRemove(position: Int, attachment: TaxAttachmentDomainDao) {
                if (attachment.filePath.isNullOrEmpty()) {
                    viewModel.selectedAttachment.value = attachment
                    checkPermissionAndPick()
                } else {
                    showMediaViewer(attachment.filePath, attachment.filePath, 0, null, null, null)
                }
            }

            // Dropping the path returns the row to the unfiled state, so missingAttachments counts
            // it again if its status is 1.
            override fun onAttachmentPreview(position: Int, attachment: TaxAttachmentDomainDao) {
                attachment.filePath = null
                attachmentAdapter.notifyItemChanged(position)
            }

            // The template URL and the attachment type name fill the url and fileName that
            // downloadFile uses.
            override fun onAttachmentSelect(attachment: TaxAttachmentDomainDao) {
                url = attachment.templateFileName
                fileName = attachment.namaJenisLampiran
                downloadFile(null, null)
            }
        }).also { binding.attachmentRecycler.adapter = it }
    }


    override fun getLayoutId(): Int =
        R.layout.fragment_mblb_report
    /**
     * Decides in onStart whether the step indicator is shown; set only in onInitialize.
     */
    private var showHint = false
    var passedData: String? = null
    /**
     * A value of 0 means a new report. Any positive id adds the delete menu item and is reused
     * when saving, so the same draft row is overwritten.
     */
    var draftId: Long = 0L



    /**
     * Recomputed on every read from the adapter's current rows. It returns the rows with status 1
     * that still have no file path, and an empty list once all of them are filed.
     */
    private val missingAttachments: ArrayList<TaxAttachmentDomainDao>
        get() {
            val currentList = attachmentAdapter.currentList.map { it as TaxAttachmentDomainDao }
            val list = ArrayList<TaxAttachmentDomainDao>()
            currentList.forEach {
                if (it.status == 1 && it.filePath == null) {
                    list.add(it)
                }
            }
            return list
        }

    /**
     * Request code 124 must match the check in onRequestPermissionsResult. Files are picked
     * straight away only when the permission call returns true; otherwise the pick waits for the
     * permission result.
     */
    fun checkPermissionAndPick() {
        if (FileUtils.requestStoragePermissions(this, 124)) {
            requireContext()
            pickFilesWithPermission(false)
        }
    }

    private lateinit var title: String
    var isAreaMissing = false
    var isRedirectedHome = false
    private var searchPopup: SearchPopupHandle? = null
    private var isSubmitted = false

    /**
     * Updates the list of attachments displayed in the UI.
     *
     * This function merges the provided [list] of attachments with any existing attachments
     * currently in the [attachmentAdapter] that are not part of the new list.
     * It then submits the combined list to the adapter to refresh the RecyclerView.
     *
     * @param list The list of [TaxAttachmentDomainDao] to update the attachments with.
     */
    fun updateAttachments(list: List<TaxAttachmentDomainDao>) {
        // An empty list hides both attachment sections and returns early, leaving the adapter's
        // rows untouched.
        binding.attachmentsContainer.isVisible = list.isNotEmpty()
        binding.attachmentsLayout.isVisible = list.isNotEmpty()
        if (list.isEmpty()) {
            return
        }
        // Old rows whose kodeJenisLampiran appears in the new list are replaced by the new rows.
        // For example, new A,B and current B,C give A,B(new),C.
        val adapted = attachmentAdapter.currentList.map { it as TaxAttachmentDomainDao }
        val data = adapted.filter { old ->
            list.none { new ->
                new.kodeJenisLampiran == old.kodeJenisLampiran
            }
        }
        // The adapter is given an empty list first and then the merged list.
        attachmentAdapter.submitList(listOf())
        attachmentAdapter.submitList(list + data)
    }

    /**
     * Each state stream gets its own handler instance. The number passed to MblbStateHandler
     * selects which reaction runs, so it must stay unique per stream.
     */
    override fun onInitData() {
        this.operationalHourViewModel.hoursLiveData.observe(this, MblbStateHandler(this, 3))
        this.viewModel.draftState.observe(this, MblbStateHandler(this, 4))
        this.viewModel.loadState.observe(this, MblbStateHandler(this, 5))
        this.viewModel.calculationResult.observe(this, MblbStateHandler(this, 6))
        this.viewModel.mineralsState.observe(this, MblbStateHandler(this, 7))
        this.viewModel.errorEvent.observe(this, MblbStateHandler(this, 8))
        this.viewModel.attachmentsState.observe(this, MblbStateHandler(this, 9))
        this.viewModel.reportState.observe(this, MblbStateHandler(this, 10))
        this.viewModel.submitState.observe(this, MblbStateHandler(this, 11))
        // Only a Success restores the form; an empty or missing draft leaves the form blank.
        this.viewModel.resumedDraft.observe(this) { state ->
            if (state is Success) restoreDraft(state.value as DraftReportMineralDomainDao)
        }
    }

    fun updateTotals() {
        val minerals = mineralAdapter.displayedItems
        val mineralTotal = minerals.fold(0.toBigDecimal()) { acc, item ->
            acc + item.total
        }
        val taxRate = viewModel.currentWelreTix?.tarifPajak ?: 0.0
        binding.summarySection.isVisible = true
        binding.mineralTotal.text = formatDecimal(mineralTotal)
        binding.taxRateLabel.text = getString(R.string.tax_rates, "${(taxRate * 100).toInt()}%")
        val other = binding.incomeInput.text?.toString()?.parseDecimal() ?: BigDecimal.ZERO
        val estimatedTax = (other + mineralTotal) * BigDecimal(taxRate.toString())
        binding.taxAmount.text = formatDecimal(estimatedTax)
    }

    /**
     * Toggles between the empty view and the list, then refreshes the totals, so every change to
     * the lines should end here.
     */
    fun updateVisibility() {
        binding.emptyMineralView.isVisible = mineralAdapter.displayedItems.isEmpty()
        binding.mineralList.isVisible = mineralAdapter.displayedItems.isNotEmpty()
        updateTotals()
    }

    /**
     * With isAdded and an object, the item and its identity are shown. With null, the stored
     * tax-objects entry for this area is removed and the summary and item views are reset. A
     * non-null object with isAdded false only rebinds the item and leaves the identity text as it
     * was.
     */
    fun bindWelreTix(welreTixDomainDao: WelreTixDomainDao?, isAdded: Boolean) {
        viewModel.selectedWelreTix = welreTixDomainDao
        binding.welreTixItem.root.isVisible = welreTixDomainDao != null
        binding.welreTixContainer.isVisible = welreTixDomainDao != null
        if (isAdded && welreTixDomainDao != null) {
            WelreTixViewBinder.bindWelreTixItem(binding.welreTixItem, welreTixDomainDao)
            binding.welreTixIdentity.text = welreTixDomainDao.identitasObjekPajak.orEmpty()
        } else if (welreTixDomainDao == null) {
            PreferenceStore.remove(TaxUrls.userTaxObjectsKey(viewModel.localGovtDomain.kabupatenKotaId))
            binding.welreTixIdentity.text = null
            binding.summarySection.isVisible = false
            val item = binding.welreTixItem
            WelreTixViewBinder.resetWelreTixViews(
                item.taxIcon,
                item.nopd,
                item.businessType,
                item.name,
                item.npwpd,
                item.address,
                item.divider
            )
        } else {
            WelreTixViewBinder.bindWelreTixItem(binding.welreTixItem, welreTixDomainDao)
        }
    }

    /**
     * The service id, defaulting to -1 when the argument is absent. It is passed to loadHours and
     * stored with drafts and submissions.
     */
    @JvmField var passedId = -1

    /**
     * Leaves once the screen is ready if onViewReady found no area or the fragment was flagged to
     * go home.
     */
    override fun onFragmentReady() {
        if (isRedirectedHome || isAreaMissing) {
            navigateUp()
        }
    }


    /**
     * Writes the picked path into the stored row, then clears the selection. postValue makes the
     * clear asynchronous. When no mandatory row remains unfiled, the earlier submit error is
     * cleared.
     */
    override fun onFileReady(filePath: String?) {
        viewModel.selectedAttachment.value?.filePath = filePath
        viewModel.selectedAttachment.postValue(null)
        attachmentAdapter.notifyDataSetChanged()
        if (missingAttachments.isEmpty()) {
            binding.attachmentsLayout.error = null
        }
    }

    /**
     * The delete item appears only for a resumed draft. onOptionsItemSelected recognises both
     * items by these same title strings.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(getString(R.string.operational_hour)).setTitle(
            getString(
                R.string.operational_hour
            )
        ).setIcon(
            R.drawable.ic_calendar_fill
        ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        if (draftId > 0) {
            menu.add(getString(R.string.delete)).setTitle(getString(R.string.delete))
                .setIcon(
                    R.drawable.ic_delete
                ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
    }

    /**
     * Items are matched by their titles, so renaming a string here without changing it in
     * onCreateOptionsMenu makes the item return false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        return when (item.title) {
            getString(R.string.operational_hour) -> {
                operationalHourViewModel.loadHours(passedId)
                true
            }

            getString(R.string.delete) -> {
                AlertDialog.Builder(requireContext()).apply {
                    setTitle(getString(R.string.alert))
                    setMessage(getString(R.string.delete_draft_question))
                    setCancelable(false)
                    // The listener's selector 1 handles the confirmed delete, and the fragment is
                    // passed so it can act on it.
                    setPositiveButton(
                        getString(R.string.yes),
                        MblbDialogClickListener(this, this@MblbReportFragment, 1)
                    )
                    setNegativeButton(getString(R.string.no), DialogDismissListener(this, 11))
                }.create().apply {
                    setCanceledOnTouchOutside(false)
                }.show()
                true
            }

            else -> {
                false
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The filter is empty when every result was granted, and also when grantResults is empty.
        // In both cases the pick is attempted again through checkPermissionAndPick.
        if (requestCode == 124) {
            if (grantResults.filter { it != PackageManager.PERMISSION_GRANTED }
                    .isNullOrEmpty()) {
                checkPermissionAndPick()
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // The title is reapplied on every start, so returning from the add-calculation screen
        // restores it.
        title = getString(R.string.mblb_report)
        navigate(title, null, 0)
        if (showHint) {
            val titles = resources.getStringArray(R.array.create_service_request)
            // Shown only for a fresh report (see onInitialize), highlighting step 2 of the
            // create_service_request titles.
            showStepper(
                2,
                titles,
                R.drawable.shape_circle_primary_4,
                R.drawable.shape_circle_white_1,
                R.color.primary_1,
                R.color.primary_1,
                R.color.primary_5,
                R.color.white_1,
                R.color.primary_1
            )
        }
    }

    override fun onStartExtra() {
        super.onStartExtra()
        // The cast requires the next screen to return a MineralFormAdapterItem under this key. It
        // is added to the raw items, and updateVisibility then refreshes the view and totals.
        this.observeResult(getString(R.string.mblb_add_alculation_result)) { result ->
            // A calculation line added on the next screen joins the list.
            mineralAdapter.items.add(result as MineralFormAdapterItem)
            mineralAdapter.notifyDataSetChanged()
            updateVisibility()
        }
    }

    override fun navigateUp() {
        // Does nothing while the search popup is showing.
        if (searchPopup?.isVisible != true) {
            navigateUpBase()
            // After a redirect home without passed data, the app goes to the home deep link, and
            // only while the view still exists. With passed data it falls back to the normal back
            // step.
            if (isRedirectedHome) {
                if (passedData.isNullOrEmpty()) {
                    val navigationDeepLink = Uri.parse(getString(R.string.feature_home))
                    if (view != null) {
                        navigateToUri(true, navigationDeepLink)
                    }
                } else {
                    super.navigateUp()
                }
            } else if (isAreaMissing) {
                super.navigateUp()
            } else {
                // An open void view in the hosting activity is closed first and consumes this back
                // press.
                if (activity is BaseAppActivity && (activity as BaseAppActivity).isVoidViewVisible()) {
                    (activity as BaseAppActivity).hideVoidView()
                    return
                }
                AlertDialog.Builder(requireContext()).apply {
                    setTitle(resources.getString(R.string.alert))
                    setMessage(resources.getString(R.string.save_as_a_draft_question))
                    setCancelable(false)
                    // Selector 0 exits without saving, 2 saves as a draft, and cancel only
                    // dismisses. setCancelable(false) and the touch-outside flag force one of the
                    // three choices.
                    setNeutralButton(
                        resources.getString(R.string.exit),
                        MblbDialogClickListener(this, this@MblbReportFragment, 0)
                    )
                    setPositiveButton(
                        resources.getString(R.string.save_as_a_draft),
                        MblbDialogClickListener(this, this@MblbReportFragment, 2)
                    )
                    setNegativeButton(resources.getString(R.string.cancel), DialogDismissListener(this, 10))
                }.create().apply {
                    setCanceledOnTouchOutside(false)
                }.show()
            }
        }
    }

    /**
     * Calls the base navigateUp directly, skipping this class's override and its save-as-draft
     * prompt.
     */
    private fun callSuperBack() {
        super.navigateUp()
    }

    override fun onInitialize() {
        passedId = requireArguments().getInt(getString(R.string.pass_id), -1)
        passedData = requireArguments().getString(getString(R.string.pass_data), null)
        draftId = requireArguments().getLong(getString(R.string.pass_draft_id), 0)
        // The step hint shows only for a fresh report, meaning no passed data and no draft id, and
        // only when pass_action is true or absent.
        showHint = passedData == null && draftId == 0L && requireArguments().getBoolean(
            getString(R.string.pass_action), true
        )
    }

    override fun onViewReady() {
        // The area is stored as JSON; a missing, empty or unparsable value counts as no area.
        val areaKey = PreferenceStore.getString("SELECTED_AREA")
        val selectedArea: LocalGovtDomainDao? = if (!TextUtils.isEmpty(areaKey)) {
            try {
                ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, areaKey)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        // Without an area, nothing below is wired or loaded. isAreaMissing later makes
        // onFragmentReady and navigateUp leave directly.
        if (selectedArea == null) {
            isAreaMissing = true
            showDataNotFoundSheet()
            return
        }
        // The period is the previous calendar month, formatted with the Indonesian locale.
        // submitReport derives the same month for the submission.
        val month = SimpleDateFormat("MMMM yyyy", Locale("id", "ID")).format(
            Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.time
        )
        binding.periodLabel.text = StringBuilder(getString(R.string.periode)).append(
            ' '
        ).append(month).toString()

        binding.resetButton.setOnClickListener(MblbReportResetClickListener(binding.resetButton, this))
        // Each change to other income triggers a refresh of the report. A second watcher below
        // transforms the typed text.
        binding.incomeInput.addTextChangedListener(ReportRefreshTextWatcher(this))
        binding.actionButton.setOnClickListener(MblbReportBackClickListener(binding.actionButton, this))
        binding.incomeInput.addTextChangedListener(
            TransformingTextWatcher(binding.incomeInput, EditableToTextMapper)
        )
        binding.addButton.setOnClickListener(NavigateToAddMblbClickListener(binding.addButton, this))
        // This replaces the back listener set just above, so the action button ends up running
        // MblbReportActionClickListener.
        binding.actionButton.setOnClickListener(MblbReportActionClickListener(binding.actionButton, this))
        headerView()?.let { it.setOnClickListener(MblbReportToggleClickListener(it, this)) }
        loadTaxObjects()
        viewModel.loadAttachments(viewModel.localGovtDomain.kabupatenKotaId)
        // The draft is loaded after the tax objects and attachments are requested, and
        // restoreDraft runs only when resumedDraft posts Success.
        if (draftId > 0) viewModel.loadDraft(draftId)
        // Removes the stored entries under this area's mineral-class key and its tax-objects key.
        PreferenceStore.remove(TaxUrls.getMineralNonMetalGolonganUrl(viewModel.localGovtDomain.kabupatenKotaId))
        PreferenceStore.remove(
            TaxUrls.userTaxObjectsKey(
                viewModel.localGovtDomain.kabupatenKotaId
            )
        )
        // Colors and links the terms-of-service part of the agreement text
        val data = SpannableStringBuilder(getString(R.string.action_term_service))
        val styledText = ForegroundColorSpan(
            ContextCompat.getColor(
                requireContext(),
                R.color.primary_1
            )
        )
        data.setSpan(styledText, 61, 100, 0)
        data.setSpan(FragmentLinkSpan(this, 1), 61, 100, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.termCheckbox.text = data
        binding.termCheckbox.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Keeps the report as it stands in the draft list (the same draft when resumed from one). */
    fun saveDraft() {
        // The lines are placed in a new list, so later edits to the adapter's list do not change
        // the saved draft. Other income is kept as the raw text.
        val draft = DraftReportMineralDomainDao(viewModel.selectedWelreTix, ArrayList(mineralAdapter.items), binding.incomeInput.text?.toString())
        viewModel.saveDraft(draftId, getString(R.string.mblb_report), passedId, draft)
    }

    fun deleteDraft() {
        // The draft delete the first commit's dialog listener launched; it posts to
        // calculationResult on the main thread (the view model's own context is IO).
        viewModel.launchCoroutine { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { app.tornetra.report.SubmitReportCoroutine(viewModel, draftId).execute() } }
    }

    /** Puts a resumed draft's object, calculation lines and other income back on the form. */
    fun restoreDraft(draft: DraftReportMineralDomainDao) {
        // The object is selected first so its tax rate is in place before updateVisibility
        // recomputes the totals.
        draft.welreTix?.let { selectWelreTix(it) }
        mineralAdapter.items.clear()
        mineralAdapter.items.addAll(draft.minerals)
        mineralAdapter.notifyDataSetChanged()
        binding.incomeInput.setText(draft.otherIncome)
        updateVisibility()
    }

    /** Loads the user's tax objects; the MBLB one of this report is then selected. */
    fun loadTaxObjects() {
        val kabupatenKotaId = viewModel.localGovtDomain.kabupatenKotaId
        viewModel.launchCoroutine { loadMblbReportList(viewModel, kabupatenKotaId) }
    }

    /** Makes [welreTixDomainDao] the reported tax object; its rate drives the totals. */
    fun selectWelreTix(welreTixDomainDao: WelreTixDomainDao) {
        // currentWelreTix supplies the rate, and bindWelreTix separately sets selectedWelreTix,
        // which submitReport checks.
        viewModel.currentWelreTix = welreTixDomainDao
        bindWelreTix(welreTixDomainDao, true)
        updateTotals()
    }

    companion object {
        /** Leaves [fragment] without the save-as-draft prompt (the report steps' static form). */
        @JvmStatic
        fun exitScreen(fragment: MblbReportFragment) = fragment.callSuperBack()

        /**
         * IdleState only shows the overlay. Error, empty and success all hide it and leave without
         * the prompt, so a failed save also closes the screen.
         */
        fun handleDraftState(fragment: MblbReportFragment, data: FragmentConstants) {
            when (data) {
                is ErrorState -> {
                    fragment.hideOverlay()
                    fragment.callSuperBack()
                }

                is IdleState -> {
                    fragment.showOverlay()
                }

                is EmptyState -> {
                    fragment.hideOverlay()
                    fragment.callSuperBack()
                }

                is Success -> {
                    fragment.hideOverlay()
                    fragment.callSuperBack()
                }
            }
        }

        /**
         * Has the same effect as handleDraftState for every state.
         */
        fun handleDraftStateChange(fragment: MblbReportFragment, data: FragmentConstants) {
            when (data) {
                is ErrorState -> {
                    fragment.hideOverlay()
                    fragment.callSuperBack()
                }

                is IdleState -> {
                    fragment.showOverlay()
                }

                is EmptyState -> {
                    fragment.hideOverlay()
                    fragment.callSuperBack()
                }

                is Success -> {
                    fragment.hideOverlay()
                    fragment.callSuperBack()
                }
            }
        }

        /**
         * Dismisses a dialog created from the builder, then leaves without the prompt.
         */
        fun dismissAndExit(builder: AlertDialog.Builder, fragment: MblbReportFragment) {
            builder.create().dismiss()
            fragment.callSuperBack()
        }

        fun exitFragment(fragment: MblbReportFragment) {
            fragment.callSuperBack()
        }

        /**
         * Checks run in a fixed order: object selected, at least one line, mandatory attachments
         * filed, terms accepted. The first check that fails shows its message and stops.
         */
        fun submitReport(fragment: MblbReportFragment) {
            val selectedObject = fragment.viewModel.selectedWelreTix
            if (selectedObject == null) {
                fragment.showMessage(fragment.getString(R.string.tax_object_not_selected))
                return
            }
            if (fragment.mineralAdapter.displayedItems.isEmpty()) {
                fragment.showMessage(fragment.getString(R.string.no_water_mblb_calculations))
                return
            }

            // Each unfiled mandatory row is listed on the attachments field, and onFileReady
            // clears that error once none remain.
            val missingMandatories = fragment.missingAttachments
            if (missingMandatories.isNotEmpty()) {
                fragment.binding.attachmentsLayout.error =
                    "Wajib terisi ${missingMandatories.joinToString()}"
                fragment.showMessage(fragment.getString(R.string.uncomplete_documents))
                return
            }
            if (fragment.binding.termCheckbox.isChecked.not()) {
                fragment.showMessage(fragment.getString(R.string.not_yet_agree_term_service))
                return
            }
            with(fragment.viewModel) {
                launchCoroutine {
                    // The mineral total is parsed back from the label that updateTotals wrote, and
                    // other income from the input, with zero when unparsable.
                    submitMblbReport(
                        this,
                        fragment.attachmentAdapter.currentList,
                        fragment.mineralAdapter.displayedItems,
                        selectedObject.identitasObjekPajak.orEmpty(),
                        fragment.passedId,
                        Calendar.getInstance().apply {
                            // Calendar months start at 0, so one month is subtracted and 1 is
                            // added. In January the report goes out as month 11 + 1 = 12 of the
                            // previous year, which the YEAR read below reflects.
                            add(Calendar.MONTH, -1)
                        }[Calendar.MONTH] + 1,
                        Calendar.getInstance().apply {
                            add(Calendar.MONTH, -1)
                        }[Calendar.YEAR],
                        localGovtDomain.kabupatenKotaId,
                        fragment.binding.mineralTotal.text.parseDecimal() ?: BigDecimal.ZERO,
                        fragment.binding.incomeInput.text.parseDecimal() ?: BigDecimal.ZERO,
                        fragment.draftId
                    )
                }
            }
        }
    }
}
