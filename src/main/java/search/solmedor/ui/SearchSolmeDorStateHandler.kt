/*
 * Observes view states and drives the SearchSolmeDorFragment's UI from them, with type choosing
 * between two sets of reactions. Type 0 handles the verification result: it toggles the overlay,
 * navigates to the verification route, shows a success or already-registered sheet, or offers
 * error and no-internet sheets. Those sheets carry SearchSolmeDorActionLambda actions with indexes
 * 0 to 3. Any other type treats Success as a list of tax objects, fills the recycler view or shows
 * the empty panel, and reports failures in a sheet. onChanged forwards every value to handleState.
 */
package search.solmedor.ui

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.PreferenceStore
import app.download.AutoCompleteHistory
import app.report.WelreTixAdapter
import com.valdevel.feature_tax_object.R.drawable as DrawableResources
import app.resources5.StringResources
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import androidx.lifecycle.Observer
import app.fragment.actions.FragmentConstants as ViewState
import com.valdevel.domain_tax_smartgov.data.CheckVerifSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.searchSolmeDor.SearchSolmeDorFragment
import talberel.TaxUrls

/**
 * type is fixed at construction. 0 selects the verification reactions, and every other value
 * selects the search-list reactions.
 */
class SearchSolmeDorStateHandler(private val fragment: SearchSolmeDorFragment, val type: Int) :
    Observer<ViewState> {

    /**
     * Dispatch is by type first and then by the state's class. State classes not matched below
     * fall into empty else branches and change nothing.
     */
    fun handleState(state: ViewState) {
        when (type) {
            0 -> {
                when (state) {
                    is IdleState -> {
                        fragment.showOverlay()
                    }
                    is Success -> {
                        // The Success value is cast with as to CheckVerifSolmeDorDomainDao, so a
                        // value of another type throws ClassCastException here.
                        fragment.hideOverlay()
                        (state.value as CheckVerifSolmeDorDomainDao).run {
                            // status false means the object is not verified yet. It routes to the
                            // verification screen only when welreTix is set and has a non-empty
                            // identity.
                            if (!status) {
                                fragment.selectedDao?.let { welreTix ->
                                    if (!TextUtils.isEmpty(welreTix.identitasObjekPajak)) {
                                        // The route is built and opened only while the fragment
                                        // still has a view; with none, the unverified result is
                                        // dropped without any message.
                                        if (fragment.view != null) {
                                            // The route string is formatted from the identity, the
                                            // adjusted name and fragment.page. For example, a name
                                            // "A/B" is passed as "A{slash}B".
                                            fragment.navigateToUri(
                                                true, Uri.parse(
                                                    fragment.getString(
                                                        StringResources.feature_tax_services_tax_report_verification,
                                                        welreTix.identitasObjekPajak,
                                                        // slashes in the name would break the route
                                                        welreTix.namaObjekPajak.replace("/", "{slash}", false),
                                                        fragment.page
                                                    )
                                                )
                                            )
                                        }
                                    }
                                }
                            } else {
                                // A non-empty message decides between the success sheet and an
                                // error toast. An empty or null message, which TextUtils.isEmpty
                                // also treats as empty, shows the already-registered sheet, whose
                                // action 1 resets the activity.
                                if (!TextUtils.isEmpty(message)) {
                                    // The message is compared by exact text with the
                                    // op_has_been_verified string in the current locale. Any other
                                    // non-empty message is shown as a toast.
                                    if (message == fragment.getString(StringResources.op_has_been_verified)) {
                                        // The cached list of the user's objects is dropped before the
                                        // success sheet; its action (0) opens the object's detail.
                                        PreferenceStore.remove(TaxUrls.userTaxObjectsKey(fragment.page))
                                        fragment.showSheet(
                                            DrawableResources.img_action_success,
                                            fragment.getString(StringResources.congrats),
                                            fragment.getString(StringResources.op_has_been_verified),
                                            fragment.getString(StringResources.manage),
                                            SearchSolmeDorActionLambda(fragment, 0)
                                        )
                                    } else {
                                        fragment.showErrorToast(
                                            Throwable(
                                                message
                                            )
                                        )
                                    }
                                } else {
                                    fragment.showSheet(
                                        DrawableResources.img_action_not_found,
                                        fragment.getString(StringResources.sorry),
                                        fragment.getString(StringResources.op_registered_already),
                                        fragment.getString(StringResources.close),
                                        SearchSolmeDorActionLambda(fragment, 1)
                                    )
                                }
                            }
                        }

                    }
                    is ErrorState -> {
                        fragment.hideOverlay()
                        // The specific error is not shown; both branches use the generic message.
                        // selectedDao may be null, and isEmpty then counts the identity as empty,
                        // so only a toast appears. With an identity, action 2 retries through
                        // loadWelreTix.
                        fragment.selectedDao.let {
                            if (TextUtils.isEmpty(it?.identitasObjekPajak)) {
                                fragment.showErrorToast(
                                    Throwable(
                                        fragment.getString(
                                            StringResources.error_message_something_went_wrong_please_try_again
                                        )
                                    )
                                )

                            } else {
                                fragment.showErrorWithRetry(
                                    Throwable(
                                        fragment.getString(
                                            StringResources.error_message_something_went_wrong_please_try_again
                                        )
                                    ),
                                    SearchSolmeDorActionLambda(fragment, 2)
                                )
                            }
                        }

                    }
                    is EmptyState -> {
                        fragment.hideOverlay()
                        fragment.selectedDao.let {
                            if (TextUtils.isEmpty(it?.identitasObjekPajak)) {
                                // Without an identity there is nothing to reload, so the sheet
                                // gets no action; otherwise action 3 reloads through loadWelreTix.
                                fragment.showNoInternetSheet(null)
                            } else {
                                fragment.showNoInternetSheet(SearchSolmeDorActionLambda(fragment, 3))
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
            else -> {
                when (state) {
                    is IdleState -> {
                        // The overlay is shown on idle only before any list adapter has been set,
                        // so once results are on screen, later idle states do not show it.
                        if (fragment.adapter == null) {
                            fragment.showOverlay()
                        }
                    }
                    is Success -> {
                        fragment.hideOverlay()
                        fragment.run {
                            // Each successful search hides the keyboard and passes the search
                            // field to a newly created AutoCompleteHistory to save its history.
                            hideKeyboard()

                            AutoCompleteHistory().saveHistory(
                                binding.etSearch,

                                )
                        }

                        (state.value as List<WelreTixDomainDao>).let { taxObjects ->
                            fragment.run {
                                // The list is shown and the empty panel hidden first; only an
                                // empty result swaps them back below.
                                binding.llEmpty.visibility = View.GONE
                                binding.rvCalviTro.visibility = View.VISIBLE
                            }
                            if (taxObjects.isNotEmpty()) {
                                fragment.run {
                                    // A new adapter and a new vertical, non-reversed
                                    // LinearLayoutManager are created for every non-empty result.
                                    // They replace the previous ones on the recycler view.
                                    adapter =
                                        WelreTixAdapter(
                                            this,
                                            taxObjects
                                        )
                                    binding.rvCalviTro.layoutManager =
                                        LinearLayoutManager(
                                            context,
                                            LinearLayoutManager.VERTICAL,
                                            false
                                        )
                                    binding.rvCalviTro.adapter = adapter
                                }
                            } else {
                                fragment.run {
                                    binding.llEmpty.visibility = View.VISIBLE
                                    binding.rvCalviTro.visibility = View.GONE
                                    // The not-found image and texts are set only when the search
                                    // field holds text. An empty keyword makes
                                    // searchSolmeDorCoroutine post an empty list, and with an
                                    // empty field the panel keeps whatever image and texts it
                                    // already had.
                                    if (!TextUtils.isEmpty(binding.etSearch.text)) {
                                        binding.ivEmpty.setImageResource(
                                            DrawableResources.img_action_not_found
                                        )
                                        binding.tvEmptyTitle.text =
                                            getString(StringResources.error_message_data_not_found)
                                        binding.tvEmptyDetail.text =
                                            getString(StringResources.please_try_again)

                                    }

                                }
                            }
                        }
                    }
                    is ErrorState -> {
                        fragment.run {
                            hideOverlay()
                            hideKeyboard()

                            // The sheet gets state.error.message as given, which may be null,
                            // along with a null button label and an action that does nothing.
                            showSheet(
                                DrawableResources.img_action_failed,
                                fragment.getString(StringResources.sorry),
                                state.error.message,
                                null,
                                {}
                            )
                        }
                    }
                    is EmptyState -> {
                        // Unlike type 0, the no-internet sheet here never carries a retry action,
                        // whatever the fragment's selection.
                        fragment.run {
                            hideOverlay()
                            hideKeyboard()

                            showNoInternetSheet(null)
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Lets the handler observe the view model's state streams.
     */
    override fun onChanged(state: ViewState) {
        handleState(state)
    }

}
