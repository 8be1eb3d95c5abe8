package app.util

/**
 * The e-mail as shown to the user while it is being verified: the first character of the name,
 * the rest of the name as asterisks, and the domain, e.g. "j***@mail.example".
 */
fun maskEmail(email: String?): String {
    if (email.isNullOrEmpty()) return ""
    val at = email.indexOf('@')
    if (at <= 1) return email
    return email.substring(0, 1) + "*".repeat(at - 1) + email.substring(at)
}
