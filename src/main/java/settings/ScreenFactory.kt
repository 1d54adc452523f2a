package settings

import app.base.BaseFragment

/** The pages of the settings sheet. */
object ScreenFactory {
    /** The first page the sheet shows: the settings page. */
    fun createDefault(): BaseFragment = SettingsFragment()
}
