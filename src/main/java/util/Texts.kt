package util

/** [value] as text; null gives "". */
fun nonNullText(value: Any?): String = value?.toString() ?: ""

/** [value] in digits. */
fun numberText(value: Int): String = value.toString()
