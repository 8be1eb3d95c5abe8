/*
 * Shows a service's information form that needs the device location. onViewReady checks Google
 * Play services and asks for the location permission, then requestLocation checks the location
 * settings, and a resolvable failure asks the user to turn them on, with the answer coming back to
 * onActivityResult. onLocationReceived stores coordinates in the shared CreateMyRequestViewModel
 * and calls loadData, which saves the form URL, subscribes handleFormBuilder and starts the loader
 * job. Missing Play services, a refused permission or declined settings show a toast and leave the
 * screen. A failed load sets needsRefresh so that onFragmentReady leaves as well.
 */
package com.valdevel.feature_garrodor.ui.detail

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import com.valdevel.feature_smartgov_lite.R
import com.valdevel.feature_smartgov_lite.databinding.FragmentServiceInformationBinding
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import app.fragment.actions.ViewBindingProperty
import app.config.PreferenceStore
import createrequest.FormAttachmentLoader
import app.form.FormBuilderFragment as PermissionChecker
import app.tasks.CallbackListener as SuccessListener
import garrodor.LocationCallbackImpl
import garrodor.MapInfoClickListener
import app.garrodor.MapInformationCallback
import app.garrodor.FragmentAction
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import app.download.PermissionHelper
import com.google.android.gms.common.api.ResolvableApiException
import app.ticket.TicketApiConstants

open class MapInformationFragment : BaseAppFragment() {

    val viewModel: CreateMyRequestViewModel by stateViewModel()
    private val fragmentBinding by ViewBindingProperty(FragmentServiceInformationBinding::bind)
    var passData = -1
    var parentTitle: String? = null
    var needsRefresh = false
    override fun getLayoutId() = R.layout.fragment_service_information
    /**
     * Built anew on each requestLocation call.
     */
    var locationRequest: LocationRequest? = null
    /**
     * No method of this class assigns the client or the callback; onDestroyView removes updates
     * only when both are set.
     */
    var locationClient: FusedLocationProviderClient? = null
    var locationCallback: LocationCallbackImpl? = null
    /**
     * Holds the renderer created by the latest successful handleFormBuilder.
     */
    var permissionChecker: PermissionChecker? = null

    override fun onInitData() {

    }

    override fun onStartExtra() {
        super.onStartExtra()
        // Listens for the result MapListInformationFragment.openForm sets under
        // "LIST_INFO_RESULT"; registering in onStartExtra repeats it on each start.
        observeResult("LIST_INFO_RESULT", MapInformationCallback(this, 1))
    }

    override fun onFragmentReady() {
        if (needsRefresh) navigateUp()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 232 is handled; results for any other code are ignored.
        when (requestCode) {
            // Result of the location settings resolution
            232 -> when (resultCode) {
                // Cancelling the settings dialog ends the screen; any other result code, such as
                // RESULT_OK, checks the settings again through requestLocation.
                Activity.RESULT_CANCELED -> {
                    Toast.makeText(
                        requireContext(),
                        getString(
                            R.string.please_allow_location_permission_for_access_this_services,
                            parentTitle
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                    navigateUp()
                }

                else -> requestLocation()
            }
        }
    }

    fun requestLocation() {
        // An interval of 0 with two updates asks for fixes as fast as the provider gives them and
        // stops after the second; high accuracy lets the provider use GPS where available.
        locationRequest = LocationRequest.create()
        locationRequest!!.setInterval(0)
        locationRequest!!.setFastestInterval(0)
        locationRequest!!.setNumUpdates(2)
        locationRequest!!.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest!!)
        // The check runs asynchronously, and its outcome arrives only through the success and
        // failure listeners added below.
        val task = LocationServices.getSettingsClient(requireContext()).checkLocationSettings(builder.build())
        task.addOnSuccessListener(
            SuccessListener(
                2,
                MapInformationCallback(
                    this,
                    2
                )
            )
        )
        task.addOnFailureListener { e ->
            // ActionDispatcher kind 8: settings that can be turned on are asked for; the answer
            // comes to onActivityResult (232).
            if (e is ResolvableApiException) {
                (activity as? com.valdevel.component_base_feature.BaseAppActivity)?.resultFragment = this
                // The fragment is registered with the activity just above because
                // startResolutionForResult reports to the activity's onActivityResult; a failure
                // to send the intent is only printed.
                try {
                    e.startResolutionForResult(requireActivity(), 232)
                } catch (sendEx: android.content.IntentSender.SendIntentException) {
                    sendEx.printStackTrace()
                }
            } else {
                // Settings that cannot be resolved end the screen in the same way as a refusal.
                Toast.makeText(
                    requireContext(),
                    getString(
                        R.string.please_allow_location_permission_for_access_this_services,
                        parentTitle
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                navigateUp()
            }
        }
    }

    override fun onViewReady() {
        try {
            val googleAPI = GoogleApiAvailability.getInstance()
            // Any status other than SUCCESS, such as Play services missing, disabled or needing an
            // update, ends the screen before any permission is asked.
            val result = googleAPI!!.isGooglePlayServicesAvailable(requireContext())
            if (result != ConnectionResult.SUCCESS) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.please_update_your_google_play_service),
                    Toast.LENGTH_SHORT
                ).show()
                navigateUp()
                return
            }
            val list = ArrayList<String>()
            list.add("Location")
            // 130 is the location permission request code
            val granted = PermissionHelper(context).requestAppPermissions(this, list, 130)
            // When the permission is not yet granted, the answer comes to
            // onRequestPermissionsResult, which calls onViewReady again.
            if (granted) {
                requestLocation()
            }
        } catch (e: Exception) {
            // An exception in these checks is printed, and the screen stays open without
            // requesting a location.
            e.printStackTrace()
        }
    }

