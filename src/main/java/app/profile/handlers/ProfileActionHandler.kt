/*
 * Runs a profile reload when invoked. Every branch of the nested switch on the action code, for 0
 * and any other value alike, reads the fragment's view model and launches loadProfileCoroutine
 * through launchCoroutine.
 */
package app.profile.handlers

import com.valdevel.feature_user.ui.profile.ProfileFragment

/** Reloads the profile through the fragment's view model, whatever the action. */
internal class ProfileActionHandler(
    val `this$0`: ProfileFragment,
    val `$action`: Int
) : () -> Unit {
    override fun invoke() {
        when (`$action`) {
            0 -> when (`$action`) {
                0 -> {
                    // The view model is read at invoke time, so the reload goes to whichever
                    // instance the fragment holds when the action fires.
                    val viewModel = `this$0`.viewModel
                    viewModel.launchCoroutine { viewModel.loadProfileCoroutine() }
                }
                else -> {
                    val viewModel = `this$0`.viewModel
                    viewModel.launchCoroutine { viewModel.loadProfileCoroutine() }
                }
            }
            else -> when (`$action`) {
                0 -> {
                    val viewModel = `this$0`.viewModel
                    viewModel.launchCoroutine { viewModel.loadProfileCoroutine() }
                }
                else -> {
                    val viewModel = `this$0`.viewModel
                    viewModel.launchCoroutine { viewModel.loadProfileCoroutine() }
                }
            }
        }
    }
}
