/*
 * Appends a resize-and-compress step to a constraint list; callers may override the size, format
 * and quality.
 */
package app.image

import android.graphics.Bitmap

fun ConstraintList.addResizeCompress(
        width: Int = 612,
        height: Int = 816,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int = 80,
) {
    addConstraint(ResizeCompressConstraint(width, height, format, quality))
}
