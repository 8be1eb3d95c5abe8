package com.valdevel.feature_efd.ui

import android.text.Editable
import android.text.TextUtils
import com.valdevel.component_base_feature.BaseViewModel
import app.fragment.actions.FragmentConstants as ViewState
import app.fragment.actions.Success
import androidx.lifecycle.MutableLiveData
import app.service.WelreTixRepository
import coroutines.defaultCoroutineContext
import com.valdevel.domain_tax_smartgov.data.EFDMerchantDomainDao
import kotlin.text.contains
import kotlin.coroutines.CoroutineContext
import textutil.normalized

class EFDViewModel constructor(
        val welreTixUseCase: WelreTixRepository
) : BaseViewModel() {

    val merchants = ArrayList<EFDMerchantDomainDao>()
    val filteredMerchants = ArrayList<EFDMerchantDomainDao>()
    val merchantsLiveData = MutableLiveData<ViewState>()

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    /** [filterMerchants] of this model (the area loader, app/efd/loader). */
    fun filterMerchants(keyword: Editable?) = filterMerchants(this, keyword)

    companion object {
        // Appends to filteredMerchants without clearing it, so callers clear it first. A null or
        // empty keyword copies every merchant; otherwise a merchant is kept if its
        // normalized nama or alamat contains the keyword text, ignoring case.
        fun filterMerchants(model: EFDViewModel, keyword: Editable?) {
            model.filteredMerchants.addAll(
                    if (TextUtils.isEmpty(keyword)) model.merchants
                    else model.merchants.filter {
                        it.nama.normalized().contains(keyword.toString(), true)
                                || it.alamat.normalized().contains(keyword.toString(), true)
                    }
            )
            val state = Success(model.filteredMerchants)
            model.merchantsLiveData.postValue(state)
        }
    }

}
