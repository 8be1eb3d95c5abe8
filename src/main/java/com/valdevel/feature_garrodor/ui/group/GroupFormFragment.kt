/*
 * Shows one form group on its own screen and lets the user edit or delete it. onInitialize reads
 * the parent element and the form as JSON from PreferenceStore and removes those keys. onViewReady
 * then labels the submit button and calls setupForm, which builds a FormBuilderRenderer and copies
 * stored location answers into fields. When a location element is active, setupForm also starts a
 * location-settings check after one second. Request code 232 carries the settings-resolution round
 * trip and 124 the storage permission for attachments; a result for 130 re-runs setupForm unless a
 * denial blocks it. The delete menu item returns a GroupResultDomainDao under
 * "GROUP_DETAIL_RESULT" and leaves the screen.
 */
package com.valdevel.feature_garrodor.ui.group

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import app.config.PreferenceStore
import app.download.FileUtils
import createrequest.ProcessPendingElementsCoroutine
import app.fragment.actions.ViewBindingProperty
import app.form.FormBuilderRenderer
import app.form.FormBuilderConstants
import app.group.DaoNoOpLambda
import app.group.GroupFormCallback
import app.group.GroupFormClickListener
import app.group.GroupFormLocationCallback
import app.group.GroupFormMapCallback
import app.group.GroupFormOptionLambda
import app.group.GroupFormResultCallback
import app.group.GroupFormSubmitListener
import app.group.NoOpLambda
import app.group.ViewBindingFunction
import app.group.ViewStateObserver
import app.garrodor.listeners.FormResultHandler
import app.garrodor.listeners.MapCameraCallback
import app.resource.ids.CommonDrawableRes
import app.resource.ids.LayoutIds
import app.resources.StringResources as GarrodorStrings
import android.content.IntentSender
import com.google.android.gms.common.api.ResolvableApiException
import app.tasks.CallbackListener
import app.group.GroupFormNavigation
import app.group.GroupFormTask
import com.valdevel.domain_form_builder.data.GroupResultDomainDao

import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.LocationResultDomainDao
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import com.valdevel.feature_smartgov_lite.databinding.FragmentCreateMyrequestBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.tasks.Task

import org.koin.androidx.viewmodel.ext.android.stateViewModel

/**
 * Open so that subclasses can override allowsEdit and the onFormReady hook; all other behaviour
 * below is shared.
 */
open class GroupFormFragment() : BaseAppFragment() {
    /**
     * The delegate builds the binding through ViewBindingFunction for the layout returned by
     * getLayoutId, so binding is read only after the view exists.
     */
    private val bindingDelegate = ViewBindingProperty(ViewBindingFunction)
    val binding : FragmentCreateMyrequestBinding by bindingDelegate
    override fun getLayoutId(): Int {
        return LayoutIds.fragment_create_myrequest
    }

    /**
     * Parsed in onInitialize from the "GROUP_DETAIL_PARENT" entry; stays null if that entry fails
     * to parse.
     */
    var parentElement : ElementDomainDao? = null
    /**
     * Parsed in onInitialize; while it is null, setupForm and onStart leave the screen instead of
     * rendering.
     */
    @JvmField var form : FormBuilderDomainDao? = null
    var formController: FormBuilderRenderer? = null
    lateinit var locationRequest: LocationRequest
    var locationClient: FusedLocationProviderClient? = null
    var locationCallback: GroupFormLocationCallback? = null
    /**
     * A value of 0.0 in either coordinate means no device fix yet; setCurrentLocation and
     * showMapForElement both test for it.
     */
    @JvmField var latitude: Double = 0.0
    @JvmField var longitude: Double = 0.0
    /**
     * Filled by bindElementResult from the stored answer of an authorized type 9 element.
     */
    var selectedLat: Double = 0.0
    var selectedLng: Double = 0.0
    /**
     * Posted on mainHandler elsewhere and cancelled in onDestroyView.
     */
    @JvmField var pendingRunnable: Runnable? = null
    val viewModel: ExternalDataViewModel by stateViewModel()

