/*
 * Routes a click to one of seven actions chosen by id, casting component1 and component2 to what
 * that action expects, so mismatched arguments throw ClassCastException on click. The actions
 * report a water meter selection, remove a tag chip from a create or update blog fragment, open
 * map navigation to a latitude and longitude, clear the error on a form element's title, or invoke
 * a callback with a layout or a form.
 */
package app.report

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.form.FormBuilderConstants
import app.map.MapNavigation
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.WaterMeterAdapterItem
import com.valdevel.feature_utils.ui.blog.create.CreateBlogFragment
import com.valdevel.feature_utils.ui.blog.create.UpdateBlogFragment
import com.google.android.material.chip.Chip
import kotlin.jvm.internal.Ref

/**
 * Click listener whose action is chosen by [id].
 */
class WelreTixClickListener2(val id: Int, val component1: Any?, val component2: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> (component1 as WaterMeterAdapter).listener?.onWaterMeterSelected(component2 as WaterMeterAdapterItem)
            1 -> (component1 as CreateBlogFragment).binding.tagGroup.removeView(component2 as Chip)
            2 -> (component1 as UpdateBlogFragment).binding.tagGroup.removeView(component2 as Chip)
            3 -> {
                // The coordinates live in Ref.DoubleRef holders, so navigation uses their values
                // at click time rather than when the listener was built.
                val otherLat = (component1 as Ref.DoubleRef).element
                val otherLng = (component2 as Ref.DoubleRef).element
                MapNavigation.openNavigation(otherLat, otherLng)
            }
            4 -> {
                val layout = component1 as LinearLayout?
                val element = component2 as ElementDomainDao
                // A null layout does nothing; otherwise the title view found by the tag from
                // FormBuilderConstants.getTitleKey has its error cleared if it exists.
                if (layout != null) {
                    try {
                        val titleView = layout.findViewWithTag<TextView?>(FormBuilderConstants.getTitleKey(element))
                        titleView?.error = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            5 -> (component1 as Function1<LinearLayout, *>).invoke(component2 as LinearLayout)
            else -> (component1 as Function1<FormBuilderDomainDao, *>).invoke(component2 as FormBuilderDomainDao)
        }
    }
}
