/*
 * Builds an untitled MessageDialog from the password-reset string, labels its positive button OK
 * and passes onOkClicked as its action.
 */
package dialog

import android.content.Context
import app.ui.util.MessageDialog
import hu.prinezo.faceyoga.R

internal fun Context.showForgotPasswordSuccessDialog(onOkClicked: () -> Unit) {
    MessageDialog(
        context = this,
        title = null,
        message = getString(R.string.profile_password_reset_message),
        positiveButtonText = "OK",
        negativeButtonTextRes = null,
        positiveAction = onOkClicked
    ).show()
}
