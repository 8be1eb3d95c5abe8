package com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport

import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.ViewBindingProperty

import android.app.DatePickerDialog
import android.view.View

import androidx.appcompat.widget.w1_2
import androidx.lifecycle.lifecycleScope

import app.download.DateUtils
import app.ui.ViewEnabler

import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.domain_tax_smartgov.data.SymeVioUtilizationCalculationBodyDomainDao
import com.valdevel.domain_tax_smartgov.data.SymeVioUtilizationCalculationDomainDao
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.databinding.FragmentEditWaterMeterBinding

import symevio.report.ui.SymeVioCalculationLoader
import symevio.report.ui.EditWaterMeterSaveLambda
import symevio.EndDateListener
import symevio.StartDateListener
import symevio.report.ui.WaterMeterDateWatcher
import symevio.report.ui.WaterMeterItemUpdater
import symevio.report.ui.WaterMeterNoteWatcher
import symevio.report.ui.WaterMeterRemarkWatcher
import symevio.report.ui.WaterMeterTextWatcher
import symevio.report.ui.WaterMeterVolumeWatcher
import symevio.WaterUsageCalculationLambda

import format.formatDouble

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import java.util.Calendar

/**
 * Edits one water meter item passed in the navigation arguments. The view model is shared with
 * other fragments of the same activity through Koin's sharedViewModel.
 */
class EditWaterMeterFragment:BaseAppFragment() {

    private val viewModel: SymeVioReportViewModel by sharedViewModel()


    private var calculationJob: Job? = null
    private val bindingDelegate = ViewBindingProperty(FragmentEditWaterMeterBinding::bind)
    private val binding: FragmentEditWaterMeterBinding by bindingDelegate

    /**
     * Read from the arguments on first use. Every edit mutates this single instance, which is also
     * the instance passed to saving and calculation.
     */
    private val item: WaterMeterAdapterItem by lazy {
        EditWaterMeterFragmentArgs.fromBundle(requireArguments()).item
    }
    /**
     * Exactly one of the two input layouts is visible at any time.
     */
    private fun setSurveyModeVisibility(hasMeteran: Boolean) {
        binding.meterLayout.visibility = if (hasMeteran) View.VISIBLE else View.GONE
        binding.nonMeterLayout.visibility = if (!hasMeteran) View.VISIBLE else View.GONE
    }

    override fun getLayout(): Int {
        return R.layout.fragment_edit_water_meter
    }

