/*
 * Builds the search screen. It binds the layout, passes the view model's searchResult to
 * SearchStateObserver, gives the text view and the button their click listeners, and sets the
 * screen title on every start. showMandatoryErrors marks the required fields with the mandatory
 * message.
 */
package com.valdevel.feature_tax_object.ui.searchWelreTix

import android.text.TextUtils
import com.valdevel.feature_tax_object.R.layout as LayoutResources
import app.resources5.StringResources
import com.valdevel.feature_tax_object.databinding.FragmentSearchWelreTixBinding
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import kotlin.LazyThreadSafetyMode
import app.viewmodel.ViewModelResolver
import ui.welretix.search.OpenLocalGovernmentClickListener
import ui.welretix.search.SearchStateObserver
import ui.welretix.search.SearchWelreTixClickListener
import app.fragment.actions.ViewBindingProperty

class SearchWelreTixFragment : BaseAppFragment() {

    /**
     * The view model is resolved once, on first access, and reused after that. The synchronized
     * lazy stops two concurrent first reads from resolving two instances.
     */
    private val inputFormViewModel: SearchWelreTixViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ViewModelResolver.resolveViewModel(this, null, null, SearchWelreTixViewModel::class) }
    val binding: FragmentSearchWelreTixBinding by ViewBindingProperty(FragmentSearchWelreTixBinding::bind)

    override fun getLayoutId(): Int = LayoutResources.fragment_search_tax_object

    companion object {
        @JvmStatic
        fun SearchWelreTixFragment.showMandatoryErrors() {
            val mandatory = getString(StringResources.mandatory)
            binding.textView.setError(null)
            binding.textView.setError(mandatory)
            binding.editText.setError(null)
            if (TextUtils.isEmpty(binding.editText.text))
                binding.editText.setError(mandatory)
        }
    }

    override fun onInitialize() {
    }

    override fun onViewReady() {
    }

    override fun onInitData() {
        inputFormViewModel.searchResult.observe(this, SearchStateObserver(this))
    }

    override fun setupListeners() {
        binding.textView.setOnClickListener(OpenLocalGovernmentClickListener(binding.textView, this))
        binding.button.setOnClickListener(SearchWelreTixClickListener(binding.button, this))
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the title is set again when the user comes back to this
        // screen.
        navigate(getString(StringResources.search_tax_object), null, BaseActivity.DEFAULT_NAVIGATION)
    }
}
