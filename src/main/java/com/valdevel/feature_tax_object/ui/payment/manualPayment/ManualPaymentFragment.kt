/*
 * Shows how to pay a tax bill, using the inquiry detail that PreferenceStore holds as JSON.
 * onViewReady parses that JSON into the shared inquiryDomainDao field and shows the bill number
 * and total. It then takes one of two paths: when the selected area matches and the object type is
 * CODE_ELEVEN, it starts a Bank BJB invoice task and observes its results. Otherwise it fills the
 * placeholders of the item's manualPaymentMethod HTML template and loads the result into the
 * WebView. Leaving the screen through the WebView's back path removes the stored detail.
 */
package com.valdevel.feature_tax_object.ui.payment.manualPayment

import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings

import kotlin.LazyThreadSafetyMode

import app.area.AreaUtils
import bankbjb.BankBjbInvoiceTask
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.databinding.FragmentManualPaymentBinding
import app.manualpayment.ManualPaymentBinder
import app.manualpayment.ManualPaymentStateHandler
import app.download.CurrencyFormat
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment
import com.valdevel.feature_tax_object.ui.payment.va.bankBjb.BankBJBViewModel
import app.fragment.actions.ViewBindingProperty
import ui.LoadingIndicator
import app.manualpayment.BankBJBViewModelProvider
import manualpayment.BodyTextClickListener
import manualpayment.ImageViewClickListener
import manualpayment.TitleTextClickListener
import app.config.PreferenceStore
import com.valdevel.feature_tax_object.R.layout as LayoutResources
import app.resources5.StringResources
import talberel.TaxUrls
import app.binding3.FragmentWebViewClient

class ManualPaymentFragment : BasePaymentFragment(LayoutResources.fragment_manual_payment) {

    companion object {
        /**
         * PreferenceStore key of the inquiry detail JSON; onViewReady reads it, and navigateUp
         * removes it once the WebView has no history left.
         */
        val inquiryDetailKey = "INQUERY_DETAIL"
    }

    override fun onInitData() {

    }

    override fun onInitialize() {

    }