    /**
     * Equals noId when a new group is being added; a larger value means an existing one, which
     * turns the button into "update" and enables the delete item.
     */
    @JvmField var mode = FormBuilderConstants.noId
    /**
     * Compared with actionSelect and actionDelete to choose the element list and the
     * responsibility rule; defaults to 0 when the argument is absent.
     */
    var passId = 0
    /**
     * Keyed by widget key, so registering the same element twice keeps only the latest copy;
     * replayed by setCurrentLocation once a fix arrives.
     */
    private val elementsMap = HashMap<String , ElementDomainDao>()
    /**
     * Holds the type 10 answers that carry a non-empty placeId, one per widget key.
     */
    @JvmField val locationResults = HashMap<String, LocationResultDomainDao>()
    /**
     * Both handlers run on the main looper; onDestroyView cancels what is still queued on each.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val delayHandler = Handler(Looper.getMainLooper())
    @JvmField var delayedTask: GroupFormTask? = null

    /**
     * The two preference keys are removed whether parsing succeeded or not, so the handed-over
     * data is read only once.
     */
    override fun onInitialize() {
        mode = requireArguments().getInt(getString(GarrodorStrings.pass_data), FormBuilderConstants.noId)
        passId = requireArguments().getInt(getString(GarrodorStrings.pass_id), 0)
        val parent = PreferenceStore.get("GROUP_DETAIL_PARENT")
        try {
            parentElement = ValdevelApp.jsonConverter.fromJson(ElementDomainDao::class.java, parent) as ElementDomainDao?
        }catch (e: Exception){
            // Leaving does not stop this method; form parsing still runs, and a null form is dealt
            // with again in setupForm and onStart.
            navigateUp()
            e.printStackTrace()
        }
        PreferenceStore.remove("GROUP_DETAIL_PARENT")

        val formData = PreferenceStore.get("GROUP_DETAIL_VIEWER")
        try {
            form = ValdevelApp.jsonConverter.fromJson(FormBuilderDomainDao::class.java , formData) as FormBuilderDomainDao?
        }catch (e: Exception){
            navigateUp()
            e.printStackTrace()
        }
        PreferenceStore.remove("GROUP_DETAIL_VIEWER")
    }

    override fun onViewReady() {
        if (activity is BaseAppActivity) {
            (activity as BaseAppActivity).invalidateOptionsMenu()
        }

        binding.attachLayout.setVisibility(View.GONE)
        binding.infoText.setVisibility(View.GONE)
        binding.estimationText.setVisibility(View.GONE)
        // With mode == noId the button reads "add"; any other mode reads "update".
        if (mode == FormBuilderConstants.noId){
            binding.posButton.setText(getString(GarrodorStrings.add))
        }else{
            binding.posButton.setText(getString(GarrodorStrings.update))
        }
        setupForm()
    }
    protected open fun onFormReady() {}

    override fun onInitData() {}
    /**
     * Runs only when the view model is idle and has both selected values and selected elements.
     * The one-time observer is registered before the coroutine that processes pending elements is
     * launched.
     */
    fun observeExternalData(){
        if (!viewModel.isLoading) {
            if (viewModel.selectedValues.size > 0 && viewModel.selectedElements.size > 0) {
                viewModel.selectedElementsLive.observeOnce(
                    this,
                    ViewStateObserver(this, 2))
                viewModel.launchCoroutine { ProcessPendingElementsCoroutine(viewModel).run() }
            }
        }
    }

    /**
     * When headerView() returns null, only the submit button gets a listener.
     */
    override fun setupListeners() {
        binding.posButton.setOnClickListener(GroupFormSubmitListener(binding.posButton , this))
        val actionView = headerView() ?: return
        actionView.setOnClickListener(GroupFormClickListener(actionView, this))
    }

