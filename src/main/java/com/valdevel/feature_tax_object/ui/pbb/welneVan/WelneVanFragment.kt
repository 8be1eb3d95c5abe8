/*
 * Runs a PBB service request form. The user picks a service type and its decision target, then
 * either types an existing object's tax number or picks a kecamatan, a kelurahan and a block for a
 * new one. Applicant and object fields and attachments are filled in, and the request is submitted
 * through WelneVanViewModel or kept as a draft. Each load method registers a one-shot observer on
 * a view-model state before calling the matching loader, and results reach the spinners through
 * fillSpinner. Service types load first and then kecamatan; choosing a service loads targets and
 * attachments, and choosing a kecamatan loads kelurahan. Leaving goes through navigateUp, which
 * picks the ticket detail, home, a plain exit or the save-as-draft question from isSubmitted and
 * hasError.
 */
package com.valdevel.feature_tax_object.ui.pbb.welneVan

import android.app.Dialog
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneNumberUtils
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.report.AttachmentAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.report.AttachmentListener
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.JenisPelayananDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_utils.data.KecamatanDomainDao
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.databinding.FragmentPbbServicesBinding
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState as LoadingState
import app.fragment.actions.Success
import app.fragment.actions.FragmentConstants as UiState
import app.fragment.actions.ViewBindingProperty
import talberel.TaxUrls
import coroutine.CoroutineLauncher
import app.constants2.ApiEndpoints
import ui.LoadingIndicator
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.download.PermissionHelper
import popup.SearchPopupHandle
import app.config.PreferenceStore

class WelneVanFragment : BaseAppFragment(), AttachmentListener {

    val binding by ViewBindingProperty(FragmentPbbServicesBinding::bind)
    val viewModel: WelneVanViewModel by viewModel()
    private val operationalHourViewModel: OperationalHourViewModel by viewModel()

    /**
     * Stays -1 until onStart reads the stored area; it is passed to every loader, to submit, to
     * saveDraft and into the template download path.
     */
    private var kabupatenKotaId: Int = -1
    /**
     * Turned off for a resumed draft or when the pass_action argument is false; onStart shows the
     * stepper only while it is true.
     */
    private var showUserInfo = true
    /**
     * These four are null until a kelurahan is chosen or the kode* properties set them;
     * draftTaxNumber returns an empty string while selectedAddress is null.
     */
    private var selectedArea: String? = null
    private var selectedKelurahan: String? = null
    private var selectedBlock: String? = null
    private var selectedAddress: String? = null
    /**
     * 0 means a new request; a positive id loads the draft, adds the delete menu item and is sent
     * with both submit and saveDraft.
     */
    private var draftId: Long = 0
    private var pbbNameText: String? = null
    private var areaName: String? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Removed from mainHandler in onDestroyView so it cannot run after the view is gone; helpers
     * set it through pendingSelection.
     */
    private var pendingRunnable: Runnable? = null
    /**
     * Read from the pass_id argument, it is the id passed to both the operating-hours load and
     * submit.
     */
    private var operationalHourId = -1
    /**
     * Set only after a successful submit; navigateUp and onBackPressed then leave without asking
     * about a draft.
     */
    var isSubmitted = false
        set
    /**
     * Set by onRequestError so that back navigation leaves directly instead of offering a draft.
     */
    var hasError = false
        private set
    private var kecamatanSelected = false
    private var searchPopup: SearchPopupHandle? = null
    /**
     * The adapter gets this fragment as its listener, so row taps come back to the
     * AttachmentListener overrides below.
     */
    private val attachmentAdapter: AttachmentAdapter = AttachmentAdapter(this)

    override fun getLayoutId(): Int = R.layout.fragment_pbb_services

    override fun onInitialize() {
        // requireArguments throws if the fragment was started without arguments. For example,
        // pass_draft_id 15 gives draftId 15 and turns showUserInfo off whatever pass_action holds.
        operationalHourId = requireArguments().getInt(getString(R.string.pass_id), -1)
        showUserInfo = requireArguments().getBoolean(getString(R.string.pass_action), true)
        if (requireArguments().containsKey(getString(R.string.pass_draft_id))) {
            draftId = requireArguments().getLong(getString(R.string.pass_draft_id), 0)
            if (draftId > 0) {
                showUserInfo = false
            }
        }
    }

