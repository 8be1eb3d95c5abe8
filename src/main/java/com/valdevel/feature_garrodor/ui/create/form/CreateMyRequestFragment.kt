/*
 * Runs a screen where a user fills in a service request form, attaches files, optionally picks a
 * queue session, and then submits the request or saves it as a draft. It extends the ticket detail
 * screen so that an existing ticket can be shown above the form. initArguments reads the ids
 * first. initBinding then either loads a draft or calls loadServiceData. On success setupFormView
 * draws the form through FormBuilderRenderer, starts the queue section, and one second later
 * starts locating. submitForm checks attachments, the location fix and the queue choice before
 * calling createTicket, and handlePostState records the outcome; a failure that still carries a
 * ticket enables retryCreateTicket. State shared across these steps lives in createViewModel
 * (coordinates, attachments, queue picks), in the SELECTED_ELEMENT preference (which decides who
 * owns a picked file), and in handler runnables that releaseCallbacks clears.
 */
package com.valdevel.feature_garrodor.ui.create.form

import app.garrodor.adapter.AttachmentAdapter
import app.garrodor.adapter.AttachmentOwner as AttachmentClickListener
import app.garrodor.adapter.QueueSessionAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import app.group.GroupFormNavigation as GroupFormFragment
import com.valdevel.feature_smartgov_lite.R
import com.valdevel.feature_smartgov_lite.databinding.FragmentCreateMyrequestBinding
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import app.fragment.actions.ErrorState as Failure
import app.fragment.actions.ViewBindingProperty as FragmentViewBindingDelegate
import app.fragment.actions.IdleState as Loading
import app.fragment.actions.EmptyState as NoConnection
import app.fragment.actions.Success
import config.AppConstants
import kotlinx.coroutines.runBlocking
import app.form.FormBuilderRenderer
import app.form.FormBuilderConstants as FormConstants
import app.form.FormResultCollector
import permissions.PermissionHelper as PermissionUtils
import app.config.PreferenceStore as PreferenceHelper
import session.ErrorMessages as UserSession
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.valdevel.feature_smartgov_lite.databinding.FragmentDetailMyrequestBinding
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import co.id.valdevel.domain_garrodor.data.TicketDomainDao

/**
 * Implements the attachment owner so that AttachmentAdapter can call back into this screen. The
 * class is open, so subclasses can replace submitForm, buildSubtitle, saveAsDraft, addMenuItems,
 * showSteps and the empty hook methods.
 */
open class CreateMyRequestFragment : DetailMyRequestFragment(), AttachmentClickListener {

    /**
     * A runnable posted on timeoutHandler. pendingOptionRunnable reads and writes this same field,
     * and releaseCallbacks removes whatever it holds.
     */
    var pendingRunnable: Runnable? = null
    /**
     * Holds the delayed start of locating queued by setupFormView, so that releaseCallbacks can
     * remove it if the screen stops within the one second delay.
     */
    private var locationStartRunnable: Runnable? = null

    /**
     * View binding of this screen
     */
    val createBinding: FragmentCreateMyrequestBinding by FragmentViewBindingDelegate(
        FragmentCreateMyrequestBinding::bind
    )
    /**
     * Sent with createTicket. submitForm copies it from the loaded ticket when existingTicketId is
     * above 0; otherwise it stays null unless something else sets it.
     */
    var chainTrxId: Int? = null
    /**
     * Ticket parsed from a failed create response. A non-null value means the ticket exists and
     * only its files have to be resent through retryCreateTicket.
     */
    var createdTicket: CreateTicketDomainDao? = null

    /**
     * RecyclerView adapter of the attachments
     */
    val adapter = AttachmentAdapter(this)

    /**
     * Set to true by a successful create and by any Failure in handlePostState. Once true,
     * handleBackPressed and onBackAction leave the screen instead of offering the draft dialog.
     */
    var submitted = false
    /**
     * Set when the user picks exit in the back dialog, so that later back presses leave directly.
     */
    var shouldGoBack = false
    var isLocationChecked = false
    var serviceName: String? = null
    /**
     * These ids are -1 when not given. loadServiceData returns to the previous screen when
     * serviceId is -1 or when regencyId is still 0 or below after restoreRegencyId.
     */
    var categoryId = -1
    var regencyId = -1
    var serviceId = -1
    /**
     * Stays -1 until handlePostState records a created ticket. handleBackPressed opens that
     * ticket's detail only when the value is above -1.
     */
    var newTicketId = -1
    var serviceSubtitle: String? = null
    /**
     * A value above 0 switches the mandatory info text to the variant that includes this number.
     * The value is also passed to buildSubtitle.
     */
    var estimation = 0
    /**
     * 0 means a new request. A value above 0 makes initBinding load that draft, hides the step
     * indicator and adds the delete menu item.
     */
    var draftId: Long = 0

    /**
     * Whether the step indicator is shown, skipped for drafts and existing tickets
     * @see draftId
     */
    var showAction = true
    /**
     * Set by setupFormView and null until the form is drawn. loadMapForElement checks for null,
     * while onFilePicked's element branch relies on it being set.
     */
    var formRenderer: FormBuilderRenderer? = null
    /**
     * Created in requestLocation. The client and callback are stored so that releaseCallbacks can
     * stop the updates; each requestLocation success replaces them.
     */
    var locationRequest: LocationRequest? = null
    var locationClient: FusedLocationProviderClient? = null
    var locationCallback: LocationCallback? = null
    /**
     * Main-looper handler for delayed work such as the location start. releaseCallbacks removes
     * the runnables it holds.
     */
    val timeoutHandler = Handler(Looper.getMainLooper())