    /**
     * Created on first access, which only happens in setupBankBjb, so the other payment path never
     * builds this view model.
     */
    val bankBJBViewModel: BankBJBViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        BankBJBViewModelProvider(this, null, null)
    )

    val binding: FragmentManualPaymentBinding by ViewBindingProperty(ManualPaymentBinder)

    /**
     * The state handler is attached before the task starts, so results of this run reach it. The
     * task reads inquiryDomainDao, so it must already be parsed.
     */
    fun setupBankBjb(){
        bankBJBViewModel.resultLiveData.observe(
            this,
            ManualPaymentStateHandler(this)
        )
        val invoiceTask = BankBjbInvoiceTask(bankBJBViewModel, inquiryDomainDao)
        bankBJBViewModel.launchCoroutine { invoiceTask() }
    }

    /**
     * When true, onFragmentReady leaves the screen at once.
     */
    var backToParent : Boolean = false

    /** Set while the last Bank BJB invoice request failed. */
    var hasError : Boolean = false

    override fun onViewReady(){
        val json = PreferenceStore.getString(ManualPaymentFragment.inquiryDetailKey)
        if (!TextUtils.isEmpty(json)) {
            // Malformed JSON is only logged. inquiryDomainDao then keeps its earlier value, and if
            // that is null the screen closes below.
            try {
                inquiryDomainDao =
                    ValdevelApp.jsonMapper.fromJson(
                        InquiryDomainDao::class.java,
                        json
                    ) as InquiryDomainDao?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val item = inquiryDomainDao
        // Without a stored or parsed inquiry there is nothing to show, so the screen closes right
        // away.
        if (item == null){
           navigateUp()
        } else {
            binding.footerText.text = item.nomorTagihan
            binding.headerText.text = "Rp  " + CurrencyFormat.formatRupiah("${item.totalTagihan}")
            // The Bank BJB flow needs both the area match and type CODE_ELEVEN; every other case
            // shows the HTML instructions.
            if (AreaUtils.isSelectedAreaMatch() && item.typeOp == TaxUrls.CODE_ELEVEN){
                setupBankBjb()
            } else {
                loadHtml(item.manualPaymentMethod.toString())
            }
        }

    }

    /**
     * Substitutes object fields into the placeholders of template and loads the result as an HTML
     * page. Placeholders are filled only in the Zeta or Beta region and only for some object
     * types; in every other case the template is shown unchanged. It uses inquiryDomainDao with a
     * non-null assertion, so that field must be set before the call.
     */
    fun loadHtml(template: String) {
        var newTemplate = template
        val item = inquiryDomainDao!!
        if (AreaUtils.isRegionZeta() || AreaUtils.isRegionBeta()) {
            if (item.typeOp == TaxUrls.CODE_ELEVEN) {
                val nop = LoadingIndicator.orEmpty(item.noOp)
                // Keeps the rightmost 14 characters: an 18-character noOp becomes its last 14,
                // while one of 14 or fewer is used whole.
                val digit14 = if ((nop.length > 14))
                    try {
                        nop.substring(
                            nop.length - 14,
                            nop.length
                        )
                    } catch (e: Exception) {
                        nop
                    }
                else nop
                var desc30 = LoadingIndicator.orEmpty(item.nomorTagihan)
                // A 14-character bill number is kept and a longer one is cut to its last 14. Any
                // shorter one becomes "-", so a 10-character number yields "-".
                desc30 = if (desc30.length == 14)
                    desc30
                else
                    if ((desc30.length > 14))
                        try {
                            desc30.substring(
                                desc30.length - 14,
                                desc30.length
                            )
                        } catch (e: Exception) {
                            "-"
                        }
                    else
                        "-"
                newTemplate = newTemplate.replace(
                    "{nop}", nop
                )
                newTemplate = newTemplate.replace(
                    "{14digit}",
                    digit14
                )
                newTemplate = newTemplate.replace(
                    "{14 digit dari kanan nomor bphtb}",
                    desc30
                )
            } else if (item.typeOp == TaxUrls.CODE_TEN) {
                // Same noOp handling as the CODE_ELEVEN case, but this type has no bill-number
                // placeholder.
                val nop = LoadingIndicator.orEmpty(item.noOp)
                val digit14 = if ((nop.length > 14))
                    try {
                        nop.substring(
                            nop.length - 14,
                            nop.length
                        )
                    } catch (e: Exception) {
                        nop
                    }
                else nop
                newTemplate = newTemplate.replace(
                    "{nop}", nop
                )
                newTemplate = newTemplate.replace(
                    "{14digit}",
                    digit14
                )
            } else if ((item.typeOp == TaxUrls.CODE_TWELVE
                        || item.typeOp <= TaxUrls.CODE_NINE)
                && (item.typeOp != TaxUrls.CODE_NINE
                        && item.typeOp != TaxUrls.CODE_SIX)
            ) {
                // This branch covers CODE_TWELVE and any type up to CODE_NINE, except CODE_NINE
                // and CODE_SIX. A 12-character bill number is kept and one longer than 14 is cut
                // to its first 12. Any other length, including 13 or 14, gives an empty string.
                var billNumber = LoadingIndicator.orEmpty(item.billNumber)
                billNumber =
                    if (billNumber.length == 12)
                        billNumber
                    else
                        if (billNumber.length > 14)
                            try {
                                billNumber.substring(0, 12)
                            } catch (e: Exception) {
                                ""
                            }
                        else
                            ""
                var npwpd = LoadingIndicator.orEmpty(item.npwpd)
                // The value is upper-cased and every P is removed, so "p0123" becomes "0123".
                npwpd =
                    npwpd.uppercase().replace("p", "").replace("P", "")
                newTemplate = newTemplate.replace(
                    "{BillNumber}", billNumber
                )
                newTemplate = newTemplate.replace(
                    "{npwpdtanpap}",
                    npwpd
                )
            }
        }
        val settings: WebSettings =
            binding.webView.settings
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = FragmentWebViewClient(this, 4)
        // The HTML is loaded with no base URL or history URL, so relative links in the template
        // have nothing to resolve against.
        binding.webView.loadDataWithBaseURL(
            null,
            newTemplate,
            "text/html",
            "utf-8",
            null
        )
    }

    override fun onFragmentReady() {
        // Calling super skips the WebView history check and leaves the stored inquiry detail in
        // PreferenceStore.
        if (backToParent) super.navigateUp()
    }

    override fun navigateUp() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            // The stored detail is cleared only here, when the WebView has no page left to go back
            // to.
            PreferenceStore.remove(
                ManualPaymentFragment.inquiryDetailKey
            )
            super.navigateUp()
        }
    }

    override fun onStart() {
        super.onStart()
        val title = getString(StringResources.how_to_pay)
        navigate(title, null, BaseActivity.NAVIGATION_BACK)
    }

    override fun setupListeners() {
        val bodyView: View = binding.bodyText
        bodyView.setOnClickListener(BodyTextClickListener(bodyView, this))
        val titleView: View = binding.titleText
        titleView.setOnClickListener(TitleTextClickListener(titleView, this))
        // Without a header view only the image listener is skipped; the body and title listeners
        // are already set.
        val imageView: View = headerView() ?: return
        imageView.setOnClickListener(ImageViewClickListener(imageView, this))
    }
}
