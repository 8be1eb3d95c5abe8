package ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.MutableLiveData
import app.fragment.actions.EmptyState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState

/**
 * What every click listener does before its own action, the loading and empty states that
 * requests post to their screen's state, and the text of a value that may be null.
 */
object LoadingIndicator {
    /** Closes the soft keyboard that [view]'s window shows, so it does not cover what follows. */
    @JvmStatic
    fun handleClick(clicked: View, context: Context, view: View) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Posts the loading state ([IdleState]), which screens answer by showing their overlay. */
    @JvmStatic
    fun postLoading(state: MutableLiveData<in FragmentConstants>) {
        state.postValue(IdleState())
    }

    /** Posts the state without payload, which ends the loading state. */
    @JvmStatic
    fun postEmpty(state: MutableLiveData<in FragmentConstants>) {
        state.postValue(EmptyState())
    }

    /** The report loaders' names: [show] and [startLoading] post the loading state, [hide] the empty one. */
    @JvmStatic
    fun show(state: MutableLiveData<in FragmentConstants>) = postLoading(state)

    @JvmStatic
    fun startLoading(state: MutableLiveData<in FragmentConstants>) = postLoading(state)

    @JvmStatic
    fun hide(state: MutableLiveData<in FragmentConstants>) = postEmpty(state)

    /** The text of [value], or "" when it is null. */
    @JvmStatic
    fun orEmpty(value: Any?): String = value?.toString() ?: ""

    /** The file name part of [path] (after its last '/'); "" for null. */
    fun extractName(path: String?): String = orEmpty(path).substringAfterLast('/')

    /** A bill status as [talberel.StatusConstants] spells it: trimmed upper case, "" for null. */
    @JvmStatic
    fun normalizeStatus(status: String?): String = status?.trim()?.uppercase() ?: ""

    @JvmStatic
    fun startsWith(text: String?, prefix: String, ignoreCase: Boolean): Boolean = orEmpty(text).startsWith(prefix, ignoreCase)

    /** A loaded resource's URL as text, "" for null. */
    @JvmStatic
    fun normalizeUrl(url: String?): String = orEmpty(url)

    /** [postLoading] under the name the job fair's category loader calls. */
    @JvmStatic
    fun onLoading(state: MutableLiveData<in FragmentConstants>) = postLoading(state)
}
