/*
 * Wraps the list given at construction in a Success on every invoke.
 */
package app.blog.repository

import java.util.ArrayList
import result.ApiResult.Success

/**
 * Lambda producing a success result
 */
class SuccessResultLambda(private val items: ArrayList<*>) {
    public suspend operator fun invoke(): Any {
        return Success(items)
    }
}
