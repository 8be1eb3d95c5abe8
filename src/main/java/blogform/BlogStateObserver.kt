package blogform

import android.widget.ArrayAdapter
import app.blog.repository.CapitalizeFirstLetter
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import com.valdevel.feature_utils.ui.blog.create.CreateBlogFragment
import com.valdevel.feature_utils.ui.blog.create.UpdateBlogFragment

/**
 * Answers the blog form's states by [kind]: 0 the categories of the create screen (fills the
 * spinner), 1 the create submit, 2 the categories of the edit screen (its handleUiState), 3 the
 * edit submit. A finished submit leaves the screen, which posts the CREATE_BLOG result.
 */
class BlogStateObserver(val fragment: Any, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val state = value as? FragmentConstants ?: return
        when (kind) {
            0 -> (fragment as CreateBlogFragment).apply {
                when (state) {
                    is IdleState -> showOverlay()
                    is Success -> {
                        hideOverlay()
                        val labels = viewModel.categories.map { CapitalizeFirstLetter()(it.name.orEmpty()) }
                        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, labels)
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        binding.categorySpinner.adapter = adapter
                    }
                    is ErrorState -> {
                        hideOverlay()
                        showErrorWithRetry(state.error) { observeCategories() }
                    }
                    is EmptyState -> {
                        hideOverlay()
                        showNoInternetSheet { observeCategories() }
                    }
                }
            }
            2 -> (fragment as UpdateBlogFragment).handleUiState(fragment, state)
            1 -> (fragment as CreateBlogFragment).apply {
                submitted(state, { hasPendingSubmit = true }, { navigateUp() })
            }
            3 -> (fragment as UpdateBlogFragment).apply {
                submitted(state, { hasPendingSubmit = true }, { navigateUp() })
            }
        }
    }

    private fun submitted(state: FragmentConstants, markSent: () -> Unit, leave: () -> Unit) {
        val screen = fragment as com.valdevel.component_base_feature.BaseAppFragment
        when (state) {
            is IdleState -> screen.showOverlay()
            is Success -> {
                screen.hideOverlay()
                markSent()
                leave()
            }
            is ErrorState -> {
                screen.hideOverlay()
                screen.showErrorToast(state.error)
            }
            is EmptyState -> {
                screen.hideOverlay()
                screen.showNoInternetSheet(null)
            }
        }
    }
}