    override fun setupListeners() {
        val view = getContentView()
        view.setOnClickListener(MapInfoClickListener(view, this))
    }

    override fun onInitialize() {
        passData = requireArguments().getInt(getString(R.string.pass_data), -1)
        parentTitle = requireArguments().getString(getString(R.string.pass_parent))
        if (TextUtils.isEmpty(parentTitle)) parentTitle = getString(R.string.detail_request_service)
        else parentTitle = parentTitle!!.replace("_", " ")
    }

    // Stores the first usable coordinates and loads the form with them
    fun onLocationReceived(x: Double, y: Double) {
        // 0.0 marks an unset value, so each fix is taken while either stored value is 0.0; once
        // both are non-zero, later calls do nothing and loadData does not run again from here.
        if (viewModel.latitude == 0.0 || viewModel.longitude == 0.0) {
            viewModel.latitude = x
            viewModel.longitude = y
            loadData()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            130 -> {
                var errorCount = 0
                for (grantResult in grantResults) {
                    // Any result other than 0 (PERMISSION_GRANTED) counts as a refusal; an empty
                    // grantResults array leaves errorCount at 0 and reruns onViewReady.
                    if (grantResult != 0) errorCount++
                }
                if (errorCount > 0) {
                    Toast.makeText(
                        requireContext(),
                        getString(
                            R.string.please_allow_location_permission_for_access_this_services,
                            parentTitle
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                    navigateUp()
                    return
                }
                // Rerunning onViewReady repeats the Play services check and the permission request
                // before it reaches requestLocation.
                onViewReady()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        navigate(parentTitle, null, 0)
    }

    override fun onDestroyView() {
        // Stops the location updates so callbacks no longer arrive once the view is gone.
        if (locationClient != null && locationCallback != null) locationClient!!.removeLocationUpdates(locationCallback!!)
        // The shared view model's draft is cleared on every view teardown, including when the
        // screen leaves after a refusal.
        viewModel.clearDraft()
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The refresh item has no id, so onOptionsItemSelected treats it as the else branch and
        // reloads.
        menu.add(getString(R.string.refresh))
            .setTitle(getString(R.string.refresh))
            .setIcon(R.drawable.ic_refresh)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> navigateUp()
            else -> loadData()
        }
        // Returns false for both branches, so the selection is not reported as consumed.
        return false
    }

    /** The form view of fragment_service_information (MapInformationCallback draws into it). */
    val binding get() = fragmentBinding
    val formBuilderBinding get() = fragmentBinding

    /**
     * The form's load state (StateHandlerRef kind 13 = this handleFormBuilder): the information
     * form is drawn read-only; an error or no connection offers a reload and marks the screen to
     * close on its toolbar back.
     */
    fun handleFormBuilder(state: Any?) {
        if (state is app.fragment.actions.IdleState) {
            showOverlay()
        } else if (state is app.fragment.actions.Success) {
            // Cleared on success so a later onFragmentReady keeps the screen open.
            needsRefresh = false
            try {
                val formBuilder = viewModel.getFormBuilder()
                if (formBuilder != null) {
                    // The renderer is kept in permissionChecker before it draws.
                    PermissionChecker(
                        requireContext(), this, fragmentBinding.formBuilder, formBuilder, 0, 0, true, false, null,
                        null, null, null, null,
                        MapInformationCallback(this, 3),
                        FragmentAction(this, 2),
                        null, null,
                        MapInformationCallback(this, 4),
                        app.garrodor.ui.FragmentDispatchLambda(this, 3),
                        null
                    ).also { permissionChecker = it }.render()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (state is app.fragment.actions.ErrorState) {
            hideOverlay()
            needsRefresh = true
            showErrorWithRetry(state.error, FragmentAction(this, 0))
        } else if (state is app.fragment.actions.EmptyState) {
            hideOverlay()
            needsRefresh = true
            showNoInternetSheet(FragmentAction(this, 1))
        }
    }

    fun loadData() {
        // Runs after onLocationReceived has stored coordinates in the view model, and again from
        // the refresh item.
        val url = TicketApiConstants.getTicketAttachmentFormUrl(passData)
        PreferenceStore.save(url)
        // handleFormBuilder is subscribed before the loader job starts, so the states the job
        // posts find an observer.
        viewModel.categoryErrorLive.observeOnce(
            this,
            ::handleFormBuilder
        )
        viewModel.launchCoroutine(
            FormAttachmentLoader(viewModel, passData, null)
        )
    }

}
