/*
 * Runs a GroupFormFragment action chosen by a fixed type code. Type 0 treats its argument as a
 * LocationSettingsResponse; when both location permissions are granted, it starts fused location
 * updates on the main looper and requests the last known location. Any other type treats the
 * argument as an element: 1 records it and schedules a refresh, 2 shows its default value, 3
 * downloads its attachment template, 4 views or reloads its attachment, and the rest open the
 * PrivaRa list.
 */
package app.group

import android.content.pm.PackageManager
import android.os.Looper
import android.text.TextUtils
import app.config.PreferenceStore
import androidx.core.content.ContextCompat
import app.filecache.BlogFragmentNavigationLambda
import app.fragment.actions.LocationCompletionListener
import app.resources.StringResources as GarrodorStrings
import app.scan.ScanTask
import app.privara.PrivaRaNavigator
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse

/** Callbacks of GroupFormFragment; the type selects which action runs. */
class GroupFormCallback(
    private val form: GroupFormFragment,
    private val type: Int,
) : Function1<Any?, Unit> {

    fun navigateTo(element: ElementDomainDao?) {
        val command = type
        if (command == 1) {
            val fragment = form
            // The element must be non-null here, otherwise the !! throws.
            fragment.viewModel.addElementIfAbsent(element!!)

            // Removing the earlier pending task before posting a new one collapses repeated calls
            // into a single GroupFormTask run 300 ms after the last call.
            fragment.delayedTask?.let { fragment.delayHandler.removeCallbacks(it) }

            val task = GroupFormTask(fragment, 1)
            fragment.delayedTask = task
            fragment.delayHandler.postDelayed(task, 300L)
        } else if (command == 2) {
            // Nothing is shown when the element or its default value is null.
            if (element != null && element.defaultValue != null) {
                form.showMediaViewer(element.defaultValue!!, null, 0,
                    NoOpLambda.NOOP_7, NoOpLambda.NOOP_8, null)
            }
        } else if (command == 3) {
            val att = element!!.attachmentDomainDao
            if (att != null) {
                // The download name is the localized template string, then a space, then the
                // attachment's nameJenisLampiran.
                val templatePrefix = form.getString(GarrodorStrings.template) + " "
                val fileName = templatePrefix + att.nameJenisLampiran
                val path = att.templateFilePath
                form.startDownload(fileName, path, null, null)
            }
        } else if (command == 4) {
            val dao = element!!.attachmentDomainDao
            if (dao != null) {
                val path = dao.filePath
                // An empty path, or one with no slash, is not opened as a file location; the
                // fragment falls back to loadAttachmentAfterPermission instead.
                if (TextUtils.isEmpty(path)) {
                    form.loadAttachmentAfterPermission()
                } else {
                    val fp = path!!
                    if (!fp.contains("/")) {
                        form.loadAttachmentAfterPermission()
                    } else {
                        val startActivity = BlogFragmentNavigationLambda(form, 9)
                        val scanTask = ScanTask(4, element, form)
                        // A stored token is sent as "CTL-BEARER " followed by the token, while a
                        // null or empty one becomes an empty string.
                        var token = PreferenceStore.getString("USER_TOKEN")
                        token = if (TextUtils.isEmpty(token))
                            ""
                        else
                            "CTL-BEARER " + token
                        form.showMediaViewer(
                            fp, fp, 1,
                            startActivity,
                            scanTask,
                            token,
                        )
                    }
                }
            }
        } else {
            PrivaRaNavigator.openList(this.form, element)
        }
    }

    override fun invoke(p1: Any?) {
        if (type != 0) {
            navigateTo(p1 as ElementDomainDao?)
            return
        }

        val result = p1 as LocationSettingsResponse?
        val form = form
        val perm = "android.permission.ACCESS_FINE_LOCATION"
        val perm2 = "android.permission.ACCESS_COARSE_LOCATION"
        // Updates start only when both fine and coarse location are granted; otherwise this call
        // does nothing.
        if (ContextCompat.checkSelfPermission(form.requireContext(), perm) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(form.requireContext(), perm2) == PackageManager.PERMISSION_GRANTED
        ) {
            form.showOverlay()
            // Keeping the callback and the client on the fragment leaves the objects this request
            // was registered with reachable from it.
            form.locationCallback = GroupFormLocationCallback(form)
            val fusedClient = LocationServices.getFusedLocationProviderClient(form.requireActivity())
            form.locationClient = fusedClient
            fusedClient.requestLocationUpdates(
                form.locationRequest,
                form.locationCallback!!,
                Looper.getMainLooper(),
            )
            // The last known location arrives separately through LocationCompletionListener type
            // 2, alongside the ongoing updates.
            fusedClient.lastLocation.addOnCompleteListener(
                LocationCompletionListener(form, 2)
            )
        }
    }
}
