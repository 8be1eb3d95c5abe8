package loading

import androidx.lifecycle.MutableLiveData
import app.fragment.actions.FragmentConstants
import ui.LoadingIndicator

/** Posts the loading state (an IdleState) to this screen state. */
fun MutableLiveData<in FragmentConstants>.setLoading() = LoadingIndicator.postLoading(this)

/** Posts the empty state: the load ended without a result to show. */
fun MutableLiveData<in FragmentConstants>.clearLoading() = LoadingIndicator.postEmpty(this)
