/*
 * Opens the information screen from any Context with a plain explicit intent.
 */
package app.navigation.info

import android.content.Context
import android.content.Intent
import hu.prinezo.faceyoga.screens.settings.information.InfoActivity

fun Context.startInfoActivity() {
    startActivity(Intent(this, InfoActivity::class.java))
}
