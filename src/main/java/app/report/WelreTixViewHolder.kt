package app.report

import androidx.recyclerview.widget.RecyclerView
import app.bindings.tax.TaxItemBinding

/** One row of [WelreTixAdapter] (item_tax_object). */
class WelreTixViewHolder(binding: TaxItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val root = binding.root
    val mainLayout = binding.container
    val icon = binding.taxIcon
    val nopd = binding.nopd
    val businessType = binding.businessType
    val name = binding.name
    val npwpd = binding.npwpd
    val address = binding.address
    val status = binding.status
    val divider = binding.divider
}
