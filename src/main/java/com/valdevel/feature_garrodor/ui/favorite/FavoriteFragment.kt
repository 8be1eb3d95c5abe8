/*
 * Shows the user's favourites in a vertical list whose adapter reads the view model's items list
 * directly, so a change to that list shows up once updateEmptyState runs. onInitData subscribes a
 * FavoriteStateObserver built from this fragment to the view model's dataLiveData. onViewReady
 * builds the adapter, adds an infinite-scroll trigger and starts the first load, and every load
 * goes through viewModel.launchRequest with a new FavoriteAreaLoadCoroutine. The adapter is only
 * assigned in onViewReady, so updateEmptyState must not run before it.
 */
package com.valdevel.feature_garrodor.ui.favorite

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.fragment.actions.ViewBindingProperty
import app.garrodor.adapter.FavoriteListener
import com.valdevel.domain_common.data.FavoriteDomainDao
import app.garrodor.adapter.FavoriteAdapter
import app.favorite.FavoriteBinder
import app.favorite.FavoriteStateObserver
import app.favorite.FavoriteViewModelProvider
import app.favorite.FavoriteAreaLoadCoroutine
import app.scroll.InfiniteScrollListener
import id.fendador.bitung.R.drawable as CommonDrawableRes
import app.resource.ids.LayoutIds
import app.resources.StringResources as GarrodorStrings

import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_smartgov_lite.databinding.FragmentFavoriteBinding

import kotlin.LazyThreadSafetyMode

class FavoriteFragment : BaseAppFragment(), FavoriteListener {

    /**
     * Created once, on first access, by a FavoriteViewModelProvider given this fragment; the
     * synchronized mode makes racing first accesses share one instance.
     */
    val viewModel: FavoriteViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        FavoriteViewModelProvider(this, null, null)
    )

    private val binding: FragmentFavoriteBinding by ViewBindingProperty(FavoriteBinder::bind)

    override fun getLayoutId(): Int =
        LayoutIds.fragment_favorite

    private lateinit var adapter: FavoriteAdapter

    private val handler = Handler(Looper.getMainLooper())

    override fun onInitData() {
        viewModel.dataLiveData.observe(this, FavoriteStateObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        navigate(getString(GarrodorStrings.favorite), null, 0)
    }

    override fun onInitialize() {}

    override fun onViewReady() {
        // The cast does not copy: the adapter holds the same ArrayList the view model fills, which
        // is why updateEmptyState only needs notifyDataSetChanged.
        @Suppress("UNCHECKED_CAST")
        adapter = FavoriteAdapter(this, viewModel.items as List<FavoriteDomainDao>)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter

        // Each time the listener fires, another load task is launched, separate from the initial
        // load below.
        binding.recyclerView.addOnScrollListener(InfiniteScrollListener(linearLayoutManager) {
            viewModel.launchRequest(FavoriteAreaLoadCoroutine(viewModel))
        })

        viewModel.launchRequest(FavoriteAreaLoadCoroutine(viewModel))
    }

    /**
     * Stops the refresh spinner and picks the list or the empty layout by item count: 0 items
     * hides the list and shows the empty layout, while 3 items does the reverse. The empty image
     * and texts are set in both cases.
     */
    fun updateEmptyState() {
        binding.swipeRefresh.isRefreshing = false
        val items = viewModel.items
        (binding.requestNotFound.emptyImage as ImageView).setImageResource(
            CommonDrawableRes.img_action_empty
        )
        when {
            items.size == 0 -> {
                binding.recyclerView.visibility = View.GONE
                (binding.requestNotFound.rootLayout as LinearLayout).visibility = View.VISIBLE
            }

            else -> {
                binding.recyclerView.visibility = View.VISIBLE
                (binding.requestNotFound.rootLayout as LinearLayout).visibility = View.GONE
            }
        }
        binding.requestNotFound.titleText.text = getString(GarrodorStrings.error_message_data_not_found)
        binding.requestNotFound.detailText.text =
            getString(GarrodorStrings.request_service_is_empty)

        adapter.notifyDataSetChanged()
    }

}
