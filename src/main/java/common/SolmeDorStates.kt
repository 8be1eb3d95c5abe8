package common

import androidx.lifecycle.LifecycleOwner
import app.fragment.actions.SingleEventLiveData
import app.fragment.actions.Success
import app.fragment.actions.ViewBindingProperty
import androidx.viewbinding.ViewBinding

/** The screen states under the names the non-PBB detail reads them by. */
typealias SuccessState = app.fragment.actions.Success
typealias LoadingState = app.fragment.actions.IdleState
typealias NoInternetState = app.fragment.actions.EmptyState
typealias SingleLiveEvent<T> = SingleEventLiveData<T>
typealias ViewBindingDelegate<T> = ViewBindingProperty<T>

/** A success's value. */
val Success.data: Any? get() = value

/** Hands each value set on this event to [block] once (null values are dropped). */
fun <T> SingleEventLiveData<T>.observeEvent(owner: LifecycleOwner, block: (T) -> Unit) =
    observe(owner) { if (it != null) block(it) }

/** Posts the loading state (the non-PBB detail steps' name for it). */
fun androidx.lifecycle.MutableLiveData<in app.fragment.actions.FragmentConstants>.show() = ui.LoadingIndicator.postLoading(this)

/** Posts the empty state: the load ended without a result to show. */
fun androidx.lifecycle.MutableLiveData<in app.fragment.actions.FragmentConstants>.hide() = ui.LoadingIndicator.postEmpty(this)

/** The text, or "" for null. */
fun String?.safe(): String = orEmpty()
