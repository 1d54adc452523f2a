/*
 * Shrinks an image toward the target size, rotates it by its EXIF orientation, then writes it in
 * the given format and quality, returning the written file.
 */
package app.image

import android.graphics.Bitmap
import app.image.utils.compressToFile
import app.image.utils.decodeScaled
import app.image.utils.rotateByExif
import java.io.File

class ResizeCompressConstraint(
        private val width: Int,
        private val height: Int,
        private val format: Bitmap.CompressFormat,
        private val quality: Int,
) : ImageConstraint {

    /**
     * The flag is kept per instance, not per file, and isApplied ignores its argument, so after
     * one apply this instance reports true for every file.
     */
    private var applied = false

    override fun apply(imageFile: File): File =
            compressToFile(imageFile, rotateByExif(imageFile, decodeScaled(imageFile, width, height)), format, quality)
                    .also {
                        applied = true
                    }

    override fun isApplied(imageFile: File): Boolean = applied
}
