/*
 * Shows an app error's user message in a titled dialog with one OK button.
 */
package app.ui.util

import android.app.Activity
import app.core.AppError
import hu.prinezo.faceyoga.R

fun Activity.showErrorDialog(appError: AppError){
    val errMsg = appError.userMessage
    MessageDialog(this, getString(R.string.error_oops), errMsg, "OK", null, null).show()
}
