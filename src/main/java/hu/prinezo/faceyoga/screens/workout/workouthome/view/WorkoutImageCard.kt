/*
 * Image card that shows a Workout. Each time workout is set, the card's image, title, user and
 * progress are refreshed, with progress computed from the workout's media.
 */
package hu.prinezo.faceyoga.screens.workout.workouthome.view

import android.content.Context
import android.util.AttributeSet
import workoutdata.Workout
import workoutdata.WorkoutProgressUtils
import card.BaseImageCard

class WorkoutImageCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseImageCard(context, attrs, defStyleAttr) {

    var workout: Workout? = null
        set(value) {
            field = value
            refreshViews()
        }

    private fun refreshViews() {
        setImage(workout?.media?.imageUrl)
        setTitle(workout?.media?.title)
        setUser(workout?.user)
        // Progress is null when either the workout or its media is null.
        setProgress(workout?.media?.let { WorkoutProgressUtils.progressOf(it) })
    }
}
