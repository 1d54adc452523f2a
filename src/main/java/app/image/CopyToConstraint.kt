/*
 * Copies an image to a fixed file, overwriting it; an image already at that path counts as
 * applied.
 */
package app.image

import java.io.File

class CopyToConstraint(private val destination: File) : ImageConstraint {

    override fun apply(imageFile: File): File = imageFile.copyTo(destination, true)

    override fun isApplied(imageFile: File): Boolean = imageFile.absolutePath == destination.absolutePath
}
