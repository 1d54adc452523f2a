/*
 * Turns a parsed deep link into navigation: the action picks the screen, and the value must be an
 * "id=<value>" parameter to supply its id. When the id is absent, nothing starts.
 */
package app.deeplink

import android.app.Activity
import app.injection.startExercisePlayActivity
import app.playlist.AppPlaylist
import userdetails.createIntent
import app.workout.model.ExercisePlayBundle
import tip.details.nav.startTipContainerActivity

fun DeepLinkObject.handleAction(activity: Activity) {
        when(action) {
            DeepLinkAction.USERS -> {
                // User ids are passed on as strings. Only tips and exercises need a Long.
                value.extractId()?.let { id ->
                    val intent = createIntent(activity, id)
                    activity.startActivity(intent)
                }
            }
            DeepLinkAction.TIPS -> {
                // For example, "id=42" gives 42, but "id=abc" or "id=4=2" gives null, so no screen
                // opens.
                value.extractId()?.toLongOrNull()?.let { id ->
                    activity.startTipContainerActivity(AppPlaylist.create(id))
                }
            }
            DeepLinkAction.EXERCISES -> {
                value.extractId()?.toLongOrNull()?.let { id ->
                    activity.startExercisePlayActivity(ExercisePlayBundle.forPlayList(AppPlaylist.create(id)))
                }
            }
        }
    }

// Returns the value of an "id=<value>" parameter, or null if the parameter is not an id.
private fun String.extractId() = split("=").takeIf { list -> list.size == 2 && list[0] == "id" }?.get(1)
