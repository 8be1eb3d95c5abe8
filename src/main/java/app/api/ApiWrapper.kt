package app.api

import domain.LoketRepository

/**
 * The [ApiHolder] the view models get from Koin; the request jobs reach the service-request
 * repository through [repository].
 */
class ApiWrapper(val repository: LoketRepository) : ApiHolder
