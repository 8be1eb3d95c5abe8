/*
 * Applies screen states from several WelneVanFragment requests to that fragment, and kind, fixed
 * at construction, chooses which request one handler instance serves. The object works both as a
 * (FragmentConstants) -> Unit function and as a lifecycle Observer, and both routes end in
 * handleViewState. Most kinds share one shape: IdleState shows the overlay, and Success fills a
 * list, spinner or form and hides it. ErrorState and EmptyState hide it, then clear a widget or
 * show a sheet carrying a WelneVanClickAction. Spinner kinds restore a choice held in the
 * fragment's view model by posting a SpinnerSelectRunnable once the new adapter is attached.
 */
package app.welnevan

import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import app.welnevan.SpinnerSelectRunnable
import com.valdevel.domain_tax_smartgov.data.DraftWelneVanDomainDao
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment
import app.config.PreferenceStore
import app.constants2.ApiEndpoints
import app.defaults.DefaultsHolder
import app.download.AutoCompleteHistory
import app.resources5.DrawableResources
import app.resources5.StringResources
import text.StringReplacer
import app.ui.ViewEnabler
import text.StringUtils
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success

/** Passes a view state to the fragment handler selected by [kind]. */
class WelneVanStateHandler(
    private val fragment: WelneVanFragment,
    val kind: Int,
) : (FragmentConstants) -> Unit, androidx.lifecycle.Observer<FragmentConstants> {

    /**
     * Function form of the handler, so the same instance can be passed where a plain state
     * callback is expected; it does exactly what onChanged does.
     */
    override fun invoke(state: FragmentConstants) = handleViewState(state)

    /** The same, as an observer of a screen state. */
    override fun onChanged(value: FragmentConstants) = handleViewState(value)

    /**
     * Dispatches on kind, then on the state's type. Kinds 0 to 6 are handled inline, 7 and 8 go to
     * static helpers on WelneVanFragment, and every other value, negative ones included, takes the
     * submit-result branch at the end. In most branches a state type they do not list is simply
     * ignored.
     */
    fun handleViewState(x: FragmentConstants) {
        when (kind) {
            // Kind 0 drives the fragment's main list adapter; EmptyState also marks the screen
            // empty and offers the no-internet sheet.
            0 -> when (x) {
                    is IdleState -> fragment.showOverlay()
                    is Success -> {
                        // isEmptyState is written before updateList in both Success and
                        // EmptyState, so updateList always runs with the flag already matching the
                        // new state.
                        fragment.isEmptyState = false
                        val adapter = fragment.adapter
                        // Submitting null first empties the adapter, so the next submitList
                        // replaces the contents outright rather than being compared with, or
                        // skipped as identical to, the previous list.
                        adapter.submitList(null)
                        adapter.submitList(x.value as List<Nothing>)
                        fragment.updateList()
                        fragment.hideOverlay()
                    }
                    is ErrorState -> {
                        fragment.hideOverlay()
                        fragment.handleError(x.error)
                    }
                    is EmptyState -> {
                        fragment.isEmptyState = true
                        fragment.updateList()
                        fragment.hideOverlay()
                        // Kind 0 treats EmptyState as a connection problem and offers the sheet
                        // with WelneVanClickAction kind 5 as its action.
                        fragment.showNoInternetSheet(WelneVanClickAction(fragment, 5))
                    }
                }
            // Kind 1 fills spinnerJenisKeputusan from a String array and decides from its size
            // whether the row is shown at all.
            1 -> when (x) {
                is IdleState -> fragment.showOverlay()
                is Success -> {
                    val list = x.value as Array<String>
                    fragment.hideOverlay()
                    val values = list
                    // No entries: hide the row, detach the adapter and show a failure sheet whose
                    // body joins the decision_type and error_message_not_found strings with a
                    // space; its button runs WelneVanClickAction kind 0.
                    if (values.size <= 0) {
                        fragment.binding.layoutJenisKeputusan.visibility = View.GONE
                        fragment.binding.spinnerJenisKeputusan.adapter = null
                        fragment.showSheet(
                            DrawableResources.img_action_failed,
                            fragment.getString(StringResources.sorry),
                            StringUtils.concat(
                                fragment.getString(StringResources.decision_type),
                                " ",
                                fragment.getString(StringResources.error_message_not_found),
                            ),
                            fragment.getString(StringResources.please_try_again),
                            WelneVanClickAction(fragment, 0),
                        )
                    } else {
                        val adapter =
                            ArrayAdapter(fragment.requireContext(), android.R.layout.simple_spinner_item, values)
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        fragment.binding.spinnerJenisKeputusan.adapter = adapter
                        // Entry count picks the path. Three or more entries show the row and
                        // restore a saved choice. Exactly two keep the row hidden and auto-select
                        // position 1 after a delay. One keeps it hidden with nothing selected. For
                        // example, a two-entry array ends with its second entry selected about a
                        // second later.
                        if (values.size > 2) {
                            fragment.binding.layoutJenisKeputusan.visibility = View.VISIBLE
                            // Restores the view model's saved namaJenisKeputusan by its position
                            // in the new array. A match at position 0, or no match (-1), clears
                            // jenisKeputusanState instead, so no stale choice is kept.
                            val saved = fragment.viewModel.jenisKeputusan.value
                            if (saved != null) {
                                val idx = values.indexOf(saved.namaJenisKeputusan)
                                if (idx > 0) {
                                    // post defers the selection until after this handler returns,
                                    // when the new adapter is already on the spinner.
                                    fragment.binding.spinnerJenisKeputusan.post(SpinnerSelectRunnable(fragment, idx, 3))
                                } else {
                                    fragment.viewModel.jenisKeputusanState.value = null
                                }
                            }
                        } else {
                            fragment.binding.layoutJenisKeputusan.visibility = View.GONE
                            if (values.size == 2) {
                                // Cancels any earlier queued auto-selection before storing the new
                                // one, so repeated two-entry results leave at most one
                                // SpinnerSelectRunnable pending.
                                val runnable = fragment.pendingSelection
                                if (runnable != null) {
                                    fragment.handler.removeCallbacks(runnable)
                                }
                                val selectionRunnable = SpinnerSelectRunnable(fragment, 1, 3)
                                fragment.pendingSelection = selectionRunnable
                                val handler = fragment.handler
                                // Runs after 1000 ms on the fragment's handler; the reference kept
                                // in pendingSelection is what lets the next call cancel it.
                                handler.postDelayed(selectionRunnable, 1000L)
                            }
                        }
                    }
                }
                is ErrorState -> {
                    // Kind 1 failures only hide and clear the spinner row; no message is shown for
                    // ErrorState or EmptyState.
                    fragment.hideOverlay()
                    fragment.binding.layoutJenisKeputusan.visibility = View.GONE
                    fragment.binding.spinnerJenisKeputusan.adapter = null
                }
                is EmptyState -> {
                    fragment.hideOverlay()
                    fragment.binding.layoutJenisKeputusan.visibility = View.GONE
                    fragment.binding.spinnerJenisKeputusan.adapter = null
                }
            }
            // Kind 2 restores a saved draft. The draft part gives serviceId, the request part
            // fills the applicant form, and its detail gives the region codes; each part is
            // skipped when null.
            2 -> when (x) {
                is IdleState -> fragment.showOverlay()
                is Success -> {
                    fragment.hideOverlay()
                    val draft = x.value as DraftWelneVanDomainDao
                    val draftDao = draft.draftDomainDao
                    if (draftDao != null) {
                        fragment.serviceId = draftDao.serviceId
                    }
                    val serviceDomainDao = draft.pbbRequestServiceDomainDao
                    if (serviceDomainDao != null) {
                        fragment.binding.etNpwpPemohon.setText(serviceDomainDao.npwpPemohon)
                        fragment.binding.etEmailPemohon.setText(serviceDomainDao.emailPemohon)
                        fragment.binding.etNamaPemohon.setText(serviceDomainDao.namaPemohon)
                        fragment.binding.etAlamatPemohon.setText(serviceDomainDao.alamatPemohon)
                        fragment.binding.etKotaPemohon.setText(serviceDomainDao.kotaPemohon)
                        fragment.binding.etKecamatanPemohon.setText(serviceDomainDao.kecamatanPemohon)
                        fragment.binding.etKelurahanPemohon.setText(serviceDomainDao.kelurahanPemohon)
                        fragment.binding.etTeleponPemohon.setText(serviceDomainDao.teleponPemohon)
                        fragment.binding.etCatatan.setText(serviceDomainDao.catatan)
                        // Region codes are stored on the fragment first because the joined number
                        // below is built from those fragment fields, not from detailDao.
                        val detailDao = serviceDomainDao.detail
                        if (detailDao != null) {
                            fragment.kodeProvinsi = detailDao.kodeProvinsi
                            fragment.kodeKabupatenKota = detailDao.kodeKabupatenKota
                            fragment.kodeKecamatan = detailDao.kodeKecamatan
                            fragment.kodeKelurahan = detailDao.kodeKelurahan
                            val blok = detailDao.kodeBlok
                            val nomorUrut = detailDao.nomorUrut
                            val kodeJenisOp = detailDao.kodeJenisOp
                            val jenisPelayanan = detailDao.kodeJenisPelayanan
                            // String concatenation turns a null code into "null", which never
                            // equals "01", so a missing code takes the else path.
                            val jenisPelayananKey = "" + jenisPelayanan
                            // Code 01 fills only the block field. Any other code fills inputNop
                            // with the region codes, block, nomorUrut and kodeJenisOp, passed in
                            // that order.
                            if (jenisPelayananKey == "01") {
                                fragment.binding.etKodeBlok.setText(blok)
                            } else {
                                // Full object number: region codes, block, sequence number and object type
                                val kodeGabung =
                                    StringUtils.appendAndBuild(
                                        StringBuilder()
                                            .append(fragment.kodeProvinsi)
                                            .append(fragment.kodeKabupatenKota)
                                            .append(fragment.kodeKecamatan)
                                            .append(fragment.kodeKelurahan)
                                            .append(blok),
                                        nomorUrut,
                                        kodeJenisOp,
                                    )
                                fragment.binding.inputNop.setText(kodeGabung)
                            }
                        }
                        // updateList runs only when the request part exists, while
                        // notifyDataSetChanged below runs on every Success, even for a draft with
                        // both parts null.
                        fragment.updateList()
                    }
                    val adapter = fragment.adapter
                    adapter.notifyDataSetChanged()
                }
                is ErrorState -> fragment.hideOverlay()
                else -> fragment.hideOverlay()
            }
            // Kind 3 fills spinnerKecamatan and restores the saved kecamatan by matching its kode
            // in kecamatanList rather than by display text.
            3 -> when (x) {
                is IdleState -> fragment.showOverlay()
                is Success -> {
                    val values = x.value as Array<String>
                    if (values.size > 0) {
                        val adapter = ArrayAdapter(fragment.requireContext(), android.R.layout.simple_spinner_item, values)
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        fragment.binding.spinnerKecamatan.adapter = adapter
                        val saved = fragment.viewModel.selectedKecamatan.value
                        if (saved != null) {
                            val viewModel = fragment.viewModel
                            val kode = saved.kode
                            // idx stays -1 when the saved kode is empty or matches no entry in
                            // kecamatanList, and both cases clear selectedKecamatanState. A match
                            // at kecamatanList[2] gives idx 3.
                            var idx = -1
                            if (!TextUtils.isEmpty(kode)) {
                                val list = viewModel.kecamatanList
                                val found = list.firstOrNull { candidate -> StringReplacer.textEquals(candidate.kode, kode, false) }
                                if (found != null) {
                                    // Spinner position is offset by one from the list index
                                    idx = list.indexOf(found) + 1
                                }
                            }
                            // Any match gives idx of at least 1, so this test fails only in the -1
                            // cases.
                            if (idx > 0) {
                                fragment.binding.spinnerKecamatan.post(SpinnerSelectRunnable(fragment, idx, 2))
                            } else {
                                fragment.viewModel.selectedKecamatanState.value = null
                            }
                        }
                    } else {
                        fragment.binding.spinnerKecamatan.adapter = null
                        // An empty array detaches the adapter and shows the data-not-found
                        // message; the overlay is hidden after either path.
                        fragment.showMessage(fragment.getString(StringResources.error_message_data_not_found))
                    }
                    fragment.hideOverlay()
                }
                is ErrorState -> {
                    fragment.hideOverlay()
                    fragment.binding.spinnerKecamatan.adapter = null
                    // Retry uses WelneVanClickAction kind 6 here and kind 7 for EmptyState.
                    // EmptyState is turned into a Throwable carrying the connection-error text, so
                    // the same retry dialog can show it.
                    fragment.showErrorWithRetry(
                        x.error,
                        WelneVanClickAction(fragment, 6),
                    )
                }
                is EmptyState -> {
                    fragment.hideOverlay()
                    fragment.binding.spinnerKecamatan.adapter = null
                    fragment.showErrorWithRetry(
                        Throwable(fragment.getString(StringResources.error_message_connection_error)),
                        WelneVanClickAction(fragment, 7),
                    )
                }
            }
            // Kind 4 mirrors kind 3 for spinnerKelurahan and kelurahanList, with
            // SpinnerSelectRunnable kind 1 and retry actions 8 and 9.
            4 -> when (x) {
                is IdleState -> fragment.showOverlay()
                is Success -> {
                    val values = x.value as Array<String>
                    if (values.size > 0) {
                        val adapter = ArrayAdapter(fragment.requireContext(), android.R.layout.simple_spinner_item, values)
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        fragment.binding.spinnerKelurahan.adapter = adapter
                        val saved = fragment.viewModel.selectedKelurahan.value
                        if (saved != null) {
                            val viewModel = fragment.viewModel
                            val kode = saved.kode
                            // Same lookup as kind 3: -1 for an empty kode or no match, otherwise
                            // the list index plus one, so a match at kelurahanList[0] gives 1.
                            var idx = -1
                            if (!TextUtils.isEmpty(kode)) {
                                val list = viewModel.kelurahanList
                                val found = list.firstOrNull { candidate -> StringReplacer.textEquals(candidate.kode, kode, false) }
                                if (found != null) {
                                    // Spinner position is offset by one from the list index
                                    idx = list.indexOf(found) + 1
                                }
                            }
                            if (idx > 0) {
                                fragment.binding.spinnerKelurahan.post(SpinnerSelectRunnable(fragment, idx, 1))
                            } else {
                                fragment.viewModel.selectedKelurahanState.value = null
                            }
                        }
                    } else {
                        fragment.binding.spinnerKelurahan.adapter = null
                        fragment.showMessage(fragment.getString(StringResources.error_message_data_not_found))
                    }
                    fragment.hideOverlay()
                }
                is ErrorState -> {
                    fragment.hideOverlay()
                    fragment.binding.spinnerKelurahan.adapter = null
                    fragment.showErrorWithRetry(
                        x.error,
                        WelneVanClickAction(fragment, 8),
                    )
                }
                is EmptyState -> {
                    fragment.hideOverlay()
                    fragment.binding.spinnerKelurahan.adapter = null
                    fragment.showErrorWithRetry(
                        Throwable(fragment.getString(StringResources.error_message_connection_error)),
                        WelneVanClickAction(fragment, 9),
                    )
                }
            }
            // Kind 5 passes operational hours to DefaultsHolder.empty.showOperationalHours under
            // fragment.hoursKey; awaitingHours decides whether a result is also reported to the
            // user.
            5 -> when (x) {
                is IdleState -> fragment.showOverlay()
                is Success -> {
                    fragment.hideOverlay()
                    DefaultsHolder.empty.showOperationalHours(
                        fragment,
                        fragment.hoursKey,
                        x.value as List<Nothing>,
                    )
                    // awaitingHours is consumed by the first Success, ErrorState or EmptyState;
                    // each of them resets it and marks the screen empty.
                    if (fragment.awaitingHours) {
                        fragment.awaitingHours = false
                        fragment.isEmptyState = true
                    }
                }
                is ErrorState -> {
                    fragment.hideOverlay()
                    // A failure toast appears only while awaitingHours is set; otherwise
                    // ErrorState and EmptyState just hide the overlay.
                    if (fragment.awaitingHours) {
                        fragment.awaitingHours = false
                        fragment.isEmptyState = true
                        val requireContext = fragment.requireContext()
                        Toast.makeText(
                            requireContext,
                            fragment.getString(StringResources.error_message_data_not_found),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
                is EmptyState -> {
                    fragment.hideOverlay()
                    if (fragment.awaitingHours) {
                        fragment.awaitingHours = false
                        fragment.isEmptyState = true
                        val requireContext = fragment.requireContext()
                        Toast.makeText(
                            requireContext,
                            fragment.getString(StringResources.error_message_connection_error),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            }
            // Kind 6 fills spinnerJenisPelayanan. A non-empty result also enables etNop and
            // attaches autocomplete history to it before the spinner is filled.
            6 -> when (x) {
                is IdleState -> fragment.showOverlay()
                is Success -> {
                    fragment.isEmptyState = false
                    val data = x.value as Array<String>
                    if (data.isNotEmpty()) {
                        ViewEnabler.enableView(fragment.binding.etNop)
                        AutoCompleteHistory().setupAutoComplete(fragment.binding.etNop, null)
                        val adapter = ArrayAdapter(fragment.requireContext(), android.R.layout.simple_spinner_item, data)
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        fragment.binding.spinnerJenisPelayanan.adapter = adapter
                        val serviceEntity = fragment.viewModel.jenisPelayanan.value
                        if (serviceEntity != null) {
                            // The saved namaJenisPelayanan is restored by its array position;
                            // position 0 or no match clears jenisPelayananState.
                            val idx = data.indexOf(serviceEntity.namaJenisPelayanan)
                            if (idx > 0) {
                                fragment.binding.spinnerJenisPelayanan.post(SpinnerSelectRunnable(fragment, idx, 0))
                            } else {
                                fragment.viewModel.jenisPelayananState.value = null
                            }
                        }
                    } else {
                        fragment.binding.spinnerJenisPelayanan.adapter = null
                        // An empty array detaches the adapter and shows the no-data view instead.
                        fragment.showNoData()
                    }
                    fragment.hideOverlay()
                }
                is ErrorState -> {
                    fragment.hideOverlay()
                    fragment.isEmptyState = true
                    fragment.binding.spinnerJenisPelayanan.adapter = null
                    val errorValue = x.error
                    val message = errorValue?.message
                    // Errors that ApiEndpoints.isServiceClosed recognises by their message go to
                    // the fragment's general error handling. Other errors show their message, or
                    // the no-data view when the message is null or empty.
                    if (errorValue != null && ApiEndpoints.isServiceClosed(message)) {
                        fragment.handleError(errorValue)
                    } else {
                        if (TextUtils.isEmpty(message)) {
                            fragment.showNoData()
                            // return leaves handleViewState entirely; nothing follows this when,
                            // so only the message display is skipped.
                            return
                        }
                        // Non-null here because TextUtils.isEmpty returns true for null, and that
                        // case has already returned.
                        val str = message!!
                        fragment.showMessage(str)
                    }
                }
                is EmptyState -> {
                    fragment.hideOverlay()
                    fragment.isEmptyState = true
                    fragment.binding.spinnerJenisPelayanan.adapter = null
                    fragment.showNoData()
                }
            }
            // Kinds 7 and 8 are handled by static helpers on WelneVanFragment, which receive the
            // fragment and the state.
            7 -> WelneVanFragment.handleDeleteDraftState(fragment, x)
            8 -> WelneVanFragment.handleSaveDraftState(fragment, x)
            else -> when (x) {
                is IdleState -> fragment.showOverlay()
                is Success -> {
                    fragment.hideOverlay()
                    // Success carries a Boolean. True marks the fragment submitted, saves the
                    // etNop text to autocomplete history, stores "tickets/search" as the last
                    // route and shows the success sheet; false shows the empty toast.
                    val success = x.value as Boolean
                    if (success) {
                        fragment.isSubmitted = true
                        AutoCompleteHistory().saveHistory(fragment.binding.etNop)
                        PreferenceStore.setLastRoute("tickets/search")
                        fragment.showSuccessSheet(
                            fragment.getString(StringResources.pbb_service_success),
                            fragment.getString(StringResources.pbb_service_success_desc),
                        )
                    } else {
                        fragment.showEmptyToast()
                    }
                }
                is ErrorState -> {
                    fragment.hideOverlay()
                    val errorValue = x.error
                    if (errorValue != null) {
                        // Matched by exact message text. The data_was_send_but_file_failed string
                        // gets a failure sheet with action kind 10, and any other error gets a
                        // retry dialog with kind 11.
                        if (errorValue.message == fragment.getString(StringResources.data_was_send_but_file_failed)) {
                            fragment.showSheet(
                                DrawableResources.img_action_failed,
                                fragment.getString(StringResources.sorry),
                                errorValue.message,
                                fragment.getString(StringResources.please_try_again),
                                WelneVanClickAction(fragment, 10),
                            )
                        } else {
                            fragment.showErrorWithRetry(
                                x.error,
                                WelneVanClickAction(fragment, 11),
                            )
                        }
                    } else {
                        // With no Throwable in the state, a generic something-went-wrong message
                        // is wrapped, so the retry dialog, with action kind 12, still has an error
                        // to show.
                        fragment.showErrorWithRetry(
                            Throwable(
                                fragment.getString(
                                    StringResources.error_message_something_went_wrong_please_try_again
                                )
                            ),
                            WelneVanClickAction(fragment, 12),
                        )
                    }
                }
                is EmptyState -> {
                    fragment.hideOverlay()
                    // EmptyState after a submit is shown as the no-internet sheet, with
                    // WelneVanClickAction kind 13 as its action.
                    fragment.showNoInternetSheet(WelneVanClickAction(fragment, 13))
                }
            }
        }
    }
}
