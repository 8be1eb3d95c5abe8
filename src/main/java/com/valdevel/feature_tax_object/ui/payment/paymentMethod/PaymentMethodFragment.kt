/*
 * Offers the ways to pay a bill whose details are stored as JSON in PreferenceStore under
 * paymentMethodDataKey. onInitialize parses that JSON into paymentMethodData and copies its
 * inquiry, inquiry list, QRIS code and URI, payment code and method into state inherited from
 * BasePaymentFragment. onViewReady turns that state into rows for a PaymentMethodAdapter, which
 * reports choices back to this fragment as its PaymentMethodListener. While paymentMethodData is
 * null, onStart and onViewReady leave the screen.
 */
package com.valdevel.feature_tax_object.ui.payment.paymentMethod

import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.PaymentMethodDataDomainDao
import com.valdevel.domain_tax_smartgov.data.PaymentMethodOptionDomainDao
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment
import app.fragment.actions.ViewBindingProperty
import app.report.PaymentMethodAdapter
import app.report.PaymentMethodListener
import ui.payment.PaymentMethodBinder
import app.config.PreferenceStore
import talberel.TaxCons

class PaymentMethodFragment : BasePaymentFragment(R.layout.fragment_payment_method),
    PaymentMethodListener {
    private val binding by ViewBindingProperty(PaymentMethodBinder)

    /**
     * Stays null when nothing is stored or parsing fails, and that null is what makes onStart and
     * onViewReady close the screen.
     */
    private var paymentMethodData: PaymentMethodDataDomainDao? = null

    override fun onInitData() {
    }

    override fun onStart() {
        super.onStart()
        navigate(getString(R.string.payment_option), null, 0)

        if (paymentMethodData == null) {
            // Calls the base navigateUp directly, so the override below is skipped and the stored
            // JSON is not removed on this path.
            super.navigateUp()
        }
    }

    override fun navigateUp() {
        // Removing the key first means a later onInitialize reads nothing unless the data has been
        // stored again.
        PreferenceStore.remove(paymentMethodDataKey)
        super.navigateUp()
    }

    override fun onInitialize() {
        val ver = PreferenceStore.getString(paymentMethodDataKey)
        if (ver != null) {
            paymentMethodData =
                try {
                    ValdevelApp.jsonMapper.fromJson(PaymentMethodDataDomainDao::class.java, ver)
                } catch (ex: Exception) {
                    super.navigateUp()
                    return
                }

            // A null parse result returns here with the inherited fields untouched, and onStart
            // then leaves.
            if (paymentMethodData == null) return

            try {
                inquiryDomainDao = paymentMethodData!!.inquiryDomainDao

                // Clearing before addAll replaces the list instead of appending to entries left
                // from an earlier initialization.
                inquiryList.clear()
                inquiryList.addAll(paymentMethodData!!.inquiryDomainDaos)

                qrisCode = paymentMethodData!!.qrisCode

                val uri = paymentMethodData!!.qrisUri
                // qrisUri changes only for a non-null string, and onViewReady offers QRIS only
                // when qrisUri is set.
                if (uri != null) {
                    qrisUri = Uri.parse(uri)
                }

                paymentCode = paymentMethodData!!.paymentCode
                paymentMethod = paymentMethodData!!.paymentMethod

            } catch (ex: Exception) {
                super.navigateUp()
            }
        }
    }

    override fun onViewReady() {
        if (paymentMethodData != null) {
            // Rows follow the order of the checks below: virtual account, alternate virtual
            // account, QRIS, manual. For example, paymentMethod equal to TaxCons.VIRTUAL_ACCOUNT
            // plus a stored QRIS URI gives two rows, virtual account then QRIS; a method matching
            // no check and no URI gives an empty list.
            val data = mutableListOf<PaymentMethodOptionDomainDao>()
            if (paymentMethod == TaxCons.VIRTUAL_ACCOUNT) {
                data.add(
                    PaymentMethodOptionDomainDao(
                        TaxCons.VIRTUAL_ACCOUNT,
                        getString(R.string.virtual_account),
                        getString(R.string.virtual_account_desc),
                        R.drawable.ic_va_payment
                    )
                )
            }

            if (paymentMethod == TaxCons.VIRTUAL_ACCOUNT_ALT) {
                data.add(
                    PaymentMethodOptionDomainDao(
                        TaxCons.VIRTUAL_ACCOUNT_ALT,
                        getString(R.string.virtual_account),
                        getString(R.string.virtual_account_desc),
                        R.drawable.ic_va_payment
                    )
                )
            }

            if (qrisUri != null) {
                data.add(
                    PaymentMethodOptionDomainDao(
                        TaxCons.QRIS,
                        getString(R.string.qris),
                        getString(R.string.qris_desc),
                        R.drawable.ic_qr_payment
                    )
                )
            }

            // A payment method of 0 selects the manual payment row, which also uses 0 as its
            // option id.
            if (paymentMethod == 0) {
                data.add(
                    PaymentMethodOptionDomainDao(
                        0,
                        getString(R.string.manual_payment),
                        getString(R.string.manual_payment_desc),
                        R.drawable.ic_manual_payment
                    )
                )
            }

            val adapter = PaymentMethodAdapter(this, data)
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter
        } else {
            super.navigateUp()
        }
    }

    companion object {
        const val paymentMethodDataKey = "PAYMENT_METHOD_DATA"
    }
}
