package com.valdevel.data_form_builder.data

import androidx.annotation.Keep

/**
 * A form element as received from the server, with its options, its authorization entries, its
 * stored answer and, for a group element, the group's own elements.
 */
@Keep
data class ElementDao(
    var elementId: Int = 0,
    var name: String? = null,
    var label: String? = null,
    var description: String? = null,
    var type: Int = 0,
    var subType: Int = 0,
    var status: Int = 0,
    var isFavorite: Boolean = false,
    var options: ArrayList<OptionDao> = ArrayList(),
    var elementAuthorization: ArrayList<ElementAuthorizationDao> = ArrayList(),
    var elementResult: ElementResultDao? = null,
    var groupElements: ArrayList<ElementDao> = ArrayList(),
    var presence: Int = 0,
    var sortOrder: Int = 0,
    var minimumLength: Int? = null,
    var maximumLength: Int? = null,
    var defaultValue: String? = null,
)
