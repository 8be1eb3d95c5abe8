package com.valdevel.feature_garrodor.ui.create.form

import androidx.recyclerview.widget.LinearLayoutManager
import app.garrodor.adapter.QueueDayAdapter

/**
 * The category's queue days in a row (QueueDayAdapter, as the state handler's schedule case draws
 * them): a tap on an open day chooses it and loads that day's sessions (loadAvailableQueues).
 */
fun CreateMyRequestFragment.showQueueDays() {
    val list = createBinding.rvQueueDays ?: return
    list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    list.adapter = QueueDayAdapter(createViewModel.queueDays) { _, day ->
        createViewModel.selectQueueDay(day)
        list.adapter?.notifyDataSetChanged()
        loadAvailableQueues()
    }
}
