/*
 * Tip form fields, all nullable; getValidationError decides which must be present.
 */
package tips

data class TipEdit(
    val id: Long?,
    val pictureFilePath: String?,
    val pictureUrl: String?,
    val tipTitle: String?,
    val tipDescription: String?,
    val tags: List<String>?,
    val language: String?
)
