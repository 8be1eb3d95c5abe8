package com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport

import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.PreferenceStore
import app.download.CurrencyFormat
import app.download.FileUtils
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.ViewBindingProperty
import app.report.AttachmentAdapter
import app.report.AttachmentListener
import app.report.WelreTixViewBinder
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.DraftReportSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.SolmeDorTaxStimulusCalculationDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.R
import databinding.FragmentNonPbbReportBinding
import formatting.formatDecimal
import formatting.parseDecimal
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import solmedor.report.FirstAmountTextWatcher
import solmedor.report.SecondAmountTextWatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import symevio.report.ui.FragmentLinkSpan
import java.math.BigDecimal
import java.util.Calendar

/**
 * The monthly self-assessment tax report (SPTPD) of a non-PBB tax object (hotel, restaurant,
 * parking, entertainment, ...): the object, the turnover (omzet) and service income of the
 * previous month, the estimated tax, the attachments and the terms, then submission.
 */
class SolmeDorReportFragment : BaseAppFragment() {

    val binding: FragmentNonPbbReportBinding by ViewBindingProperty(FragmentNonPbbReportBinding::bind)

    val viewModel: SolmeDorReportViewModel by stateViewModel()

    /** The pending reformat of the amount fields; a new edit in either field replaces it. */
    @JvmField
    var pendingRunnable: Runnable? = null

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /** The amount input type; 8 takes decimals with a comma and waits longer before reformatting. */
    @JvmField
    var amountInputType = 0

    @JvmField var passedId: Int = -1
    var passedData: String? = null
    @JvmField var draftId: Long = 0

    /** The tax objects in the order the object picker lists them (its rows by position). */
    @JvmField
    val areaItems = ArrayList<WelreTixDomainDao>()

    /** The amount fields' watchers, kept so the touch handler can detach them around its rewrite. */
    @JvmField
    val deductionWatcher = FirstAmountTextWatcher(this)

    @JvmField
    val amountWatcher = SecondAmountTextWatcher(this)

    /** The operating hours of the report service and the flags of their retry (OperationalHourClickListener). */
    @JvmField
    val operationalHourLazy: Lazy<com.valdevel.feature_common.ui.operational.OperationalHourViewModel> = viewModel()

    @JvmField
    var isFromGarrodor = false

    @JvmField
    var rateLoadFailed = false

    @JvmField
    var checkingOperationalHour = false

    /** The user's reportable tax objects, in the order the picker shows them. */
    private var taxObjects: List<WelreTixDomainDao> = emptyList()

    val attachmentAdapter: AttachmentAdapter by lazy {
        // A tap on a row picks its file (or shows the picked one), its cancel action drops the
        // file and its template link downloads the template.
        AttachmentAdapter(object : AttachmentListener {
            override fun onAttachmentRemove(position: Int, attachment: TaxAttachmentDomainDao) {
                if (attachment.filePath.isNullOrEmpty()) {
                    viewModel.setSelectedFilePosition(position)
                    if (FileUtils.requestStoragePermissions(this@SolmeDorReportFragment, FILE_PERMISSION_REQUEST)) {
                        pickFilesWithPermission(false)
                    }
                } else {
                    showMediaViewer(attachment.filePath, attachment.filePath, 0, null, null, null)
                }
            }

            override fun onAttachmentPreview(position: Int, attachment: TaxAttachmentDomainDao) {
                clearFile(position)
            }

            override fun onAttachmentSelect(attachment: TaxAttachmentDomainDao) {
                url = attachment.templateFileName
                fileName = attachment.namaJenisLampiran
                downloadFile(null, null)
            }
        })
    }

    /** The attachments of the report. */
    val attachmentList: ArrayList<TaxAttachmentDomainDao>
        get() = viewModel.attachments

