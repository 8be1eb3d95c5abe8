/*
 * Holds DraftFragment's list state: drafts is the list that loads fill and the adapter shows,
 * items is the same list object, and draftsLiveData carries load states to the fragment's
 * observer.
 */
package com.valdevel.feature_common.ui.draft

import androidx.lifecycle.MutableLiveData
import com.valdevel.component_base_feature.BaseViewModel
import app.fragment.actions.FragmentConstants
import kotlin.coroutines.CoroutineContext
import coroutines.defaultCoroutineContext
import payment.PaymentRepository

class DraftViewModel(
        val useCase: PaymentRepository
) : BaseViewModel() {

    val drafts = ArrayList<Any>()

    /** [drafts] under the name DraftStateObserver reads. */
    @JvmField
    val items = drafts
    val draftsLiveData = MutableLiveData<FragmentConstants>()

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

}
