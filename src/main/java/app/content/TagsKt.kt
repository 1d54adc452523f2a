/*
 * Converts tags to and from one comma-joined string. A blank string yields a list holding one
 * empty tag.
 */
package app.content

fun List<String>.joinToTagString(): String {
    return this.joinToString(",")
}

fun String.toTagList(): List<String> {
    return this.trim().split(",");
}
