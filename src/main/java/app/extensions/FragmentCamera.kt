/*
 * Starts an image-capture activity from a fragment and asks it to write the photo to the given
 * URI.
 */
package app.extensions

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment

fun Fragment.startFrontCamera(photoUri: Uri, requestCode: Int) {
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
    // Passes 1 under a camera-facing extra; camera apps that don't read this key ignore it.
    intent.putExtra("android.intent.extras.CAMERA_FACING", 1)

    // If no app handles the intent, nothing starts and the fragment gets no result callback.
    if (intent.resolveActivity(requireContext().packageManager) != null) {
        startActivityForResult(intent, requestCode)
    }
}
