package com.valdevel.feature_garrodor.ui.jobfair

import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import createrequest.TicketPageLoader

/** One page of the categories of [type] under agency [parentId] of the area (TicketPageLoader). */
fun CreateMyRequestViewModel.loadCategories(reset: Boolean, cityId: Int, parentId: Int?, type: Int, keyword: String?) =
    launchCoroutine(TicketPageLoader(this, reset, cityId, parentId, type, keyword))
