package text

/**
 * The string operations that the app's Java and Kotlin code calls by one name: Kotlin's string
 * functions for Java callers, and joining values into one text.
 */
object StringUtils {
    /** Whether [text] holds [other]; a null text holds nothing but "". */
    @JvmStatic
    fun contains(text: CharSequence?, other: CharSequence, ignoreCase: Boolean): Boolean =
        (text ?: "").contains(other, ignoreCase)

    /** [contains] under the name some request classes call it by. */
    @JvmStatic
    fun matches(text: CharSequence?, other: CharSequence, ignoreCase: Boolean): Boolean = contains(text, other, ignoreCase)

    /** The [items] joined with [separator], e.g. ["A", "B"] and ", " give "A, B". */
    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: CharSequence): String = items.joinToString(separator)

    @JvmStatic
    fun join(items: Iterable<*>, separator: CharSequence): String = joinToString(items, separator)

    /** [first] and [second] with [separator] between them. */
    @JvmStatic
    fun join(first: CharSequence?, separator: CharSequence, second: CharSequence?): String = "$first$separator$second"

    /** [contains] under the name the request lambdas call (NullableStrings). */
    @JvmStatic
    fun containsMarker(text: CharSequence?, other: CharSequence, ignoreCase: Boolean): Boolean = contains(text, other, ignoreCase)

    /**
     * A stored file value that is already in the server's "path;name" form (e.g. "files/a.pdf;a.pdf"):
     * it is sent as it stands.
     */
    @JvmStatic
    fun formatDelimited(text: String?): String? = text

    @JvmStatic
    fun startsWith(text: String?, prefix: String, ignoreCase: Boolean): Boolean =
        (text ?: "").startsWith(prefix, ignoreCase)

    @JvmStatic
    fun equals(text: String?, other: String?, ignoreCase: Boolean): Boolean =
        text.equals(other, ignoreCase)

    /** The pieces of [text] between any of [delimiters]; a null text is read as "". */
    @JvmStatic
    fun split(text: CharSequence?, delimiters: Array<String>): List<String> =
        (text ?: "").split(*delimiters)

    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun padStart(text: String, length: Int): String = text.padStart(length)

    /** The string forms of [parts], one after another ("null" for a null part). */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")

    /** Appends [parts] to [builder] and returns its text. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, vararg parts: Any?): String {
        parts.forEach { builder.append(it) }
        return builder.toString()
    }
}
