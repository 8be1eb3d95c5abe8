/*
 * Builds a fragment view binding from an inflated root view by looking up ten child views by ID,
 * each cast to its expected widget type. Any ID that finds no view stops the build with a
 * NullPointerException that names the missing resource. A view that is found but has another type
 * fails the nullable cast with a ClassCastException. The root itself must be a LinearLayout. The
 * binding is then built from the button, the three spinners and the three text views.
 */
package app.garrodor.ui

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.valdevel.feature_smartgov_lite.databinding.FragmentBogorCreateRequestServicesBinding
import app.resources.ViewIds
/**
 * Lookups run in the order written, so the first absent ID is the one reported. The
 * getResourceName call turns the numeric ID into its resource name for the message. All ten
 * lookups must pass before the root cast or the binding constructor is reached, so a layout that
 * lacks any of these IDs can never produce a binding.
 */
val BogorCreateRequestServicesBinder: (View) -> FragmentBogorCreateRequestServicesBinding = { rootView ->
    val id_btn_request = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, ViewIds.btn_request) as Button? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.btn_request)}")
    val id_ll_kelurahan = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, ViewIds.ll_kelurahan) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.ll_kelurahan)}")
    val id_ll_service = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, ViewIds.ll_service) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.ll_service)}")
    val id_nv_detail = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, ViewIds.nv_detail) as NestedScrollView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.nv_detail)}")
    val id_sp_kecamatan = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, ViewIds.sp_kecamatan) as Spinner? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.sp_kecamatan)}")
    val id_sp_kelurahan = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, ViewIds.sp_kelurahan) as Spinner? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.sp_kelurahan)}")
    val id_sp_service = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, ViewIds.sp_service) as Spinner? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.sp_service)}")
    val id_tv_kecamatan = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, ViewIds.tv_kecamatan) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tv_kecamatan)}")
    val id_tv_kelurahan = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, ViewIds.tv_kelurahan) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tv_kelurahan)}")
    val id_tv_service = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, ViewIds.tv_service) as TextView? ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tv_service)}")
    // The root view of this layout is a LinearLayout
    rootView as LinearLayout
    FragmentBogorCreateRequestServicesBinding(
        id_btn_request,
        id_sp_kecamatan,
        id_sp_kelurahan,
        id_sp_service,
        id_tv_kecamatan,
        id_tv_kelurahan,
        id_tv_service
    )
}
