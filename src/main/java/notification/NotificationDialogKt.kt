package notification

import android.app.Activity
import app.notification.AppNotificationObject
import app.notification.NotificationTarget
import app.ui.util.MessageDialog
import hu.prinezo.faceyoga.R

/**
 * Shows a notification dialog on the current activity.
 *
 * @param notification AppNotificationObject? - the notification to display
 * @param posButtonListener Function1<NotificationTarget, Unit> - function that is called if the
 * positive action is performed
 */
public fun Activity.showNotificationDialog(
    notification: AppNotificationObject?,
    posButtonListener: (NotificationTarget) -> Unit
) {
    // A null notification shows nothing.
    notification ?: return
    val dialogPositiveAction = {
        notification.action
                ?.let {
                    // With no action, pressing OK calls nothing.
                    posButtonListener(it)
                }
    }
    // With neither title nor message, the action runs straight away and no dialog is shown.
    if (notification.title == null && notification.message == null) {
        dialogPositiveAction()
    } else {
        MessageDialog(
                this,
                notification.title,
                notification.message,
                "OK",
                negativeButtonTextRes = notification.action
                        ?.let {
                            // A Cancel button appears only when there is an action to decline.
                            R.string.app_cancel
                        },
                positiveAction = { dialogPositiveAction() }
        )
                .apply {
                    // Not cancelable, so a button must be pressed.
                    setCancelable(false)
                }
                .show()
    }
}
