/*
 * Offers a light-themed list dialog for choosing camera or library as the picture source and
 * reports the choice to a PictureSourceListener; cancel only closes it.
 */
package app.ui.util

import android.content.Context
import androidx.appcompat.app.AlertDialog
import hu.prinezo.faceyoga.R

fun Context.showCreatePictureDialog(listener: PictureSourceListener){
    val pictureDialog = AlertDialog.Builder(this, R.style.AlertDialogTheme_Light)
    val pictureDialogItems = arrayOf(getString(R.string.profile_createavatar_camera),
        getString(R.string.profile_createavatar_lib))
    // The index follows the item array order: 0 is the camera entry and 1 is the library entry.
    pictureDialog.setItems(pictureDialogItems) { _, which ->
        when (which) {
            0 -> listener.onCameraSelected()
            1 -> listener.onLibrarySelected()
        }
    }
    pictureDialog.setNegativeButton(R.string.app_cancel, NoOpClickListener)
    val dialog = pictureDialog.create()
    dialog.show()
}
