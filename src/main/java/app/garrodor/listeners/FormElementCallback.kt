/*
 * Single-argument callback whose integer kind decides how the passed result is treated. Kind 0
 * expects a location-settings response and, when both location permissions are granted, starts
 * location updates on the main looper and asks for the last known location. Kinds 1 and 2 parse a
 * JSON string with the app's Gson into a group result or a single element and hand it to the
 * fragment's form renderer. Every other kind casts the result to an element and goes through
 * handleElement. All work reads and writes the fragment's own fields and methods.
 */
package app.garrodor.listeners

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.scan.ScanTask
import app.fragment.actions.LocationCompletionListener
import app.resources.StringResources as GarrodorStrings
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.GroupResultDomainDao
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaFragment
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse

internal class FormElementCallback(
    private val fragment: CreateMyRequestFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val response = result as LocationSettingsResponse
                with(fragment) {
                    // Both fine and coarse permissions must be granted; if either is missing, the
                    // branch does nothing and requests no permission.
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION,
                        ) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // The overlay is shown before updates start, and the update callback is
                        // built with this fragment.
                        showOverlay()
                        locationCallback = LocationUpdateCallback(this)

                        // The client is stored on the fragment right before use, so the non-null
                        // assertions below hold.
                        locationClient =
                            LocationServices.getFusedLocationProviderClient(requireActivity())
                        // Updates use the fragment's locationRequest and are delivered on the main
                        // looper.
                        locationClient!!.requestLocationUpdates(
                            locationRequest,
                            locationCallback,
                            Looper.getMainLooper(),
                        )
                        // The last known location is handled by a completion listener built with
                        // this fragment and kind 0.
                        locationClient!!.lastLocation.addOnCompleteListener(
                            LocationCompletionListener(this, 0),
                        )
                    }
                }
            }

            // Kind 1 ignores a null string; a parse failure is caught and only printed, leaving
            // the form as it was.
            1 -> {
                with(fragment) {
                    val json = result as String?
                    if (json != null) {
                        try {
                            val formBuilderDomainDao =
                                ValdevelApp.gson.fromJson(json, GroupResultDomainDao::class.java) as GroupResultDomainDao?
                            if (formBuilderDomainDao != null) {
                                // Nothing is applied while the fragment has no renderer.
                                formRenderer?.let {
                                    val roomId = formBuilderDomainDao.selectedPosition
                                    val form = formBuilderDomainDao.formBuilderDomainDao
                                    val id = form.formId
                                    // A deleted group result passes null as the form, so only the
                                    // form id and the selected position reach the renderer; a
                                    // deleted result with selectedPosition 2 gives
                                    // applyGroupResult(id, null, 2).
                                    if(formBuilderDomainDao.isDeleted){
                                        it.applyGroupResult(id,null,roomId)
                                    }else{
                                        it.applyGroupResult(id,form,roomId)
                                    }

                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Kind 2 follows the same null and failure handling as kind 1 but parses one element.
            2 -> {
                with(fragment) {
                    val json = result as String?
                    if (json != null) {
                        try {
                            val formBuilderDomainDao =
                                ValdevelApp.gson.fromJson(json, ElementDomainDao::class.java) as ElementDomainDao?
                            if (formBuilderDomainDao != null) {
                                formRenderer?.applyElementResult(formBuilderDomainDao)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            else -> handleElement(result as ElementDomainDao?)
        }
    }

    /**
     * Handles kinds 3 and above with the fragment as receiver. Kinds 3 and 4 and the default
     * branch accept a null element, while kinds 5 and 6 assert it is non-null.
     */
    private fun handleElement(element: ElementDomainDao?) {
        with(fragment) {
            when (kind) {
                3 -> {
                    getExternalDataViewModel().loadExternalData(element)
                    // Debounce the follow-up refresh.
                    pendingRunnableExtDataLink?.let { mainHandler.removeCallbacks(it) }
                    // A burst of calls within 300 ms leaves only one refresh, which runs 300 ms
                    // after the last call, because each call removes the previous pending runnable
                    // before posting a new one.
                    pendingRunnableExtDataLink =
                        FormDelayedRunnable(this, 1).also {
                            mainHandler.postDelayed(it, 300)
                        }
                }

                // Kind 4 opens the viewer only when the element has a default value, and it uses
                // the shared default primary and secondary actions.
                4 -> {
                    element?.defaultValue?.let {
                        showMediaViewer(
                            it,
                            null,
                            false,
                            MediaViewerDefaults.onPrimaryAction,
                            MediaViewerDefaults.onSecondaryAction,
                            null,
                        )
                    }
                }

                5 -> {
                    element!!.attachmentDomainDao?.let { dao ->
                        val url: String? = dao.templateFilePath
                        // The download title joins the localized template label and the attachment
                        // type name with one space.
                        val title = getString(GarrodorStrings.template) + " " + dao.nameJenisLampiran
                        startDownload(
                            title,
                            url,
                            null,
                            null,
                        )
                    }
                }

                // Kind 6 opens the file picker when the attachment has no file path. With a path,
                // it opens the viewer on that path and passes the kind 11 action (pick a file
                // again) and a scan task where kind 4 passes its default primary and secondary
                // actions.
                6 -> {
                    element!!.attachmentDomainDao?.let { dao ->
                        if (TextUtils.isEmpty(dao.filePath)) {
                            pickFileFromStorage()
                        } else {
                            showMediaViewer(
                                dao.filePath,
                                dao.filePath,
                                true,
                                FormActionRunnable(this, 11),
                                ScanTask(1, element, this),
                                null,
                            )
                        }
                    }
                }

                else -> {
                    // Any other kind opens the list screen for the element.
                    PrivaRaFragment.openList(this, element)
                }
            }
        }
    }
}
