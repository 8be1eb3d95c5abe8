package com.valdevel.feature_tax_object.ui.payment.renvaNia

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.InquiryAdapter
import app.area.AreaUtils
import app.download.AutoCompleteHistory
import app.download.DateUtils
import app.fragment.actions.ViewBindingProperty
import app.renvania.RenvaNiaBindingFactory
import app.renvania.RenvaNiaStateHandler
import app.report.InquiryListener
import app.resources5.StringResources
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.databinding.FragmentRenvaNiaBinding
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment
import com.valdevel.feature_tax_object.ui.solmeDor.searchSolmeDor.SearchSolmeDorViewModel
import fileviewer.listeners.DialogClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import talberel.TaxUrls
import java.util.Calendar

/**
 * The bills of one tax object (home menu "PBB bill" / "non-PBB bill"): the NOP (typeOp 10) or the
 * NPWPD (typeOp 12, narrowed to the object picked on the object search) is looked up, its open
 * bills are listed with their total, a bill can be paid and the list downloaded as a recap. With
 * no open bill the last period is looked up by number and, when paid, its proof is shown.
 * RenvaNiaStateHandler draws the states; arguments: pass_parent = typeOp, pass_data = the title.
 */
class RenvaNiaFragment : BasePaymentFragment(R.layout.fragment_renva_nia), InquiryListener {

    val binding: FragmentRenvaNiaBinding by ViewBindingProperty(RenvaNiaBindingFactory)
    val viewModel: RenvaNiaViewModel by viewModel()
    val solmeDorViewModel: SearchSolmeDorViewModel by viewModel()

    lateinit var adapter: InquiryAdapter
    /** The objects offered while typing (none are loaded here; kept for the object lookups). */
    @JvmField val padList = ArrayList<WelreTixDomainDao>()
    @JvmField var pendingCallback: Runnable? = null
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /** 10 PBB (NOP), 12 non-PBB (NPWPD). */
    var parentType = TaxUrls.CODE_TEN
    /** The PBB year the by-number lookup asks for (null: the list's own lookup). */
    var suffix: String? = null
    var title: String? = null

    override fun onInitialize() {
        super.onInitialize()
        parentType = requireArguments().getString(getString(StringResources.pass_parent))?.toIntOrNull() ?: TaxUrls.CODE_TEN
        title = requireArguments().getString(getString(StringResources.pass_data))
    }

    override fun onInitData() {
        super.onInitData()
        viewModel.welreTixData.observe(this) { RenvaNiaStateHandler(this, 3)(it) }
        viewModel.reportData.observe(this) { RenvaNiaStateHandler(this, 1)(it) }
        viewModel.inquiryData.observe(this) { RenvaNiaStateHandler(this, 2)(it) }
    }

    override fun onViewReady() {
        binding.tvSearchTitle.text = getString(if (parentType == TaxUrls.CODE_TEN) StringResources.nop else StringResources.npwpd)
        adapter = InquiryAdapter(this, viewModel.items, false)
        binding.scrollRecycler.layoutManager = LinearLayoutManager(context)
        binding.scrollRecycler.adapter = adapter
        setupAutoComplete()
        showSelectedObject()
        observeResult(getString(StringResources.pass_data)) {
            val picked = ValdevelApp.jsonConverter.fromJson(WelreTixDomainDao::class.java, it.toString())
            solmeDorViewModel.setSolmeDorResult(picked)
            binding.billNumberInput.setText(picked?.nomorIdentitasWp)
            showSelectedObject()
        }
    }

    override fun setupListeners() {
        binding.btnSearch.setOnClickListener { submitInquiry(this) }
    }

    override fun onStart() {
        super.onStart()
        navigate(title?.replace("_", " "), null)
    }

    /** Typed numbers are remembered and offered again; the keyboard's search runs the lookup. */
    fun setupAutoComplete() {
        AutoCompleteHistory().setupAutoComplete(binding.billNumberInput) { submitInquiry(this) }
    }

    /** The picked non-PBB object under the input, or nothing. */
    fun showSelectedObject() {
        val picked = solmeDorViewModel.solmeDorResult
        binding.selectedText.visibility = if (picked == null) View.GONE else View.VISIBLE
        binding.selectedText.text = picked?.let { "${it.namaObjekPajak} (${it.identitasObjekPajak})" }
    }

    /** Opens the non-PBB object search, which hands the picked object back under pass_data. */
    fun loadSearchUrl() {
        navigateToUri(false, Uri.parse(getString(StringResources.feature_tax_object_search_welretix_non_pbb,
            AreaUtils.getSelectedArea()?.kabupatenKotaId.toString(), TaxUrls.SEARCH_NON_PBB_TAX_BILL_KEY)))
    }

    /**
     * No open bill: the last period is looked up by its number - for PBB the NOP and [suffix] (the
     * year), for non-PBB the picked object's last month ([querySolmeDor]).
     */
    fun queryByNumber() {
        if (parentType == TaxUrls.CODE_TEN) {
            val year = suffix ?: DateUtils.formatNow("yyyy")
            viewModel.fetchInquiry(binding.billNumberInput.text.toString().trim() + year, TaxUrls.TAX_TYPE_CODE_PBB)
        } else {
            querySolmeDor()
        }
    }

    /**
     * The non-PBB bill of the previous month (NOPD + yyyy + MM) of the picked object; without one
     * the user is asked to pick the object first.
     */
    fun querySolmeDor() {
        val picked = solmeDorViewModel.solmeDorResult
        if (picked == null) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(getString(R.string.choose_tax_object))
                .setPositiveButton(getString(StringResources.search_tax_object), DialogClickListener(3, builder, this))
                .setNegativeButton(getString(StringResources.cancel), null)
                .show()
            return
        }
        val period = DateUtils.formatMillis(Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.timeInMillis, "yyyyMM")
        viewModel.loadInquiry(picked.identitasObjekPajak + period, TaxUrls.TAX_TYPE_CODE_12)
    }

    /** The bill found by number: its payment starts as on the bill search. */
    fun showInquiryResult() {
        inquiryDomainDao?.let { onInquirySelected(it) }
    }

    /** A listed bill: the payment method is checked, then the user confirms paying it. */
    override fun onInquirySelected(inquiry: InquiryDomainDao) {
        inquiryDomainDao = inquiry
        if (parentType == TaxUrls.CODE_TEN) {
            setInquiryData(inquiry, viewModel.items, app.constants2.ApiEndpoints.taxCodeBasicNine, app.constants2.ApiEndpoints.taxCodeBasicFive, true)
        } else {
            setInquiryData(inquiry, viewModel.items, app.constants2.ApiEndpoints.taxCodeBasicTen, app.constants2.ApiEndpoints.taxCodeBasicSix, true)
        }
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(inquiry.nomorTagihan)
            .setMessage(inquiry.namaOp)
            .setPositiveButton(getString(R.string.pay), DialogClickListener(2, builder, this))
            .setNegativeButton(getString(StringResources.cancel), null)
            .show()
    }

    companion object {
        /** Looks the typed NOP / NPWPD up (a NOP needs its 18 digits). */
        @JvmStatic
        fun submitInquiry(fragment: RenvaNiaFragment) {
            with(fragment) {
                val number = binding.billNumberInput.text.toString().trim()
                if (TextUtils.isEmpty(number) || (parentType == TaxUrls.CODE_TEN && number.length < 18)) {
                    binding.billNumberInput.error = getString(StringResources.mandatory)
                    return
                }
                suffix = null
                viewModel.loadInquiries(parentType, number, true, solmeDorViewModel.solmeDorResult, false)
            }
        }
    }
}
