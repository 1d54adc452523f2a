package app.tutorial2

import android.app.Activity
import app.ui.util.MessageDialog
import hu.prinezo.faceyoga.R

/**
 * Asks before hiding the tutorial exercises; onHideClicked is wired to the OK button labelled
 * hide.
 */
fun Activity.showTutorialExercisesHideRequestDialog(
    onHideClicked: () -> Unit
)
{
    MessageDialog(
        activity = this,
        title = getString(R.string.settings_intro_hide_title),
        message = getString(R.string.settings_intro_hide_message),
        okButtonText = getString(R.string.app_hide),
        cancelButtonTextId = R.string.app_cancel,
        onOkClick = onHideClicked
    ).show()

}
