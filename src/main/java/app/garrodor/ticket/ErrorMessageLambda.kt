/*
 * Builds a Failure whose HttpError message is the referenced string encoded as JSON by Gson, so
 * plain text gains surrounding quotes.
 */
package app.garrodor.ticket

import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import kotlin.jvm.internal.Ref
import result.ApiResult.Failure

internal class ErrorMessageLambda(
  private val messageRef: Ref.ObjectRef<String>,
) {
  suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any = Failure(HttpError(Throwable(ValdevelApp.gson.toJson(messageRef.element))))
}
