package app.garrodor.listeners

import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment

/**
 * A tap on a queue day of the request form ([kind] 2): the day is chosen, the row drawn again and
 * that day's sessions loaded.
 */
internal class NetworkConfig(
    private val fragment: CreateMyRequestFragment,
    @Suppress("unused") private val kind: Int,
) : (Int, QueueDaysDomainDao) -> Unit {

    override fun invoke(position: Int, day: QueueDaysDomainDao) {
        fragment.createViewModel.selectQueueDay(day)
        fragment.createBinding.rvQueueDays?.adapter?.notifyDataSetChanged()
        fragment.loadAvailableQueues()
    }
}
