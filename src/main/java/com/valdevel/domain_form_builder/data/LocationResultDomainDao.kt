package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep

/**
 * The location picked for a map element: the widget key, the coordinates and, when a place was
 * chosen, its id and name. Stored as JSON in the element's result value.
 */
@Keep
data class LocationResultDomainDao(
    var key: String? = null,
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var placeId: String? = null,
    var placeName: String? = null,
)
