/*
 * Maps integer codes to share targets, falling back to WEB for unknown codes.
 */
package share

enum class ShareTarget(val code: Int) {
    WEB(0),
    INSTAGRAM(1);

    companion object {
        fun fromCode(code: Int): ShareTarget {
            return ShareTarget.values().find { it.code == code }?:WEB
        }
    }
}
