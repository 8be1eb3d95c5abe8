/*
 * Holds the blog state shared by the blog screens: allBlogs, filteredBlogs and the paged
 * visibleBlogs, plus categories and one-shot loading and error states. loadNextPage copies the
 * next slice of filteredBlogs into visibleBlogs and posts the result on blogsLiveData.
 */
package com.valdevel.feature_utils.ui.blog

import androidx.lifecycle.MutableLiveData
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_utils.data.BlogCategoryDomainDao
import com.valdevel.domain_utils.data.BlogDomainDao
import app.fragment.actions.FragmentConstants
import app.fragment.actions.SingleEventLiveData
import app.fragment.actions.Success
import kotlin.coroutines.CoroutineContext
import app.profile.CalviTroRepository as TaxUtilsUseCase
import coroutines.defaultCoroutineContext

class BlogViewModel(val taxUtilsUseCase: TaxUtilsUseCase) : BaseViewModel() {

    val blogsLiveData = MutableLiveData<FragmentConstants>()
    val allBlogs = ArrayList<BlogDomainDao>()
    val filteredBlogs = ArrayList<BlogDomainDao>()
    val visibleBlogs = ArrayList<BlogDomainDao>()

    val loadingState = SingleEventLiveData<FragmentConstants>()
    val errorState   = SingleEventLiveData<FragmentConstants>()

    val categories = ArrayList<BlogCategoryDomainDao>()

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    // appends the next page of up to 25 blogs and publishes the visible list
    fun loadNextPage(listSize: Int) {
        // Example: listSize 50 with 60 filtered blogs gives increaseSize 75, clamped to 60, so
        // items 50 to 59 are added. With 100 filtered blogs, items 50 to 74 are added.
        if (listSize < allBlogs.size) {
            val increaseSize = listSize + 25
            visibleBlogs.addAll(
                filteredBlogs.subList(
                    listSize,
                    if (filteredBlogs.size <= increaseSize) filteredBlogs.size else increaseSize
                )
            )
        }
        // The value is posted even when nothing was added, so observers still get the current
        // list. postValue may be called off the main thread.
        blogsLiveData.postValue(Success(visibleBlogs))
    }
}
