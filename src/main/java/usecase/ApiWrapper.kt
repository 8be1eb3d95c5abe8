package usecase

/** The request-form loaders' name for the service-request use case that holds the repository. */
typealias ApiWrapper = app.api.ApiWrapper
