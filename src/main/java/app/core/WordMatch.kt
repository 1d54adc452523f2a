/*
 * Finds the word's first case-insensitive position, e.g. "world" in "Hello World" spans 6 to 11.
 */
package app.core

class WordMatch(private val wholeText: String, private val word: String) {
    val start get() = wholeText.indexOf(word, ignoreCase = true)
    val end get() = start + word.length
}
