package com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport

import symevio.report.ui.SymeVioCalculationLoader
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.ViewBindingProperty

import android.app.DatePickerDialog
import android.view.View

import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope

import app.download.CurrencyFormat
import app.ui.ViewEnabler

import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.domain_tax_smartgov.data.SymeVioUtilizationCalculationBodyDomainDao
import com.valdevel.domain_tax_smartgov.data.SymeVioUtilizationCalculationDomainDao
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.databinding.FragmentEditWaterMeterBinding

import symevio.report.ui.EditWaterMeterSaveLambda
import symevio.report.ui.WaterMeterDateWatcher
import symevio.report.ui.WaterMeterItemUpdater
import symevio.report.ui.WaterMeterNoteWatcher
import symevio.report.ui.WaterMeterRemarkWatcher
import symevio.report.ui.WaterMeterTextWatcher
import symevio.report.ui.WaterMeterVolumeWatcher

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Edits one water meter item passed in the navigation arguments. The view model is shared with
 * other fragments of the same activity through Koin's sharedViewModel.
 */
class EditWaterMeterFragment:BaseAppFragment() {

    val viewModel: SymeVioReportViewModel by sharedViewModel()


    private var calculationJob: Job? = null
    private val bindingDelegate = ViewBindingProperty(FragmentEditWaterMeterBinding::bind)
    val binding: FragmentEditWaterMeterBinding by bindingDelegate

    /**
     * Read from the arguments on first use. Every edit mutates this single instance, which is also
     * the instance passed to saving and calculation.
     */
    val item: WaterMeterAdapterItem by lazy {
        @Suppress("DEPRECATION")
        requireArguments().getParcelable<WaterMeterAdapterItem>(getString(R.string.watermeter))!!
    }
    /**
     * Exactly one of the two input layouts is visible at any time.
     */
    private fun setSurveyModeVisibility(hasMeteran: Boolean) {
        binding.meterLayout.visibility = if (hasMeteran) View.VISIBLE else View.GONE
        binding.nonMeterLayout.visibility = if (!hasMeteran) View.VISIBLE else View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_water_meter
    }

    override fun onInitData() {
        // The server's usage calculation of the meter.
        viewModel.utilizationState.observe(this) { state -> handleCalculationState(this, state) }
    }

    override fun onStart() {
        super.onStart()
        navigate(getString(R.string.edit_water_meter), null)
    }

    override fun onInitialize() {
    }

