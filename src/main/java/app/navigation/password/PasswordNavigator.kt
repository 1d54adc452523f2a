/*
 * Builds an explicit intent for the change-password screen without starting it; the caller
 * launches it.
 */
package app.navigation.password

import android.content.Context
import android.content.Intent
import hu.prinezo.faceyoga.screens.user.signuplogin.changepassword.ui.ChangePwdActivity

fun Context.changePwdIntent(): Intent {
    return Intent(this, ChangePwdActivity::class.java)
}