    override fun onViewReady() {
        // The phone field starts as "0" and the email field empty until the profile observer fills
        // them; "0" alone fails the five-character phone check.
        binding.etPhoneNumber.setText(0.toString())
        binding.etEmail.setText("")
        // The signed-in user's e-mail and phone (from the profile) fill the applicant fields.
        viewModel.userState.observe(this, app.welnevan.PbbStateObserver(this))
        viewModel.loadUser()
        // The observer is attached before loadDraft so the state it produces is seen.
        // invalidateOptionsMenu rebuilds the menu so the draft's delete item appears.
        if (draftId > 0) {
            viewModel.draftState.observeOnce(this) { state ->
                when (state) {
                    is LoadingState -> showLoading()
                    is ErrorState -> {
                        hideLoading()
                        onRequestError(state.error)
                    }
                    // The first design's restore fills the applicant's fields, the service id and
                    // the object number from the loaded draft.
                    is Success -> app.welnevan.WelneVanStateHandler(this, 2)(state)
                    else -> hideLoading()
                }
            }
            viewModel.loadDraft(draftId)
            if (activity is BaseAppActivity) {
                (activity as BaseAppActivity).invalidateOptionsMenu()
            }
        }
        binding.spPelayanan.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the prompt row, so only a real choice triggers loads. Targets and
                // attachments both depend on the service position, so both reload on every change.
                if (position > 0) {
                    loadTargets()
                    loadAttachments()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.spTarget.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    binding.tvTarget.error = null
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.spKecamatan.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    // A new kecamatan reloads the kelurahan list; the codes from the previous
                    // kelurahan stay in the selected* fields until another kelurahan is picked.
                    loadKelurahan()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.spKelurahan.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    // The chosen kelurahan's region codes make the start of the tax number built
                    // in validateAndSubmit: province, kabupaten/kota, kecamatan, kelurahan.
                    viewModel.kelurahanList.getOrNull(position - 1)?.let {
                        selectedArea = it.kodeProvinsi
                        selectedKelurahan = it.kodeKabupatenKota
                        selectedBlock = it.kodeKecamatan
                        selectedAddress = it.kode
                    }
                    binding.tvKelurahan.error = null
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.rvFileList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvFileList.adapter = attachmentAdapter
        val txtTerm = SpannableStringBuilder(getString(R.string.action_term_service))
        // The span runs from character 61 to 99 of the term string (the end is exclusive); setSpan
        // throws if the string is shorter than 100 characters.
        val indexLink1Start = 61
        val indexLink1End = 100
        txtTerm.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_1)), indexLink1Start, indexLink1End, 0)
        txtTerm.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                navigateToUri(false, Uri.parse(getString(R.string.feature_term_of_service)))
            }
        }, indexLink1Start, indexLink1End, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.cbAcceptTerm.text = txtTerm
        // Without LinkMovementMethod the checkbox would swallow the tap and the ClickableSpan
        // would never fire.
        binding.cbAcceptTerm.movementMethod = LinkMovementMethod.getInstance()
        // Starts the load chain: a successful service-type load goes on to load kecamatan.
        loadServiceTypesList()
    }

    override fun setupListeners() {
        val nextButton = binding.btnNext
        nextButton.setOnClickListener { validateAndSubmit() }
        // With no header view, only the next button gets a listener.
        val view = headerView() ?: return
        view.setOnClickListener { navigateUp() }
    }

    /**
     * Every check runs even after an earlier failure, so all errors show at once, and each field's
     * error is cleared before it is checked. A visible tvUnknownTax means an existing object whose
     * tax number is typed and must be at least 18 characters. Otherwise kecamatan and kelurahan
     * must be chosen (position 1 or more) and the block must have at least three characters.
     */
    fun validateAndSubmit() {
        val required = getString(R.string.mandatory)
        var validate = true
        if (binding.tvUnknownTax.visibility == View.VISIBLE) {
            binding.etTaxNumber.error = null
            if (TextUtils.isEmpty(binding.etTaxNumber.text)) {
                binding.etTaxNumber.error = required
                validate = false
            } else if (binding.etTaxNumber.text!!.length < 18) {
                binding.etTaxNumber.error = getString(R.string.pbb_tax_number_require)
                validate = false
            }
        } else {
            binding.tvKecamatan.error = null
            if (binding.spKecamatan.selectedItemPosition < 1) {
                binding.tvKecamatan.error = required
                validate = false
            }
            binding.tvKelurahan.error = null
            if (binding.spKelurahan.selectedItemPosition < 1) {
                binding.tvKelurahan.error = required
                validate = false
            }
            binding.etBlock.error = null
            if (TextUtils.isEmpty(binding.etBlock.text)) {
                binding.etBlock.error = required
                validate = false
            } else if (binding.etBlock.text!!.length < 3) {
                binding.etBlock.error = required.plus(" 3 digit")
                validate = false
            }
        }
        binding.tvService.error = null
        if (binding.spPelayanan.selectedItemPosition < 1) {
            binding.tvService.error = required
            validate = false
        }
        binding.tvTarget.error = null
        // A target is required only while its layout is visible and the spinner has been filled.
        if (binding.layoutTarget.visibility == View.VISIBLE && binding.spTarget.adapter != null) {
            if (binding.spTarget.selectedItemPosition < 1) {
                binding.tvTarget.error = required
                validate = false
            }
        }
        binding.etNop.error = null
        if (TextUtils.isEmpty(binding.etNop.text)) {
            binding.etNop.error = required
            validate = false
        }
        binding.etPemilik.error = null
        if (TextUtils.isEmpty(binding.etPemilik.text)) {
            binding.etPemilik.error = required
            validate = false
        }
        binding.etBlok.error = null
        if (TextUtils.isEmpty(binding.etBlok.text)) {
            binding.etBlok.error = required
            validate = false
        }
        binding.etPersil.error = null
        if (TextUtils.isEmpty(binding.etPersil.text)) {
            binding.etPersil.error = required
            validate = false
        }
        binding.etRtRw.error = null
        if (TextUtils.isEmpty(binding.etRtRw.text)) {
            binding.etRtRw.error = required
            validate = false
        }
        binding.etEmail.error = null
        if (TextUtils.isEmpty(binding.etEmail.text)) {
            binding.etEmail.error = required
            validate = false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.etEmail.text).matches()) {
            binding.etEmail.error = getString(R.string.wrong_format_email)
            validate = false
        }
        binding.etPhoneNumber.error = null
        if (TextUtils.isEmpty(binding.etPhoneNumber.text)) {
            binding.etPhoneNumber.error = required
            validate = false
        } else if (binding.etPhoneNumber.text!!.length < 5 || !PhoneNumberUtils.isGlobalPhoneNumber(binding.etPhoneNumber.text.toString())) {
            binding.etPhoneNumber.error = getString(R.string.phone_number_min_five_digit)
            validate = false
        }
        binding.etNotes.error = null
        // Empty notes set the error without clearing validate. Because submitting hangs off this
        // else-if, the method then falls through to the mandatory-field message.
        if (TextUtils.isEmpty(binding.etNotes.text)) {
            binding.etNotes.error = required
        } else if (validate) {
            var target = 0
            // With no target adapter, 0 is sent, the same position as an unchosen prompt row.
            if (binding.spTarget.adapter != null) {
                target = binding.spTarget.selectedItemPosition
            }
            var taxNumber = ""
            // The new object's number is the region codes plus the block plus "00000". For
            // example, codes "12", "34", "567", "890" and block "001" give "123456789000100000",
            // 18 characters like a typed number.
            if (binding.tvUnknownTax.visibility == View.GONE) {
                // tax object number assembled from the selected region codes and the block number
                taxNumber = selectedArea + selectedKelurahan + selectedBlock + selectedAddress + binding.etBlock.text + "00000"
            } else {
                taxNumber = binding.etTaxNumber.text!!.toString()
            }
            // The terms checkbox is checked only once all fields are valid; the early return skips
            // the mandatory-field message.
            if (!binding.cbAcceptTerm.isChecked) {
                showErrorMessage(getString(R.string.not_yet_agree_term_service))
                return
            }
            // An empty size is sent as null rather than as an empty string.
            val size = if (!TextUtils.isEmpty(binding.etSize.text)) binding.etSize.text!!.toString() else null
            val productDescription = getString(R.string.feature_tax_services_pbb_service, operationalHourId, false)
            val serviceName = getString(R.string.pbb_services)
            // The observer is attached before submitService. On success isSubmitted is set first,
            // so navigateUp goes on to the new ticket instead of asking about a draft.
            viewModel.submitState.observeOnce(this) { state ->
                when (state) {
                    is LoadingState -> showLoading()
                    is Success -> {
                        hideLoading()
                        isSubmitted = true
                        navigateUp()
                    }
                    is ErrorState -> {
                        hideLoading()
                        onRequestError(state.error)
                    }
                    else -> hideLoading()
                }
            }
            // Spinner positions are sent as they are, counting the prompt row as 0.
            viewModel.submitService(
                productDescription,
                serviceName,
                operationalHourId,
                draftId,
                kabupatenKotaId,
                taxNumber,
                size,
                binding.etEmail.text.toString(),
                binding.spPelayanan.selectedItemPosition,
                target,
                binding.etNop.text.toString(),
                binding.etPemilik.text.toString(),
                binding.etBlok.text.toString(),
                binding.etPersil.text.toString(),
                binding.etRtRw.text.toString(),
                binding.etPhoneNumber.text.toString(),
                binding.etNotes.text.toString()
            )
            return
        }
        // Reached when any check failed or when the notes are empty.
        showErrorMessage(getString(R.string.mandatory_field_must_be_filled))
    }

    /**
     * The loaders answer with the spinner's labels, the prompt first, as WelneVanStateHandler
     * shows them; [saved], the label a resumed draft chose, is selected again.
     */
    private fun fillSpinner(spinner: Spinner, state: Any?, saved: String? = null) {
        val labels = (state as? Success)?.value as? Array<*> ?: return
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, labels)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        // indexOf gives -1 when the saved label is absent, and position 0 is the prompt, so only a
        // real earlier choice is reselected. For example, labels [prompt, "A", "B"] with saved "B"
        // select position 2.
        val position = labels.indexOf(saved)
        if (saved != null && position > 0) spinner.setSelection(position)
    }

    /** The tax number as far as the form holds it, for a draft: typed, or the chosen kelurahan's codes and the block. */
    private fun draftTaxNumber(): String = if (binding.tvUnknownTax.visibility == View.VISIBLE) binding.etTaxNumber.text.toString()
        else selectedAddress?.let { selectedArea + selectedKelurahan + selectedBlock + it + binding.etBlock.text }.orEmpty()

    /**
     * Used by saveDraft so that empty fields are stored as null.
     */
    private fun getTextOrNull(edit: EditText): String? {
        return if (!TextUtils.isEmpty(edit.text)) edit.text.toString() else null
    }

    /**
     * On error the screen stays open with a message so the user can retry saving; every other
     * finished state leaves.
     */
    private fun handleSaveDraftState(state: UiState) {
        when (state) {
            is LoadingState -> showLoading()
            is Success -> {
                hideLoading()
                // A saved draft leaves through super.navigateUp rather than this class's
                // override, which would show the save-as-draft dialog again.
                super.navigateUp()
            }
            is ErrorState -> {
                hideLoading()
                showErrorMessage(state.error?.message ?: getString(R.string.please_try_again))
            }
            else -> {
                hideLoading()
                super.navigateUp()
            }
        }
    }

    /**
     * Any finished state leaves the screen, including a failed delete.
     */
    private fun handleDeleteDraftState(state: UiState) {
        when (state) {
            is LoadingState -> showLoading()
            is Success -> {
                hideLoading()
                super.navigateUp()
            }
            is ErrorState -> {
                hideLoading()
                super.navigateUp()
            }
            else -> {
                hideLoading()
                super.navigateUp()
            }
        }
    }

    private fun loadTargets() {
        // The else branch covers Success and any other non-loading state; fillSpinner ignores
        // states that are not Success with an array.
        viewModel.targetState.observeOnce(this) { state ->
            when (state) {
                is LoadingState -> showLoading()
                is ErrorState -> {
                    hideLoading()
                    onRequestError(state.error)
                }
                else -> {
                    hideLoading()
                    // Restores the decision type a loaded draft chose, matched by its name.
                    fillSpinner(binding.spTarget, state, viewModel.jenisKeputusan.value?.namaJenisKeputusan)
                }
            }
        }
        // The service is identified by its spinner position, not by an id from the list.
        viewModel.loadTargets(kabupatenKotaId, binding.spPelayanan.selectedItemPosition)
    }

    private fun loadAttachments() {
        viewModel.attachmentState.observeOnce(this) { state ->
            when (state) {
                is LoadingState -> showLoading()
                is ErrorState -> {
                    hideLoading()
                    onRequestError(state.error)
                }
                else -> {
                    hideLoading()
                    // Any state other than loading or error redraws the list from
                    // viewModel.getAttachments.
                    refreshAttachments()
                }
            }
        }
        viewModel.loadAttachments(binding.spPelayanan.selectedItemPosition, TaxUrls.CODE_TEN, kabupatenKotaId)
    }

    private fun loadKecamatan() {
        viewModel.kecamatanState.observeOnce(this) { state ->
            when (state) {
                is LoadingState -> showLoading()
                is ErrorState -> {
                    hideLoading()
                    onRequestError(state.error)
                }
                else -> {
                    hideLoading()
                    // The draft's kecamatan is found by its kode in the loaded list, and that
                    // entry's name is reselected.
                    fillSpinner(binding.spKecamatan, state, viewModel.kecamatanList.find { it.kode == viewModel.selectedKecamatan.value?.kode }?.nama)
                }
            }
        }
        viewModel.loadKecamatan(kabupatenKotaId)
    }

    private fun loadKelurahan() {
        val selectedItemPosition = binding.spKecamatan.selectedItemPosition
        val size = viewModel.kecamatanList.size
        // the first spinner item is a placeholder
        val index = selectedItemPosition - 1
        if (size >= index) {
            val kecamatan: KecamatanDomainDao = viewModel.kecamatanList[index]
            viewModel.kelurahanState.observeOnce(this) { state ->
                when (state) {
                    is LoadingState -> showLoading()
                    is ErrorState -> {
                        hideLoading()
                        onRequestError(state.error)
                    }
                    else -> {
                        hideLoading()
                        // The kelurahan is restored the same way as the kecamatan, by kode and
                        // then by name.
                        fillSpinner(binding.spKelurahan, state, viewModel.kelurahanList.find { it.kode == viewModel.selectedKelurahan.value?.kode }?.nama)
                    }
                }
            }
            viewModel.loadKelurahan(kabupatenKotaId, kecamatan.kode)
        }
    }

    private fun showServiceTypeNotFound() {
        // The sheet's action retries the service-type load.
        showSheet(
            R.drawable.img_action_failed,
            getString(R.string.sorry),
            "${getString(R.string.service_type)} ${getString(R.string.error_message_not_found)}",
            getString(R.string.please_try_again)
        ) { loadServiceTypesList() }
    }

    private fun loadServiceTypesList() {
        // A failure shows the not-found sheet instead of the generic error. Kecamatan loads only
        // after service types have loaded.
        viewModel.serviceTypeState.observeOnce(this) { state ->
            when (state) {
                is LoadingState -> showLoading()
                is ErrorState -> {
                    hideLoading()
                    showServiceTypeNotFound()
                }
                else -> {
                    hideLoading()
                    fillSpinner(binding.spPelayanan, state, viewModel.jenisPelayanan.value?.namaJenisPelayanan)
                    loadKecamatan()
                }
            }
        }
        viewModel.loadServiceTypes(TaxUrls.CODE_TEN, kabupatenKotaId)
    }

    /**
     * selectedFilePosition is set before updateAttachmentFilePath(null) is called, and the list
     * redraws only when that call returns true.
     */
    fun removeAttachment(position: Int) {
        viewModel.selectedFilePosition.value = position
        if (viewModel.updateAttachmentFilePath(null)) {
            refreshAttachments()
        }
    }

    override fun onInitData() {
        // Every error the view model reports goes through the same handling as a failed load.
        viewModel.errorEvent.observe(this) { error -> onRequestError(error) }
    }

    /**
     * Nothing happens until a service type is chosen. The path is built from the base URL,
     * kabupatenKotaId, the service code, the attachment code and the template's file name. The
     * base URL comes from the stored URL_TARGET_FENDADOR_API preference when it is set.
     */
    private fun downloadTemplate(attachment: TaxAttachmentDomainDao) {
        val serviceType: JenisPelayananDomainDao? = viewModel.selectedServiceType.value
        if (serviceType != null) {
            val id = kabupatenKotaId
            val serviceCode = LoadingIndicator.orEmpty(serviceType.kodeJenisPelayanan)
            val attachmentCode = LoadingIndicator.orEmpty(attachment.kodeJenisLampiran)
            val fileName = LoadingIndicator.orEmpty(attachment.templateFileName)
            var baseUrl = PreferenceStore.getString("URL_TARGET_FENDADOR_API")
            if (TextUtils.isEmpty(baseUrl)) {
                // build flavor of this app
                val buildFlavor = "prod"
                baseUrl = if (buildFlavor == "dev") {
                    "https://testapi.service.example/"
                } else if (buildFlavor == "demo") {
                    "https://demo.api.service.example/"
                } else {
                    "https://api.service.example/"
                }
            }
            // url and fileName are inherited fields that downloadFile reads, so they must be set
            // before it is called.
            url = baseUrl + "revenue/tax/10/kabupaten-kota/" + id +
                "/permohonan-pelayanan/configurations/kode-jenis-pelayanan/" + serviceCode +
                "/kode-jenis-lampiran/" + attachmentCode + "/" + fileName
            this.fileName = "${ValdevelApp.context.getString(R.string.template)} ${attachment.namaJenisLampiran}"
            val token = PreferenceStore.getString("USER_TOKEN")
            // The stored user token is sent in the Authorization header with the CTL-BEARER scheme
            // when one exists.
            downloadFile("Authorization", if (!TextUtils.isEmpty(token)) "CTL-BEARER $token" else "")
        }
    }

    /**
     * The error's message is checked with ApiEndpoints.isServiceClosed, and a null error counts as
     * not closed. When the service is closed, the retry action keeps the screen open, a secondary
     * action that loads the operating hours is shown, and the primary action reads Close.
     * Otherwise the retry action leaves the screen.
     */
    private fun onRequestError(e: Throwable?) {
        var isOutsideOperationalHour = false
        if (e != null) {
            isOutsideOperationalHour = ApiEndpoints.isServiceClosed(e.message)
        }
        // hasError is set before the dialog so that any later back press leaves without the draft
        // question.
        hasError = true
        showErrorWithRetry(e) {
            if (!isOutsideOperationalHour) {
                navigateUp()
            }
        }
        if (isOutsideOperationalHour) {
            val view = getSecondaryActionView()
            if (view != null) {
                view.visibility = View.VISIBLE
                view.text = getString(R.string.operational_hour)
                view.setOnClickListener {
                    // The observer only toggles the loading indicator; the hours are shown by code
                    // outside this fragment.
                    operationalHourViewModel.hoursLiveData.observeOnce(this) { state ->
                        if (state is LoadingState) showLoading() else hideLoading()
                    }
                    operationalHourViewModel.loadHours(operationalHourId)
                }
            }
            val closeView = getPrimaryActionView()
            if (closeView != null) {
                closeView.text = getString(R.string.close)
            }
        }
    }

    private fun refreshAttachments() {
        // The attachment section is hidden when the selected service has no attachments.
        if (viewModel.getAttachments().size == 0) {
            binding.layoutAttachment.visibility = View.GONE
        } else {
            binding.layoutAttachment.visibility = View.VISIBLE
        }
        // A new ArrayList is passed so the adapter holds a separate list from the view model's.
        // notifyDataSetChanged then forces every row to be rebound.
        attachmentAdapter.submitList(ArrayList(viewModel.getAttachments()))
        attachmentAdapter.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        // Back does something here only after a submit or an error; otherwise this override does
        // nothing.
        if (isSubmitted || hasError) {
            navigateUp()
        }
    }

    private fun pickFile() {
        // File picking starts only when the permission check returns true; otherwise request code
        // 124 is answered in onRequestPermissionsResult.
        if (PermissionHelper(requireContext()).requestAppPermissions(this, listOf("Read External Storage"), 124)) {
            pickFilesWithPermission(false)
        }
    }

    private fun openAttachment(position: Int, path: String?) {
        viewModel.selectedFilePosition.value = position
        if (TextUtils.isEmpty(path)) {
            pickFile()
        } else {
            // The viewer's two actions let the user pick a replacement file or remove the current
            // one.
            showMediaViewer(path, path, 1, { pickFile() }, { removeAttachment(position) }, null)
        }
    }

    // The adapter sends a tap on the row to onAttachmentRemove and a tap on its cancel text to
    // onAttachmentPreview.
    override fun onAttachmentRemove(position: Int, attachment: TaxAttachmentDomainDao) {
        openAttachment(position, attachment.filePath)
    }

    override fun onAttachmentPreview(position: Int, attachment: TaxAttachmentDomainDao) {
        removeAttachment(position)
    }

    override fun onAttachmentSelect(attachment: TaxAttachmentDomainDao) {
        downloadTemplate(attachment)
    }

    override fun onFileReady(path: String?) {
        // The path goes into the attachment at selectedFilePosition, which openAttachment set
        // earlier, and the list redraws only when the update is accepted.
        if (path != null && !TextUtils.isEmpty(path) && viewModel.updateAttachmentFilePath(path)) {
            refreshAttachments()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Items are added with titles only, so onOptionsItemSelected tells them apart by title.
        menu.add(getString(R.string.operational_hour)).setTitle(getString(R.string.operational_hour))
            .setIcon(R.drawable.ic_calendar_fill).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        // Only a resumed draft can be deleted.
        if (draftId > 0) {
            menu.add(getString(R.string.delete)).setTitle(getString(R.string.delete))
                .setIcon(R.drawable.ic_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
    }

    override fun onDestroyView() {
        // Stops a queued runnable from touching views that are being destroyed.
        val runnable = pendingRunnable
        if (runnable != null) {
            mainHandler.removeCallbacks(runnable)
        }
        super.onDestroyView()
    }

    /**
     * The home item runs navigateUp and the delete title opens a confirmation; any other item, the
     * operating-hours item here, loads the hours. The method always returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) {
            if ("${item.title}" == getString(R.string.delete)) {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(getString(R.string.alert))
                builder.setMessage(getString(R.string.delete_draft_question))
                builder.setCancelable(false)
                builder.setPositiveButton(getString(R.string.yes)) { _, _ ->
                    builder.create().dismiss()
                    // The observer is attached before deleteDraft so the result is handled, and
                    // the screen then leaves.
                    viewModel.deleteDraftState.observeOnce(this) { state -> handleDeleteDraftState(state as UiState) }
                    viewModel.deleteDraft(draftId)
                }
                builder.setNegativeButton(getString(R.string.no)) { _, _ -> builder.create().dismiss() }
                val dialog: Dialog = builder.create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            } else {
                operationalHourViewModel.hoursLiveData.observeOnce(this) { state ->
                    if (state is LoadingState) showLoading() else hideLoading()
                }
                operationalHourViewModel.loadHours(operationalHourId)
            }
        } else {
            navigateUp()
        }
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Once every permission is granted, pickFile runs again and this time passes the check.
        if (requestCode == 124) {
            var denied = 0
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    denied++
                }
            }
            if (denied == 0) {
                pickFile()
            }
        }
    }

    override fun onStart() {
        // The area is stored as JSON; if parsing fails the exception is printed and area becomes
        // null.
        val areaJson = PreferenceStore.getString("SELECTED_AREA")
        var area: LocalGovtDomainDao?
        if (!TextUtils.isEmpty(areaJson)) {
            try {
                area = ValdevelApp.jsonParser.parse(LocalGovtDomainDao::class.java, areaJson)
            } catch (e: Exception) {
                e.printStackTrace()
                area = null
            }
        } else {
            area = null
        }
        kabupatenKotaId = area!!.kabupatenKotaId
        areaName = area.name
        // Underscores in the area name become spaces, for example "a_b" becomes "a b".
        if (!TextUtils.isEmpty(areaName)) {
            areaName = areaName?.replace("_", " ", false)
        }
        // kabupatenKotaId and areaName are set before super.onStart runs.
        super.onStart()
        pbbNameText = getString(R.string.pbb_services)
        showActionBar(pbbNameText, null, 0)
        // Step 2 of the create-request stepper is shown only when showUserInfo is still true.
        if (showUserInfo) {
            val stringArray = resources.getStringArray(R.array.create_service_request)
            showStepper(
                2,
                stringArray,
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

    override fun navigateUp() {
        // When handleBack consumes the back press for the open popup, nothing else happens.
        if (!CoroutineLauncher.handleBack(searchPopup)) {
            hideKeyboard()
            if (isSubmitted) {
                val ticketId = viewModel.serviceRequest.ticketId
                // A positive ticket id leaves this screen and opens that ticket's detail;
                // otherwise home opens, but only while the view still exists.
                if (ticketId > 0) {
                    super.navigateUp()
                    navigateToUri(true, Uri.parse(ValdevelApp.context.getString(R.string.feature_garrodor_detail, ticketId)))
                } else {
                    val uri = Uri.parse(getString(R.string.feature_home))
                    if (view != null) {
                        navigateToUri(true, uri)
                    }
                }
            } else if (hasError) {
                super.navigateUp()
            } else {
                // An open bottom sheet is collapsed first and the screen stays.
                if (activity is BaseAppActivity && (activity as BaseAppActivity).bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    (activity as BaseAppActivity).collapseBottomSheet()
                    return
                }
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(resources.getString(R.string.alert))
                builder.setMessage(resources.getString(R.string.save_as_a_draft_question))
                builder.setCancelable(false)
                builder.setNeutralButton(resources.getString(R.string.exit)) { _, _ ->
                    builder.create().dismiss()
                    super@WelneVanFragment.navigateUp()
                }
                builder.setPositiveButton(resources.getString(R.string.save_as_a_draft)) { _, _ ->
                    viewModel.saveDraftState.observeOnce(this) { state -> handleSaveDraftState(state as UiState) }
                    // draftId is 0 for a new draft. The tax number is whatever draftTaxNumber
                    // returns, which has no zero suffix.
                    viewModel.saveDraft(draftId, getString(R.string.pbb_services), operationalHourId, kabupatenKotaId, draftTaxNumber(),
                        getTextOrNull(binding.etSize), getTextOrNull(binding.etEmail), binding.spPelayanan.selectedItemPosition,
                        binding.spTarget.selectedItemPosition, getTextOrNull(binding.etNop), getTextOrNull(binding.etPemilik),
                        getTextOrNull(binding.etBlok), getTextOrNull(binding.etPersil), getTextOrNull(binding.etRtRw),
                        getTextOrNull(binding.etPhoneNumber), getTextOrNull(binding.etNotes))
                }
                builder.setNegativeButton(resources.getString(R.string.cancel)) { _, _ -> builder.create().dismiss() }
                // The dialog cannot be dismissed by a tap outside or by back, so one of its three
                // buttons must be chosen.
                val dialog: Dialog = builder.create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
        }
    }

    /** Leaves the screen without the save-as-draft question. */
    fun exitScreen() = super.navigateUp()

    // The first design's names for this screen's members, as its request hub (app.welnevan.
    // WelneVanStateHandler), WelneVanClickAction and the Pbb*Listeners use them.

    /** Set when a list load ended without data (its empty view is due). */
    var isEmptyState = false

    val adapter: AttachmentAdapter get() = attachmentAdapter

    fun updateList() = refreshAttachments()

    fun handleError(error: Throwable?) = onRequestError(error)

    /**
     * Gives helpers access to the runnable that onDestroyView removes.
     */
    var pendingSelection: Runnable?
        get() = pendingRunnable
        set(value) { pendingRunnable = value }

    val handler: Handler get() = mainHandler

    /** The service the request is for (its operating hours and the draft's service). */
    var serviceId: Int
        get() = operationalHourId
        set(value) { operationalHourId = value }

    /** The chosen kelurahan's region codes the new object's tax number starts with. */
    var kodeProvinsi: String?
        get() = selectedArea
        set(value) { selectedArea = value }

    var kodeKabupatenKota: String?
        get() = selectedKelurahan
        set(value) { selectedKelurahan = value }

    var kodeKecamatan: String?
        get() = selectedBlock
        set(value) { selectedBlock = value }

    var kodeKelurahan: String?
        get() = selectedAddress
        set(value) { selectedAddress = value }

    /** The service name the operating hours are shown under. */
    val hoursKey: String get() = getString(R.string.pbb_services)

    /** Set while a requested operating-hours check runs (its failure is then told). */
    @JvmField
    var isCheckingHours = false

    /**
     * A second name for isCheckingHours; both read and write the same field.
     */
    var awaitingHours: Boolean
        get() = isCheckingHours
        set(value) { isCheckingHours = value }

    @JvmField
    var isCompleted = false

    /**
     * Wraps the delegated view model so that Java-side callers can reach it.
     */
    @JvmField
    val operationalHourLazy: Lazy<OperationalHourViewModel> = lazy { operationalHourViewModel }

    /** The draft the screen edits (0 for a new request). */
    val requestId: Long get() = draftId

    var activeGuide: SearchPopupHandle?
        get() = searchPopup
        set(value) { searchPopup = value }

    /** The input prompt showing, if any. */
    @JvmField
    var inputPrompt: SearchPopupHandle? = null

    fun showNoData() = showServiceTypeNotFound()

    fun showEmptyToast() =
        android.widget.Toast.makeText(requireContext(), getString(R.string.error_message_data_not_found), android.widget.Toast.LENGTH_SHORT).show()

    /** The decision types' retry. */
    fun retrySubmit() = loadTargets()

    fun submitRequest() = validateAndSubmit()

    /** The form's guide: the kecamatan first, then the kelurahan and the block (WelneVanClickAction 3, 4). */
    fun startGuide() {
        // The popup is kept in activeGuide so that navigateUp's handleBack and onGuideDismissed
        // can reach it.
        activeGuide = CoroutineLauncher.showGuide(binding.inputKecamatan, null, getString(R.string.input_kecamatan), app.welnevan.WelneVanClickAction(this, 3))
    }

    fun onGuideDismissed() {
        // The popup is dismissed and the reference cleared, so a later back press is no longer
        // sent to it.
        searchPopup?.dismiss()
        searchPopup = null
    }

    fun onKecamatanSelected() = loadKecamatan()

    fun onKelurahanSelected() = loadKelurahan()

    fun navigateBack() = navigateUp()

    /**
     * Static entry points that let the helper classes reach this fragment's private members.
     */
    companion object {
        @JvmStatic
        fun handleDeleteDraftState(fragment: WelneVanFragment, state: UiState) = fragment.handleDeleteDraftState(state)

        @JvmStatic
        fun handleSaveDraftState(fragment: WelneVanFragment, state: UiState) = fragment.handleSaveDraftState(state)

        /** The leave question's exit: the dialog closes and the screen is left without a draft. */
        @JvmStatic
        fun handleDialogClick(builder: AlertDialog.Builder, fragment: WelneVanFragment) {
            builder.create().dismiss()
            fragment.exitScreen()
        }

        /** A new object: its region is picked (kecamatan, kelurahan, block) instead of a NOP typed. */
        @JvmStatic
        fun setupKecamatanInput(fragment: WelneVanFragment) {
            // Hiding tvUnknownTax switches validateAndSubmit and draftTaxNumber to the region-code
            // path, so kecamatan loads at once.
            fragment.binding.tvUnknownTax.visibility = View.GONE
            fragment.binding.etTaxNumber.visibility = View.GONE
            fragment.loadKecamatan()
        }

        /** An existing object: its NOP is typed. */
        @JvmStatic
        fun setupNopInput(fragment: WelneVanFragment) {
            // With tvUnknownTax visible, validateAndSubmit requires a typed number of at least 18
            // characters and skips the region checks.
            fragment.binding.tvUnknownTax.visibility = View.VISIBLE
            fragment.binding.etTaxNumber.visibility = View.VISIBLE
        }

        /** The request can be sent only once a service type is chosen. */
        @JvmStatic
        fun updateSubmitState(fragment: WelneVanFragment) {
            // The button stays disabled until the view model holds a selected service type.
            fragment.binding.btnNext.isEnabled = fragment.viewModel.selectedServiceType.value != null
        }

        @JvmStatic
        fun loadKelurahan(fragment: WelneVanFragment) = fragment.loadKelurahan()

        /** The retry-or-leave step (app.welnevan.WelneVanToggleAction): leave. */
        @JvmStatic
        fun onFlagSet(fragment: WelneVanFragment) = fragment.exitScreen()

        /** The retry-or-leave step: load the form's service types again. */
        @JvmStatic
        fun onFlagCleared(fragment: WelneVanFragment) = fragment.loadServiceTypesList()
    }
}
