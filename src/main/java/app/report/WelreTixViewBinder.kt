/*
 * Writes a tax object's fields onto a row's views and resets those views. bindWelreTixItem takes
 * the views from a TaxItemBinding and bindWelreTixWithDefaults fixes the tag and text flags; both
 * call bindWelreTix, which picks a background tint and icon from the tax type code, writes the
 * labels, sets which text is selectable, shows or hides a verification badge and toggles the
 * divider. resetWelreTixViews clears image and text and hides the address and divider.
 */
package app.report

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.bindings.tax.TaxItemBinding
import com.valdevel.feature_tax_object.R.color as ColorResources
import com.valdevel.feature_tax_object.R.drawable as DrawableResources
import app.resources5.StringResources
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import androidx.core.content.ContextCompat
import talberel.TaxUrls
import ui.LoadingIndicator

/**
 * Contains functions that handles view binding for tax object.
 */
object WelreTixViewBinder {

    /**
     * Resets all views.
     */
    fun resetWelreTixViews(
        icon: ImageView,
        nopd: TextView,
        businessType: TextView,
        name: TextView,
        npwpd: TextView,
        address: TextView,
        divider: View
    ) {
        // Resource id 0 leaves the icon with no image.
        icon.setImageResource(0)
        businessType.text = null
        nopd.text = null
        name.text = null
        npwpd.text = null
        // Only the address and divider are hidden; the other views keep their visibility and just
        // lose their content.
        address.visibility = View.GONE
        divider.visibility = View.GONE
        address.text = null
    }

    /**
     * Binds a tax object to an item binding.
     */
    fun bindWelreTixItem(
        binding: TaxItemBinding,
        dao: WelreTixDomainDao
    ) {
        // Item rows get no status badge, no divider and selectable text.
        bindWelreTix(binding.root.context, dao,
            false, binding.container, binding.taxIcon,
            binding.nopd, binding.businessType,
            binding.name, binding.npwpd,
            binding.address, binding.status,
            binding.divider, false,
            true)
    }

    /**
     * Binds items from a tax object.
     */
    fun bindWelreTixWithDefaults(context: Context, dao: WelreTixDomainDao,
                                  mainLayout: RelativeLayout, icon: ImageView,
                                  nopd: TextView, businessType: TextView,
                                  name: TextView, npwpd: TextView,
                                  address: TextView, status: TextView, divider: View,
                                  displayDivider: Boolean) {
        // Same as bindWelreTix with isTagged false and selectable text; only the divider is left
        // to the caller.
        bindWelreTix(context, dao,
            false, mainLayout, icon,
            nopd, businessType, name,
            npwpd, address, status,
            divider, displayDivider,
            true)
    }

