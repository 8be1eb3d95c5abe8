package textutil

/** The text to compare in a search: a missing one counts as empty. */
fun String?.normalized(): String = this.orEmpty()
