package app.tutorial2

import android.app.Activity
import app.ui.util.MessageDialog
import hu.prinezo.faceyoga.R

/**
 * Shows a dialog built from string resources that asks whether to hide the intro exercises. Only
 * the hide button is given an action, which runs onHideClicked; the cancel button gets just its
 * text resource.
 */
fun Activity.showTutorialExercisesHideRequestDialog(
    onHideClicked: () -> Unit
)
{
    MessageDialog(
        context = this,
        title = getString(R.string.settings_intro_hide_title),
        message = getString(R.string.settings_intro_hide_message),
        positiveButtonText = getString(R.string.app_hide),
        negativeButtonTextRes = R.string.app_cancel,
        positiveAction = onHideClicked
    ).show()

}
