/*
 * Reacts to view states for a group detail or group form screen. On Success it writes the loaded
 * elements into that fragment's form renderer, and Idle, Error and Empty states are ignored. Cases
 * 0 and 2 also run a follow-up task of kind 1 straight after the update. runBlocking finishes
 * every element update first, so that task sees the filled-in form. The receiver is cast according
 * to argCount, so pairing a receiver with the wrong argCount throws ClassCastException on the
 * first state.
 */
package app.group

import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.fragment.actions.FragmentConstants as ViewState
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment
import kotlinx.coroutines.runBlocking

// argCount selects the handler: 0/1 spinner/dropdown data of GroupDetailFragment, 2/3 of GroupFormFragment
class ViewStateObserver(private val receiver: Any, private val argCount: Int) :
    Function1<ViewState, Unit> {
    fun handleState(state: ViewState) {
        when (argCount) {
            0 -> {
                val fragment = receiver as GroupDetailFragment
                when (state) {
                    is IdleState -> {}
                    is Success -> {
                        // This cast is unchecked. A value that is a List of another type only
                        // fails later, inside ElementListSaver, when an element is read.
                        val elements = state.value as List<ElementDomainDao>
                        val renderer = fragment.formView
                        if (renderer != null) {
                            // runBlocking blocks the calling thread until every element has been
                            // passed to the renderer.
                            runBlocking(block = ElementListSaver(elements, renderer))
                        }
                        // The task runs directly on this thread, not posted like the 300 ms
                        // debounced one. It also runs when formView is null and nothing was
                        // updated.
                        GroupDetailTask(fragment, 1).run()
                    }
                    is ErrorState -> {}
                    is EmptyState -> {}
                }
            }
            1 -> {
                val fragment = receiver as GroupDetailFragment
                when (state) {
                    is IdleState -> {}
                    is Success -> {
                        val elements = state.value as List<ElementDomainDao>
                        val renderer = fragment.formView
                        if (renderer != null) {
                            runBlocking(block = ElementListSaver(elements, renderer))
                        }
                    }
                    is ErrorState -> {}
                    is EmptyState -> {}
                }
            }
            2 -> {
                val fragment = receiver as GroupFormFragment
                when (state) {
                    is IdleState -> {}
                    is Success -> {
                        val elements = state.value as List<ElementDomainDao>
                        val renderer = fragment.formController
                        if (renderer != null) {
                            runBlocking(block = ElementListSaver(elements, renderer))
                        }
                        GroupFormTask(fragment, 1).run()
                    }
                    is ErrorState -> {}
                    is EmptyState -> {}
                }
            }
            else -> {
                // argCount 3 and every other value not matched above come here.
                val fragment = receiver as GroupFormFragment
                when (state) {
                    is IdleState -> {}
                    is Success -> {
                        val elements = state.value as List<ElementDomainDao>
                        val renderer = fragment.formController
                        if (renderer != null) {
                            runBlocking(block = ElementListSaver(elements, renderer))
                        }
                    }
                    is ErrorState -> {}
                    is EmptyState -> {}
                }
            }
        }
    }

    override fun invoke(state: ViewState) {
        handleState(state)
    }
}
