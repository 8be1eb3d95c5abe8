/*
 * Callback that checks a shared boolean reference when invoked: if it is set, the fragment goes
 * back; otherwise it resets its submitted and go-back flags and reloads service data.
 */
package app.garrodor.listeners

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import kotlin.jvm.internal.Ref

internal class BooleanGuardAction(
    private val flag: Ref.BooleanRef,
    private val fragment: CreateMyRequestFragment,
) : () -> Unit {

    override fun invoke() {
        if (flag.element) {
            fragment.goBack()
        } else {
            fragment.submitted = false
            fragment.shouldGoBack = false
            fragment.loadServiceData()
        }
    }
}