    /**
     * Binds items from a tax object.
     */
    fun bindWelreTix(context: Context, dao: WelreTixDomainDao,
                      isTagged: Boolean, mainLayout: RelativeLayout, icon: ImageView,
                      nopd: TextView, businessType: TextView,
                      name: TextView, npwpd: TextView,
                      address: TextView, status: TextView, divider: View,
                      displayDivider: Boolean, textClickable: Boolean) {

        // Background tint color resource and icon per tax type.
        val background = when (LoadingIndicator.orEmpty(dao.kodeJenisPajak)) {
            // The type code picks a tint color and icon pair, e.g. "03" gives parkir_1 with
            // ic_parkir; any code not listed falls back to grey_4 with ic_pbjt.
            TaxUrls.TAX_TYPE_CODE_HOTEL ->
                Pair(ColorResources.hotel_1,
                    DrawableResources.ic_hotel)
            TaxUrls.TAX_TYPE_CODE_RESTO ->
                Pair(ColorResources.resto_1,
                    DrawableResources.ic_resto)
            TaxUrls.TAX_TYPE_CODE_PARKIR ->
                Pair(ColorResources.parkir_1,
                    DrawableResources.ic_parkir)
            TaxUrls.TAX_TYPE_CODE_HIBURAN ->
                Pair(ColorResources.hiburan_1,
                    DrawableResources.ic_hiburan)
            TaxUrls.TAX_TYPE_CODE_PENERANGAN ->
                Pair(ColorResources.penerangan_1,
                    DrawableResources.ic_penerangan)
            TaxUrls.TAX_TYPE_CODE_SYMEVIO ->
                Pair(ColorResources.symevio_1,
                    DrawableResources.ic_symevio)
            TaxUrls.TAX_TYPE_CODE_TAMBANG ->
                Pair(ColorResources.tambang_1,
                    DrawableResources.ic_tambang)
            TaxUrls.TAX_TYPE_CODE_WALET ->
                Pair(ColorResources.walet_1,
                    DrawableResources.ic_walet)
            TaxUrls.TAX_TYPE_CODE_REKLAME ->
                Pair(ColorResources.reklame_1,
                    DrawableResources.ic_reklame)
            TaxUrls.TAX_TYPE_CODE_PBB ->
                Pair(ColorResources.pbb_1,
                    DrawableResources.ic_pbb)
            else ->
                Pair(ColorResources.grey_4,
                    DrawableResources.ic_pbjt)
        }

        // Colors and field labels resolve through ValdevelApp.instance, not the context argument,
        // which supplies only the status label strings.
        mainLayout.backgroundTintList = ContextCompat.getColorStateList(ValdevelApp.instance, background.first)
        icon.setImageResource(background.second)
        businessType.text = dao.namaJenisPajakUsaha
        name.text = dao.namaObjekPajak
        // Each identity line reads as the localized field name, a colon and a space, then the
        // value, e.g. the nopd label followed by identitasObjekPajak.
        nopd.text = "${ValdevelApp.instance.getString(StringResources.nopd)}: ${dao.identitasObjekPajak}"
        npwpd.text = "${ValdevelApp.instance.getString(StringResources.npwpd)}: ${dao.nomorIdentitasWp}"
        address.text = dao.alamatObjekPajak
        // Business type and status are never made selectable; textClickable affects only name,
        // nopd, npwpd and address.
        name.setTextIsSelectable(textClickable)
        nopd.setTextIsSelectable(textClickable)
        npwpd.setTextIsSelectable(textClickable)
        address.setTextIsSelectable(textClickable)

        // When isTagged is false the badge is hidden, and its text and colors keep whatever an
        // earlier bind left on the view.
        if (isTagged) {
            status.visibility = View.VISIBLE

            // Text color, background tint color and label of the status.
            val verificationStatus: Pair<Pair<Int, Int>, String> =
                when (dao.verificationStatus) {
                // The inner pair is text color then background tint; status 0 gives purple
                // unverified, VERIFICATION_REJECTED gives red rejected, and any other value, such
                // as 2, gives green verified.
                0 ->
                    Pair(Pair(ColorResources.purple_3,
                        ColorResources.purple_5),
                        context.getString(StringResources.unverified))

                TaxUrls.VERIFICATION_REJECTED ->
                    Pair(Pair(ColorResources.red_1,
                        ColorResources.red_4),
                        context.getString(StringResources.rejected))

                else ->
                    Pair(Pair(ColorResources.green_2,
                        ColorResources.green_5),
                        context.getString(StringResources.verified))

            }

            // component1 of the inner pair becomes the text color and component2 the background
            // tint list.
            status.setTextColor(
                ContextCompat.getColor(ValdevelApp.instance, verificationStatus.first.component1())
            )
            status.backgroundTintList = ContextCompat.getColorStateList(ValdevelApp.instance, verificationStatus.first.component2())
            status.text = verificationStatus.second

        } else {
            status.visibility = View.GONE
        }

        // The divider always gets an explicit visibility, so a recycled row never keeps the
        // previous row's divider state.
        if (displayDivider) divider.visibility = View.VISIBLE
        else divider.visibility = View.GONE
    }
}
