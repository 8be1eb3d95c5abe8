/*
 * Fills one category row's views from a CategoryDomainDao and wires its two click callbacks. Each
 * call first hides the OPD name, icon and initial, so a recycled row keeps nothing from the item
 * it showed before. It then shows either the loaded icon or the text initial, sets the texts,
 * colors the operating-hours text, and shows or hides the hours block and estimation from the
 * hours text and estimation.
 */
package app.garrodor.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import res.R.color as ColorRes
import app.image.ImageUtils
import id.fendador.bitung.R.drawable as CommonDrawableRes
import app.resources.StringResources as GarrodorStrings
import app.ticket.TicketApiConstants
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.component_design.image.CircleImageView
import com.valdevel.core.ValdevelApp
import ui.LoadingIndicator

object CategoryItemBinder {

    /**
     * Callers pass every view in, so the binder keeps no state of its own and can be reused for
     * any row.
     */
    fun bindCategory(
        dao: CategoryDomainDao,
        onItemClick: (CategoryDomainDao) -> Unit,
        onActionClick: (CategoryDomainDao) -> Unit,
        opdName: TextView,
        root: LinearLayout,
        tvName: TextView,
        description: TextView,
        image: CircleImageView,
        tvInitial: TextView,
        llOperatingHours: LinearLayout,
        tvOperatingHours: TextView,
        imgOperatingHoursAction: ImageView,
        tvCompleteEstimation: TextView
    ) {
        opdName.visibility = View.GONE
        image.visibility = View.GONE
        tvInitial.visibility = View.GONE
        // A non-empty ikon wins over the initial; ic_app serves as both placeholder and error
        // image, and CategoryImageBinder is handed the icon and initial views.
        if (!TextUtils.isEmpty(dao.ikon)) {
            image.visibility = View.VISIBLE
            ImageUtils.loadImage(ValdevelApp.instance, dao.ikon, null, true, image, CommonDrawableRes.ic_app, CommonDrawableRes.ic_app, CategoryImageBinder(dao, image, tvInitial))
        } else {
            // Without an icon, the initial is shown only when it is non-null; a null initial
            // leaves both views hidden.
            val initial = dao.initial
            if (initial != null) {
                tvInitial.visibility = View.VISIBLE
                tvInitial.text = initial
            }
        }
        opdName.text = dao.opdName
        tvName.text = dao.name
        description.text = dao.description
        tvOperatingHours.text = dao.jamOperasional
        // The hours text turns red_1 when it equals EMPTY_CATEGORY_MESSAGE or contains
        // MAINTENANCE_MESSAGE, both ignoring case, and primary_1 otherwise.
        val colorHours = if (LoadingIndicator.orEmpty(dao.jamOperasional).equals(TicketApiConstants.EMPTY_CATEGORY_MESSAGE, true) ||
            LoadingIndicator.orEmpty(dao.jamOperasional).contains(TicketApiConstants.MAINTENANCE_MESSAGE, true)) ContextCompat.getColor(ValdevelApp.instance, ColorRes.red_1) else ContextCompat.getColor(
            ValdevelApp.instance, ColorRes.primary_1
        )
        tvOperatingHours.setTextColor(colorHours)
        // The estimation is formatted into complete_estimation even when it is zero; the
        // visibility line below decides whether it shows.
        tvCompleteEstimation.text = ValdevelApp.instance.getString(GarrodorStrings.complete_estimation, dao.estimation)
        // The hours block hides only when both are absent: estimation 0 with an empty hours text
        // hides it, while estimation 0 with any hours text keeps it visible.
        if (dao.estimation == 0 && TextUtils.isEmpty(dao.jamOperasional)) {
            llOperatingHours.visibility = View.GONE
        } else {
            llOperatingHours.visibility = View.VISIBLE
        }
        // INVISIBLE rather than GONE keeps the estimation's space in the layout when estimation is
        // 0 or below.
        tvCompleteEstimation.visibility = if (dao.estimation > 0) View.VISIBLE else View.INVISIBLE
        // Both listeners capture this dao, so binding a recycled row replaces them with listeners
        // for the new item.
        root.setOnClickListener { onItemClick(dao) }
        // Service type 5 hides the action icon, but the click listener below is still attached.
        if (dao.tipeLayanan == 5) {
            imgOperatingHoursAction.visibility = View.GONE
        } else {
            imgOperatingHoursAction.visibility = View.VISIBLE
        }
        imgOperatingHoursAction.setOnClickListener { onActionClick(dao) }
    }
}
