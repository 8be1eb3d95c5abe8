/*
 * Builds the operational-hours view for one service and hands it to the fragment through
 * showCustomView. The service text is shown as the header, and the list of hour entries decides
 * which of three outcomes appears. An empty list shows the open-all-week message. If the list has
 * no entry whose status equals ApiEndpoints.defaultOption, the closed-all-week message is shown in
 * red. Otherwise, exactly seven open-all-day entries show the open-all-week message, and any other
 * count shows every entry in a vertical RecyclerView. On every path exactly one of the list and
 * the info text is visible.
 */
package app.defaults

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.constants2.ApiEndpoints
import res.R.color as TextColors
import app.resources.StringResources as AppStrings
import app.res.LayoutIds
import app.resources.StringResources as ResStrings
import app.resources.ViewIds as ResourceIds
import androidx.core.content.ContextCompat
import text.StringUtils
import valdevel.ui.list.OperationHourListAdapter
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_utils.data.OperationHourDomainDao

object OperationalHourBinder {

    /**
     * The fragment must be attached, because requireContext throws when it has no context.
     */
    fun showOperationalHours(
        orderFragmentFragment: BaseAppFragment,
        textService: String,
        operatioalHouls: List<OperationHourDomainDao>
    ) {
        val context = orderFragmentFragment.requireContext()

        val dialogView =
            LayoutInflater.from(context).inflate(LayoutIds.layout_operational_hour, null, true)

        val tvService = dialogView.findViewById<TextView>(ResourceIds.tv_service)!!
        val rvOperashour = dialogView.findViewById<RecyclerView>(ResourceIds.rv_operational_hour)!!
        val tvOperasionalInfo = dialogView.findViewById<TextView>(ResourceIds.tv_info)!!

        tvService.text = textService

        if (operatioalHouls.isNotEmpty()) {
            // Only whether some entry matches matters here, because the found entry is checked for
            // null and not read further.
            val showInfo = operatioalHouls.lastOrNull {
                it.status == ApiEndpoints.defaultOption
            }

            if (showInfo != null) {

                // Counts the entries whose description equals the open-all-day string, which is
                // read from the application context rather than from the fragment.
                val openAllDays = operatioalHouls.filter {
                    StringUtils.equals(
                        it.description,
                        ValdevelApp.appContext.getString(AppStrings.operational_hour_open_all_day),
                        false
                    )
                }

                // open all day on every day of the week
                if (openAllDays.size == 7) {
                    rvOperashour.visibility = View.GONE
                    tvOperasionalInfo.visibility = View.VISIBLE
                    tvOperasionalInfo.text =
                        context.getString(ResStrings.operational_hour_open_all_week)
                } else {
                    // Any count other than seven falls through to here. For example, six
                    // open-all-day entries plus one other entry list all seven rows instead of the
                    // summary.
                    rvOperashour.visibility = View.VISIBLE
                    tvOperasionalInfo.visibility = View.GONE

                    val adapterOperationalHour = OperationHourListAdapter(operatioalHouls)
                    rvOperashour.layoutManager = LinearLayoutManager(
                        context,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    rvOperashour.adapter = adapterOperationalHour
                }

            } else {
                // No entry carries the default-option status, so the week is treated as closed.
                // The red colour is set only on this path, and the other paths keep the layout's
                // own colour.
                rvOperashour.visibility = View.GONE
                tvOperasionalInfo.visibility = View.VISIBLE
                tvOperasionalInfo.text =
                    context.getString(ResStrings.operational_hour_closed_one_week)
                tvOperasionalInfo.setTextColor(
                    ContextCompat.getColor(
                        context,
                        TextColors.red_2
                    )
                )
            }
        } else {
            // An empty list falls back to the same open-all-week text used for seven open-all-day
            // entries.
            rvOperashour.visibility = View.GONE
            tvOperasionalInfo.visibility = View.VISIBLE
            tvOperasionalInfo.text =
                context.getString(ResStrings.operational_hour_open_all_week)
        }

        orderFragmentFragment.showCustomView(dialogView)
    }
}
