/*
 * Builds the filter-services binding from an inflated root by finding each required child by id in
 * a fixed order. Each lookup runs only if the previous one found its view. At the first miss, the
 * chain falls through to a single throw. The id variable still holds the id that failed, so the
 * exception message names exactly that view. The nested scroll view is checked for presence but
 * not handed to the binding.
 */
package app.feature.filter

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import androidx.core.widget.NestedScrollView
import app.resources.ViewIds
import androidx.viewbinding.ViewBindings
import com.valdevel.feature_smartgov_lite.databinding.FragmentFilterServicesBinding as FilterServicesBinding

object FilterServicesBinder : (View) -> FilterServicesBinding {
    override fun invoke(root: View): FilterServicesBinding {
        // id is reassigned before every lookup so that at the throw it holds the first missing id.
        var id = ViewIds.btn_search
        // A view that exists but has another type throws ClassCastException here rather than
        // reaching the NullPointerException below.
        val btnSearch = ViewBindings.findChildViewById<View>(root, id) as Button?
        if (btnSearch != null) {
            id = ViewIds.ll_kelurahan
            val llKelurahan = ViewBindings.findChildViewById<View>(root, id) as LinearLayout?
            if (llKelurahan != null) {
                id = ViewIds.ll_rt
                val llRt = ViewBindings.findChildViewById<View>(root, id) as LinearLayout?
                if (llRt != null) {
                    id = ViewIds.ll_rw
                    val llRw = ViewBindings.findChildViewById<View>(root, id) as LinearLayout?
                    if (llRw != null) {
                        id = ViewIds.nv_detail
                        // Checked only for presence; the view is not kept.
                        if ((ViewBindings.findChildViewById<View>(root, id) as NestedScrollView?) != null) {
                            id = ViewIds.sp_kelurahan
                            val spKelurahan = ViewBindings.findChildViewById<View>(root, id) as Spinner?
                            if (spKelurahan != null) {
                                id = ViewIds.sp_opd
                                val spOpd = ViewBindings.findChildViewById<View>(root, id) as Spinner?
                                if (spOpd != null) {
                                    id = ViewIds.sp_rt
                                    val spRt = ViewBindings.findChildViewById<View>(root, id) as Spinner?
                                    if (spRt != null) {
                                        id = ViewIds.sp_rw
                                        val spRw = ViewBindings.findChildViewById<View>(root, id) as Spinner?
                                        if (spRw != null) {
                                                                            // Arguments are positional: the button, the three
                                                                            // layouts, then the four spinners in lookup order.
                                                                            return FilterServicesBinding(btnSearch, llKelurahan, llRt, llRw, spKelurahan, spOpd, spRt, spRw)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if ll_rt is absent, id still equals ViewIds.ll_rt and the message carries
        // that resource's name.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
}
