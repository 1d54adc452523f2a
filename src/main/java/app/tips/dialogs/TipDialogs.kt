/*
 * Shows an untitled dialog that confirms deleting a tip upload. onDeleteClicked is the Delete
 * button's action, and no negative button text is given.
 */
package app.tips.dialogs

import android.content.Context
import app.ui.util.MessageDialog
import hu.prinezo.faceyoga.R

fun Context.showTipDeleteDialog(
    onDeleteClicked: () -> Unit,
) {
    MessageDialog(
        context = this,
        title = null,
        message = getString(R.string.tip_upload_delete_message),
        positiveButtonText = getString(R.string.app_delete),
        positiveAction = onDeleteClicked
    ).show()
}
