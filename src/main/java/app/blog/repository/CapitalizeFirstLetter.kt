/*
 * Capitalizes the first character of a word as a title-case letter and leaves the rest of the
 * word, and an empty word, unchanged.
 */
package app.blog.repository

import java.util.Locale

class CapitalizeFirstLetter : (String) -> String {
    public override operator fun invoke(word: String): String {
        return if (word.length > 0) {
            val firstChar = word[0]
            val capitalizedFirstChar = if (Character.isLowerCase(firstChar)) {
                val upper = firstChar.toString().uppercase(Locale.getDefault())
                // Example: 'ß' upper-cases to "SS", which becomes "Ss".
                if (upper.length > 1) {
                    // ŉ keeps its full upper case form, which expands to multiple characters
                    if (firstChar == 'ŉ')
                        upper
                    else
                        upper[0].toString() + upper.substring(1).lowercase(Locale.ROOT)
                } else {
                    // When the default-locale upper case equals the root-locale one, the
                    // title-case form is used, so 'ǆ' gives 'ǅ'; otherwise the locale form wins,
                    // as with 'i' becoming 'İ' in a Turkish locale.
                    if (upper == firstChar.toString().uppercase(Locale.ROOT))
                        Character.toTitleCase(firstChar).toString()
                    else
                        upper
                }
            } else {
                firstChar.toString()
            }
            capitalizedFirstChar + word.substring(1)
        } else {
            word
        }
    }
    
}
