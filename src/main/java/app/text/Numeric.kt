package app.text

/** The digits of this text in order ("2024/25" gives "202425"); "" for null. */
fun String?.numeric(): String = this?.filter { it.isDigit() } ?: ""