    override fun onInitData() {
        // Success shows a toast and leaves the screen. Idle only asks the user to recheck the
        // data.
        viewModel.saveState.observeOnce(this@EditWaterMeterFragment) { state ->
            when (state) {
                is SaveSymeVioReportState.Error -> {
                    state.throwable.formatThrowableMessage().toToast(requireContext())
                }
                is SaveSymeVioReportState.Idle -> {
                    "Mohon cek kembali data anda".toToast(requireContext())
                }
                is SaveSymeVioReportState.Success -> {
                    "Data berhasil disimpan".toToast(requireContext())
                    navigateUp()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        navigate("Ubah Water Meter", null)
    }

    override fun onInitialize() {
    }

    override fun onViewReady() {
        binding.meterTitle.text = "Meteran ${item.meterCode ?: ""}"

        setSurveyModeVisibility(item.hasMeter)

        binding.hasMeterCheckBox.isChecked = item.hasMeter

        // Null numeric fields are shown as "0" so the inputs are never blank.
        binding.usageTimeText.setText((item.usageTime ?: 0).toString())
        binding.capacityText.setText((item.capacityUsage ?: 0).toString())
        binding.currentReadingText.setText((item.currentMeterReading ?: 0).toString())
        binding.previousReadingText.setText((item.previousMeterReading ?: 0).toString())
        binding.additionalUsageText.setText((item.additionalWaterUsage ?: 0).toString())
        binding.capacityText.setText((item.capacityUsage ?: 0).toString())
        // The spinner position is the unit index plus one, and a null unit selects position 0. For
        // example, timeUnit 2 selects position 3.
        binding.timeUnitSpinner.setSelection((item.timeUnit?.plus(1)) ?: 0)
        binding.volumeUnitSpinner.setSelection((item.volumeUnit?.plus(1)) ?: 0)
        // Dates are written only when set. An unset period keeps whatever text the view already
        // has.
        item.previousPeriod?.let {
            binding.startDateText.text = DateUtils.formatMillis(it, "dd MMMM yyyy")
        }
        item.currentPeriod?.let {
            binding.endDateText.text = DateUtils.formatMillis(it, "dd MMMM yyyy")
        }
        // Toggling the checkbox only switches layouts and leaves item.hasMeter unchanged.
        // calculateUsage reads the checkbox to decide which fields carry values.
        binding.hasMeterCheckBox.setOnCheckedChangeListener { _, isChecked -> setSurveyModeVisibility(isChecked) }
        binding.saveButton.click {
            EditWaterMeterSaveLambda(
                fragment = this,
                item = item
            ).invoke()
        }
        binding.calculateButton.click {
            calculateUsage(item, immediate = true)
        }
        binding.startDateButton.click {
            // The picker always opens on today's date, not on the stored period.
            DatePickerDialog(
                requireContext(),
                StartDateListener(
                    fragment = this,
                    item = item
                ),
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            ).show()
        }
        binding.endDateButton.click {
            DatePickerDialog(
                requireContext(),
                EndDateListener(
                    fragment = this,
                    item = item
                ),
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            ).show()
        }
        binding.previousReadingText.addTextChangedListener(WaterMeterTextWatcher(this))
        binding.usageTimeText.addTextChangedListener(WaterMeterVolumeWatcher(this))
        binding.capacityText.addTextChangedListener(WaterMeterDateWatcher(this))
        binding.volumeUnitSpinner.apply {
            onItemSelectedListener = w1_2(
                WaterMeterItemUpdater(this@EditWaterMeterFragment) { volumeUnit = it },
                4
            )
        }
        binding.timeUnitSpinner.apply {
            onItemSelectedListener = w1_2(
                WaterMeterItemUpdater(this@EditWaterMeterFragment) { timeUnit = it },
                4
            )
        }
        binding.currentReadingText.addTextChangedListener(WaterMeterNoteWatcher(this))
        binding.additionalUsageText.addTextChangedListener(WaterMeterRemarkWatcher(this))
        // Calculate usage when the view is ready
        calculateUsage(item, immediate = true)
    }

    /**
     * Calculate water usage based on the input parameters.
     * If immediate is true, the calculation is started through the view model right away.
     * Otherwise, it runs in the lifecycle scope and replaces any calculation still pending.
     *
     * @param item The item to calculate the usage for.
     * @param immediate True if the calculation should be done immediately, false otherwise.
     */
    fun calculateUsage(item: WaterMeterAdapterItem, immediate: Boolean) {
        // hasMeter comes from the checkbox and selects which fields are filled. hasMeteran is the
        // stored item flag sent as isWaterMeter. The two can differ after the checkbox is toggled.
        val hasMeter = binding.hasMeterCheckBox.isChecked
        val hasMeteran = item.hasMeter
        val meterId = item.meterCode

        // With a meter, the non-meter fields are sent as "0", "" or 0.0. Without a meter,
        // volumeAir and waterUsage are sent as 0.0. addedUsage is sent in both modes. A missing
        // period is formatted from 0 millis rather than left out.
        val usageTime = if (hasMeter) "0" else item.volumeUnit?.toString()
        val capacity = if (hasMeter) "0" else item.timeUnit?.toString()
        val previousPeriod = if (hasMeter) "" else DateUtils.formatMillis(item.previousPeriod ?: 0L, "dd/MM/yyyy")

        val currentPeriod = if (hasMeter) "" else DateUtils.formatMillis(item.currentPeriod ?: 0L, "dd/MM/yyyy")
        val previousReading = if (hasMeter) 0.0 else item.capacityUsage ?: 0.0
        val currentReading = if (hasMeter) 0.0 else item.usageTime ?: 0.0
        val additionalUsage = item.previousMeterReading ?: 0.0
        val itemCurrentMeterReading = if (hasMeter) item.currentMeterReading ?: 0.0 else 0.0
        val itemAdditionalUsage = if (hasMeter) item.additionalWaterUsage ?: 0.0 else 0.0
        val body = SymeVioUtilizationCalculationBodyDomainDao(
            isWaterMeter = hasMeteran,
            idMeterAir = meterId,
            volumeUnit = usageTime,
            timeUnit = capacity,
            previousPeriode = previousPeriod,
            currentPeriode = currentPeriod,
            debitAir = previousReading,
            jangkaWaktu = currentReading,
            addedUsage = additionalUsage,
            volumeAir = itemCurrentMeterReading,
            waterUsage = itemAdditionalUsage
        )

        // Cancel the previous calculation if it is still running
        calculationJob?.cancel()
        // Perform calculation now
        if (immediate) {
            // The immediate path is launched through the view model and is never stored in
            // calculationJob. A later call therefore cancels only a pending deferred calculation,
            // never this one.
            val kabupatenId = viewModel.localGovtDomain.kabupatenKotaId
            viewModel.launchCoroutine(
                SymeVioCalculationLoader(
                    viewModel = viewModel,
                    kabupatenId = kabupatenId,
                    body = body
                )
            )
        } else {
            // Run the calculation in the lifecycle scope, replacing any pending one
            calculationJob = lifecycleScope.launch(
                block = WaterUsageCalculationLambda(
                    fragment = this,
                    body = body
                )
            )
        }
    }

    companion object {
        /**
         * Handle calculation state.
         * If the state is ErrorState, show error message.
         * If the state is IdleState, show calculate button.
         * If the state is EmptyState, show the error layout and hide the calculate label.
         * If the state is Success, calculate the usage value.
         */
        fun handleCalculationState(fragment: EditWaterMeterFragment, state: FragmentConstants) {
            // Every state except Success leaves the calculate button disabled at 0.7 alpha, and
            // only Success enables it again. ErrorState sets the label text but also hides the
            // label.
            when (state) {
                is ErrorState -> {
                    fragment.binding.calculateLabel.text = fragment.getString(R.string.calculate_error)
                    fragment.binding.errorLayout.visibility = View.VISIBLE
                    fragment.binding.calculateLabel.visibility = View.GONE
                    ViewEnabler.disableView(fragment.binding.calculateButton)
                    fragment.binding.calculateButton.alpha = 0.7f
                }
                is IdleState -> {
                    fragment.binding.calculateLabel.visibility = View.VISIBLE
                    fragment.binding.calculateLabel.text = fragment.getString(R.string.calculate)
                    fragment.binding.errorLayout.visibility = View.GONE
                    ViewEnabler.disableView(fragment.binding.calculateButton)
                    fragment.binding.calculateButton.alpha = 0.7f
                }
                is EmptyState -> {
                    fragment.binding.errorLayout.visibility = View.VISIBLE
                    fragment.binding.calculateLabel.visibility = View.GONE
                    ViewEnabler.disableView(fragment.binding.calculateButton)
                    fragment.binding.calculateButton.alpha = 0.7f
                }
                is Success -> {
                    fragment.binding.calculateButton.alpha = 1f
                    ViewEnabler.enableView(fragment.binding.calculateButton)

                    // The cast assumes a Success here always carries
                    // SymeVioUtilizationCalculationDomainDao. Any other payload throws
                    // ClassCastException.
                    val calculationResult = state.value as SymeVioUtilizationCalculationDomainDao
                    // Negative results are clamped, so -3.5 becomes 0.0. The clamped value is
                    // stored in item.waterUsageRatio, which buildWaterMeterDao copies into the
                    // saved record.
                    val usageValue = calculationResult.pemanfaatanAir.let { if (it < 0) 0.0 else it }

                    fragment.item.waterUsageRatio = usageValue
                    fragment.binding.calculateLabel.text = fragment.item.waterUsageRatio?.let { formatDouble(it) }
                    fragment.binding.errorLayout.visibility = View.GONE
                    fragment.binding.calculateLabel.visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * Used by the watchers and pickers. It applies the change to the shared item, then starts a
     * deferred calculation that replaces any pending one.
     */
    fun updateItem(block: WaterMeterAdapterItem.() -> Unit) {
        item.block() // Update the item with the block
        calculateUsage(item, immediate = false) // Calculate the usage for the updated item
    }
}
