/*
 * Runs the form for reporting on one tax object and its water meters: it reads the screen
 * arguments, observes the view model's state streams, binds the chosen object, its meters and its
 * required attachments, and then submits or saves the report. `onInitialize` fills the argument
 * fields, `onInitData` registers one observer per stream, and `onViewReady` wires the buttons and
 * starts the loads for attachments, the passed object and any draft. The fragment and its
 * listeners share the nullable water-meter `adapter`, the lazy `attachmentAdapter`, `draftMeters`
 * and `viewModel.attachmentSelection`. A resumed draft's meters reach the form only if
 * `restoreDraft` runs before the object's meters arrive in `bindWaterMeterDomains`.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport

import app.report.AttachmentAdapter
import app.report.AttachmentListener
import app.report.WelreTixViewBinder
import app.report.WaterMeterAdapter
import symevio.report.ui.ActionClickListener
import symevio.report.ui.SymeVioDialogClickListener
import symevio.report.ui.SymeVioSaveLambda
import symevio.report.ui.SymeVioStateConsumer
import symevio.report.ui.FragmentLinkSpan
import symevio.report.ui.RecalculateClickListener
import symevio.report.ui.ResetClickListener
import symevio.report.ui.ToggleClickListener
import symevio.report.ui.WaterMeterItemListener
import android.app.Dialog
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.DraftSymeVioReportDomainDao
import com.valdevel.domain_tax_smartgov.data.SymeVioPengenaanCalculationDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.domain_tax_smartgov.data.WaterMeterDomainDao
import com.valdevel.domain_tax_smartgov.data.WaterMeterSurveyDataDomainDao
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.databinding.FragmentReportSymeVioBinding
import app.fragment.actions.DialogDismissListener
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.ViewBindingProperty
import app.download.CurrencyFormat
import talberel.TaxUrls
import org.koin.androidx.viewmodel.ext.android.viewModel
import popup.SearchPopupHandle
import app.config.PreferenceStore
import app.download.DateUtils
import app.download.FileUtils

class SymeVioReportFragment : BaseAppFragment() {

    /**
     * `onInitialize` reads this from the arguments and falls back to -1 when it is absent. It is
     * passed on to `loadHours` and `saveDraft`.
     */
    var passId: Int = -1
    /**
     * When this identity is set, `onViewReady` loads that object. When it is non-empty, going back
     * from home returns normally instead of opening the home URI.
     */
    var passData: String? = null
    /**
     * This is true only for a fresh report: no `passData`, no draft, and a `pass_action` flag that
     * is missing or true.
     */
    private var showIntro: Boolean = false
    /**
     * A value of 0 means a new report. A value above 0 adds the Delete menu item and makes
     * `onViewReady` load the draft.
     */
    var draftId: Long = 0

    val binding: FragmentReportSymeVioBinding by ViewBindingProperty(FragmentReportSymeVioBinding::bind)

    val viewModel: SymeVioReportViewModel by viewModel()
    private val operationalHourViewModel: OperationalHourViewModel by viewModel()

    /**
     * When this is true, `onFragmentReady` leaves at once, and `navigateUp` never shows the
     * save-as-draft prompt.
     */
    var isFromHome: Boolean = false

    override fun getLayoutId(): Int = R.layout.fragment_report_air_tanah

    /**
     * The operational-hours item is always added, while Delete appears only for a resumed draft.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(getString(R.string.operational_hour))
            .setTitle(getString(R.string.operational_hour))
            .setIcon(R.drawable.ic_calendar_fill)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        if (draftId > 0) {
            menu.add(getString(R.string.delete))
                .setTitle(getString(R.string.delete))
                .setIcon(R.drawable.ic_delete)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
    }

    /**
     * Items are matched by their title text, not by an id, so the two titles must differ. Any
     * other item returns false so other handlers can take it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        if (item.title == getString(R.string.delete)) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(getString(R.string.alert))
            builder.setMessage(getString(R.string.delete_draft_question))
            builder.setCancelable(false)
            builder.setPositiveButton(
                getString(R.string.yes),
                SymeVioDialogClickListener(builder, this, 1)
            )
            builder.setNegativeButton(
                getString(R.string.no),
                DialogDismissListener(builder, 9)
            )
            // `setCancelable(false)` together with `setCanceledOnTouchOutside(false)` means only
            // the two buttons close the dialog.
            val alertDialog: Dialog = builder.create()
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
        } else if (item.title == getString(R.string.operational_hour)) {
            // The hours load for `passId`, and the result arrives through the `hoursLiveData`
            // observer registered in `onInitData`.
            operationalHourViewModel.loadHours(passId)
        } else {
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // This counts the non-granted results. An empty `grantResults` array also gives 0, so any
        // callback with code 124 and no denials starts a retry.
        val permissionCount = grantResults.count { it != PackageManager.PERMISSION_GRANTED }
        if (requestCode == 124 && permissionCount == 0) {
            retryWithPermission()
        }
    }

    /**
     * Asks for storage permissions under request code 124, the code `onRequestPermissionsResult`
     * checks. When `FileUtils` reports them as granted, the file picker opens directly; otherwise
     * a later callback with all permissions granted calls this again.
     */
    fun retryWithPermission() {
        val granted = FileUtils.requestStoragePermissions(this, 124)
        if (granted) {
            requireContext()
            pickFilesWithPermission(false)
        }
    }

    private var screenTitle: String? = null

    override fun onStart() {
        super.onStart()
        val title = getString(R.string.air_tanah_report)
        // The title is kept in `screenTitle` as well as passed to `navigate`.
        screenTitle = title
        navigate(title, null, 0)
        // The stepper appears only for a fresh report (see `showIntro`), marked at step 2 of the
        // `create_service_request` labels.
        if (showIntro) {
            val listItem = resources.getStringArray(R.array.create_service_request)
            showStepper(
                2,
                listItem,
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

    var searchPopupHandle: SearchPopupHandle? = null

    var isSaving: Boolean = false

    override fun navigateUp() {
        // An open search popup takes the back press first; if `dismiss` reports that it closed,
        // nothing else happens.
        if (searchPopupHandle?.dismiss() == true) return
        hideKeyboard()
        if (isFromHome) {
            if (!TextUtils.isEmpty(passData)) {
                super.navigateUp()
            } else {
                // With no `passData`, the fragment navigates to the home feature URI. `view?.let`
                // skips this when the view is already gone.
                val featureHome = Uri.parse(getString(R.string.feature_home))
                view?.let { navigateToUri(true, featureHome) }
            }
        } else if (isLocalGovtMissing) {
            // When no local government could be read, the form was never set up, so the fragment
            // leaves without asking about a draft.
            super.navigateUp()
        } else {
            // A visible void view on the host activity is hidden first, and that back press ends
            // there.
            if (activity is BaseAppActivity && (activity as BaseAppActivity?)?.isVoidViewVisible() == true) {
                (activity as BaseAppActivity?)?.hideVoidView()
            } else {
                // Otherwise the user chooses between Exit, Save as draft and Cancel. Only buttons
                // can close this dialog, because of the two non-cancel settings.
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(resources.getString(R.string.alert))
                builder.setMessage(resources.getString(R.string.save_as_a_draft_question))
                builder.setCancelable(false)
                builder.setNeutralButton(
                    resources.getString(R.string.exit),
                    SymeVioDialogClickListener(builder, this, 0)
                )
                builder.setPositiveButton(
                    resources.getString(R.string.save_as_a_draft),
                    SymeVioDialogClickListener(builder, this, 2)
                )
                builder.setNegativeButton(
                    resources.getString(R.string.cancel),
                    DialogDismissListener(builder, 8)
                )
                val alertDialog: Dialog = builder.create()
                alertDialog.setCanceledOnTouchOutside(false)
                alertDialog.show()
            }
        }
    }

    /**
     * The first access builds the adapter and attaches it to the recycler. That first use must
     * therefore happen while `binding` is available.
     */
    val attachmentAdapter: AttachmentAdapter by lazy {
        // A tap on a row picks its file (or shows the picked one), its cancel action drops the
        // file and its template link downloads the template.
        AttachmentAdapter(object : AttachmentListener {
            override fun onAttachmentRemove(position: Int, attachment: TaxAttachmentDomainDao) {
                // A row without a file remembers itself in `attachmentSelection` and starts the
                // permission and pick flow; `onFileReady` later writes the picked path into that
                // selection. A row that has a file opens it in the media viewer.
                if (attachment.filePath.isNullOrEmpty()) {
                    viewModel.attachmentSelection.value = attachment
                    retryWithPermission()
                } else {
                    showMediaViewer(attachment.filePath, attachment.filePath, 0, null, null, null)
                }
            }

            override fun onAttachmentPreview(position: Int, attachment: TaxAttachmentDomainDao) {
                // Clearing the path and redrawing the row makes a required row count as missing
                // again in `getMissingAttachments`.
                attachment.filePath = null
                attachmentAdapter.notifyItemChanged(position)
            }

            override fun onAttachmentSelect(attachment: TaxAttachmentDomainDao) {
                // The template is downloaded through `downloadFile(null, null)` after `url` and
                // `fileName` are set from this attachment.
                url = attachment.templateFileName
                fileName = attachment.namaJenisLampiran
                downloadFile(null, null)
            }
        }).also { binding.attachmentRecycler.adapter = it }
    }

    fun getMissingAttachments(): List<TaxAttachmentDomainDao> {
        // Only rows with status 1 and a null `filePath` are returned; rows with any other status
        // are not required here.
        return attachmentAdapter.currentList.filter { it.status == 1 && it.filePath == null }
    }

    fun bindCalculation(calculation: SymeVioPengenaanCalculationDomainDao) {
        // `toPlainString` keeps large amounts out of exponent form before `formatRupiah` formats
        // them, and "Rp " is prefixed.
        binding.totalPengenaanText.text = "Rp " + CurrencyFormat.formatRupiah(calculation.totalNilaiPengenaan.toPlainString())
        binding.totalKetetapanText.text = "Rp " + CurrencyFormat.formatRupiah(calculation.totalNilaiKetetapan.toPlainString())
        // The rate is a fraction, multiplied by 100 and truncated. For example, 0.2 becomes "20%",
        // 0.125 becomes "12%", and a missing object shows "0%".
        val taxRate = viewModel.welreTixDao.value?.tarifPajak ?: 0.0
        binding.taxRateText.text =
            getString(R.string.tax_rates, (taxRate * 100).toInt().toString() + "%")
    }

    /**
     * Checks run in this order: object and meter adapter present, terms accepted, required
     * attachments attached, then meter state. Missing attachments block the submit. The meter
     * warnings only open a sheet whose continue button still runs the save.
     */
    fun validateAndSubmit() {
        val welreTix = viewModel.welreTixDao.value
        val welreTix2 = viewModel.welreTixDaoSymeVio.value
        val waterMeterAdapter = adapter
        // `adapter` stays null until a non-empty meter list has been bound. An object whose meters
        // never loaded therefore gets the same "not selected" message.
        if (waterMeterAdapter == null || welreTix == null || welreTix2 == null) {
            showMessage(getString(R.string.tax_object_not_selected))
            return
        }
        val items = waterMeterAdapter.items.orEmpty()
        val isAgreed = binding.termServiceCheckBox.isChecked
        if (!isAgreed) {
            showMessage(getString(R.string.not_yet_agree_term_service))
            return
        } else {
            val dialogInteractionListener =
                SymeVioSaveLambda(this, welreTix, welreTix2, items, 0)
            val documentsIncomplete = getMissingAttachments()
            if (documentsIncomplete.isNotEmpty()) {
                // The error lists the missing attachments using their string form, joined with
                // commas.
                binding.attachmentLabel.error = "Wajib terisi " + documentsIncomplete.joinToString()
                showMessage(getString(R.string.uncomplete_documents))
            } else if (items.isEmpty()) {
                showSheet(
                    R.drawable.img_action_restricted,
                    getString(R.string.sorry),
                    getString(R.string.no_water_meter),
                    getString(R.string.continue_report),
                    { dialogInteractionListener() }
                )
            } else if (items.filter { it.checked }.none { it.isComplete }) {
                // No checked water meter has been filled in yet
                showSheet(
                    R.drawable.img_action_restricted,
                    getString(R.string.sorry),
                    getString(R.string.water_meter_is_untouched),
                    getString(R.string.continue_report),
                    { dialogInteractionListener() }
                )
            } else if (!items.filter { it.checked }.all { it.isComplete }) {
                // This branch is reached when some, but not all, checked meters are complete. With
                // 3 checked and 1 complete it lands here; with 0 complete, or with no meter
                // checked at all, the previous branch shows the untouched warning.
                showSheet(
                    R.drawable.img_action_restricted,
                    getString(R.string.sorry),
                    getString(R.string.some_water_meter_is_not_edited),
                    getString(R.string.continue_report),
                    { dialogInteractionListener() }
                )
            } else {
                // Reached only when at least one meter is checked and every checked meter is
                // complete.
                dialogInteractionListener()
            }
        }
    }

    /**
     * Only checked meters are sent. A missing object or missing meter-object id is sent as 0.
     */
    fun sendReport() {
        val kabupatenKotaId = viewModel.localGovtDomain.kabupatenKotaId
        val welreTixId = viewModel.welreTixDao.value?.id ?: 0
        val idDatOpSymeVio = viewModel.welreTixDaoSymeVio.value?.idDatOpSymeVio ?: 0
        val checkedItems = adapter?.items.orEmpty().filter { it.checked }
        viewModel.doSubmitPengenaan(checkedItems, kabupatenKotaId, welreTixId, idDatOpSymeVio)
    }

    fun dismissAndExit(builder: AlertDialog.Builder) {
        builder.create().dismiss()
        // Calling the superclass `navigateUp` bypasses this class's override, so no draft prompt
        // appears.
        super.navigateUp()
    }

    fun exitScreen() {
        // Like `dismissAndExit`, this leaves through the superclass so the save-as-draft prompt is
        // skipped.
        super.navigateUp()
    }

    companion object {
        /** Leaves [fragment] without the save-as-draft prompt (the report steps' static form). */
        @JvmStatic
        fun exitScreen(fragment: SymeVioReportFragment) = fragment.exitScreen()
    }

    /**
     * `IdleState` shows the overlay. `Success`, `ErrorState` and `EmptyState` each hide it and
     * leave the screen.
     */
    fun handleScreenEvent(event: FragmentConstants) {
        when (event) {
            is IdleState -> {
                showOverlay()
            }

            is Success -> {
                hideOverlay()
                super.navigateUp()
            }

            is ErrorState -> {
                hideOverlay()
                super.navigateUp()
            }

            is EmptyState -> {
                hideOverlay()
                super.navigateUp()
            }
        }
    }

    fun handleScreenEventCopy(event: FragmentConstants) {
        // Forwards the event to `handleScreenEvent` unchanged.
        handleScreenEvent(event)
    }

    override fun onInitialize() {
        // The argument keys are string resources, so callers must build the bundle with the same
        // resources.
        passId = requireArguments().getInt(getString(R.string.pass_id), -1)
        passData = requireArguments().getString(getString(R.string.pass_data), null)
        draftId = requireArguments().getLong(getString(R.string.pass_draft_id), 0)
        // `passData == null` is tested here rather than emptiness, so an empty string still
        // suppresses the intro.
        showIntro =
            passData == null && draftId == 0L && requireArguments().getBoolean(
                getString(R.string.pass_action),
                true
            )
    }

    override fun onInitData() {
        // Each stream gets its own `SymeVioStateConsumer`, and the consumers differ only in the
        // integer passed. All of them observe with the fragment itself as the lifecycle owner.
        operationalHourViewModel.hoursLiveData.observe(this, SymeVioStateConsumer(this, 0))
        viewModel.screenTitleState.observe(this, SymeVioStateConsumer(this, 1))
        viewModel.attachmentState.observe(this, SymeVioStateConsumer(this, 2))
        viewModel.submitState.observe(this, SymeVioStateConsumer(this, 3))
        viewModel.listState.observe(this, SymeVioStateConsumer(this, 4))
        viewModel.errorEvent.observe(this, SymeVioStateConsumer(this, 5))
        viewModel.successEvent.observe(this, SymeVioStateConsumer(this, 6))
        viewModel.deleteState.observe(this, SymeVioStateConsumer(this, 7))
        viewModel.detailState.observe(this, SymeVioStateConsumer(this, 8))
        viewModel.calculationResult.observe(this, SymeVioStateConsumer(this, 9))
        // Only a `Success` state restores the draft; any other state is ignored.
        viewModel.resumedDraft.observe(this) { state ->
            if (state is Success) restoreDraft(state.value as DraftSymeVioReportDomainDao)
        }
    }

    fun updateAttachments(attachments: List<TaxAttachmentDomainDao>) {
        // An empty list hides the title and label and leaves the current rows as they are.
        binding.attachmentTitle.visibility = if (attachments.isEmpty()) GONE else VISIBLE
        binding.attachmentLabel.visibility = if (attachments.isEmpty()) GONE else VISIBLE
        if (attachments.isEmpty()) {
            return
        } else {
            var currentList = attachmentAdapter.currentList.toList()
            val mergedItems = attachments.toMutableList()
            // Incoming rows come first, followed by current rows whose `kodeJenisLampiran` the
            // incoming list lacks, so earlier rows are kept. For example, current A and B with
            // incoming B' and C gives B', C, A.
            val missingItems = currentList.filter { attachments.find { itB -> itB.kodeJenisLampiran == it.kodeJenisLampiran } == null }
            attachmentAdapter.submitList(emptyList())
            attachmentAdapter.submitList(mergedItems + missingItems)
        }
    }

    /**
     * This is set only by `bindWaterMeters` with a non-empty list, and it is never cleared
     * afterwards.
     */
    private var adapter: WaterMeterAdapter? = null

    /**
     * A null list means the load failed and shows the error view. An empty list shows the empty
     * view. Any other list replaces the adapter with a new one.
     */
    fun bindWaterMeters(waterMeters: List<WaterMeterSurveyDataDomainDao>?) {
        binding.waterMeterSection.visibility = VISIBLE
        if (waterMeters == null) {
            binding.waterMeterEmptyView.visibility = GONE
            binding.waterMeterErrorView.visibility = VISIBLE
            binding.waterMeterRecyclerView.visibility = GONE
            return
        } else if (waterMeters.isEmpty()) {
            binding.waterMeterEmptyView.visibility = VISIBLE
            binding.waterMeterErrorView.visibility = GONE
            binding.waterMeterRecyclerView.visibility = GONE
            return
        } else {
            binding.waterMeterEmptyView.visibility = GONE
            binding.waterMeterErrorView.visibility = GONE
            binding.waterMeterRecyclerView.visibility = VISIBLE
            adapter = WaterMeterAdapter(
                waterMeters.map {
                    // Metered entries carry the previous and current readings plus any extra use.
                    // Unmetered entries carry the duration, the capacity with its units and both
                    // recording timestamps. Both kinds take `checked` from `included`.
                    when (it) {
                        is WaterMeterSurveyDataDomainDao.WithMeteran -> {
                            WaterMeterAdapterItem(
                                idMeteran = it.idWaterMeter,
                                kodeMeteran = it.kodeWaterMeter,
                                meteranBulanLalu = it.nilaiMeterSebelum,
                                pemanfaatanPakaiAir = it.penggunaanAir,
                                meteranBulanIni = it.nilaiMeterSekarang,
                                tambahanPenggunaanAir = it.pemakaianTambahan,
                                terdapatMeteran = it.adaWaterMeter,
                                checked = it.included
                            )
                        }

                        is WaterMeterSurveyDataDomainDao.WithoutMeteran -> {
                            WaterMeterAdapterItem(
                                idMeteran = it.idWaterMeter,
                                kodeMeteran = it.kodeWaterMeter,
                                meteranBulanLalu = it.nilaiMeterSebelum,
                                waktuPenggunaan = it.waktu,
                                kapasitasPemakaian = it.debit,
                                satuanVolume = it.satuanDebitVolume,
                                satuanWaktu = it.satuanDebitWaktu,
                                periodePakaiLalu = it.timestampPencatatanSebelum,
                                periodePakaiSekarang = it.timestampPencatatanSekarang,
                                pemanfaatanPakaiAir = it.pemanfaatanPakaiAir,
                                terdapatMeteran = it.adaWaterMeter,
                                checked = it.included
                            )
                        }
                    }
                }.toMutableList(),
                WaterMeterItemListener(this)
            )
            binding.waterMeterRecyclerView.adapter = adapter
        }
    }

    /** The meters of a resumed draft, shown instead of the fresh ones once the object's meters load. */
    private var draftMeters: List<WaterMeterAdapterItem>? = null

    /** Puts a resumed draft's object and its meters as edited back on the form. */
    fun restoreDraft(draft: DraftSymeVioReportDomainDao) {
        // An empty meter list is stored as null, so the fresh meters are kept in that case.
        draftMeters = draft.waterMeters.takeIf { it.isNotEmpty() }
        // Because `symeVio` is false, `bindWelreTix` fetches the object again by its identity
        // rather than only binding the views.
        draft.welreTix?.let { bindWelreTix(it, false) }
    }

    /** Keeps the report as it stands in the draft list (the same draft when resumed from one). */
    fun saveDraft() {
        // The draft stores the current object together with a copy of the meter rows as edited.
        viewModel.saveDraft(draftId, getString(R.string.air_tanah_report), passId,
            DraftSymeVioReportDomainDao(viewModel.welreTixDao.value, adapter?.items.orEmpty().toList()))
    }

    fun bindWaterMeterDomains(domains: List<WaterMeterDomainDao>?) {
        // Each domain becomes a metered entry carrying only its id and code, marked included so
        // every row starts out checked. A null list stays null and shows the error view.
        val waterMeters = domains?.map {
            WaterMeterSurveyDataDomainDao.WithMeteran(
                it.idDatOpAtWatermeter,
                it.kdMeteran
            ).apply {
                this.included = true
            }
        }

        bindWaterMeters(waterMeters)
        // Draft meters replace the fresh rows once. They are cleared even when no adapter exists,
        // so a null or empty load drops them.
        draftMeters?.let { meters ->
            adapter?.let { it.items.clear(); it.items.addAll(meters); it.notifyDataSetChanged() }
            draftMeters = null
        }
    }

    fun bindWelreTix(
        welreTixDomainDao: WelreTixDomainDao?,
        symeVio: Boolean = false
    ) {
        // The selection is stored on the view model before any branch runs, including when it is
        // null.
        viewModel.selectedWelreTix = welreTixDomainDao

        binding.welreTixHint.visibility = GONE
        binding.welreTixItem.root.visibility =
            if (welreTixDomainDao != null) VISIBLE else GONE
        // With symeVio set, the detail is already loaded, so only the views are bound and no
        // fetch follows.
        if (symeVio && welreTixDomainDao != null) {
            WelreTixViewBinder.bindWelreTixItem(binding.welreTixItem, welreTixDomainDao)

            binding.identitasObjekPajakText.text = welreTixDomainDao.identitasObjekPajak.orEmpty()
        } else if (welreTixDomainDao == null) {
            // Clearing the selection removes the stored entry for this local government's user tax
            // objects and hides the whole meter section.
            PreferenceStore.remove(TaxUrls.userTaxObjectsKey(viewModel.localGovtDomain.kabupatenKotaId))
            binding.identitasObjekPajakText.text = null
            binding.waterMeterSection.visibility = GONE
            binding.waterMeterErrorView.visibility = GONE
            binding.waterMeterEmptyView.visibility = GONE
            binding.waterMeterRecyclerView.visibility = GONE

            val welreTixItem = binding.welreTixItem
            WelreTixViewBinder.resetWelreTixViews(
                welreTixItem.taxIcon,
                welreTixItem.nopd,
                welreTixItem.businessType,
                welreTixItem.name,
                welreTixItem.npwpd,
                welreTixItem.address,
                welreTixItem.divider
            )
        } else {
            WelreTixViewBinder.bindWelreTixItem(binding.welreTixItem, welreTixDomainDao)

            // The object is looked up again by its identity for this local government.
            viewModel.getWelreTixByWelreTixId(
                viewModel.localGovtDomain.kabupatenKotaId,
                welreTixDomainDao.identitasObjekPajak.orEmpty()
            )
        }
    }

    /**
     * Set only by `onViewReady` when no local government can be read.
     */
    var isLocalGovtMissing: Boolean = false

    override fun onFragmentReady() {
        // In both of these cases the screen leaves as soon as it is ready.
        if (isFromHome || isLocalGovtMissing) navigateUp()
    }

    override fun onFileReady(filePath: String?) {
        // A null path, such as when the pick is cancelled, leaves the row missing. Clearing the
        // selection stops a later file from landing on the same row.
        viewModel.attachmentSelection.value?.filePath = filePath
        viewModel.attachmentSelection.value = null
        attachmentAdapter.notifyDataSetChanged()

        // The error is cleared only once no required attachment is missing.
        if (getMissingAttachments().isEmpty()) {
            binding.attachmentLabel.error = null
        }
    }

    override fun onStartExtra() {
        super.onStartExtra()
        observeResult(getString(R.string.watermeter_edit_result)) { result ->
            // The edited meter replaces the row with the same id.
            val edited = result as WaterMeterAdapterItem
            adapter?.let { waterMeterAdapter ->
                val index = waterMeterAdapter.items.indexOfFirst { it.idMeteran == edited.idMeteran }
                if (index >= 0) {
                    waterMeterAdapter.items[index] = edited
                    waterMeterAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onViewReady() {
        // The selected area is stored as JSON. A parse failure is treated the same as a missing
        // value.
        val localGovtCode = PreferenceStore.getString("SELECTED_AREA")
        val selectedLocalGovtDomain = if (!TextUtils.isEmpty(localGovtCode)) {
            try {
                ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, localGovtCode)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null

        if (selectedLocalGovtDomain == null) {
            // Setting this flag makes back and `onFragmentReady` leave directly. Nothing below
            // runs.
            isLocalGovtMissing = true
            showDataNotFoundSheet()
            return
        }

        // Shows the month name and year of last month, the period being reported (as in MBLB).
        val currentDate = DateUtils.formatMillis(DateUtils.getOneMonthAgoMillis(), "MMMM yyyy")
        binding.periodText.text = "${getString(R.string.periode)} $currentDate"

        binding.recalculateButton.setOnClickListener(RecalculateClickListener(binding.recalculateButton, this))
        binding.resetButton.setOnClickListener(ResetClickListener(binding.resetButton, this))
        binding.actionButton.setOnClickListener(ActionClickListener(binding.actionButton, this))
        headerView()?.let { it.setOnClickListener(ToggleClickListener(it, this)) }
        // Attachments load for the view model's local government, while the passed object and any
        // draft load after the listeners are set.
        viewModel.loadAttachments(viewModel.localGovtDomain.kabupatenKotaId)
        // A report opened for a tax object (its NOPD in passData) loads that object.
        passData?.let { viewModel.getWelreTixByWelreTixId(viewModel.localGovtDomain.kabupatenKotaId, it) }
        // The hint (and the chosen object) opens the list of the user's air tanah objects.
        binding.welreTixHint.setOnClickListener { viewModel.loadTaxObjects() }
        binding.welreTixItem.root.setOnClickListener { viewModel.loadTaxObjects() }
        // The draft's result comes back through the `resumedDraft` observer, which calls
        // `restoreDraft`.
        if (draftId > 0) viewModel.loadDraft(draftId)

        // Highlights the terms-of-service part of the label and makes it clickable
        val html = getString(R.string.action_term_service)
        val spannable = SpannableStringBuilder(html)
        // The range 61 to 100 is fixed, so every translation of `action_term_service` must be at
        // least 100 characters long, or `setSpan` throws.
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_1)),
            61,
            100,
            0
        )
        spannable.setSpan(
            FragmentLinkSpan(this, 0),
            61,
            100,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.termServiceCheckBox.text = spannable
        // `LinkMovementMethod` is needed for the clickable span to receive taps.
        binding.termServiceCheckBox.movementMethod = LinkMovementMethod.getInstance()
    }
}
