package com.valdevel.data_form_builder.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_form_builder.data.OptionDao

/**
 * The response of a dropdown source of a form element: the entries to offer as options.
 */
@Keep
class DropdownBuilderResponse : BaseApiDao<ArrayList<OptionDao>>()
