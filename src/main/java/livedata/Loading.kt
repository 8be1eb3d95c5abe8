package livedata

import androidx.lifecycle.MutableLiveData
import app.fragment.actions.FragmentConstants
import ui.LoadingIndicator

/** Posts the loading state (an IdleState) to this screen state. */
fun MutableLiveData<in FragmentConstants>.loading() = LoadingIndicator.postLoading(this)
