/*
 * Builds an ExternalDataViewModel on each invoke by passing the stored owner, Koin qualifier,
 * parameters and extras, along with the target class, to h0_2.S.
 */
package app.garrodor

import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import org.koin.core.qualifier.Qualifier
import f2.k_2
import xe.h0_2

internal class ExternalDataViewModelFactory(
    private val owner: k_2,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
    private val extras: (() -> Any?)?
) : () -> ExternalDataViewModel {
    override fun invoke() = h0_2.S(
        owner, qualifier, parameters, ExternalDataViewModel::class, extras
    )
}
