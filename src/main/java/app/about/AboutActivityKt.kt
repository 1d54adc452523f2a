/*
 * Adds a Context extension that launches AboutActivity with an explicit intent.
 */
package app.about

import android.content.Context
import android.content.Intent
import hu.prinezo.faceyoga.screens.settings.about.AboutActivity

fun Context.startAboutActivity() {
    startActivity(Intent(this, AboutActivity::class.java))
}
