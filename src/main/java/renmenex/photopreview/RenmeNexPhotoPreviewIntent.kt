package renmenex.photopreview

import android.content.Context
import android.content.Intent
import hu.prinezo.faceyoga.screens.renmenex.photopreview.ui.RenmeNexPhotoPreviewActivity

fun Context.renmeNexPhotoPreviewIntent(imagePath: String): Intent =
    Intent(this, RenmeNexPhotoPreviewActivity::class.java).apply {
        // RenmeNexPhotoPreviewActivity must read the path back under this exact key.
        putExtra("key_image_path", imagePath)
    }
