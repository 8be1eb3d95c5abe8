package message

/** A server's message as the screens compare it with their own texts: without surrounding blanks. */
object MessageUtils {
    @JvmStatic
    fun normalize(message: String?): String = message.orEmpty().trim()
}
