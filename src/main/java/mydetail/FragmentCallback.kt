/*
 * Turns an action code into a no-argument callback on the fragment: codes 0 to 2 rerun
 * required-field validation, while any other code, such as the default 3, opens file picking.
 */
package mydetail

import id.fendador.feature_installer_sg.CustomMyDetailFragment

class FragmentCallback(val fragment: CustomMyDetailFragment, val action: Int) : Function0<Unit> {
    /** The media viewer's action: pick another file. */
    constructor(fragment: CustomMyDetailFragment) : this(fragment, 3)

    private fun runAction() {
        when (action) {
            0, 1, 2 -> fragment.validateRequiredFields()
            else -> fragment.pickFileFromStorage()
        }
    }

    override fun invoke() {
        runAction()
    }
}
