/*
 * Writes the identitasObjekPajak value from a shared reference into the etSolmeDorSelfNopd field.
 * The two public constructors differ only in argument order, and that order selects the mode. The
 * (reference, fragment) form is the checking step. The (fragment, reference) form is the writing
 * step, which runs later from the field's message queue and so on the UI thread.
 */
package app.taxpayment.ui

import android.text.TextUtils
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment
import kotlin.jvm.internal.Ref

class WelreTixIdentityUpdater private constructor(
    private val mode: Int,
    private val welreTixRef: Ref.ObjectRef<WelreTixDomainDao>,
    private val fragment: TaxPaymentFragment
) : Runnable {

    constructor(
        welreTixRef: Ref.ObjectRef<WelreTixDomainDao>,
        fragment: TaxPaymentFragment
    ) : this(0, welreTixRef, fragment)

    constructor(
        fragment: TaxPaymentFragment,
        welreTixRef: Ref.ObjectRef<WelreTixDomainDao>
    ) : this(1, welreTixRef, fragment)

    // mode 0 checks the identity and posts mode 1, which writes it into the field
    override fun run() {
        when (mode) {
            0 -> {
                try {
                    // Exceptions raised while reading the reference are printed and dropped. An
                    // empty value or a failed read leaves the field unchanged.
                    if (!TextUtils.isEmpty(welreTixRef.element.identitasObjekPajak)) {
                        fragment.binding.etSolmeDorSelfNopd.post(
                            WelreTixIdentityUpdater(fragment, welreTixRef)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Clearing the error first means a stale validation message does not stay beside
                // the newly filled text.
                fragment.binding.etSolmeDorSelfNopd.error = null
                // The reference is read again when this step runs, so a value replaced between the
                // post and the run is the one written.
                fragment.binding.etSolmeDorSelfNopd.setText(welreTixRef.element.identitasObjekPajak)
            }
        }
    }
}
