package app.livedata

import androidx.lifecycle.MutableLiveData
import app.fragment.actions.FragmentConstants
import ui.LoadingIndicator

/** Posts the loading state (an IdleState) to this screen state. */
fun MutableLiveData<in FragmentConstants>.loading() = LoadingIndicator.postLoading(this)

/** Same as [loading]: the loaders that show a progress name it so. */
fun MutableLiveData<in FragmentConstants>.show() = LoadingIndicator.postLoading(this)

/** Posts the empty state: the load ended without a result to show. */
fun MutableLiveData<in FragmentConstants>.loaded() = LoadingIndicator.postEmpty(this)

/** Same as [loaded]. */
fun MutableLiveData<in FragmentConstants>.hide() = LoadingIndicator.postEmpty(this)
