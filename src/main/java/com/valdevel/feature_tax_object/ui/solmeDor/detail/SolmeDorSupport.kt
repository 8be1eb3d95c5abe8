package com.valdevel.feature_tax_object.ui.solmeDor.detail

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment

/** The non-PBB detail's names for members its bases have under other names. */

fun BaseViewModel.execute(block: suspend () -> Unit) = launchCoroutine(block)

/** The bill being paid (the payment base's inquiry). */
var BasePaymentFragment.selectedInquiry: InquiryDomainDao?
    get() = inquiryDomainDao
    set(value) { inquiryDomainDao = value }

fun BasePaymentFragment.openPayment(inquiry: InquiryDomainDao?, inquiries: ArrayList<InquiryDomainDao>, qrisCode: String?, paymentCode: String?, single: Boolean) =
    setInquiryData(inquiry, inquiries, qrisCode, paymentCode, single)

fun BasePaymentFragment.createInquiryView(inquiry: InquiryDomainDao?, welreTix: WelreTixDomainDao?, single: Boolean) =
    buildPaidView(inquiry, welreTix, single)

fun BaseAppFragment.showInfoDialog(image: Int, title: String?, description: String?, buttonText: String?, action: () -> Unit) =
    showSheet(image, title, description, buttonText, action)

fun BaseAppFragment.showNoInternet(retry: () -> Unit) = showNoInternetSheet(retry)

fun BaseAppFragment.setToolbar(title: String?, subtitle: String?, style: Int) = navigate(title, subtitle, style)

val BaseAppFragment.isOverlayVisible: Boolean get() = overlayVisible

fun BaseActivity.hideKeyboard() {
    val focused = currentFocus ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(focused.windowToken, 0)
}
