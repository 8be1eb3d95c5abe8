/*
 * Shows a vertical list of activity rows. onViewReady builds the row data, creates an
 * ActivityAdapter with the fragment as its callback owner and attaches it to the recycler view.
 * onStart adjusts the layout, marks the activity menu and sets the title.
 */
package com.valdevel.feature_user.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdevel.feature_user.databinding.FragmentActivityBinding
import app.fragment.actions.ViewBindingProperty
import app.adapter.ActivityAdapter
import app.adapter.ActivityCallback as ActivityAdapterOwner
import app.ui.binding.FragmentActivityBindingFunction
import app.ui.layout.LayoutIds as LayoutResources
import app.resources5.StringResources
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment

class ActivityFragment : BaseAppFragment(), ActivityAdapterOwner {

    private val binding: FragmentActivityBinding by ViewBindingProperty(FragmentActivityBindingFunction)

    private var adapterTax: ActivityAdapter? = null

    override fun getLayoutId(): Int {
        return LayoutResources.fragment_activity
    }

    override fun onInitialize() {
    }

    override fun onViewReady() {
        // The adapter receives six rows, each an empty string. A new adapter replaces the old one
        // whenever the view is ready again.
        val featureActivityViewState = ArrayList<String>().apply {
            add("")
            add("")
            add("")
            add("")
            add("")
            add("")
        }

        binding.recyclerView.visibility = View.VISIBLE
        if (featureActivityViewState.size > 0) {
            adapterTax = ActivityAdapter(this, featureActivityViewState)
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapterTax
        }
    }

    override fun onInitData() {
    }

    /**
     * Up navigation behaves the same as the back button.
     */
    override fun navigateUp() {
        handleBackPress()
    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, before the menu and title are set, so the layout, menu and
        // title are applied again when the user returns.
        placeContentBelowToolbar()

        notifyActivity(BaseActivity.ACTIVITY_MENU)
        navigate(getString(StringResources.activity), null, BaseActivity.DEFAULT_NAVIGATION, 4f)
    }
}