    /**
     * Navigates up only while the fragment still has a view, so callbacks that arrive after the
     * view is destroyed do nothing.
     */
    fun goBack() {
        if (view != null) {
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    /**
     * Draws a marker at the view model's coordinates on the map the renderer created for element.
     * Nothing is drawn while either coordinate is 0.0, which this screen treats as no fix yet.
     * isUserLocation also moves the camera; calls from updateLocation and onMapReady pass false,
     * so only the marker moves.
     */
    fun loadMapForElement(
        element: ElementDomainDao,
        isUserLocation: Boolean
    ) {
        if (createViewModel.latitude != 0.0 && createViewModel.longitude != 0.0) {
            val formRenderer = formRenderer
            if (formRenderer != null) {
                val mapFragment: SupportMapFragment? = formRenderer.findMapFragment(element)
                if (mapFragment != null) {
                    // The coordinates are read inside the callback, that is, at the time the map
                    // is ready rather than when getMapAsync is called.
                    mapFragment.getMapAsync { googleMap ->
                        val position = LatLng(createViewModel.latitude, createViewModel.longitude)
                        // Clearing first keeps at most one marker on the map, even when this runs
                        // once per location fix.
                        googleMap.clear()
                        googleMap.addMarker(MarkerOptions().position(position))
                        if (isUserLocation) {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLng(position))
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the attachment section only when the view model's list holds at least one item; a null
     * list and an empty list both hide it. The adapter is told to redraw in every case.
     */
    fun refreshAttachments() {
        val list = createViewModel.attachments.value as ArrayList<*>?
        if (list == null) {
            createBinding.layoutAttachment.visibility = View.GONE
        } else if (list.size == 0) {
            createBinding.layoutAttachment.visibility = View.GONE
        } else {
            createBinding.layoutAttachment.visibility = View.VISIBLE
        }
        adapter.notifyDataSetChanged()
    }

    final override fun getLayoutId(): Int = R.layout.fragment_create_myrequest

    /**
     * Checks and sends the request in this order: attachments, then the location fix, then the
     * form values, then the queue choice. Any failed check shows a warning and sends nothing.
     */
    open fun submitForm() {
        var isValid = false
        // Reset first, so a failure in this run marks the screen as submitted again only through
        // handlePostState.
        submitted = false
        // For an existing ticket the chain id is taken from it. If the ticket has not loaded yet
        // (null), chainTrxId keeps its current value.
        if (existingTicketId > 0) {
            ticket?.let { chainTrxId = it.chainTrxId }
        }
        val requiredMessage = getString(R.string.mandatory)
        // A missing required attachment marks the attachment title with an error and fails the
        // check. Form values are still collected below, and onFileReady clears the error later.
        val checkMandatory: Boolean = if (createViewModel.missingAttachments().size > 0) {
            createBinding.tvAttachmentTitle.error = requiredMessage
            false
        } else true
        val formResults: FormBuilderResultDomainDao?
        if (createViewModel.currentForm() != null) {
            // A form with an active location element cannot be submitted until a fix arrives. This
            // check returns before collectFormResult runs its own location check.
            if (hasLocationElement() && (createViewModel.latitude == 0.0 || createViewModel.longitude == 0.0)) {
                showWarning(getString(R.string.location_not_found_please_wait))
                return
            }
            formResults = collectFormResult()
            // collectFormResult returns null when it has no form or when collecting throws. That
            // leaves isValid false, so the mandatory warning appears.
            if (formResults != null) {
                isValid = checkMandatory
            }
        } else {
            // Without a form the request consists only of attachments, so the attachment check
            // alone decides.
            formResults = null
            isValid = checkMandatory
        }
        if (isValid) {
            val category = createViewModel.selectedCategory()
            // A category with jenisPendaftaranLayanan above 0 needs both a queue day and a
            // session. For example, a value of 1 with a day picked but no session stops here with
            // a warning.
            if (category != null
                && category.jenisPendaftaranLayanan > 0
                && (createViewModel.selectedQueueDay == null || createViewModel.selectedQueueSession == null)
            ) {
                showWarning(getString(R.string.please_choose_queue_first))
            } else {
                val mySubtitle = buildSubtitle()

                // Every state the view model posts for the create call goes to handlePostState,
                // which shows loading, success, failure or the offline sheet.
                createViewModel.createTicketResult.observe(this) { state -> handlePostState(state) }

                // With draftId 0 the ticket is created as a new request; a draft id above 0 tells
                // the view model which draft it came from.
                createViewModel.createTicket(
                    mySubtitle,
                    serviceName,
                    categoryId,
                    draftId,
                    regencyId,
                    serviceId,
                    formResults,
                    chainTrxId
                )
            }
        } else {
            showWarning(getString(R.string.mandatory_field_must_be_filled))
        }
    }

    /**
     * Loads the service's form for the regency. Any state other than Loading and Success returns
     * to the previous screen. On Success the form is drawn first and the attachments are loaded
     * after it.
     */
    fun loadServiceData() {
        if (serviceId > -1) {
            // Fills regencyId from the saved area when the arguments did not provide it.
            restoreRegencyId()
            if (regencyId > 0) {
                createViewModel.formResult.observe(this) { state ->
                    when (state) {
                        is Loading -> showLoading()
                        is Success -> {
                            hideLoading()
                            setupFormView()
                            loadAttachments()
                        }

                        else -> {
                            hideLoading()
                            goBack()
                        }
                    }
                }

                // The third argument tells the view model whether the form is for an existing
                // ticket.
                createViewModel.loadForm(
                    regencyId,
                    serviceId,
                    existingTicketId > 0,
                    categoryId
                )
            } else goBack()
        } else goBack()
    }

    /**
     * For an existing ticket, shows its info card and hides the detail screen's own sections
     * (status, history, actions, documents) and the create header. refreshDetail then lets the
     * inherited detail code fill in the ticket data.
     */
    fun showTicketView() {
        if (existingTicketId > 0) {
            // Removes the background drawable before setting a plain color, so only the color
            // remains.
            createBinding.layoutContent.setBackgroundResource(0)
            createBinding.layoutContent.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white_1
                )
            )
            createBinding.layoutTicketInfo.visibility = View.VISIBLE
            bindTicketDetail()
            detailBinding.layoutStatus.visibility = View.GONE
            detailBinding.layoutHistory.visibility = View.GONE
            detailBinding.layoutAction.visibility = View.GONE
            detailBinding.layoutDocument.visibility = View.GONE
            createBinding.layoutHeader.visibility = View.GONE
            refreshDetail()
        }
    }

    /**
     * Collects the values currently on screen and hands them to the companion saveDraft. The
     * resulting state arrives in handleSaveDraftState, which leaves the screen on every outcome.
     */
    open fun saveAsDraft() {
        Companion.saveDraft(
            this,
            { state -> handleSaveDraftState(state) },
            createViewModel,
            true,
            ticket,
            draftId,
            serviceName,
            categoryId,
            serviceId,
            collectFormBuilder(),
            existingTicketId
        )
    }

    /**
     * This screen attaches each observer right before the load call it belongs to
     * (loadServiceData, submitForm, loadAttachments and others), so the base hook adds none.
     */
    final override fun initObservers() {}

    fun bindTicketDetail() {
        // The included detail layout replaces detailBinding, so the inherited detail code draws
        // into this screen. This must run before showTicketView touches detailBinding.
        detailBinding = createBinding.layoutDetail
        // The toggle button shows and hides the ticket info card. An exception while wiring it is
        // only printed.
        try {
            val header = createBinding.btnToggleDetail
            header.setOnClickListener {
                val info = createBinding.layoutTicketInfo
                info.visibility = if (info.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles back in three cases. After a submit, the screen leaves and, if a ticket id was
     * recorded, opens that ticket's detail. After the user chose exit, it simply leaves. Otherwise
     * an open bottom sheet is closed first, and if none is open a dialog asks what to do.
     */
    final override fun handleBackPressed() {
        if (submitted) {
            try {
                NavHostFragment.findNavController(this).navigateUp()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // ticketId is above -1 only after handlePostState recorded a ticket, and then its detail screen
            // opens through a deep link.
            val ticketId = newTicketId
            if (ticketId > -1) {
                try {
                    // The detail route is built from a string resource with the ticket id filled
                    // in, and is then opened as a deep link.
                    val uri = Uri.parse(
                        ValdevelApp.appContext.getString(
                            R.string.feature_garrodor_detail,
                            ticketId
                        )
                    )
                    BaseFragment.openDeepLink(this, uri)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (shouldGoBack) {
            goBack()
        } else {
            // An open bottom sheet consumes the back press and closes, and the dialog is not
            // shown.
            if (activity is BaseAppActivity && (activity as BaseAppActivity).isPopupShowing()) {
                (activity as BaseAppActivity).dismissPopup()
                return
            }
            val category = createViewModel.selectedCategory()
            val serviceType =
                if (category != null) category.jenisPendaftaranLayanan else 0
            val question = getString(R.string.save_as_a_draft_question)
            // Queue services get the close message and no save button. For example,
            // jenisPendaftaranLayanan 2 shows the close message, while 0 or no category shows the
            // draft question with a save button.
            val message =
                if (serviceType > 0) getString(R.string.close_message)
                else question

            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(resources.getString(R.string.alert))
            builder.setMessage(message)
            // The dialog cannot be cancelled and ignores outside touches, so the user has to pick
            // one of its buttons.
            builder.setCancelable(false)
            builder.setNeutralButton(resources.getString(R.string.exit)) { _, _ ->
                shouldGoBack = true
                goBack()
            }
            // Saving as a draft is only offered for services without queue registration
            if (serviceType == 0) {
                builder.setPositiveButton(resources.getString(R.string.save_as_a_draft)) { _, _ ->
                    saveAsDraft()
                }
            }
            builder.setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    /**
     * Fills regencyId from the JSON in the SELECTED_AREA preference, but only when regencyId is 0
     * or below. A missing, empty or unparsable value leaves it unchanged, for example at -1.
     */
    fun restoreRegencyId() {
        if (regencyId <= 0) {
            var dao: LocalGovtDomainDao? = null
            val regency = PreferenceHelper.getString("SELECTED_AREA")
            if (!TextUtils.isEmpty(regency)) {
                try {
                    dao = ValdevelApp.json.fromJson(
                        LocalGovtDomainDao::class.java,
                        regency
                    ) as LocalGovtDomainDao?
                } catch (e: Exception) {
                    e.printStackTrace()
                    dao = null
                }
            }
            if (dao != null) {
                regencyId = dao.kabupatenKotaId
            }
        }
    }

    /**
     * Writes the fix only while either stored coordinate is 0.0. For example, after a first fix at
     * (-6.2, 106.8), a second fix is dropped. Each stored map element then gets its marker redrawn
     * without a camera move.
     */
    fun updateLocation(
        latitude: Double,
        longitude: Double
    ) {
        if (createViewModel.latitude == 0.0 || createViewModel.longitude == 0.0) {
            createViewModel.latitude = latitude
            createViewModel.longitude = longitude
            for (entry in createViewModel.mapElements.entries) {
                loadMapForElement(
                    element = entry.value,
                    isUserLocation = false
                )
            }
        }
    }

    /**
     * Navigates up only after a submit or after the user chose exit; in any other case this back
     * action does nothing.
     */
    override fun onBackAction() {
        if (submitted || shouldGoBack) {
            navigateBack()
        }
    }

    fun loadDetail() {
    }

    /**
     * Sets the toolbar to the service name and subtitle, and adds the step indicator unless a
     * draft or an existing ticket turned it off.
     */
    override fun setupToolbarTitle() {
        setToolbar(serviceName, serviceSubtitle, 0)
        if (showAction) showSteps()
    }

    /**
     * The detail screen's resubmit area is always hidden here, because this screen submits through
     * its own button.
     */
    final override fun showActionButton() {
        detailBinding.layoutAction.visibility = View.GONE
    }

    /**
     * Removes the runnables held in pendingRunnable, locationStartRunnable and refreshRunnable,
     * stops location updates, and cancels the view model's jobs, so no delayed step or fix reaches
     * the screen after it stops.
     */
    final override fun releaseCallbacks() {
        pendingRunnable?.let { timeoutHandler.removeCallbacks(it) }
        locationStartRunnable?.let { timeoutHandler.removeCallbacks(it) }
        refreshRunnable?.let { mainHandler.removeCallbacks(it) }

        // Updates are removed only when both the client and the callback exist, which is the case
        // only after a location settings check succeeded.
        val client = locationClient
        if (client != null) {
            val callback = locationCallback
            if (callback != null) {
                client.removeLocationUpdates(callback)
            }
        }
        createViewModel.cancelJobs()
    }

    /**
     * Runs only when the storage permission (code 124) is already granted; otherwise isGranted
     * asks for it, and a grant brings the flow back here through onRequestPermissionsResult. An
     * empty SELECTED_ELEMENT preference means the pick is for the attachment list; otherwise the
     * element stored there as JSON owns the file.
     */
    final override fun pickFileFromStorage() {
        if (PermissionUtils.isGranted(this, 124)) {
            val elementJson = PreferenceHelper.getString(FormConstants.SELECTED_ELEMENT)
            if (TextUtils.isEmpty(elementJson)) {
                val model = createViewModel
                val index = model.selectedAttachmentIndex()
                // An index of -1, or an index not below the attachment list size, leaves dao null
                // and nothing is picked.
                val dao: AttachmentDomainDao? =
                    if (index != -1 && index < model.attachmentList().size) {
                        (model.attachmentPicks.value as ArrayList<AttachmentDomainDao>)[index]
                    } else null
                if (dao != null) {
                    pickAttachment(dao)
                }
            } else {
                try {
                    val element = ValdevelApp.json.fromJson(
                        ElementDomainDao::class.java,
                        elementJson
                    ) as ElementDomainDao?
                    if (element != null) {
                        val attachment = element.attachmentDomainDao
                        if (attachment != null) {
                            pickAttachment(attachment)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun observeDetail() {
    }

    final override fun initBinding() {
        // An existing ticket shows its details above the form
        if (existingTicketId > 0) {
            bindTicketDetail()
            showTicketView()
        }
        // The submit button is shown for every mode: new, draft and existing ticket.
        createBinding.btnSubmit.visibility = View.VISIBLE
        val layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )

        createBinding.rvAttachment.layoutManager = layoutManager
        createBinding.rvAttachment.adapter = adapter
        // For example, estimation 3 fills the estimation variant of the text with 3, while 0 uses
        // the plain mandatory text.
        createBinding.tvMandatoryInfo.text =
            if (estimation > 0) getString(
                R.string.mandatory_field_must_be_filled_with_estimation,
                estimation
            ) else getString(R.string.mandatory_field_must_be_filled)

        // A draft id above 0 loads the saved draft instead of a fresh form. On success, the
        // drawing and attachment steps are the same as in loadServiceData.
        if (draftId > 0L) {
            // A draft that fails to load falls back to loading a fresh form through loadServiceData.
            createViewModel.draftResult.observe(this) { state ->
                when (state) {
                    is Loading -> showLoading()
                    is Success -> {
                        hideLoading()
                        setupFormView()
                        loadAttachments()
                    }

                    else -> {
                        hideLoading()
                        loadServiceData()
                    }
                }
            }

            createViewModel.loadDraft(draftId)
            // Rebuilds the menu so addMenuItems can add the delete item for this draft.
            if (activity is BaseAppActivity) {
                (activity as BaseAppActivity).invalidateOptionsMenu()
            }
        } else loadServiceData()
    }

    /**
     * Routes a picked path. With no SELECTED_ELEMENT, the path goes to the attachment list through
     * updateAttachmentPath, and the section refreshes only when that returns true. With an
     * element, the path is set on the element's attachment, sendStatus is set to 0, and that
     * element is redrawn.
     */
    override fun onFilePicked(path: String?) {
        if (!TextUtils.isEmpty(path)) {
            val elementJson = PreferenceHelper.getString(FormConstants.SELECTED_ELEMENT)

            if (TextUtils.isEmpty(elementJson)) {
                if (createViewModel.updateAttachmentPath(path)) {
                    refreshAttachments()
                }
            } else {
                try {
                    val element = ValdevelApp.json.fromJson(
                        ElementDomainDao::class.java,
                        elementJson
                    ) as ElementDomainDao
                    val attachment: AttachmentDomainDao? = element.attachmentDomainDao
                    if (attachment != null) {
                        attachment.filePath = path
                        attachment.sendStatus = 0
                    }
                    // Expects setupFormView to have set formRenderer; if it is null, the !! throws
                    // and the catch below only prints the exception.
                    formRenderer!!.refreshElement(element)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The base menu hook delegates to addMenuItems, so subclasses change the menu by overriding
     * that method.
     */
    final override fun addRefreshMenu(menu: Menu) {
        addMenuItems(menu)
    }

    /**
     * Items are told apart by title. The delete title asks for confirmation before deleting the
     * draft, any other item except home loads the category's operating hours, and home navigates
     * back.
     */
    final override fun handleMenuItem(item: MenuItem) {
        if (item.itemId != android.R.id.home) {
            if (("" + item.title) == getString(R.string.delete)) {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(getString(R.string.alert))
                builder.setMessage(getString(R.string.delete_draft_question))
                builder.setCancelable(false)
                builder.setPositiveButton(getString(R.string.yes)) { _, _ ->
                    createViewModel.deleteDraft(draftId)
                    goBack()
                }
                builder.setNegativeButton(getString(R.string.no)) { dialog, _ ->
                    dialog.dismiss()
                }
                val dialog = builder.create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            } else {
                operationalHourViewModel.operationalHours.observe(this) { state ->
                    if (state is Loading) showLoading() else hideLoading()
                }
                operationalHourViewModel.loadOperationalHours(categoryId)
            }
        } else {
            navigateBack()
        }
    }

    /**
     * Called by the renderer when an item is removed or the form changes. It is empty here so that
     * subclasses can react.
     */
    open fun onFormEdited() {
    }

    /**
     * Fetches external data only when isLoaded is false and both the source and the target lists
     * are non-empty. The observer only toggles the loading indicator.
     */
    fun refreshExternalData() {
        if (!externalDataViewModel.isLoaded
            && externalDataViewModel.sources.size > 0
            && externalDataViewModel.targets.size > 0
        ) {
            externalDataViewModel.result.observe(this) { state ->
                if (state is Loading) showLoading() else hideLoading()
            }

            externalDataViewModel.fetchExternalData()
        }
    }

    /**
     * Any state other than Loading, including an error, hides the loading indicator and redraws
     * the attachment section.
     */
    fun loadAttachments() {
        createViewModel.attachmentResult.observe(this) { state ->
            if (state is Loading) {
                showLoading()
            } else {
                hideLoading()
                refreshAttachments()
            }
        }

        createViewModel.loadAttachments(categoryId)
    }

    /**
     * Shows or hides the queue section depending on the selected category. A null queue layout
     * skips the section, and any exception is only printed.
     */
    fun loadQueueCategories() {
        try {
            val queueLayout: View? = createBinding.layoutQueue
            if (queueLayout != null) {
                val category = createViewModel.selectedCategory()
                // The queue section appears only for categories with queue registration. Days load
                // first, then sessions, and then setupOfficerQueues fills the list.
                if ((category?.jenisPendaftaranLayanan ?: 0) > 0) {
                    queueLayout.visibility = View.VISIBLE
                    createViewModel.queueDayResult.observe(this) { state ->
                        if (state is Loading) {
                            showLoading()
                        } else {
                            hideLoading()
                            showQueueDays()
                            loadAvailableQueues()
                        }
                    }
                    createViewModel.loadQueueDays(categoryId)
                } else {
                    queueLayout.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the sessions for the regency and category. After any state other than Loading,
     * setupOfficerQueues rebuilds the session list.
     */
    fun loadAvailableQueues() {
        createViewModel.queueSessionResult.observe(this) { state ->
            if (state is Loading) {
                showLoading()
            } else {
                hideLoading()
                setupOfficerQueues()
            }
        }

        createViewModel.loadQueueSessions(regencyId, categoryId)
    }

    /**
     * A null path skips storing the file, but the attachment error can still be cleared below.
     */
    override fun onFileReady(path: String?) {
        if (path != null) onFilePicked(path)

        // The attachment error set by submitForm is cleared only for list picks, and only once no
        // attachment is missing.
        if (TextUtils.isEmpty(PreferenceHelper.getString(FormConstants.SELECTED_ELEMENT))
            && createViewModel.missingAttachments().size == 0
        ) {
            createBinding.tvAttachmentTitle.error = null
        }
    }

    /**
     * Checks the location settings before asking for updates. On success, a fused client delivers
     * fixes on the main looper into updateLocation. On a resolvable failure, the system dialog for
     * changing the settings opens with request code 232, which onActivityResult handles.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        // Create the location request to start receiving updates
        locationRequest = LocationRequest.create()
        // With intervals of 0 and two updates, locating stops after two fixes, and updateLocation keeps only
        // the first nonzero one.
        locationRequest!!.interval = 0L
        locationRequest!!.fastestInterval = 0L
        locationRequest!!.numUpdates = 2
        locationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        // Create LocationSettingsRequest object using location request
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest!!)

        // Check whether location settings are satisfied
        val task = LocationServices.getSettingsClient(requireContext())
            .checkLocationSettings(builder.build())

        task.addOnSuccessListener {
            val client = LocationServices.getFusedLocationProviderClient(requireActivity())
            locationClient = client
            val callback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    // A result without a last location is skipped.
                    val location = result.lastLocation ?: return
                    updateLocation(location.latitude, location.longitude)
                }
            }
            locationCallback = callback
            client.requestLocationUpdates(locationRequest!!, callback, Looper.getMainLooper())
        }
        task.addOnFailureListener { exception ->
            // Ask the user to turn on the location settings, answered in onActivityResult
            if (exception is ResolvableApiException) {
                try {
                    startIntentSenderForResult(
                        exception.resolution.intentSender,
                        232,
                        null,
                        0,
                        0,
                        0,
                        null
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Formats the create route string with the name, ids and estimation, and fills the last two
     * placeholders with false and -1. The result becomes the first argument of createTicket, and
     * subclasses can override it.
     */
    open fun buildSubtitle(): String {
        return getString(
            R.string.feature_garrodor_create,
            serviceName, serviceId, categoryId, estimation,
            false, -1
        )
    }

    /**
     * Handles only the settings dialog from requestLocation. A refusal (RESULT_CANCELED, which is
     * 0) leaves the screen when the form needs a location; any other result starts requestLocation
     * again.
     */
    final override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (requestCode == 232) {
            // Location settings were not turned on
            if (resultCode == 0) {
                if (hasLocationElement()) {
                    Toast.makeText(
                        requireContext(),
                        getString(
                            R.string.please_allow_location_permission_for_access_this_services,
                            serviceName
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                    goBack()
                }
            } else {
                requestLocation()
            }
        }
    }

    /**
     * On every pause the current values are stored as JSON in formCache. postValue sets the value
     * on the main thread asynchronously.
     */
    final override fun onPause() {
        super.onPause()
        val formBuilder = collectFormBuilder()
        createViewModel.formCache.postValue(ValdevelApp.json.toJson(formBuilder))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request codes: 124 is attachments, 127 is the camera, and 130 is location. Any denied
        // entry blocks the action, and so does an empty grantResults (an interrupted request).
        when (requestCode) {
            124 -> {
                var deniedCount = 0
                for (it in grantResults) if (it != PackageManager.PERMISSION_GRANTED) deniedCount++
                if (grantResults.isNotEmpty() && deniedCount == 0) openAttachmentPicker()
            }

            127 -> {
                var deniedCount = 0
                for (it in grantResults) if (it != PackageManager.PERMISSION_GRANTED) deniedCount++
                if (grantResults.isNotEmpty() && deniedCount == 0) {
                    openCamera(null, null)
                }
            }

            130 -> {
                var deniedCount = 0
                for (it in grantResults) if (it != PackageManager.PERMISSION_GRANTED) deniedCount++
                if (deniedCount > 0 && hasLocationElement()) {
                    Toast.makeText(
                        requireContext(),
                        getString(
                            R.string.please_allow_location_permission_for_access_this_services,
                            serviceName
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                    goBack()
                    return
                }
                setupFormView()
            }
        }
    }

    /**
     * Restores the regency before the base onStart runs, so that regencyId is already set for that
     * start logic.
     */
    final override fun onStart() {
        restoreRegencyId()
        super.onStart()
    }

    /**
     * Returns the form with the on-screen values written into it, for use by drafts and the form
     * cache. Saved coordinates take priority over the live fix unless they are 0.0. runBlocking
     * waits on the calling thread until collectValues finishes. With no form, or on an exception,
     * the form comes back as it is.
     */
    fun collectFormBuilder(): FormBuilderDomainDao? {
        val formBuilder = createViewModel.currentForm()
        if (formBuilder != null) {
            try {
                val collector = FormResultCollector(
                    requireContext(),
                    formBuilder,
                    createBinding.formContainer,
                    0,
                    if (createViewModel.savedLatitude == 0.0) createViewModel.latitude else createViewModel.savedLatitude,
                    if (createViewModel.savedLongitude == 0.0) createViewModel.longitude else createViewModel.savedLongitude,
                    createViewModel.radioValues
                )

                runBlocking {
                    collector.collectValues()
                }

                return collector.formBuilder
            } catch (e: Exception) {
                e.printStackTrace()
                return formBuilder
            }
        }
        return formBuilder
    }

    override fun initFragmentResultListeners() {
        super.initFragmentResultListeners()
        // A closed group form hands its result into the form, and a closed external data screen its pick; it fetches again.
        setResultListener("GROUP_DETAIL_RESULT", app.garrodor.listeners.FormElementCallback(this, 1))
        setResultListener("SUMBER_DATA_RESULT") { app.garrodor.listeners.FormElementCallback(this, 2)(it); refreshExternalData() }
    }

    /**
     * Builds the result to submit with collect(false, false). It returns null after a toast when a
     * location element has no fix yet, and also when there is no form or the collection throws.
     */
    fun collectFormResult(): FormBuilderResultDomainDao? {
        if (hasLocationElement() && (createViewModel.latitude == 0.0 || createViewModel.longitude == 0.0)) {
            Toast.makeText(
                requireContext(),
                getString(R.string.location_not_found_please_wait),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            try {
                val formBuilder = createViewModel.currentForm()
                if (formBuilder != null) {
                    val result: FormBuilderResultDomainDao? = FormResultCollector(
                        requireContext(),
                        formBuilder,
                        createBinding.formContainer,
                        0,
                        if (createViewModel.savedLatitude == 0.0) createViewModel.latitude else createViewModel.savedLatitude,
                        if (createViewModel.savedLongitude == 0.0) createViewModel.longitude else createViewModel.savedLongitude,
                        createViewModel.radioValues
                    ).collect(false, false)

                    if (result != null) {
                        // Values are compared as text, so "" + null gives "null". An element whose
                        // value and raw value are both null is dropped, while an empty string ""
                        // is kept.
                        val filtered = ArrayList<ElementResultDomainDao>()
                        for (item in result.elementResults) {
                            // Skip elements that have neither a value nor a raw value
                            if (("" + item.value) == "null" && ("" + item.rawValue) == "null") {
                                continue
                            }
                            filtered.add(item)
                        }
                        // The result's list is replaced with a new list that holds only the kept
                        // items, or with an empty list when none remain.
                        val resultsNew = ArrayList<ElementResultDomainDao>()
                        if (filtered.size > 0) resultsNew.addAll(filtered)
                        result.elementResults = resultsNew
                    }

                    return result
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Opens the group form in mode 0. Its result comes back through the GROUP_DETAIL_RESULT
     * listener registered in initFragmentResultListeners.
     */
    open fun showGroupForm(
        position: Int,
        item: ElementDomainDao,
        groupForm: FormBuilderDomainDao
    ) {
        GroupFormFragment.show(this, item, groupForm, position, 0)
    }

    /**
     * Handle create ticket state
     */
    fun handlePostState(response: ResultState<*>) {
        // Failure always sets submitted. Success sets it only when the server reports isSuccess,
        // and otherwise shows a generic error with no retry.
        when (response) {
            is Loading -> showLoading()
            is Success -> {
                hideLoading()
                val ticket = response.data as CreateTicketDomainDao
                if (ticket.isSuccess) {
                    submitted = true
                    newTicketId = ticket.ticketId
                    // The stored tickets/search entry is removed once a ticket exists; the failure
                    // branch below does the same.
                    PreferenceHelper.remove("tickets/search")
                    showSuccessDialog(
                        getString(R.string.congrats),
                        getString(R.string.request_service_success)
                    )
                } else {
                    showGeneralError()
                }
            }

            is Failure -> {
                hideLoading()
                // Any failure marks the screen as submitted, so back leaves without the draft
                // dialog.
                submitted = true
                var attachFailed = false
                var error: Throwable? = response.error

                // A failure whose message parses as a ticket means the ticket was created and only
                // its files failed. The error text, attachFailed and ticketId are replaced only
                // for a non-null ticket.
                if (error != null) {
                    try {
                        // For example, a message holding ticket JSON with ticketId 57 sets
                        // newTicketId to 57 and switches the dialog to the resend text. A plain
                        // text message either fails to parse (the exception is printed and
                        // createdTicket keeps its value) or yields null, and the original error is
                        // shown.
                        val ticket = ValdevelApp.json.fromJson(
                            CreateTicketDomainDao::class.java,
                            error.message
                        ) as CreateTicketDomainDao?
                        createdTicket = ticket
                        if (ticket != null) {
                            attachFailed = true
                            newTicketId = ticket.ticketId
                            PreferenceHelper.remove("tickets/search")
                            error = Throwable(getString(R.string.data_was_send_but_file_failed))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The retry action resends only the files when the ticket exists; otherwise it
                // runs the whole submit again.
                showErrorDialog(error) {
                    if (attachFailed) retryCreateTicket(this) else submitForm()
                }

                // The ticket was created, offer resending only its files
                if (attachFailed) {
                    dialogPositiveButton()?.let { view ->
                        view.visibility = View.VISIBLE
                        view.text = getString(R.string.resend) + " " + getString(R.string.file)
                        view.setOnClickListener { retryCreateTicket(this) }
                    }

                    dialogNegativeButton()?.let { view ->
                        view.text = getString(R.string.close)
                        // Because submitted is already true, close leaves the screen and opens the
                        // new ticket's detail when its id is known.
                        view.setOnClickListener { handleBackPressed() }
                    }
                }
            }

            is NoConnection -> {
                hideLoading()
                showNoConnection { submitForm() }
            }
        }
    }

    /**
     * Every outcome ends on the previous screen; a failed or offline save shows no message here.
     */
    fun handleSaveDraftState(response: ResultState<*>) {
        when (response) {
            is Loading -> showLoading()
            is Success -> {
                hideLoading()
                goBack()
            }

            is Failure -> {
                hideLoading()
                goBack()
            }

            is NoConnection -> {
                hideLoading()
                goBack()
            }
        }
    }

    /**
     * Argument keys are string resources. Underscores in the service name become spaces, for
     * example Birth_Certificate becomes Birth Certificate, and an empty name falls back to the
     * generic request title.
     */
    override fun initArguments() {
        serviceName = requireArguments().getString(getString(R.string.pass_parent))
        if (TextUtils.isEmpty(serviceName)) {
            serviceName = getString(R.string.request_service)
        } else {
            serviceName = serviceName!!.replace("_", " ", false)
        }
        serviceId = requireArguments().getInt(getString(R.string.pass_id), -1)
        categoryId = requireArguments().getInt(getString(R.string.pass_data), -1)
        estimation = requireArguments().getInt(getString(R.string.estimation), 0)
        // regencyId is read only when the key exists, so that restoreRegencyId can fill it from
        // the saved area otherwise.
        if (requireArguments().containsKey(getString(R.string.kabupaten))) {
            regencyId = requireArguments().getInt(getString(R.string.kabupaten), -1)
        }
        showAction = requireArguments().getBoolean(getString(R.string.pass_action), true)

        // Drafts and existing tickets don't show the step indicator
        if (requireArguments().containsKey(getString(R.string.pass_draft_id))) {
            draftId = requireArguments().getLong(getString(R.string.pass_draft_id), 0L)
            if (draftId > 0L) showAction = false
        }
        // The presence of the key alone hides the step indicator, even when its value is -1.
        if (requireArguments().containsKey(getString(R.string.pass_ticket_id))) {
            existingTicketId = requireArguments().getInt(getString(R.string.pass_ticket_id), -1)
            showAction = false
        }
    }

    /** Runs once the form is drawn (the job fair's form hides its logo photo here). */
    open fun onFormReady() {
    }

    /** The picker came back without a file (the receipt form leaves when it has no photo yet). */
    open fun onNoFileSelected() {
    }

    /**
     * Adds the operating hours item, plus delete for a saved draft; handleMenuItem tells the two
     * apart by title. Show-as-action 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
     */
    open fun addMenuItems(menu: Menu) {
        menu.add(getString(R.string.operational_hour))
            .setTitle(getString(R.string.operational_hour))
            .setIcon(R.drawable.ic_calendar_fill)
            .setShowAsAction(1)

        if (draftId > 0L) {
            menu.add(getString(R.string.delete))
                .setTitle(getString(R.string.delete))
                .setIcon(R.drawable.ic_delete)
                .setShowAsAction(1)
        }
    }

    /**
     * Passes 2 as the step, the labels from the create_service_request array, and the shape and
     * color resources for the active and inactive states.
     */
    open fun showSteps() {
        val stringArray = resources.getStringArray(R.array.create_service_request)
        showStepIndicator(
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

    fun setupFormView() {
        // The queue section is set up before the form is drawn, even when no form is loaded.
        loadQueueCategories()

        try {
            val formBuilder = createViewModel.currentForm()
            if (formBuilder != null) {
                // The renderer draws each element into formContainer and routes map, group,
                // camera, external data, location and attachment events back into this screen's
                // methods.
                val renderer = FormBuilderRenderer(
                    requireContext(),
                    this,
                    createBinding.formContainer,
                    formBuilder,
                    0,
                    0,
                    false,
                    scrollView = createBinding.scrollView,
                    onMapClick = { element, isUserLocation -> loadMapForElement(element, isUserLocation) },
                    onGroupClick = { position, element, groupForm -> showGroupForm(position, element, groupForm) },
                    onCameraClick = {
                        if (PermissionUtils.isGranted(this, 127)) openCamera(null, null)
                    },
                    onExternalDataClick = { refreshExternalData() },
                    onValueChanged = {},
                    onFocusChanged = {},
                    onLocationClick = { requestLocation() },
                    onAttachmentChanged = { refreshAttachments() },
                    onAttachmentClick = { openAttachmentPicker() },
                    onItemRemoved = { _, _ -> onFormEdited() },
                    onFormChanged = { onFormEdited() }
                )
                formRenderer = renderer
                renderer.mapCallback = app.garrodor.listeners.MapLocationCallback(this)
                renderer.render()
                // Each map that becomes ready gets the current fix drawn on it, without a camera
                // move.
                formRenderer!!.onMapReady = { element -> loadMapForElement(element, false) }
                onFormReady()

                var locationElement: ElementDomainDao? = null
                for (element in formBuilder.elements) {
                    // Elements of type 9 or 10 with status 1 are location elements. This is the
                    // same rule hasLocationElement uses.
                    if ((element.type == 9 || element.type == 10) && element.status == 1) {
                        locationElement = element
                        break
                    }
                }
                val reference: ElementDomainDao? = locationElement
                // The runnable captures the element found above. The permission is checked only
                // when the runnable runs, and asking for it leads to onRequestPermissionsResult,
                // which redraws the form after a grant.
                val startLocating = Runnable {
                    // Start locating once the form has a location element
                    if (reference != null && PermissionUtils.isGranted(this, 130)) {
                        requestLocation()
                    }
                }
                locationStartRunnable = startLocating
                // Runs one second after drawing. releaseCallbacks removes it if the screen stops
                // first.
                timeoutHandler.postDelayed(startLocating, 1000L)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupOfficerQueues() {
        val queueSessions = createViewModel.queueSessions
        val layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )

        createBinding.rvQueueSession.layoutManager = layoutManager
        // Tapping a session stores it in the view model, where submitForm checks it for queue
        // categories.
        createBinding.rvQueueSession.adapter = QueueSessionAdapter(queueSessions) { _, session ->
            createViewModel.selectQueueSession(session)
        }
        // An empty or unparsable USER_DATA value leaves userDao null, so no officer is found and
        // nothing is submitted automatically.
        var userDao: UserDomainDao?
        try {
            val userJson = UserSession.getUserJson()
            userDao = if (!TextUtils.isEmpty(userJson)) {
                ValdevelApp.json.fromJson(
                    UserDomainDao::class.java,
                    userJson
                ) as UserDomainDao?
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            userDao = null
        }
        val officerDao: OfficerDomainDao? =
            if (userDao != null) userDao.officerDomainDao else null
        // An officer with a single matching queue session submits right away
        if (queueSessions.size > 0 && officerDao != null) {
            val queueSession = queueSessions[0]
            if (queueSessions.size == 1
                && queueSession.statusAntrian == AppConstants.QUEUE_STATUS_OPEN
            ) {
                val attachments = createViewModel.attachments.value as ArrayList<AttachmentDomainDao>?

                val withoutAttachment = attachments == null ||
                        attachments.size == 0 ||
                        (attachments.size == 1 && attachments[0].id == -1)
                // Only when there is no form and no attachment to fill in
                if (createViewModel.currentForm() == null && withoutAttachment) {
                    createViewModel.selectQueueSession(queueSession)
                    submitForm()
                }
            }
        }
    }

    /**
     * Both the submit button and the toolbar action use the same paths as a manual submit and a
     * back press.
     */
    override fun initListeners() {
        val submitButton = createBinding.btnSubmit
        submitButton.setOnClickListener { submitForm() }
        val view = closeButton()
        view.setOnClickListener { handleBackPressed() }
    }

    /**
     * Returns false when no form is loaded. submitForm, collectFormResult, onActivityResult and
     * the location permission result use it to decide whether a missing fix blocks the screen.
     */
    fun hasLocationElement(): Boolean {
        val formBuilder: FormBuilderDomainDao? = createViewModel.currentForm()
        if (formBuilder != null) {
            var locationElement: ElementDomainDao? = null
            for (element in formBuilder.elements) {
                if ((element.type == 10 || element.type == 9) && element.status == 1) {
                    locationElement = element
                    break
                }
            }
            return locationElement != null
        }
        return false
    }


    // The steps under the names the form's listeners and state handlers (app/garrodor/listeners) call.
    /** The external-data refresh queued on [mainHandler] once an element asks for its data. */
    var pendingRunnableExtDataLink: Runnable? = null
    /** A dependent dropdown's refresh, queued as [pendingRunnable] on [timeoutHandler]. */
    var pendingOptionRunnable: Runnable?
        get() = pendingRunnable
        set(value) { pendingRunnable = value }
    /**
     * The same handler as timeoutHandler, so runnables posted here are removed by releaseCallbacks
     * through pendingRunnable.
     */
    val optionHandler get() = timeoutHandler
    /** The ticket a draft continues (its prevTicketId); the request form's existing ticket. */
    var prevTicketId: Int
        get() = existingTicketId
        set(value) { existingTicketId = value }
    /** The error sheet's two actions (resend the files / close). */
    val messageView get() = dialogPositiveButton()
    /**
     * messageView reads the positive action view and retryButton the negative one, under the names
     * the listeners use.
     */
    val retryButton get() = dialogNegativeButton()

    /**
     * Runs loadQueueCategories again, which shows or hides the queue section and reloads the days.
     */
    fun updateQueueVisibility() = loadQueueCategories()

    // Members the screen reads under other names (the detail screen's and the base fragments').
    /** The ticket this request continues (pass_ticket_id); the detail screen's ticketId. */
    var existingTicketId: Int
        get() = ticketId
        set(value) { ticketId = value }
    /**
     * The detail screen's loaded ticket; it is null until that ticket has loaded.
     */
    val ticket: co.id.valdevel.domain_garrodor.data.TicketDomainDao? get() = mTicket
    var detailBinding: com.valdevel.feature_smartgov_lite.databinding.FragmentDetailMyrequestBinding
        get() = binding
        set(value) { binding = value }
    /**
     * The base debounce handler and its task; releaseCallbacks removes the task from this handler.
     */
    val mainHandler get() = debounceHandler
    val refreshRunnable get() = debounceTask
    /**
     * Provided through Koin's viewModel delegate, so it is created on first use.
     */
    val operationalHourViewModel: com.valdevel.feature_common.ui.operational.OperationalHourViewModel by viewModel()

    fun refreshDetail() = setupViews()
    fun showWarning(message: String?) = showMessage(message)
    fun navigateBack() = navigateUp()
    fun setToolbar(title: String?, subtitle: String?, style: Int) = navigate(title, subtitle, style)
    fun pickAttachment(dao: AttachmentDomainDao) = pickAttachmentFile(dao)
    fun openCamera(fileName: String?, type: String?) = launchCameraCapture()
    fun setResultListener(key: String, block: (Any) -> Unit) = listenFragmentResult(key, block)
    fun showSuccessDialog(title: String?, message: String?) = showSuccessSheet(title, message)
    fun showGeneralError() = showGenericError()
    fun showErrorDialog(error: Throwable?, retry: () -> Unit) = showErrorWithRetry(error, retry)
    fun showNoConnection(retry: () -> Unit) = showNoInternetSheet(retry)
    fun dialogPositiveButton() = getPrimaryActionView()
    fun dialogNegativeButton() = getSecondaryActionView()
    fun closeButton() = getToolbarActionView()
    /**
     * Goes through pickFileFromStorage, which checks the storage permission before picking.
     */
    fun openAttachmentPicker() = pickFileFromStorage()
    /**
     * Open, so that subclasses can change what a submit request does; here it is the same as
     * submitForm.
     */
    open fun submitRequest() = submitForm()
    fun showStepIndicator(step: Int, labels: Array<String>, activeShape: Int, inactiveShape: Int, activeTextColor: Int,
        activeLabelColor: Int, inactiveLabelColor: Int, inactiveTextColor: Int, lineColor: Int) =
        showStepper(step, labels, activeShape, inactiveShape, activeTextColor, activeLabelColor, inactiveLabelColor, inactiveTextColor, lineColor)

    companion object {
        /**
         * Keeps the form [form] of the screen as draft [draftId] (0 = a new one) of the service and
         * hands the outcome to [callback].
         */
        @Suppress("UNUSED_PARAMETER")
        fun saveDraft(
            fragment: CreateMyRequestFragment, callback: (ResultState<*>) -> Unit, viewModel: CreateMyRequestViewModel,
            isDraft: Boolean, ticket: TicketDomainDao?, draftId: Long, serviceName: String?, categoryId: Int,
            serviceId: Int, form: FormBuilderDomainDao?, existingTicketId: Int
        ) {
            // Observed with the fragment as lifecycle owner, so states stop arriving once the
            // fragment is destroyed.
            viewModel.draftState.observe(fragment) { state -> callback(state) }
            // The regency comes from the fragment, and the chain id comes from the ticket, which
            // is null when there is no ticket.
            viewModel.saveDraft(draftId, fragment.regencyId, serviceName, categoryId, serviceId, form, ticket?.chainTrxId)
        }

        /**
         * Sends the files again for a ticket that was created but whose files failed to upload
         *
         * @param fragment current fragment
         */
        @JvmStatic
        fun retryCreateTicket(fragment: CreateMyRequestFragment) {
            // Resending needs the ticket parsed from the failed response, and the outcome is
            // handled again by handlePostState.
            if (fragment.createdTicket != null) {
                // The resend outcome goes through handlePostState, so a second file failure offers
                // the resend again.
                fragment.createViewModel.resendResult.observe(fragment) { state ->
                    fragment.handlePostState(state)
                }
                fragment.createViewModel.resendAttachments(
                    fragment.regencyId,
                    fragment.createdTicket
                )
            } else {
                // Without a parsed ticket there is nothing to resend, so a generic error is shown.
                fragment.showGeneralError()
            }
        }
    }
}

/** The deep-link navigation the screen names openDeepLink. */
fun BaseFragment.Companion.openDeepLink(fragment: BaseFragment, uri: Uri) = fragment.navigateToUri(true, uri)

/** Whether the activity's bottom sheet is open; dismissPopup closes it. */
fun BaseAppActivity.isPopupShowing(): Boolean =
    bottomSheetBehavior.state == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
/**
 * Collapsing the sheet makes isPopupShowing report false, because that check only looks for the
 * expanded state.
 */
fun BaseAppActivity.dismissPopup() = collapseBottomSheet()

/** The stored user (USER_DATA) as JSON. */
fun UserSession.getUserJson(): String? = PreferenceHelper.getString("USER_DATA")

/** The group form of [element] (GroupFormNavigation.openGroupForm with the item position and mode). */
fun GroupFormFragment.Companion.show(fragment: androidx.fragment.app.Fragment, element: ElementDomainDao, groupForm: FormBuilderDomainDao, position: Int, mode: Int) =
    GroupFormFragment.openGroupForm(fragment, element, groupForm, position, mode)

/** The operating hours of a service (OperationalHourViewModel.hoursLiveData / loadHours). */
val com.valdevel.feature_common.ui.operational.OperationalHourViewModel.operationalHours get() = hoursLiveData
/**
 * Forwards the category id as the id whose hours load into hoursLiveData.
 */
fun com.valdevel.feature_common.ui.operational.OperationalHourViewModel.loadOperationalHours(id: Int) = loadHours(id)

/** Whether the permission of [requestCode] (124 files, 127 camera, 130 location) is granted; asks for it otherwise. */
fun PermissionUtils.isGranted(fragment: androidx.fragment.app.Fragment, requestCode: Int): Boolean {
    // Request codes other than 127 and 130, such as 124, map to reading external storage.
    val permission = when (requestCode) {
        127 -> android.Manifest.permission.CAMERA
        130 -> android.Manifest.permission.ACCESS_FINE_LOCATION
        else -> android.Manifest.permission.READ_EXTERNAL_STORAGE
    }
    val granted = ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED
    // A missing permission returns false at once. The answer arrives later in
    // onRequestPermissionsResult with the same request code.
    if (!granted) fragment.requestPermissions(arrayOf(permission), requestCode)
    return granted
}

/** The screen's name for the view states (FragmentConstants: IdleState, Success, ErrorState, EmptyState). */
private typealias ResultState<T> = app.fragment.actions.FragmentConstants

/** The value of a Success. */
val Success.data: Any? get() = value

/** The detail sections the create screen hides for an existing ticket. */
val FragmentDetailMyrequestBinding.layoutStatus: View get() = layoutProcess
/**
 * These map the names showTicketView and showActionButton use onto the detail binding's actual
 * views.
 */
val FragmentDetailMyrequestBinding.layoutHistory: View get() = btnStatusHistory
val FragmentDetailMyrequestBinding.layoutAction: View get() = layoutResubmit
val FragmentDetailMyrequestBinding.layoutDocument: View get() = layoutAttachment

/** The external-data elements of the form: sources are the picked elements, targets those waiting for data. */
val ExternalDataViewModel.isLoaded: Boolean get() = isLoading
/**
 * Sources and targets are both checked for non-empty lists before refreshExternalData fetches.
 */
val ExternalDataViewModel.sources get() = selectedElements
val ExternalDataViewModel.targets get() = pendingElements
val ExternalDataViewModel.result get() = externalDataState
fun ExternalDataViewModel.fetchExternalData() = loadExternalData()
