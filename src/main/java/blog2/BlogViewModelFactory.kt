package blog2

import androidx.lifecycle.ViewModelStoreOwner as s1_2
import com.valdevel.feature_utils.ui.blog.BlogViewModel
import org.koin.core.qualifier.Qualifier as a_2
import app.viewmodel.ViewModelResolver

class BlogViewModelFactory(
    val owner: s1_2,
    val qualifier: a_2?,
    val parameters: (() -> Any)?,
) : () -> Any {
    /**
     * Each call requests BlogViewModel with the stored owner; qualifier and parameters may be
     * null.
     */
    override fun invoke(): Any = ViewModelResolver.resolveViewModel(owner, qualifier, parameters, BlogViewModel::class)
}
