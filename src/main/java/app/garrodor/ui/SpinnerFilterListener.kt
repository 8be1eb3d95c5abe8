package app.garrodor.ui

import android.view.View
import android.widget.AdapterView
import app.feature.filter.LoadServicesContinuation
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import com.valdevel.feature_garrodor.ui.create.services.BogorCreateRequestServicesFragment

/**
 * A choice in one of the Bogor screen's spinners ([level] 1 kecamatan, 2 kelurahan, 3 service);
 * position 0 is the hint, so position p is items[p - 1]. A kecamatan loads its kelurahan list,
 * a kelurahan clears the services below it, a service is opened as the catalogue opens it.
 */
class SpinnerFilterListener(
    private val fragment: BogorCreateRequestServicesFragment,
    private val level: Int,
    private val items: List<*>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (level < 3) fragment.resetSpinners(level)
        if (position <= 0) return
        when (level) {
            1 -> {
                val opd = items[position - 1] as OpdDomainDao
                val filterViewModel = fragment.filterViewModel
                filterViewModel.launchLoad(
                    LoadServicesContinuation(filterViewModel, 2, filterViewModel.kabupatenKotaId, opd.opdKabupatenKotaId)
                )
            }
            3 -> CategoryActionHelper.openService(fragment, items[position - 1] as CategoryDomainDao) {}
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
