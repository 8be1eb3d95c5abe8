/*
 * Shows a paged, pull-to-refresh list of blogs backed by BlogViewModel. onViewReady wires the
 * RecyclerView to the view model's visibleBlogs list, starts a fetch only when that list is empty,
 * and asks for more items from the infinite-scroll listener. Changes to blogsLiveData reach the
 * screen through BlogObserver, and a "CREATE_BLOG" result from the create or update screens
 * triggers reloadBlogs.
 */
package com.valdevel.feature_utils.ui.blog

import home.adapter.BlogAdapter
import home.adapter.BlogView
import androidx.recyclerview.widget.LinearLayoutManager
import blog2.BlogObserver
import blog2.BlogRefreshClickListener
import blog2.BlogBinder
import blog2.fetchAreaBlogs
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_utils.R
import app.fragment.actions.ViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.scroll.InfiniteScrollListener
import coroutine.CoroutineLauncher

class BlogFragment : BaseAppFragment(), BlogView {

    @JvmField
    var isFirstLoad = true
    override fun getLayoutId() = R.layout.fragment_blog

    val viewModel: BlogViewModel by viewModel()

    @JvmField
    var adapter: BlogAdapter? = null
    val binding by ViewBindingProperty(BlogBinder)
    var scrollListener: InfiniteScrollListener? = null

    override fun setupListeners() {
        binding.actionButton.let { view ->
            view.setOnClickListener(BlogRefreshClickListener(view, this))
        }
    }

    override fun onInitData() {
        viewModel.blogsLiveData.observe(this, BlogObserver(this))
    }

    override fun onInitialize() = Unit

    override fun onViewReady() {
        // The adapter is handed the visibleBlogs list instance, which loadNextPage appends to
        // before posting it.
        adapter = BlogAdapter(this, viewModel.visibleBlogs, true, false)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding.apply {
            recyclerView.apply {
                this.layoutManager = layoutManager
                this.adapter = this@BlogFragment.adapter
            }

            // The current visible count is the offset for the next page: with 25 shown, items from
            // index 25 onward are requested.
            scrollListener = CoroutineLauncher.initScrollPagination(layoutManager, recyclerView) {
                viewModel.loadNextPage(viewModel.visibleBlogs.size)
            }

            // A fetch starts only when the list is empty, so blogs the view model already holds
            // are not fetched again when the view is rebuilt.
            if (viewModel.visibleBlogs.size == 0) {
                viewModel.launchCoroutine { viewModel.fetchAreaBlogs(false) }
            }
            refreshLayout.setOnRefreshListener { reloadBlogs() }
        }
    }

    override fun onStart() {
        super.onStart()
        navigate(getString(R.string.blog), null, 0)
        notifyActivity(BaseActivity.DEFAULT_STATE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun reloadBlogs() {
        // While isFirstLoad is true this does nothing. Otherwise it resets the pagination state
        // and hides the refresh spinner before launching fetchAreaBlogs(true).
        if (!isFirstLoad) {
            scrollListener?.reset()
            binding.refreshLayout.isRefreshing = false
            viewModel.launchCoroutine { viewModel.fetchAreaBlogs(true) }
        }
    }

    override fun onStartExtra() {
        super.onStartExtra()
        // The create and update screens set this key in navigateUp when a submit is pending, so
        // the list reloads on return.
        observeResult("CREATE_BLOG") {
            reloadBlogs()
        }
    }
}
