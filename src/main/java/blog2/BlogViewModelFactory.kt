/*
 * Supplies a BlogViewModel on demand: invoking the object hands its stored owner, qualifier and
 * parameter provider to ViewModelResolver.resolveViewModel and returns the result as Any.
 */
package blog2

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_utils.ui.blog.BlogViewModel
import org.koin.core.qualifier.Qualifier
import app.viewmodel.ViewModelResolver

class BlogViewModelFactory(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: (() -> Any)?,
) : () -> Any {
    override fun invoke(): Any = ViewModelResolver.resolveViewModel(owner, qualifier, parameters, BlogViewModel::class)
}
