package com.valdevel.domain_tax_smartgov.data

/**
 * The reading [value] of [survey] when the meter is included in the report, otherwise null.
 */
fun <T> valueIfIncluded(survey: WaterMeterSurveyDataDomainDao, value: T?): T? =
    if (survey.included) value else null
