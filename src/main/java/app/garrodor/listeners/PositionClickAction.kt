/*
 * Click callback fixed to one list position, with a type that decides which fragment the base
 * fragment is cast to. Type 0 selects the position in the create view model and refreshes
 * attachments only when validation passes. Types 1, 2 and any other value remove the attachment at
 * that position from one of three other fragments.
 */
package app.garrodor.listeners

import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment
import id.fendador.feature_installer_sg.CustomMyDetailFragment

internal class PositionClickAction(
    private val fragment: BaseAppFragment,
    private val position: Int,
    private val type: Int,
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                with(fragment as CreateMyRequestFragment) {
                    getCreateViewModel().selectedIndex.value = position
                    if (getCreateViewModel().validate(null)) {
                        refreshAttachments()
                    }
                }
            }

            1 -> (fragment as SolmeDorReportFragment).removeAttachment(position)
            2 -> (fragment as WelneVanFragment).removeAttachment(position)
            else -> (fragment as CustomMyDetailFragment).removeAttachment(position)
        }
    }
}
