/*
 * Extension on Context that builds an explicit Intent opening RegisterActivity.
 */
package register

import android.content.Context
import android.content.Intent
import hu.prinezo.faceyoga.screens.user.signuplogin.register.ui.RegisterActivity

fun Context.registerIntent(): Intent {
    return Intent(this, RegisterActivity::class.java)
}
