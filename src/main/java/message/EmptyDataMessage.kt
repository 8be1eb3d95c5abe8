package message

/** The text a lookup that found nothing fails with. */
fun emptyDataMessage(): String = messages.ErrorMessages.dataNotFound()
