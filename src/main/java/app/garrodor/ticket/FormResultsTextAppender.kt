package app.garrodor.ticket

import com.valdevel.data_form_builder.data.FormBuilderResultDao
import kotlin.jvm.internal.Ref

/**
 * Appends one "label : value" line per element to textRef and keeps the existing text. For
 * example, label "Age" with value "30" adds "Age : 30\n".
 */
internal class FormResultsTextAppender(
  private val results: List<FormBuilderResultDao>,
  private val textRef: Ref.ObjectRef<String>,
) {

  /** Hands the finished text to [onText] at the end of invoke instead of leaving it in a ref. */
  private var onText: ((String) -> Unit)? = null

  @Suppress("UNCHECKED_CAST")
  constructor(results: List<*>, onText: (String) -> Unit) :
      this(results as List<FormBuilderResultDao>, Ref.ObjectRef<String>().apply { element = "" }) {
    this.onText = onText
  }

  /** Runs the same steps outside a given scope (the ticket lambdas call it so). */
  suspend operator fun invoke() = kotlinx.coroutines.coroutineScope { invoke(this) }
  suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // Elements with no form, label, result or value are skipped silently.
    results.forEach { result ->
      result.form?.let { form ->
        form.elements.forEach { elementDao ->
          elementDao.label?.let { label ->
            elementDao.elementResult?.let { elementResult ->
              elementResult.value?.let { value ->
                textRef.element = "${textRef.element}$label : $value\n"
              }
            }
          }
        }
      }
    }
    onText?.invoke(textRef.element)
  }
}
