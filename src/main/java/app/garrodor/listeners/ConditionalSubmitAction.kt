/*
 * Callback that runs the fragment's back navigation only when the shared flag is set and a created
 * ticket exists; otherwise it submits the request.
 */
package app.garrodor.listeners

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import kotlin.jvm.internal.Ref

internal class ConditionalSubmitAction(
    private val flag: Ref.BooleanRef,
    private val fragment: CreateMyRequestFragment,
) : () -> Unit {

    override fun invoke() {
        if (flag.element && fragment.createdTicket != null) {
            fragment.handleBackNavigation()
        } else {
            fragment.submitRequest()
        }
    }
}