    /**
     * Any exception during setup is printed and swallowed, so a failure part way leaves the form
     * partly rendered.
     */
    private fun setupForm() {
        try {
            // The flag passed to the renderer is the inverse of responsibility: a responsible user
            // gets a visible submit button and false, everyone else gets true. The button's
            // visibility is not changed for the second case.
            val isResponsible = isMyResponsibility()
            var isAuthorize = false
            if (isResponsible){
                binding.posButton.setVisibility(View.VISIBLE)
                isAuthorize = false
            }else{
                isAuthorize = true
            }
            if (form == null){
                navigateUp()
                return
            }

            formController = FormBuilderRenderer(
                requireContext(),
                this@GroupFormFragment,
                binding.createFormLayout,
                form!!,
                passId,
                0,
                isAuthorize,
                false,
                binding.detailScroll,
                GroupFormResultCallback(this@GroupFormFragment, 1),
                FormResultHandler(this@GroupFormFragment, 3),
                GroupFormOptionLambda(this@GroupFormFragment),
                GroupFormCallback(this@GroupFormFragment, 2),
                DaoNoOpLambda.FORM_BUILDER_SKIP_ALT,
                NoOpLambda.NOOP_9,
                GroupFormCallback(this@GroupFormFragment, 3),
                GroupFormCallback(this@GroupFormFragment, 4),
                GroupFormCallback(this@GroupFormFragment, 5),
                GroupFormResultCallback(this@GroupFormFragment, 0),
                GroupFormCallback(this@GroupFormFragment, 1),
                false
            )

            // The officer element list is used for any passId other than 0 and actionDelete.
            // Example: passId 0 uses form.elements.
            if ((passId != 0 && passId != FormBuilderConstants.actionDelete)){
                form!!.officerElements.map { element : ElementDomainDao ->
                    bindElementResult(form!!, element, element.elementResult)
                }
            }else{
                form!!.elements.map { element : ElementDomainDao ->
                    bindElementResult(form!!, element, element.elementResult)
                }
            }
            // Maps are refreshed and the map callback is attached before the onFormReady hook
            // runs.
            formController!!.refreshMaps()
            formController!!.mapCallback = GroupFormMapCallback(this)
            onFormReady()

            // Ini menjamin urutannya sama
            val listOfElements = mutableListOf<ElementDomainDao>()
            if ((passId != 0 && passId != FormBuilderConstants.actionDelete)){
                listOfElements.addAll(form!!.officerElements)
            } else {
                listOfElements.addAll(form!!.elements)
            }
            // Picks the first active location element, meaning type 9 or 10 with status 1, from
            // the same list that was bound above.
            val first = listOfElements.firstOrNull { element: ElementDomainDao ->
                (element.type == 9 || element.type == 10) && element.status == 1
            }
            // The check waits one second, and isAdded guards against the fragment having been
            // detached in that time.
            Handler(Looper.getMainLooper()).postDelayed({
                if (first != null && isAdded) {
                    requestLocationSettings()
                }
            }, 1000)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when elementResult is null. For type 9 it stores lat and lng only if the
     * element is authorized for this form. For type 10 it keeps the parsed answer only when it has
     * a placeId. A parse error on type 9 is not caught here and propagates to the caller.
     */
    fun bindElementResult(
        formBuilder: FormBuilderDomainDao,
        element: ElementDomainDao,
        elementResult: ElementResultDomainDao?
    ) {
        if (elementResult != null) {
            if (element.type.toInt() == 9) {
                val value = elementResult.value
                val isAuthorize : Boolean = FormBuilderConstants.isElementAuthorized(element , formBuilder)

                if (isAuthorize) {
                    val locationResult: LocationResultDomainDao? = ValdevelApp.jsonConverter.fromJson(LocationResultDomainDao::class.java, value)
                    if (locationResult != null) {
                        selectedLat = locationResult.lat
                        selectedLng = locationResult.lng
                    }
                }
            } else if (element.type.toInt() == 10) {
                try {
                    val locationResult : LocationResultDomainDao? = ValdevelApp.jsonConverter.fromJson(LocationResultDomainDao::class.java , elementResult.value)
                    if (locationResult != null) {
                        // A null or empty placeId leaves locationResults unchanged for this
                        // widget.
                        if (locationResult.placeId != null && !TextUtils.isEmpty(locationResult.placeId)) {
                            val widgetKey = FormBuilderConstants.getWidgetKey(element)
                            locationResults[widgetKey] = LocationResultDomainDao(
                                widgetKey,
                                locationResult.lat,
                                locationResult.lng,
                                locationResult.placeId,
                                locationResult.placeName
                            )
                        }
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Default for subclasses; the shown code never calls it.
     */
    open fun allowsEdit(): Boolean {
        return true
    }

    /**
     * Only passId == actionSelect with a loaded form uses the form's own flag; any other passId,
     * or a null form, counts as responsible. Example: passId 0 gives true.
     */
    fun isMyResponsibility(): Boolean {
        if (passId == FormBuilderConstants.actionSelect) {
            val currentForm = form
            if (currentForm != null) {
                return currentForm.isMyResponsibility
            }
        }
        return true
    }

    /**
     * Looks only at form.elements, not officerElements, and counts only active type 9 or 10
     * elements.
     */
    fun hasLocationElement() : Boolean{
        if (form == null) return false

        val firstLocationElement = form!!.elements.firstOrNull { element: ElementDomainDao? ->
            (element!!.type == 10 || element.type == 9) && element.status == 1
        }
        return (firstLocationElement != null)
    }

    private fun requestLocationSettings() {
        // Assigns the lateinit field; it must not be read before this method has run once.
        locationRequest = LocationRequest.create()
        locationRequest.interval = 0L
        locationRequest.fastestInterval = 0L
        // Zero intervals with two updates and high accuracy describe the request that the settings
        // check validates.
        locationRequest.numUpdates = 2
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val task: Task<LocationSettingsResponse> =
            LocationServices.getSettingsClient(requireContext()).checkLocationSettings(builder.build())
        // On success, control passes to GroupFormCallback with code 0 through CallbackListener.
        task.addOnSuccessListener(CallbackListener(3, GroupFormCallback(this, 0)))
        task.addOnFailureListener { e ->
            // Settings that can be turned on are asked for; the answer comes to onActivityResult (232).
            if (e is ResolvableApiException) {
                (activity as? BaseAppActivity)?.resultFragment = this
                try {
                    e.startResolutionForResult(requireActivity(), 232)
                } catch (sendEx: IntentSender.SendIntentException) {
                    sendEx.printStackTrace()
                }
            }
        }
    }

    /**
     * form!! holds on every shown call path, because each caller first checks hasLocationElement,
     * which returns false for a null form.
     */
    private fun showLocationPermissionDenied() {
        Toast.makeText(
            requireContext(),
            getString(GarrodorStrings.please_allow_location_permission_for_access_this_services, form!!.title),
            Toast.LENGTH_SHORT
        ).show()
        navigateUp()
    }

    /**
     * Only the first fix is kept. Either coordinate being 0.0 counts as unset, so a fix of lat 0.0
     * and lng 5.0 is overwritten by the next one. Every element registered before that fix then
     * gets its map shown.
     */
    fun setCurrentLocation(lat: Double , lng: Double){
        if (latitude == 0.0 || longitude == 0.0){
            // first time
            latitude = lat
            longitude = lng

            for ((key , element) in elementsMap){
                showMapForElement(element, false)
            }
        }
    }

    fun showMapForElement(element : ElementDomainDao , selected : Boolean){
        // The element is recorded before the location check, so a call made before any fix is
        // replayed later by setCurrentLocation.
        elementsMap[FormBuilderConstants.getWidgetKey(element)] = element
        if (latitude == 0.0 || longitude == 0.0) return
        if (formController != null){
            val mapFragment: SupportMapFragment? = formController!!.supportMapFragment(element)
            // A missing map fragment for this element is skipped silently.
            mapFragment?.getMapAsync(MapCameraCallback(selected , element , this , 1))
        }
    }

    /**
     * The target element is the one stored as JSON under selectedFileElementDaoKey. Its attachment
     * gets the new path, and sendStatus is reset to 0 before the renderer receives the updated
     * copy. A null or empty path does nothing.
     */
    override fun onFileReady(filePath: String?) {
        if (filePath != null && !TextUtils.isEmpty(filePath)) {
            val key = PreferenceStore.get(FormBuilderConstants.selectedFileElementDaoKey)
            if (!TextUtils.isEmpty(key)){
                try {
                    val element: ElementDomainDao = ValdevelApp.jsonConverter.fromJson(ElementDomainDao::class.java, key)!!
                    val attachment = element.attachmentDomainDao
                    if (attachment != null) {
                        attachment.filePath = filePath
                        attachment.sendStatus = 0
                    }
                    formController!!.updateElement(element)

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Proceeds only when requestStoragePermissions returns true. Otherwise the answer comes back
     * as request 124 in onRequestPermissionsResult, which calls this method again once every
     * permission is granted.
     */
    fun loadAttachmentAfterPermission() {
        if (FileUtils.requestStoragePermissions(this, 124)){
            val key = PreferenceStore.get(FormBuilderConstants.selectedFileElementDaoKey)
            if (!TextUtils.isEmpty(key)){
                try {
                    val element: ElementDomainDao? = ValdevelApp.jsonConverter.fromJson(ElementDomainDao::class.java, key)
                    if (element != null) {
                        val attachment = element.attachmentDomainDao
                        if (attachment != null) {
                            pickFiles(
                                attachment.fileName,
                                attachment.typeFiles,
                                attachment.imageMaxSize,
                                attachment.imageOrientationType,
                                attachment.imageRatioType,
                                attachment.imageCameraOnlyForMobile
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Override onDestroyView untuk cleanup handler
    override fun onDestroyView() {
        // ✅ REMOVE CALLBACKS SAAT VIEW DESTROYED
        pendingRunnable?.let { mainHandler.removeCallbacks(it) }
        // Cancelling these stops queued work from touching the binding after the view is gone.
        delayedTask?.let { delayHandler.removeCallbacks(it) }

        // Location updates are removed only when both the client and the callback were set.
        locationClient?.let { client ->
            locationCallback?.let { callback ->
                client.removeLocationUpdates(callback)
            }
        }

        // The parent's teardown runs after the callbacks are cleared.
        super.onDestroyView()
    }

    /**
     * Sets the screen title to the form title on every start; with no form the screen is left
     * instead.
     */
    override fun onStart() {
        super.onStart()

        if (form == null){
            navigateUp()
            return
        }
        navigate(form!!.title,
            null,
            0)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The delete item appears only for an existing entry (mode > noId) and a responsible user.
        if (mode > FormBuilderConstants.noId){
            if (isMyResponsibility()) {
                menu.add(getString(GarrodorStrings.delete))
                    .setTitle(getString(GarrodorStrings.delete))
                    .setIcon(CommonDrawableRes.ic_delete)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // ======================== GPS settings ============================
        if (requestCode == 232) {
            // Cancelling the settings dialog leaves the screen only if there is an active location
            // element. Any other result repeats the settings check.
            if (resultCode == Activity.RESULT_CANCELED) {
                if (hasLocationElement()) {
                    showLocationPermissionDenied()
                }
            } else {
                requestLocationSettings()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            124 -> {
                var deniedCount = 0
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        deniedCount++
                    }
                }
                // An empty grantResults, which Android delivers when the request is interrupted,
                // does not retry the attachment load.
                if (grantResults.isNotEmpty() && deniedCount == 0) {
                    loadAttachmentAfterPermission()
                }
            }
            // When grantResults is empty, the loop leaves permissionDenied false, so setupForm
            // runs again.
            130 -> {
                // Check if any permission was denied
                var permissionDenied = false
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        permissionDenied = true
                        break
                    }
                }
                // A denial with no active location element still runs setupForm.
                if (permissionDenied && hasLocationElement()) {
                    showLocationPermissionDenied()
                    // Don't proceed with form setup if permission denied
                } else {
                    // All permissions granted or no location element, proceed with form setup
                    setupForm()
                }
            }

            else -> {}
        }
    }

    /**
     * Only the delete item is added in onCreateOptionsMenu, so every item other than home opens
     * the delete confirmation. The method returns false for both branches.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> navigateUp()
            else -> {
                val builder = AlertDialog.Builder(
                    requireContext()
                )
                builder.setTitle(getString(GarrodorStrings.alert))
                builder.setMessage(getString(GarrodorStrings.delete_data_question))
                builder.setCancelable(false)
                builder.setPositiveButton(
                    getString(GarrodorStrings.yes)
                ) { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                    if (activity != null) {
                        // The result carries mode, the whole form and true under
                        // "GROUP_DETAIL_RESULT". It is sent only while the fragment is still
                        // attached to an activity.
                        setResult(ValdevelApp.jsonConverter.toJson(GroupResultDomainDao(mode, form!!, true)), "GROUP_DETAIL_RESULT")
                        navigateUp()
                    }
                }

                builder.setNegativeButton(
                    getString(GarrodorStrings.no)
                ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                val dialog = builder.create()
                // Together with setCancelable(false), this means only the yes and no buttons can
                // close the dialog.
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
        }
        return false
    }

    companion object : GroupFormNavigation()
}
