package format

/** Whole numbers as the screens show them (a year in a list). */
object Numbers {
    @JvmStatic
    fun asText(value: Int): String = value.toString()
}
