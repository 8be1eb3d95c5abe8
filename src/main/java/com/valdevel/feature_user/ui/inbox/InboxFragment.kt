/*
 * Shows the inbox screen. On start it places the content under the toolbar, switches the activity
 * to header mode and sets the title. Once the view is ready, it fills a vertical RecyclerView
 * through InboxAdapter, with this fragment as the adapter's callback. Back navigation is routed to
 * handleBackPress.
 */
package com.valdevel.feature_user.ui.inbox

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_user.databinding.FragmentInboxBinding
import app.fragment.actions.ViewBindingProperty
import inbox.binding.InboxBindingFunction
import app.adapter.InboxAdapter
import app.adapter.InboxCallback
import app.ui.layout.LayoutIds
import app.resources.StringResources as LocalizedStrings
class InboxFragment : BaseAppFragment(), InboxCallback {

    private val bindingDelegate = ViewBindingProperty(InboxBindingFunction)

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_inbox
    }

    override fun onInitData() {
    }

    override fun onStart() {
        super.onStart()
        placeContentBelowToolbar()
        notifyActivity(BaseActivity.HEADER_MODE)
        navigate(getString(LocalizedStrings.inbox), null, BaseActivity.NAVIGATION_TYPE, 4f)
    }

    override fun navigateUp() {
        handleBackPress()
    }

    override fun onInitialize() {

    }

    override fun onViewReady() {
            // The list has six empty-string entries, so the non-empty branch below runs. The
            // adapter and the layout manager are attached only inside that branch.
            val listNotificationModel = arrayListOf("","","","","","")
            binding.recyclerView.visibility = View.VISIBLE
            listNotificationModel.takeIf { it.size > 0 }?.let {
                adapter = InboxAdapter(this, it)
                val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                binding.recyclerView.layoutManager = linearLayoutManager
                binding.recyclerView.adapter = adapter
            }
    }

    private val binding: FragmentInboxBinding get() = bindingDelegate.bind(this)
    /**
     * Stays null until onViewReady creates it with a non-empty list.
     */
    var adapter: InboxAdapter? = null

}
