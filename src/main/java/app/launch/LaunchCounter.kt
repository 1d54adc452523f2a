package app.launch

import app.prefs.EncryptedPrefs

// Counts how many times the app has been entered, kept in the preferences.
class LaunchCounter(sharedPreferences: EncryptedPrefs) {
    private val preferences = sharedPreferences

    /**
     * A missing key counts as zero, so the first recorded entry stores 1.
     */
    fun getEntryCount(): Int = preferences.getIntOrNull(APP_ENTRY_KEY) ?: 0

    private fun incrementEntryCount() {
        val newValue = getEntryCount() + 1
        preferences.putInt(APP_ENTRY_KEY, newValue)
    }

    // Records one more app entry.
    fun recordEntry() = incrementEntryCount()

    companion object {
        private const val APP_ENTRY_KEY = "app_entry"
    }
}
