package esppt

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.resources.ViewIds
import app.resources5.StringResources
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment
import talberel.TaxUrls

/**
 * The e-SPPT screen's download button: the NOP (18 digits), the owner's NIK (16 digits) and the
 * chosen year become the PBB object the download asks for (BasePaymentFragment.downloadSppt).
 */
class EspptClickListener(
    private val button: View,
    private val fragment: BasePaymentFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val root = fragment.view ?: return
        val nop = root.findViewById<EditText>(ViewIds.et_nop)!!
        val nik = root.findViewById<EditText>(ViewIds.et_esppt_nik)!!
        val nikError = root.findViewById<TextView>(ViewIds.tv_esppt_nik_error)!!
        val year = root.findViewById<TextView>(ViewIds.dropdown_menu)!!.text.toString()
        val nopText = nop.text.toString().trim()
        val nikText = nik.text.toString().trim()
        nop.error = if (nopText.length != 18) fragment.getString(StringResources.mandatory) else null
        nikError.visibility = if (nikText.length != 16) View.VISIBLE else View.GONE
        if (nopText.length != 18 || nikText.length != 16 || year.isEmpty()) return
        fragment.inquiryDomainDao = InquiryDomainDao(typeOp = TaxUrls.CODE_TEN, noOp = nopText, tahunPajak = year)
        fragment.NIK = nikText
        fragment.downloadSppt()
    }
}
