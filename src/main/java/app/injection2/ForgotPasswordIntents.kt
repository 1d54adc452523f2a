/*
 * Builds an explicit Intent from this Context that launches ForgotPasswordActivity.
 */
package app.injection2

import android.content.Context
import android.content.Intent
import hu.prinezo.faceyoga.screens.user.signuplogin.forgotpassword.ui.ForgotPasswordActivity

fun Context.forgotPasswordIntent(): Intent {
    return Intent(this, ForgotPasswordActivity::class.java)
}
