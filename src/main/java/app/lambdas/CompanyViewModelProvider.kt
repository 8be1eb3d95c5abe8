/*
 * Zero-argument provider that resolves a CompanyViewModel through ViewModelResolver, passing the
 * stored owner, qualifier and both producer lambdas unchanged, for use where a () -> Any? factory
 * is expected.
 */
package app.lambdas

import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_garrodor.ui.jobfair.CompanyViewModel

class CompanyViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier,
    private val producer: () -> Any?,
    private val extraProducer: () -> Any?
) : () -> Any? {
    override fun invoke(): Any?

        = ViewModelResolver.resolve(owner,qualifier,producer,CompanyViewModel::class,extraProducer)
}
