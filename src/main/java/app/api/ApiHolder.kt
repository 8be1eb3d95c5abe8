package app.api

/**
 * The service-request use case that the view models hold. The request jobs reach the repository
 * through its implementation.
 */
interface ApiHolder
