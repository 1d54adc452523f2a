/*
 * Loads images into an ImageView with Glide. One path takes a local file path with optional
 * rounded corners; the other takes a URI string with crop, circle and placeholder options.
 */
package app.extensions

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import java.io.File

fun ImageView.loadImageFile(filePath: String, cornerRadius : Int? = null) {
    val file = File(filePath)

    // The file's last-modified time is the cache signature, so a file rewritten at the same path
    // loads fresh instead of from the cache.
    val requestManager = Glide.with(context)
            .load(filePath)
            .signature(ObjectKey(file.lastModified()))
            .fitCenter()

    cornerRadius?.let {
        requestManager.transform(RoundedCorners(it))
    }

    requestManager.into(this)
}

fun ImageView.loadImage(imageUri: String?, centerCrop: Boolean = false, circles: Boolean = false, placeholderRes : Int? = null) {
    val parsedUri = if (imageUri != null) Uri.parse(imageUri) else null

    var requestBuilder = Glide.with(context)
            .load(parsedUri)
            .run { if (centerCrop) centerCrop() else centerInside() }

    if (circles) {
        // The circle crop is applied on top of the scale option chosen above.
        requestBuilder = requestBuilder.apply(RequestOptions.circleCropTransform())
    }

    placeholderRes?.let {
        requestBuilder = requestBuilder.placeholder(it)
    }

    requestBuilder.into(this)
}
