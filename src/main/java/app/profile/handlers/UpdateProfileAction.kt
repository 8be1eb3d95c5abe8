/*
 * Maps an action code to a retry. Codes 0 and 1, which the update form's error and no-internet
 * sheets pass, rerun validateAndUpdate. Code 2 and any other code launch a profile reload on the
 * fragment's view model.
 */
package app.profile.handlers

import com.valdevel.feature_user.ui.profile.UpdateProfileFragment

/** Retries the profile update for actions 0 and 1, otherwise reloads the profile. */
internal class UpdateProfileAction(
    val `this$0`: UpdateProfileFragment,
    val `$action`: Int
) : () -> Unit {
    override fun invoke() {
        when (`$action`) {
            0 -> `this$0`.validateAndUpdate()
            1 -> `this$0`.validateAndUpdate()
            2 -> {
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
