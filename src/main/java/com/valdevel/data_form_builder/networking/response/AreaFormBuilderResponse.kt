package com.valdevel.data_form_builder.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_form_builder.data.AreaDao

/**
 * The response of an area source of a form element: the list of regions to offer as options.
 */
@Keep
class AreaFormBuilderResponse : BaseApiDao<ArrayList<AreaDao>>()
