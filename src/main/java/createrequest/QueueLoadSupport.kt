package createrequest

import androidx.lifecycle.MutableLiveData
import app.fragment.actions.FragmentConstants
import app.garrodor.ticket.GarrodorRemoteRepository
import base.RemoteRepositorySupport
import ui.LoadingIndicator

/*
 * The names the request-form loaders of this folder use for the view-state helpers and the
 * repository's dispatchers, pointed at the real members.
 */

/** Posts [value] (the loaders run off the main thread). */
fun <T> MutableLiveData<T>.j(value: T) = postValue(value)
fun <T> MutableLiveData<T>.set(value: T) = postValue(value)

fun LoadingIndicator.show(state: MutableLiveData<in FragmentConstants>) = postLoading(state)
fun LoadingIndicator.hide(state: MutableLiveData<in FragmentConstants>) = postEmpty(state)

/** The queue day's date as the schedule call takes it (a day's fullDate is already yyyy-MM-dd). */
fun LoadingIndicator.formatDate(date: String?): String = orEmpty(date)

fun GarrodorRemoteRepository.dispatcherProvider() = dispatcherProvider
fun RemoteRepositorySupport.Dispatchers2.backgroundDispatcher() = io()
