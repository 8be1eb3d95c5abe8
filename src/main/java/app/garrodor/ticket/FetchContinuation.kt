/*
 * Wraps one suspending repository call, fetchCategoryDetail(0), as an invokable object.
 */
package app.garrodor.ticket

class FetchContinuation(private val repository: GarrodorRemoteRepository) {

  public suspend operator fun invoke() = repository.fetchCategoryDetail(0)

}
