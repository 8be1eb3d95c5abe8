/*
 * Wraps one suspending call, fetchFormBuilderForm(false, 0), as an invokable object.
 */
package app.garrodor.ticket

class SuspendCallContinuation(private val repository: GarrodorRemoteRepository) {

  public suspend operator fun invoke() = repository.fetchFormBuilderForm(false, 0)

}
