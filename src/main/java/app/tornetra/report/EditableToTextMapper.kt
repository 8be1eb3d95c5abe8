package app.tornetra.report

import android.text.Editable
import messages.ErrorMessages

/**
 * Turns an Editable into text, passing it through ErrorMessages.normalize before returning.
 */
internal val EditableToTextMapper: (Editable) -> String = { editable: Editable ->
        ErrorMessages.normalize(ErrorMessages.textOf(editable))
    }
