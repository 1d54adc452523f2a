package app.image.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

/**
 * Decodes [imageFile] sampled down by powers of two while both sides stay at least [reqWidth] by
 * [reqHeight]. Throws when the file is not an image.
 */
fun decodeScaled(imageFile: File, reqWidth: Int, reqHeight: Int): Bitmap {
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(imageFile.absolutePath, options)
    var sampleSize = 1
    while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
        sampleSize *= 2
    }
    options.inJustDecodeBounds = false
    options.inSampleSize = sampleSize
    return BitmapFactory.decodeFile(imageFile.absolutePath, options)
        ?: throw IllegalArgumentException("not an image: $imageFile")
}

/** Turns [bitmap] upright by the EXIF orientation of [imageFile] (camera photos). */
fun rotateByExif(imageFile: File, bitmap: Bitmap): Bitmap {
    val degrees = when (ExifInterface(imageFile.absolutePath)
        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
        else -> return bitmap
    }
    val matrix = Matrix().apply { postRotate(degrees) }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/**
 * Writes [bitmap] in [format] over [imageFile]; the extension follows the format, so a PNG written
 * as JPEG becomes `name.jpg` and the old file is removed. Returns the written file.
 */
fun compressToFile(imageFile: File, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int): File {
    val extension = when (format) {
        Bitmap.CompressFormat.PNG -> "png"
        Bitmap.CompressFormat.JPEG -> "jpg"
        else -> "webp"
    }
    val result = File(imageFile.parentFile, "${imageFile.nameWithoutExtension}.$extension")
    if (result != imageFile) imageFile.delete()
    FileOutputStream(result).use { bitmap.compress(format, quality, it) }
    return result
}
