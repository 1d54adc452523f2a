/*
 * Keeps a persisted show/hide flag for the content intro, which counts as visible until it is
 * first written. Each change writes the flag and then emits Unit. Observers must re-read
 * isIntroVisible, because the emission carries no value.
 */
package app.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.prefs.EncryptedPrefs

class ContentIntroViewModel(private val sharedPreferences: EncryptedPrefs) {

    private val liveData = MutableLiveData<Unit>()
    val visibleLiveData: LiveData<Unit> = liveData

    init {
        // Emits once at construction so a first observer reads the stored flag at once. Setting
        // LiveData.value directly means construction and every change must happen on the main
        // thread.
        refresh()
    }

    fun isIntroVisible(): Boolean {
        return sharedPreferences.getBoolean(KEY_CONTENT_INTRO_VISIBLE, true)
    }

    fun hideIntro() {
        setIntroVisible(false)
    }

    fun toggleIntro() {
        setIntroVisible(!isIntroVisible())
    }

    private fun setIntroVisible(visible: Boolean) {
        sharedPreferences.putBoolean(KEY_CONTENT_INTRO_VISIBLE, visible)
        refresh()
    }

    private fun refresh() {
        liveData.value = Unit
    }

    companion object {

        private const val KEY_CONTENT_INTRO_VISIBLE = "key_content_intro_visible"
    }
}
