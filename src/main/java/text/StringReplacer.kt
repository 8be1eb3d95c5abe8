package text

/** Replacing and comparing text for Java callers (Kotlin's replace / equals). */
object StringReplacer {
    @JvmStatic
    fun replace(text: String, old: String, new: String, ignoreCase: Boolean): String =
        text.replace(old, new, ignoreCase)

    /** [replace] for a text that may be null (read as ""). */
    @JvmStatic
    @JvmName("replaceNullable")
    fun replace(text: String?, old: String, new: String, ignoreCase: Boolean): String =
        (text ?: "").replace(old, new, ignoreCase)

    @JvmStatic
    fun equals(text: String?, other: String?, ignoreCase: Boolean): Boolean =
        text.equals(other, ignoreCase)

    /** [equals] under the name the PBB request's state hub uses. */
    @JvmStatic
    fun textEquals(text: String?, other: String?, ignoreCase: Boolean): Boolean = equals(text, other, ignoreCase)
}