    /** The local government chosen by the user, or null when none is stored or it does not parse. */
    private val localGovt: LocalGovtDomainDao?
        get() {
            val json = PreferenceStore.getString("SELECTED_AREA")
            if (TextUtils.isEmpty(json)) return null
            return try {
                ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, json)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    override fun getLayoutId(): Int = R.layout.fragment_non_pbb_report

    override fun onInitialize() {
        passedId = requireArguments().getInt(getString(R.string.pass_id), -1)
        passedData = requireArguments().getString(getString(R.string.pass_data), null)
        draftId = requireArguments().getLong(getString(R.string.pass_draft_id), 0)
    }

    override fun onStart() {
        super.onStart()
        navigate(getString(R.string.tax_report), null, 0)
    }

    override fun onInitData() {
        viewModel.taxObjectsState.observe(this) { state -> onTaxObjects(state) }
        viewModel.attachmentState.observe(this) { state -> onAttachments(state) }
        viewModel.submitResult.observe(this) { state -> onSubmitResult(state) }
        viewModel.stimulusState.observe(this) { state -> onStimulus(state) }
        observeDraftState()
        viewModel.resumedDraft.observe(this) { state ->
            if (state is Success) restoreDraft(state.value as DraftReportSolmeDorDomainDao)
        }
    }

    override fun onViewReady() {
        val area = localGovt
        if (area == null) {
            showDataNotFoundSheet()
            return
        }
        binding.taxReportText.text = getString(R.string.periode) + " " + reportPeriodText()
        binding.documentRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.documentRecycler.adapter = attachmentAdapter
        binding.deductionInput.addTextChangedListener(deductionWatcher)
        binding.amountInput.addTextChangedListener(amountWatcher)
        binding.areaAutoComplete.setOnItemClickListener { _, _, position, _ ->
            showSelectedObject(filteredObjects(binding.areaAutoComplete.adapter.getItem(position) as String).firstOrNull())
        }
        binding.refreshButton.setOnClickListener { viewModel.loadTaxObjects(area.kabupatenKotaId) }
        binding.submitButton.setOnClickListener { submit() }

        // Colours the terms-of-service part of the label and makes it clickable. Offsets 61 to
        // 100 are character positions in R.string.action_term_service.
        val spannable = SpannableStringBuilder(getString(R.string.action_term_service))
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_1)), 61, 100, 0)
        spannable.setSpan(FragmentLinkSpan(this, 2), 61, 100, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.termServiceCheckBox.text = spannable
        binding.termServiceCheckBox.movementMethod = LinkMovementMethod.getInstance()

        viewModel.loadTaxObjects(area.kabupatenKotaId)
        viewModel.loadAttachments(area.kabupatenKotaId)
        if (draftId > 0) viewModel.loadDraft(draftId)
    }

    /** Leaves the screen once the draft is saved or deleted. */
    fun observeDraftState() {
        viewModel.draftState.observe(this) { state ->
            if (state is IdleState) showOverlay() else { hideOverlay(); super.navigateUp() }
        }
    }

    /** Leaves the screen without the save-as-draft question. */
    fun closeFragment() = super.navigateUp()

    /** Puts a resumed draft's object, figures and attached files back on the form. */
    private fun restoreDraft(draft: DraftReportSolmeDorDomainDao) {
        draft.welreTixDomainDao?.let {
            passedData = it.identitasObjekPajak
            binding.areaAutoComplete.setText(label(it), false)
            showSelectedObject(it)
        }
        binding.amountInput.setText(draft.omzet)
        binding.deductionInput.setText(draft.pendapatanService)
        updateTaxAmount()
        if (draft.attachments.isNotEmpty()) {
            viewModel.setAttachments(draft.attachments)
            attachmentAdapter.submitList(null)
            attachmentAdapter.submitList(draft.attachments)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The delete entry exists only for a stored draft.
        if (draftId > 0) {
            menu.add(getString(R.string.delete)).setIcon(R.drawable.ic_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.title != getString(R.string.delete)) return super.onOptionsItemSelected(item)
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.alert))
            .setMessage(getString(R.string.delete_draft_question))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.yes)) { _, _ -> viewModel.deleteDraft(draftId) }
            .setNegativeButton(getString(R.string.no), null)
            .show()
        return true
    }

    /** Leaving asks whether to keep the report as a draft, as the other report screens do. */
    override fun navigateUp() {
        if (localGovt == null) {
            super.navigateUp()
            return
        }
        navigateUpBase()
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.alert))
            .setMessage(getString(R.string.save_as_a_draft_question))
            .setCancelable(false)
            .setNeutralButton(getString(R.string.exit)) { _, _ -> super.navigateUp() }
            .setPositiveButton(getString(R.string.save_as_a_draft)) { _, _ ->
                localGovt?.let {
                    viewModel.saveDraft(draftId, it.kabupatenKotaId, getString(R.string.tax_report), passedId,
                        DraftReportSolmeDorDomainDao(ArrayList(attachmentList), viewModel.solmeDorResult,
                            binding.amountInput.text?.toString(), binding.deductionInput.text?.toString()))
                }
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    /** Month and year of the reported period, the previous calendar month. */
    private fun reportPeriod(): Calendar = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }

    private fun reportPeriodText(): String =
        java.text.SimpleDateFormat("MMMM yyyy", java.util.Locale("id", "ID")).format(reportPeriod().time)

    private fun onTaxObjects(state: FragmentConstants) {
        when (state) {
            is IdleState -> showOverlay()
            is Success -> {
                hideOverlay()
                @Suppress("UNCHECKED_CAST")
                taxObjects = state.value as List<WelreTixDomainDao>
                areaItems.clear()
                areaItems.addAll(taxObjects)
                val labels = taxObjects.map { label(it) }
                binding.areaAutoComplete.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, labels))
                // The object the screen was opened for (its NOPD in passData) is selected at once.
                val passed = taxObjects.firstOrNull { it.identitasObjekPajak == passedData }
                if (passed != null) {
                    binding.areaAutoComplete.setText(label(passed), false)
                    showSelectedObject(passed)
                }
            }
            is ErrorState -> {
                hideOverlay()
                showErrorWithRetry(state.error) { localGovt?.let { viewModel.loadTaxObjects(it.kabupatenKotaId) } }
            }
            is EmptyState -> {
                hideOverlay()
                showNoInternetSheet()
            }
        }
    }

    private fun onAttachments(state: FragmentConstants) {
        when (state) {
            is Success -> {
                @Suppress("UNCHECKED_CAST")
                val list = state.value as List<TaxAttachmentDomainDao>
                binding.documentLayout.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                attachmentAdapter.submitList(null)
                attachmentAdapter.submitList(list)
            }
            is ErrorState -> showErrorWithRetry(state.error) { localGovt?.let { viewModel.loadAttachments(it.kabupatenKotaId) } }
        }
    }

    private fun onSubmitResult(state: FragmentConstants) {
        when (state) {
            is IdleState -> showOverlay()
            is Success -> {
                hideOverlay()
                showSuccessSheet(getString(R.string.data_send_success), getString(R.string.report_sent))
                super.navigateUp()
            }
            is ErrorState -> {
                hideOverlay()
                showErrorWithRetry(state.error) { submit() }
            }
            is EmptyState -> {
                hideOverlay()
                showNoInternetSheet()
            }
        }
    }

    /** "NOPD - name" as the picker shows an object. */
    private fun label(welreTix: WelreTixDomainDao): String =
        "${welreTix.identitasObjekPajak.orEmpty()} - ${welreTix.namaObjekPajak.orEmpty()}"

    /** The user's objects whose label contains [text]. */
    fun filteredObjects(text: String?): List<WelreTixDomainDao> =
        taxObjects.filter { label(it).contains(text.orEmpty(), ignoreCase = true) }

    /** Shows [welreTix] as the reported object (or clears it) and refreshes the estimate. */
    fun showSelectedObject(welreTix: WelreTixDomainDao?) {
        if (welreTix == null) {
            binding.welreTixItem.root.visibility = View.GONE
            binding.calculationLayout.visibility = View.GONE
            return
        }
        viewModel.setSolmeDorResult(welreTix)
        binding.welreTixItem.root.visibility = View.VISIBLE
        WelreTixViewBinder.bindWelreTixItem(binding.welreTixItem, welreTix)
        updateTaxAmount()
    }

    /** Shows the object the view model holds as the reported one (none hides it). */
    fun loadSelectedWelreTix() = showSelectedObject(viewModel.solmeDorResult)

    /** Brings the estimate (and the fields it needs) in line with the selected object. */
    fun updateRequiredFields() = updateTaxAmount()

    /** The turnover typed, zero when blank. */
    fun getAmountValue(): BigDecimal = binding.amountInput.text.parseDecimal() ?: BigDecimal.ZERO

    /** The service income typed, zero when blank. */
    fun getDeductionValue(): BigDecimal = binding.deductionInput.text.parseDecimal() ?: BigDecimal.ZERO

    /**
     * Shows the estimated tax of the selected object: (turnover + service income) × its rate.
     * Without a selected object nothing is shown.
     */
    fun updateTaxAmount() {
        val welreTix = viewModel.solmeDorResult
        if (welreTix == null) {
            binding.calculationLayout.visibility = View.GONE
            return
        }
        val rate = welreTix.tarifPajak
        val base = getAmountValue() + getDeductionValue()
        binding.calculationLayout.visibility = View.VISIBLE
        binding.taxRatesText.text = getString(R.string.tax_rates, "${(rate * 100).toInt()}%")
        binding.taxAmountText.text = formatDecimal(base.multiply(BigDecimal(rate.toString())))
        // The stimulus of the estimate is the server's; it follows each new estimate.
        stimulusText.visibility = View.GONE
        localGovt?.let {
            viewModel.calculateStimulus(it.kabupatenKotaId, welreTix.identitasObjekPajak.orEmpty(), getAmountValue(), getDeductionValue())
        }
    }

    private val stimulusText: TextView
        get() = binding.root.findViewById<TextView>(R.id.tv_tax_stimulus)!!

    /** Shows the stimulus granted and the tax left to pay under the estimate. */
    private fun onStimulus(state: FragmentConstants) {
        if (state is Success) {
            val stimulus = state.value as SolmeDorTaxStimulusCalculationDomainDao
            stimulusText.text = getString(R.string.tax_stimulus, formatDecimal(stimulus.nilaiStimulus), formatDecimal(stimulus.pajakSetelahStimulus))
            stimulusText.visibility = View.VISIBLE
        }
    }

    /**
     * With module 010103 the object's data (rate included) is taken from the server again before
     * the estimate is shown.
     */
    fun refreshWelreTixInfo() {
        localGovt?.let { viewModel.loadTaxObjects(it.kabupatenKotaId) }
    }

    fun clearFile(position: Int) {
        viewModel.setSelectedFilePosition(position)
        viewModel.updateFilePath(null)
        attachmentAdapter.notifyItemChanged(position)
    }

    override fun onFileReady(filePath: String?) {
        if (!filePath.isNullOrEmpty()) {
            val position = viewModel.selectedFilePosition
            if (viewModel.updateFilePath(filePath) && position >= 0) attachmentAdapter.notifyItemChanged(position)
        }
        if (viewModel.attachmentNames.isEmpty()) binding.documentLabel.error = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == FILE_PERMISSION_REQUEST && grantResults.none { it != PackageManager.PERMISSION_GRANTED }) {
            if (FileUtils.requestStoragePermissions(this, FILE_PERMISSION_REQUEST)) pickFilesWithPermission(false)
        }
    }

    /**
     * Checks in order: an object is chosen, a turnover is typed, the mandatory attachments have
     * files, the terms are agreed; then the report of the previous month is sent.
     */
    fun submit() {
        val welreTix = viewModel.solmeDorResult
        val area = localGovt
        if (welreTix == null || area == null) {
            showMessage(getString(R.string.tax_object_not_selected))
            return
        }
        if (TextUtils.isEmpty(binding.amountInput.text)) {
            binding.amountInput.error = getString(R.string.mandatory)
            return
        }
        val missing = viewModel.attachmentNames
        if (missing.isNotEmpty()) {
            binding.documentLabel.error = getString(R.string.mandatory) + " " + missing.joinToString(", ")
            showMessage(getString(R.string.uncomplete_documents))
            return
        }
        if (!binding.termServiceCheckBox.isChecked) {
            showMessage(getString(R.string.not_yet_agree_term_service))
            return
        }
        val period = reportPeriod()
        viewModel.submitReport(
            area.kabupatenKotaId, welreTix, period[Calendar.YEAR], period[Calendar.MONTH] + 1,
            getAmountValue(), getDeductionValue(), passedId
        )
    }

    /** The user's reportable tax objects (the picker's full list). */
    val filteredTaxObjects: List<WelreTixDomainDao>
        get() = taxObjects

    companion object {
        // Request code used when asking for file access permissions
        const val FILE_PERMISSION_REQUEST = 124

        /** The leave question's exit: the dialog closes and the screen is left without a draft. */
        @JvmStatic
        fun onReportDialogClick(builder: AlertDialog.Builder, fragment: SolmeDorReportFragment) {
            builder.create().dismiss()
            fragment.closeFragment()
        }
    }
}
