package com.valdevel.feature_garrodor.ui.favorite

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.fragment.actions.ViewBindingProperty
import app.garrodor.adapter.AdapterActionListener
import app.garrodor.adapter.FavoriteAdapter
import app.favorite.FavoriteBinder
import app.favorite.FavoriteStateObserver
import app.favorite.FavoriteViewModelProvider
import app.favorite.FavoriteAreaLoadCoroutine
import app.resource.ids.CommonDrawableRes
import app.resource.ids.LayoutIds
import app.resources.StringResources as GarrodorStrings
import app.scroll.addLoadMoreListener

import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_smartgov_lite.databinding.FragmentFavoriteBinding

import kotlin.LazyThreadSafetyMode

/**
 * Shows the favorites list. Once the fragment is built, the list is empty until the first request
 * started in onViewReady returns.
 */
class FavoriteFragment : BaseAppFragment(), AdapterActionListener {

    private val viewModel: FavoriteViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        FavoriteViewModelProvider(this, null, null)
    )

    private val binding: FragmentFavoriteBinding by ViewBindingProperty(FavoriteBinder)

    override fun getLayoutId(): Int =
        LayoutIds.fragment_favorite

    private lateinit var adapter: FavoriteAdapter

    private val handler = Handler(Looper.getMainLooper())

    override fun onViewsCreated() {
        viewModel.dataLiveData.observe(this, FavoriteStateObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        navigate(getString(GarrodorStrings.favorite), null, 0)
    }

    override fun onInitializeUi() {}

    override fun onViewReady() {
        // The adapter must exist before the first request below, because updateEmptyState calls
        // notifyDataSetChanged on this lateinit field.
        adapter = FavoriteAdapter(this, viewModel.items)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter

        // Each load-more trigger starts the same request as the first load. Any paging position is
        // kept outside this fragment.
        addLoadMoreListener(linearLayoutManager, binding.recyclerView) { _, _ ->
            viewModel.launchRequest(FavoriteAreaLoadCoroutine(viewModel, null))
        }

        viewModel.launchRequest(FavoriteAreaLoadCoroutine(viewModel, null))
    }

    /**
     * Runs after data arrives. It stops the refresh spinner and, when there are zero items, swaps
     * the list for the empty layout.
     */
    fun updateEmptyState() {
        binding.swipeRefresh.isRefreshing = false
        val items = viewModel.items
        (binding.requestNotFound.ivEmpty as ImageView).setImageResource(
            CommonDrawableRes.img_action_empty
        )
        when {
            items.size == 0 -> {
                binding.recyclerView.visibility = View.GONE
                (binding.requestNotFound.layoutEmpty as LinearLayout).visibility = View.VISIBLE
            }

            else -> {
                binding.recyclerView.visibility = View.VISIBLE
                (binding.requestNotFound.layoutEmpty as LinearLayout).visibility = View.GONE
            }
        }
        binding.requestNotFound.tvEmptyTitle.text = getString(GarrodorStrings.error_message_data_not_found)
        binding.requestNotFound.tvEmptyMessage.text =
            getString(GarrodorStrings.request_service_is_empty)

        // The whole set is redrawn, since the item list may have changed entirely.
        adapter.notifyDataSetChanged()
    }

}
