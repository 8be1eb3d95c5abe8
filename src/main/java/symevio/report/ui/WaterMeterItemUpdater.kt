/*
 * Copies one field from EditWaterMeterFragment's views into a WaterMeterAdapterItem, with the
 * field chosen by the step given at construction. Step 1, and any step outside 0 to 9, takes a
 * number instead. It then passes fragment.updateItem a new updater for step 0 (when step is 1) or
 * for step 9 (otherwise).
 */
package symevio.report.ui

import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.EditWaterMeterFragment
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.WaterMeterAdapterItem

// step picks the view whose value is copied into the item; step 1 and unknown steps register a spinner update instead
class WaterMeterItemUpdater(
    private val step: Int,
    private val fragment: EditWaterMeterFragment,
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        with(fragment) {
            when (step) {
                // Spinner positions 0 and 1 both map to 0, and higher positions shift down by one,
                // so position 3 stores 2.
                0 -> { val item = p1 as WaterMeterAdapterItem; item.satuanWaktu = binding.timeUnitSpinner.selectedItemPosition.let { if (it > 0) it - 1 else 0 } }
                // The number is cast and converted, but its value is not used. An argument that is
                // not a Number throws ClassCastException.
                1 -> { (p1 as Number).toInt(); registerCallbacks() }
                2 -> { val item = p1 as WaterMeterAdapterItem; item.meteranBulanIni = binding.currentReadingText.text?.toString()?.toDoubleOrNull() }
                3 -> { val item = p1 as WaterMeterAdapterItem; item.tambahanPenggunaanAir = binding.additionalUsageText.text?.toString()?.toDoubleOrNull() }
                // A parseDate result of 0 is stored as null, as is a null result.
                4 -> { val item = p1 as WaterMeterAdapterItem; item.periodePakaiSekarang = parseDate(binding.endDateText.text?.toString())?.takeIf { it != 0L } }
                5 -> { val item = p1 as WaterMeterAdapterItem; item.periodePakaiLalu = parseDate(binding.startDateText.text?.toString())?.takeIf { it != 0L } }
                6 -> { val item = p1 as WaterMeterAdapterItem; item.meteranBulanLalu = binding.previousReadingText.text?.toString()?.toDoubleOrNull() }
                7 -> { val item = p1 as WaterMeterAdapterItem; item.waktuPenggunaan = binding.usageTimeText.text?.toString()?.toDoubleOrNull() }
                8 -> { val item = p1 as WaterMeterAdapterItem; item.kapasitasPemakaian = binding.capacityText.text?.toString()?.toDoubleOrNull() }
                9 -> { val item = p1 as WaterMeterAdapterItem; item.satuanVolume = binding.volumeUnitSpinner.selectedItemPosition.let { if (it > 0) it - 1 else 0 } }
                else -> { (p1 as Number).toInt(); registerCallbacks() }
            }
        }
    }

    private fun registerCallbacks() {
        when (step) {
            1 -> fragment.updateItem(WaterMeterItemUpdater(0, fragment))
            else -> fragment.updateItem(WaterMeterItemUpdater(9, fragment))
        }
    }
}
