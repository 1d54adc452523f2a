/*
 * Starts the main screen as the root of a fresh task, clearing the existing back stack, with a
 * fade transition when called from an activity.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import hu.prinezo.faceyoga.screens.main.ui.MainActivity

fun Context.startMainActivityClearStack() {
    val intent = Intent(this, MainActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

    startActivity(intent)
    (this as? Activity)?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
}