    override fun onViewReady() {
        binding.meterTitle.text = "Meteran ${item.kodeMeteran ?: ""}"

        setSurveyModeVisibility(item.terdapatMeteran)

        binding.hasMeterCheckBox.isChecked = item.terdapatMeteran

        // Null numeric fields are shown as "0" so the inputs are never blank.
        binding.usageTimeText.setText((item.waktuPenggunaan ?: 0).toString())
        binding.capacityText.setText((item.kapasitasPemakaian ?: 0).toString())
        binding.currentReadingText.setText((item.meteranBulanIni ?: 0).toString())
        binding.previousReadingText.setText((item.meteranBulanLalu ?: 0).toString())
        binding.additionalUsageText.setText((item.tambahanPenggunaanAir ?: 0).toString())
        binding.capacityText.setText((item.kapasitasPemakaian ?: 0).toString())
        // The spinner position is the unit index plus one, and a null unit selects position 0. For
        // example, timeUnit 2 selects position 3.
        binding.timeUnitSpinner.setSelection((item.satuanWaktu?.plus(1)) ?: 0)
        binding.volumeUnitSpinner.setSelection((item.satuanVolume?.plus(1)) ?: 0)
        // Dates are written only when set. An unset period keeps whatever text the view already
        // has.
        item.periodePakaiLalu?.let {
            binding.startDateText.text = formatMillis(it, "dd MMMM yyyy")
        }
        item.periodePakaiSekarang?.let {
            binding.endDateText.text = formatMillis(it, "dd MMMM yyyy")
        }
        // Toggling the checkbox switches layouts and stores the new flag in item.terdapatMeteran.
        // calculateUsage reads the checkbox to decide which fields carry values.
        binding.hasMeterCheckBox.setOnCheckedChangeListener { _, isChecked ->
            item.terdapatMeteran = isChecked
            setSurveyModeVisibility(isChecked)
        }
        binding.saveButton.setOnClickListener {
            // The edited meter goes back to the report, which replaces its row with it.
            setResult(item, getString(R.string.watermeter_edit_result))
            navigateUp()
        }
        binding.calculateButton.setOnClickListener {
            calculateUsage(item, immediate = true)
        }
        binding.startDateButton.setOnClickListener {
            // The picker always opens on today's date, not on the stored period.
            DatePickerDialog(
                requireContext(),
                { _, year, month, day ->
                    binding.startDateText.text = formatMillis(dateMillis(year, month, day), "dd MMMM yyyy")
                    updateItem(WaterMeterItemUpdater(5, this))
                },
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            ).show()
        }
        binding.endDateButton.setOnClickListener {
            DatePickerDialog(
                requireContext(),
                { _, year, month, day ->
                    binding.endDateText.text = formatMillis(dateMillis(year, month, day), "dd MMMM yyyy")
                    updateItem(WaterMeterItemUpdater(4, this))
                },
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            ).show()
        }
        binding.previousReadingText.addTextChangedListener(WaterMeterTextWatcher(this))
        binding.usageTimeText.addTextChangedListener(WaterMeterVolumeWatcher(this))
        binding.capacityText.addTextChangedListener(WaterMeterDateWatcher(this))
        // A picked unit goes through WaterMeterItemUpdater: step 1 updates the time unit, any
        // other step the volume unit.
        binding.volumeUnitSpinner.onItemSelectedListener = UnitSelectedListener(WaterMeterItemUpdater(10, this))
        binding.timeUnitSpinner.onItemSelectedListener = UnitSelectedListener(WaterMeterItemUpdater(1, this))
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
        // stored item flag sent as isWaterMeter. Toggling the checkbox keeps the two in step.
        val hasMeter = binding.hasMeterCheckBox.isChecked
        val hasMeteran = item.terdapatMeteran
        val meterId = item.kodeMeteran

        // With a meter, the non-meter fields are sent as "0", "" or 0.0. Without a meter,
        // volumeAir and waterUsage are sent as 0.0. addedUsage is sent in both modes. A missing
        // period is formatted from 0 millis rather than left out.
        val usageTime = if (hasMeter) "0" else item.satuanVolume?.toString()
        val capacity = if (hasMeter) "0" else item.satuanWaktu?.toString()
        val previousPeriod = if (hasMeter) "" else formatMillis(item.periodePakaiLalu ?: 0L, "dd/MM/yyyy")

        val currentPeriod = if (hasMeter) "" else formatMillis(item.periodePakaiSekarang ?: 0L, "dd/MM/yyyy")
        val previousReading = if (hasMeter) 0.0 else item.kapasitasPemakaian ?: 0.0
        val currentReading = if (hasMeter) 0.0 else item.waktuPenggunaan ?: 0.0
        val additionalUsage = item.meteranBulanLalu ?: 0.0
        val itemCurrentMeterReading = if (hasMeter) item.meteranBulanIni ?: 0.0 else 0.0
        val itemAdditionalUsage = if (hasMeter) item.tambahanPenggunaanAir ?: 0.0 else 0.0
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
            val deferred = EditWaterMeterSaveLambda(this, body)
            calculationJob = lifecycleScope.launch { deferred(this) }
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

                    fragment.item.pemanfaatanPakaiAir = usageValue
                    fragment.binding.calculateLabel.text = fragment.item.pemanfaatanPakaiAir?.let { CurrencyFormat.formatNumber(it.toString(), 2, false) }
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
    /** The date text as milliseconds, or null when it is no date. */
    fun parseDate(text: String?): Long? = try {
        SimpleDateFormat("dd MMMM yyyy", Locale("id", "ID")).parse(text.orEmpty())?.time
    } catch (e: Exception) {
        null
    }

    private fun formatMillis(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale("id", "ID")).format(millis)

    private fun dateMillis(year: Int, month: Int, day: Int): Long =
        Calendar.getInstance().apply { set(year, month, day, 0, 0, 0) }.timeInMillis

    /** Hands the picked position of a unit spinner to [updater]. */
    private class UnitSelectedListener(private val updater: WaterMeterItemUpdater) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            updater(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    fun updateItem(block: WaterMeterAdapterItem.() -> Unit) {
        item.block() // Update the item with the block
        calculateUsage(item, immediate = false) // Calculate the usage for the updated item
    }
}
