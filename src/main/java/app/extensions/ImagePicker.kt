/*
 * Builds intents to pick an image from storage, to take a photo into a given URI and to crop an
 * image to a square, and offers Activity and Fragment variants that start them for a result.
 * Selection takes the caller's request code, while the camera helpers always use 100 and the crop
 * screen uses the cropping library's own code. Each launcher only starts an activity; results
 * arrive in the caller's onActivityResult.
 */
package app.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

private fun createImagePickIntent(): Intent {
    // GET_CONTENT with CATEGORY_OPENABLE limits the choice to image content that can be opened as
    // a stream.
    val intent = Intent(Intent.ACTION_GET_CONTENT)
    intent.type = "image/*"
    intent.addCategory(Intent.CATEGORY_OPENABLE)

    return intent
}

/**
 * With EXTRA_OUTPUT set, the camera app writes the full-size image to cameraImagePath instead of
 * returning a thumbnail in the result.
 */
private fun createCameraIntent(cameraImagePath: Uri): Intent {
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImagePath)
    return intent
}

/**
 * setFixAspectRatio(true) locks the 1:1 ratio, so the user can move and scale the crop box but not
 * change its shape.
 */
private fun createCropBuilder(path: Uri): CropImage.ActivityBuilder {
    return CropImage.activity(path)
            .setAllowRotation(false)
            .setAllowFlipping(false)
            .setAspectRatio(1, 1)
            .setCropShape(CropImageView.CropShape.RECTANGLE)
            .setFixAspectRatio(true)
}

fun AppCompatActivity.launchCropActivity(photoUri: Uri) {
    createCropBuilder(photoUri).start(this)
}

fun Fragment.launchCropActivity(photoUri: Uri) {
    // The fragment receives the crop result; activity!! throws if the fragment is not attached.
    createCropBuilder(photoUri).start(activity!!, this)
}

fun AppCompatActivity.launchImageSelection(requestCode: Int) {
    startActivityForResult(createImagePickIntent(), requestCode)
}

fun Fragment.launchImageSelection(requestCode: Int) {
    startActivityForResult(createImagePickIntent(), requestCode)
}

/**
 * Uses the fixed request code 100; if no camera app resolves the intent, nothing starts.
 */
fun Activity.startCameraActivity(photoUri: Uri) {
    val intent = createCameraIntent(photoUri)

    if (intent.resolveActivity(this.packageManager) != null) {
        startActivityForResult(intent, 100)
    }
}

fun Fragment.startCameraActivity(photoUri: Uri) {
    val intent = createCameraIntent(photoUri)

    // requireContext throws when the fragment is detached; otherwise this behaves like the
    // Activity variant, also with code 100.
    if (intent.resolveActivity(this.requireContext().packageManager) != null) {
        startActivityForResult(intent, 100)
    }
}
