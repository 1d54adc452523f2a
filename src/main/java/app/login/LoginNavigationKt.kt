/*
 * Builds an Intent that opens the login screen from any Context.
 */
package app.login

import android.content.Context
import android.content.Intent
import hu.prinezo.faceyoga.screens.user.signuplogin.login.ui.LoginActivity

fun Context.loginIntent(): Intent = Intent(this, LoginActivity::class.java)
