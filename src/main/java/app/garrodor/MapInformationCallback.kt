/*
 * Routes results passed back to a MapInformationFragment. One class serves several callbacks: the
 * id given at construction picks the branch that invoke runs, and arg is cast to whatever that
 * branch expects. Depending on the id, it opens the group detail screen for a form, renders a form
 * from JSON into the fragment's form builder, starts location updates, or opens the PrivaRa screen
 * for an element. A wrong argument type for the chosen id throws ClassCastException.
 */
package app.garrodor

import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.content.ContextCompat
import app.form.FormBuilderRenderer
import app.fragment.actions.LocationCompletionListener
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.detail.MapInformationFragment
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaFragment
import com.valdevel.feature_smartgov_lite.R
import com.google.android.gms.location.LocationServices
import app.privara.open
import garrodor.LocationCallbackImpl

class MapInformationCallback(val fragment: MapInformationFragment, val id: Int) : (Any?) -> Unit {
   // The id selects which callback of the fragment this instance stands for
   override fun invoke(arg: Any?) {
      when (id) {
         0 -> {
            val form = arg as FormBuilderDomainDao
            form.title = fragment.getString(R.string.detail_service)
            GroupDetailFragment.open(fragment, null, form, 0, -1)
         }
         1 -> {
            val json = arg as String
            // The form is rendered into the fragment's binding, so nothing happens once the
            // fragment has no view, and any parse or render exception is printed and swallowed.
            // The renderer is handed a callback with id 0, whose branch opens forms in
            // GroupDetailFragment.
            if (fragment.view != null) {
               try {
                  val form = ValdevelApp.jsonConverter.fromJson(FormBuilderDomainDao::class.java, json)
                  FormBuilderRenderer(
                     fragment.requireContext(), fragment,
                     fragment.binding.formBuilder,
                     form, 0, 0, true, false, null, null, null, null, null,
                     MapInformationCallback(fragment, 0)
                  ).render()
               } catch (e: Exception) {
                  e.printStackTrace()
               }
            }
         }
         2 -> {
            // Location updates start only when both location permissions are granted
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
               && ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
               // The client and the callback are kept on the fragment, and locationRequest must
               // already be set or the !! throws. Updates arrive on the main looper, and the last
               // known location goes to a LocationCompletionListener with id 1.
               fragment.showOverlay()
               fragment.locationCallback = LocationCallbackImpl(fragment)
               fragment.locationClient = LocationServices.getFusedLocationProviderClient(fragment.requireActivity())
               fragment.locationClient!!.requestLocationUpdates(fragment.locationRequest!!, fragment.locationCallback!!, Looper.getMainLooper())
               fragment.locationClient!!.lastLocation.addOnCompleteListener(LocationCompletionListener(fragment, 1))
            }
         }
         3 -> {
            val form = arg as FormBuilderDomainDao
            form.title = fragment.getString(R.string.detail_service)
            GroupDetailFragment.open(fragment, null, form, 0, -1)
         }
         else -> {
            // Any id other than 0 to 3 ends up here.
            val element = arg as ElementDomainDao
            PrivaRaFragment.open(fragment, element)
         }
      }
   }
}
