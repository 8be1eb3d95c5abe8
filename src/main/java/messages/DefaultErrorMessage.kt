package messages

/** The general error text ([ErrorMessages.defaultMessage]). */
fun defaultErrorMessage(): String = ErrorMessages.defaultMessage()
