/*
 * Builds an explicit intent for the additional user data screen; the caller still has to start it.
 */
package app.intent

import android.content.Context
import android.content.Intent
import hu.prinezo.faceyoga.screens.user.signuplogin.additionaldata.ui.UserAdditionalDataActivity

fun Context.createUserAdditionalIntent(): Intent {
    return Intent(this, UserAdditionalDataActivity::class.java)
}
