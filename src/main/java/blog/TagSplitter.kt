/*
 * Splits text on spaces, drops empty pieces and turns hyphens into spaces: "a-b  c" gives "a b"
 * and "c".
 */
package blog

class TagSplitter(private val text: String, private val tags: ArrayList<String>) {

    fun split() {
        for (tag in text.split(" ")) {
            if (tag != "") {
                val value = tag.replace("-", " ", false)
                tags.add(value)
            }
        }
    }
}
