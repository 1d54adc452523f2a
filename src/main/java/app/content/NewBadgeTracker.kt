package app.content

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.prefs.EncryptedPrefs
import hu.prinezo.faceyoga.app.FaceYoga

/**
 * Simple tracker for marking content as "new" and remembering which content has been seen.
 *
 * State is stored in SharedPreferences via [EncryptedPrefs]. The component notifies UI layers
 * through a [LiveData] that emits an empty [Unit] whenever content is marked as seen.
 */
class NewBadgeTracker(private val sharedPreferences: EncryptedPrefs) {

    private val refreshTrigger = MutableLiveData<Unit>()
    val stateLiveData: LiveData<Unit> = refreshTrigger

    /**
     * Mark the specific [contentId] as seen.
     */
    private fun markContentSeen(contentId: String) {
        clearState(contentId)
        notifyChanged()
    }

    private fun isContentNew(contentId: String, createdAtInMillis: Long): Boolean {
        // The first call ever fixes the cutoff at now, so content that already existed then never
        // gets a badge.
        initTimestampIfNeeded()
        val initialTimestamp = getInitialTimestamp()
        if (createdAtInMillis < initialTimestamp) {
            // Content created before the initial timestamp is never new.
            return false
        }

        val stateKey = stateKey(contentId)
        // Defaults to true: content newer than the cutoff stays new until it is marked seen.
        val stored = sharedPreferences.getBoolean(stateKey, true)
        return stored
    }

    /**
     * 0 means the cutoff is not yet set; initTimestampIfNeeded relies on that.
     */
    private fun getInitialTimestamp(): Long =
        sharedPreferences.getLongOrNull(KEY_CONTENT_HANDLER_INITIAL_TIMESTAMP) ?: 0L

    /**
     * One key per content, e.g. id "42" gives "key_content_newhandler_state_new_42".
     */
    private fun stateKey(contentId: String): String = "$KEY_CONTENT_HANDLER_STATE_NEW$contentId"

    private fun clearState(contentId: String) {
        val stateKey = stateKey(contentId)
        sharedPreferences.putBoolean(stateKey, false)
    }

    private fun saveInitialTimestamp(time: Long) {
        sharedPreferences.putLong(KEY_CONTENT_HANDLER_INITIAL_TIMESTAMP, time)
    }

    private fun initTimestampIfNeeded() {
        if (getInitialTimestamp() == 0L) {
            saveInitialTimestamp(System.currentTimeMillis())
        }
    }

    private fun notifyChanged() {
        refreshTrigger.value = Unit
    }

    companion object {

        private const val KEY_CONTENT_HANDLER_INITIAL_TIMESTAMP = "key_content_newhandler_initial_timestamp"
        private const val KEY_CONTENT_HANDLER_STATE_NEW = "key_content_newhandler_state_new_"

        /**
         * Does nothing unless the application context is FaceYoga and it yields a tracker.
         */
        fun markContentSeen(context: Context, contentId: String) {
            val app = context.applicationContext
            if (app is FaceYoga) {
                app.newBadgeTracker.markContentSeen(contentId)
            }
        }

        /**
         * Returns false when the application context is not FaceYoga or it yields no tracker.
         */
        fun isContentNew(context: Context, contentId: String, createdAtInMillis: Long): Boolean {
            val app = context.applicationContext
            return if (app is FaceYoga) {
                app.newBadgeTracker.isContentNew(contentId, createdAtInMillis)
            } else {
                false
            }
        }
    }
}
