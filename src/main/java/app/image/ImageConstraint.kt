/*
 * One image-processing step; apply repeats until isApplied returns true.
 */
package app.image

import java.io.File

interface ImageConstraint { fun apply(imageFile: File): File; fun isApplied(imageFile: File): Boolean }
