/*
 * Shows a warning dialog that confirms a photo deletion. onDeleteClicked is the Delete button's
 * action, and the cancel label is passed as a string resource rather than resolved text.
 */
package app.renmenex.dialogs

import android.content.Context
import app.ui.util.MessageDialog
import hu.prinezo.faceyoga.R

fun Context.showRenmeNexPhotoDeleteDialog(
    onDeleteClicked: () -> Unit,
) {
    MessageDialog(
        context = this,
        title = getString(R.string.app_warning),
        message = getString(R.string.renmenex_photo_delete_message),
        positiveButtonText = getString(R.string.app_delete),
        negativeButtonTextRes = R.string.app_cancel,
        positiveAction = onDeleteClicked,
    ).show()
}
