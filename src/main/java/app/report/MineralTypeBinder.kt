/*
 * Fills a mineral item row with the reference's name plus labelled description and unit lines,
 * showing "---" where description or unit is null.
 */
package app.report

import app.bindings.tax.MineralItemBinding
import com.valdevel.domain_tax_smartgov.data.MineralTypeReferenceDomainDao

object MineralTypeBinder {
    fun bindMineralType(binding: MineralItemBinding, dao: MineralTypeReferenceDomainDao) {
        binding.mineralType.setText(dao.name)

        val description = "Deskripsi: ${dao.description ?: "---"}"
        binding.description.setText(description)

        val unit = "Satuan: ${dao.unit ?: "---"}"
        binding.unit.setText(unit)
    }
}
