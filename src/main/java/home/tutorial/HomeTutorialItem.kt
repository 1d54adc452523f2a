/*
 * Home pager entry wrapping one or more exercises. It builds its own view, and on click it starts
 * the player with all its exercises as one playlist.
 */
package home.tutorial

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.injection.startExercisePlayActivity
import app.playlist.AppPlaylist
import app.workout.model.ExercisePlayBundle
import exercise.model.Exercise
import ui.pager.PagerItem

data class HomeTutorialItem(val exercises: List<Exercise>) :
    PagerItem {
    override fun createView(context: Context): View {
        return HomeTutorialItemView(context).apply {
            homeTutorialItem = this@HomeTutorialItem
        }
    }

    override fun onItemClick(context: Context) {
        val exerciseIds = exercises.map { it.id }
        // An empty list gives an empty title and initial id 0, and the player is still launched.
        val title : String = exercises.firstOrNull()?.title ?: ""
        val initialExerciseId = exercises.firstOrNull()?.id ?: 0L

        val appPlaylist = AppPlaylist(
            ids = exerciseIds,
            title = title,
            initialId = initialExerciseId,
        )

        val bundle = ExercisePlayBundle.forPlayList(appPlaylist)
        (context as? AppCompatActivity)?.startExercisePlayActivity(bundle)
    }
}
