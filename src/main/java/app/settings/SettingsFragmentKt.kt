/*
 * Opens the settings bottom sheet through this activity's support fragment manager.
 */
package app.settings

import androidx.appcompat.app.AppCompatActivity
import app.base.BaseBottomSheet

fun AppCompatActivity.showSettingsFragment() {
    val fragment: BaseBottomSheet = SettingsFragment()
    fragment.showSheet(supportFragmentManager)
}
