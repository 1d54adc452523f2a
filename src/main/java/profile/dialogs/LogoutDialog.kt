/*
 * Builds and shows a MessageDialog with the are-you-sure title, no message text, logout and cancel
 * labels, passing onLogoutClicked through unchanged.
 */
package profile.dialogs

import android.content.Context
import app.ui.util.MessageDialog
import hu.prinezo.faceyoga.R

fun Context.showLogoutAlertDialog(onLogoutClicked: () -> Unit) {
    MessageDialog(
        this,
        getString(R.string.app_areyousure),
        null,
        getString(R.string.profile_logout),
        R.string.app_cancel,
        onLogoutClicked
    ).show()
}
