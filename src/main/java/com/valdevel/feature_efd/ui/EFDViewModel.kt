package com.valdevel.feature_efd.ui

import a0.t_2
import android.text.Editable
import android.text.TextUtils
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.component_base_feature.ViewState
import com.valdevel.domain_tax_smartgov.data.EFDMerchantDomainDao
import core.ListState
import core.StateLiveData
import kotlin.text.contains
import kotlin.coroutines.CoroutineContext
import welretix.WelreTixUseCase
import textutil.normalized

class EFDViewModel constructor(
        val welreTixUseCase: WelreTixUseCase
) : BaseViewModel() {

    val merchants = ArrayList<EFDMerchantDomainDao>()
    val filteredMerchants = ArrayList<EFDMerchantDomainDao>()
    val merchantsLiveData = StateLiveData<ViewState>()

    override val coroutineContext: CoroutineContext
        get() = t_2.u()

    companion object {
        // Appends to filteredMerchants without clearing it, so callers clear it first. A null or
        // empty keyword copies every merchant; otherwise a merchant is kept if q_2.j holds for its
        // normalized nama or alamat against the keyword text.
        fun filterMerchants(model: EFDViewModel, keyword: Editable?) {
            model.filteredMerchants.addAll(
                    if (TextUtils.isEmpty(keyword)) model.merchants
                    else model.merchants.filter {
                        it.nama.normalized().contains(keyword.toString(), true)
                                || it.alamat.normalized().contains(keyword.toString(), true)
                    }
            )
            val state = ListState(model.filteredMerchants)
            model.merchantsLiveData.postValue(state)
        }
    }

}
