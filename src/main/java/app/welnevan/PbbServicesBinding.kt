/*
 * Builds a FragmentPbbServicesBinding from an inflated root view. Each child is found by resource
 * id, and the found views are handed to the binding's constructor in a fixed order. Every lookup
 * is required: the first id the layout lacks throws a NullPointerException naming that resource.
 * This happens at bind time, before the binding exists. Some views are looked up only to enforce
 * their presence and are not kept. The root itself must be a LinearLayout and is not passed to the
 * binding.
 */
package app.welnevan

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import taxbinding.FragmentPbbServicesBinding
import app.resources.ViewIds
import androidx.viewbinding.ViewBindings
import com.google.android.material.checkbox.MaterialCheckBox

object PbbServicesBinding : (View) -> FragmentPbbServicesBinding {
    override fun invoke(p1: View): FragmentPbbServicesBinding {
        // A local helper that searches the descendants of the receiver with
        // ViewBindings.findChildViewById. A null result becomes a NullPointerException whose
        // message carries the resource name, so a layout mismatch reports which id is missing.
        fun <T : View> View.find(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")

        val p0 = p1
        val btnSend = p0.find<Button>(ViewIds.btn_send)
        val cbTermServicePbb = p0.find<MaterialCheckBox>(ViewIds.cb_term_service_pbb)
        val etAddress = p0.find<EditText>(ViewIds.et_address)
        val etApplicantName = p0.find<EditText>(ViewIds.et_applicant_name)
        val etApplicantNpwp = p0.find<EditText>(ViewIds.et_applicant_npwp)
        val etCity = p0.find<EditText>(ViewIds.et_city)
        val etKecamatan = p0.find<EditText>(ViewIds.et_kecamatan)
        val etKelurahan = p0.find<EditText>(ViewIds.et_kelurahan)
        val etNewOpBlock = p0.find<EditText>(ViewIds.et_new_op_block)
        val etNote = p0.find<EditText>(ViewIds.et_note)
        val etTaxNumberServicePbb = p0.find<AppCompatAutoCompleteTextView>(ViewIds.et_tax_number_service_pbb)
        val llBlock = p0.find<LinearLayout>(ViewIds.ll_block)
        val llDecisionType = p0.find<LinearLayout>(ViewIds.ll_decision_type)
        val llFormPbb = p0.find<LinearLayout>(ViewIds.ll_form_pbb)
        val llNewWelreTix = p0.find<LinearLayout>(ViewIds.ll_new_tax_object)
        // The result is discarded, so this line only requires the view to exist. The same holds
        // for ll_service_type, rl_document_service_pbb, rl_service_type, tv_block and
        // tv_tax_number below.
        p0.find<RelativeLayout>(ViewIds.ll_parent)
        p0.find<LinearLayout>(ViewIds.ll_service_type)
        val llTaxNumber = p0.find<LinearLayout>(ViewIds.ll_tax_number)
        p0.find<RelativeLayout>(ViewIds.rl_document_service_pbb)
        val rlKecamatan = p0.find<RelativeLayout>(ViewIds.rl_kecamatan)
        val rlKelurahan = p0.find<RelativeLayout>(ViewIds.rl_kelurahan)
        p0.find<RelativeLayout>(ViewIds.rl_service_type)
        val rvDocument = p0.find<RecyclerView>(ViewIds.rv_document)
        val spDecisionType = p0.find<Spinner>(ViewIds.sp_decision_type)
        val spKecamatan = p0.find<Spinner>(ViewIds.sp_kecamatan)
        val spKelurahan = p0.find<Spinner>(ViewIds.sp_kelurahan)
        val spServiceType = p0.find<Spinner>(ViewIds.sp_service_type)
        p0.find<TextView>(ViewIds.tv_block)
        val tvDecisionType = p0.find<TextView>(ViewIds.tv_decision_type)
        val tvDocument = p0.find<TextView>(ViewIds.tv_document)
        // tv_email and tv_phone_number are requested as EditText despite their prefix, and reach
        // the binding typed that way.
        val tvEmail = p0.find<EditText>(ViewIds.tv_email)
        val tvKecamatan = p0.find<TextView>(ViewIds.tv_kecamatan)
        val tvKelurahan = p0.find<TextView>(ViewIds.tv_kelurahan)
        val tvPhoneNumber = p0.find<EditText>(ViewIds.tv_phone_number)
        val tvServiceType = p0.find<TextView>(ViewIds.tv_service_type)
        p0.find<TextView>(ViewIds.tv_tax_number)
        // The root view must be a LinearLayout
        p0 as LinearLayout
        // Arguments are positional and must follow the constructor's parameter order. Many share a
        // type, such as the ten EditTexts and the four Spinners, so swapping two would still
        // compile but bind the wrong views.
        return FragmentPbbServicesBinding(
            btnSend,
            cbTermServicePbb,
            etAddress,
            etApplicantName,
            etApplicantNpwp,
            etCity,
            etKecamatan,
            etKelurahan,
            etNewOpBlock,
            etNote,
            etTaxNumberServicePbb,
            llBlock,
            llDecisionType,
            llFormPbb,
            llNewWelreTix,
            llTaxNumber,
            rlKecamatan,
            rlKelurahan,
            rvDocument,
            spDecisionType,
            spKecamatan,
            spKelurahan,
            spServiceType,
            tvDecisionType,
            tvDocument,
            tvEmail,
            tvKecamatan,
            tvKelurahan,
            tvPhoneNumber,
            tvServiceType
        )
    }
}
