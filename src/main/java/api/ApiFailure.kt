package api

/** The failed outcome of a request, under the name the report loaders import. */
typealias ApiFailure = result.ApiResult.Failure
