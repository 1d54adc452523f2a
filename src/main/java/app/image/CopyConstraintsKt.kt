/*
 * Appends a step that copies the image to the given file.
 */
package app.image

import java.io.File

fun ConstraintList.addCopyTo(destination: File) {
    addConstraint(CopyToConstraint(destination))
}
