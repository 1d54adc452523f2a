package app.text

/** Formats texts shown as screen titles. */
object TextFormatter {

    /** The text with its first letter in title case. */
    fun format(text: String): String = text.replaceFirstChar { it.titlecase() }
}
