/*
 * Computes an MBLB total from a quantity, a unit price and a market price, using a price type
 * loaded for the local government. onViewReady starts both loads with the same kabupatenKotaId.
 * mineralsState fills the mineral picker, and progressState carries the PriceType. recalculateMblb
 * runs again on each change to the three inputs and once the price type succeeds, and it writes
 * the product into totalText. Once isSubmitted is set, the next onFragmentReady leaves the screen.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.mblbReport

import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.valdevel.component_base_feature.BaseAppFragment
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.ViewBindingProperty
import app.report.MineralTypeAdapter
import app.report.MineralTypeBinder
import app.tornetra.report.AddMblbSubmitClickListener
import app.tornetra.report.AddMblbToggleClickListener
import app.tornetra.report.MblbCalculationBinder
import app.pricing.PriceType
import com.valdevel.domain_tax_smartgov.data.MineralTypeReferenceDomainDao
import com.valdevel.feature_tax_object.R
import formatting.formatDecimal
import formatting.parseDecimal
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal

class AddMblbCalculationFragment : BaseAppFragment() {

    private val bindingDelegate = ViewBindingProperty(MblbCalculationBinder)
    val binding by bindingDelegate
    /**
     * Resolved through Koin's viewModel() delegate.
     */
    val viewModel: MblbReportViewModel by viewModel()

    @JvmField
    var isSubmitted = false

    override fun getLayoutId() = R.layout.fragment_add_mblb_calculation

    override fun onInitData() {

        // The mineral classes fill the picker; the price type decides the amount.
        viewModel.mineralsState.observe(this) { state ->
            when (state) {
                is IdleState -> showOverlay()
                is Success -> {
                    hideOverlay()
                    @Suppress("UNCHECKED_CAST")
                    val minerals = ArrayList(state.value as List<MineralTypeReferenceDomainDao>)
                    binding.mineralTypeInput.setAdapter(MineralTypeAdapter(requireContext(), minerals))
                }
                is ErrorState -> {
                    hideOverlay()
                    // Retry repeats the same load with the current kabupatenKotaId.
                    showErrorWithRetry(state.error) { viewModel.loadMineralTypes(viewModel.localGovtDomain.kabupatenKotaId) }
                }
                is EmptyState -> {
                    hideOverlay()
                    showNoInternetSheet()
                }
            }
        }
        viewModel.progressState.observe(this) { state ->
            when (state) {
                is IdleState -> showOverlay()
                is Success -> {
                    hideOverlay()
                    // Recomputes once the price type arrives, so numbers typed earlier under the
                    // MarketPrice fallback are recalculated with the real type.
                    recalculateMblb(this)
                }
                is ErrorState -> {
                    hideOverlay()
                    showErrorWithRetry(state.error) { viewModel.loadPriceType(viewModel.localGovtDomain.kabupatenKotaId) }
                }
                is EmptyState -> {
                    hideOverlay()
                    showNoInternetSheet()
                }
            }
        }

    }



    override fun onFragmentReady() {
        if (isSubmitted) {
            navigateUp()
        }
    }

    override fun onStart() {
        super.onStart()
        navigate(getString(R.string.mblb_calculation), null)
    }

    override fun onInitialize() {

    }

    override fun onViewReady() {
        val kabupatenKotaId = viewModel.localGovtDomain.kabupatenKotaId
        viewModel.loadPriceType(kabupatenKotaId)
        viewModel.loadMineralTypes(kabupatenKotaId)
        // Picking stores the mineral in the view model and shows its card, but does not recompute
        // the total.
        binding.mineralTypeInput.setOnItemClickListener { parent, _, position, _ ->
            val mineral = parent.getItemAtPosition(position) as MineralTypeReferenceDomainDao
            viewModel.selectedMineralType.value = mineral
            binding.selectedMineral.root.visibility = View.VISIBLE
            MineralTypeBinder.bindMineralType(binding.selectedMineral, mineral)
        }
        binding.quantityInput.doAfterTextChanged { recalculateMblb(this) }
        binding.unitPriceInput.doAfterTextChanged { recalculateMblb(this) }
        binding.marketPriceInput.doAfterTextChanged { recalculateMblb(this) }
        binding.saveButton.setOnClickListener(AddMblbSubmitClickListener(binding.saveButton, this))
        // With no header view, no toggle listener is set.
        headerView()?.let { it.setOnClickListener(AddMblbToggleClickListener(it, this)) }
    }

    companion object {
        /**
         * Reads the price type and all three inputs again on each call, so the result never
         * depends on which input changed.
         */
        fun recalculateMblb(fragment: AddMblbCalculationFragment) {
            val state = fragment.viewModel.progressState.value as? Success
            // Without a Success state or with a null value, the market price (the current value)
            // is used.
            val priceType: PriceType = (state?.value as PriceType?) ?: PriceType.MarketPrice
            // A blank input, or one parseDecimal gives null for, counts as zero. A blank rate
            // therefore gives a zero result.
            // The current value is the market price, the minimal value the unit price, and the
            // "rate" the volume they are multiplied by.
            val currentValue: BigDecimal = fragment.binding.marketPriceInput.text?.toString()?.parseDecimal() ?: BigDecimal.ZERO
            val minimalValue: BigDecimal = fragment.binding.unitPriceInput.text?.toString()?.parseDecimal() ?: BigDecimal.ZERO
            // The quantity does not use parseDecimal: a comma becomes a dot, so "1,5" gives 1.5,
            // while "1.000,5" becomes "1.000.5", which fails to parse and counts as zero.
            val taxRate: BigDecimal = fragment.binding.quantityInput.text?.toString()?.replace(',', '.')?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            // The price type decides which value the rate is applied to
            val finalValue : BigDecimal = when (priceType) {
                PriceType.MarketPrice, PriceType.Unknown -> currentValue
                PriceType.UnitPrice -> minimalValue
                PriceType.MaximumValue -> {
                    if (currentValue < minimalValue) {
                        minimalValue
                    } else {
                        currentValue
                    }
                }

                PriceType.MinimumValue -> {
                    if (currentValue > minimalValue) {
                        minimalValue
                    } else {
                        currentValue
                    }
                }
            }
            // BigDecimal multiply adds the scales, so 150.5 × 2 gives 301.0 before formatDecimal
            // formats it.
            val result = finalValue.multiply(taxRate)
            fragment.binding.totalText.setText(formatDecimal(result))
        }
    }
}
