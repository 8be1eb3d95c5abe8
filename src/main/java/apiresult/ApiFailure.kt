package apiresult

/** The failed outcome of a request, under the name the MBLB steps import. */
typealias ApiFailure = result.ApiResult.Failure
