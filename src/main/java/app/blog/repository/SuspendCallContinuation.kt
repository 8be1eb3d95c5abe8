/*
 * Calls repository.fetchData with zeros and nulls for all six arguments and returns its result.
 */
package app.blog.repository

class SuspendCallContinuation(private val repository: BlogRepository) {
    // Resumes the repository call
    public suspend operator fun invoke(): Any? {
        return repository.fetchData(0, null, null, null, 0, null)
    }
    
}
