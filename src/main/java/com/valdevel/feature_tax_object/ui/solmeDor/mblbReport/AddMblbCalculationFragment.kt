package com.valdevel.feature_tax_object.ui.solmeDor.mblbReport

import com.valdevel.component_base_feature.BaseAppFragment
import app.fragment.actions.Success
import app.fragment.actions.ViewBindingProperty
import format.formatDecimal
import format.parseDecimal
import app.tornetra.report.LoadPriceTypeCoroutine
import app.tornetra.report.MblbCalculationBinder
import app.tornetra.report.MblbStateHandler
import app.tornetra.report.MblbViewModelFactory
import app.pricing.PriceType
import observer.ObserverWrapper
import providers.DefaultLazyInitializer
import java.math.BigDecimal
import kotlin.LazyThreadSafetyMode
import app.resources5.LayoutResources

class AddMblbCalculationFragment : BaseAppFragment() {

    private val bindingDelegate = ViewBindingProperty(MblbCalculationBinder)
    private val binding by bindingDelegate
    private val viewModel: MblbReportViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        MblbViewModelFactory(this, null, DefaultLazyInitializer, null)
    )

    private var isSubmitted = false

    override fun getLayoutId() = LayoutResources.fragment_add_mblb_calculation

    override fun onInitData() {

        viewModel.attachmentsState.observe(this,MblbStateHandler(this, 0))

        viewModel.pendingFilePath.e(this,ObserverWrapper(1, MblbStateHandler(this, 1)))
        viewModel.progressState.observe(this,MblbStateHandler(this, 2))

    }



    override fun onFragmentReady() {
        // Once a submission is done, coming back to this screen leaves it at once.
        if (isSubmitted) {
            navigateUp()
        }
    }

    override fun onStart() {
        super.onStart()
        navigate("Buat kalkulasi MBLB", null)
    }

    override fun onInitialize() {

    }

    override fun onViewReady() {
        viewModel.launchCoroutine(
            LoadPriceTypeCoroutine(viewModel, viewModel.getLocalGovtDomain().kabupatenKotaId, null)
        )
    }

    companion object {
        fun recalculateMblb(fragment: AddMblbCalculationFragment) {
            val state = fragment.viewModel.progressState.d() as? Success<*>
            // Without a Success state or with a null value, MaximumValue is used, which takes the
            // current value.
            val priceType: PriceType = (state?.value as PriceType?) ?: PriceType.MaximumValue
            // A blank input, or one parseDecimal gives null for, counts as zero. A blank rate
            // therefore gives a zero result.
            val currentValue: BigDecimal = fragment.binding.valueInput.text?.toString()?.parseDecimal() ?: BigDecimal.ZERO
            val minimalValue: BigDecimal = fragment.binding.limitInput.text?.toString()?.parseDecimal() ?: BigDecimal.ZERO
            val taxRate: BigDecimal = fragment.binding.rateInput.text?.toString()?.parseDecimal() ?: BigDecimal.ZERO
            // The price type decides which value the rate is applied to
            val finalValue : BigDecimal = when (priceType) {
                PriceType.BestValue, PriceType.MaximumValue -> currentValue
                PriceType.BlendMinimalValue -> minimalValue
                // Takes the larger of the two: current 800 and minimal 1000 give 1000.
                PriceType.DoubleValue -> {
                    if (currentValue < minimalValue) {
                        minimalValue
                    } else {
                        currentValue
                    }
                }

                // Takes the smaller of the two: current 1200 and minimal 1000 give 1000.
                PriceType.MinimumValue -> {
                    if (currentValue > minimalValue) {
                        minimalValue
                    } else {
                        currentValue
                    }
                }
            }
            // No rounding here. The scales add, so 1000 × 0.25 gives 250.00, and formatting is
            // left to formatDecimal.
            val result = finalValue.multiply(taxRate)
            fragment.binding.resultOutput.setText(result.formatDecimal())
        }
    }
}
