/*
 * Builds an explicit Intent for LoginContainerActivity from any Context, with no extras or flags.
 */
package app.login.nav

import android.content.Context
import android.content.Intent
import hu.prinezo.faceyoga.screens.user.signuplogin.socialcontainer.ui.LoginContainerActivity

fun Context.loginContainerIntent(): Intent =
    Intent(this, LoginContainerActivity::class.java)
