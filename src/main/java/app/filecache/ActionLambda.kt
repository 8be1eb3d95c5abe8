package app.filecache

import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment

/**
 * A screen's callback for a result handed back to it; [kind] picks the screen: 7 is the bill
 * search, which takes the tax object picked on the search screen (JSON) as its NOPD; 2 is the
 * receipt (brimenix) form, whose shop fields take the merchant picked on the merchant list (JSON).
 */
class ActionLambda(private val target: Any, private val kind: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            7 -> (target as TaxPaymentFragment).resolveWelreTix(value as? String)
            2 -> {
                val form = target as com.valdevel.feature_efd.ui.brimenix.CreateBrimenixRequestFragment
                val merchant = com.valdevel.core.ValdevelApp.gson.fromJson(value as? String,
                    com.valdevel.domain_tax_smartgov.data.EFDMerchantDomainDao::class.java) ?: return
                form.findEditTextByLabel("ID Toko")?.setText(merchant.tax_id)
                form.findEditTextByLabel("Nama Toko")?.setText(merchant.nama)
                form.findEditTextByLabel("Alamat Toko")?.setText(merchant.alamat)
            }
        }
    }
}
