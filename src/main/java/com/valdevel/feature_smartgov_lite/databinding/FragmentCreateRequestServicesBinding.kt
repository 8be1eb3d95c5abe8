package com.valdevel.feature_smartgov_lite.databinding

/** The binding of fragment_create_request_services under the name the job fair screens import. */
typealias FragmentCreateRequestServicesBinding = ui.binding2.ServicesListBinding
