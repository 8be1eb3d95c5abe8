package app.tornetra.report

import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel
import di.Qualifier
import extensions.resolveViewModel
import vmstore.StoreOwner

class MblbViewModelFactory(
    private val storeOwner: StoreOwner,
    private val qualifier: Qualifier,
    private val parameters: () -> Any?,
    private val extras: () -> Any?
) : () -> MblbReportViewModel {

    /**
     * Each call resolves through the store owner. The parameters and extras lambdas are passed on
     * without being called here.
     */
    override fun invoke(): MblbReportViewModel =
        storeOwner.resolveViewModel(qualifier, parameters, MblbReportViewModel::class, extras)
}
