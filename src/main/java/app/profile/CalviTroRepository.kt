package app.profile

/**
 * The utilities use case of the local-government, home, blog and operating-hours screens
 * (also imported as TaxUtilsUseCase and UtilUseCase); ProfileLoader implements it.
 */
interface CalviTroRepository {
    /**
     * The local governments whose application modules match [filterCode] (ApiEndpoints.allFilterCode
     * for all), as an ApiResult; [refresh] drops the cached module list first.
     */
    suspend fun fetchUserData(refresh: Boolean, filterCode: String?): Any?
}
