/*
 * Builds and shows a MessageDialog from the delete-account title, message and action strings plus
 * the cancel string resource, passing onDeleteClicked through unchanged.
 */
package profile.dialogs

import android.content.Context
import app.ui.util.MessageDialog
import hu.prinezo.faceyoga.R

fun Context.showDeleteAccountAlertDialog(onDeleteClicked: () -> Unit) {
    MessageDialog(
        this,
        getString(R.string.profile_delete_title),
        getString(R.string.profile_delete_message),
        getString(R.string.profile_delete_account),
        R.string.app_cancel,
        onDeleteClicked
    ).show()
}
