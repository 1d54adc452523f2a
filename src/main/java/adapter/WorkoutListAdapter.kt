/*
 * Turns a submitted list of Workout values into full-width WorkoutImageCard rows. ListAdapter
 * diffs each new list against the last one with the Diff callback, so only changed rows are
 * rebound.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hu.prinezo.faceyoga.screens.workout.workouthome.view.WorkoutImageCard
import workoutdata.Workout

/** The workout list's rows: one [WorkoutImageCard] per workout; a tap hands the workout to [onClick]. */
class WorkoutListAdapter(
    private val onClick: (Workout) -> Unit
) : ListAdapter<Workout, WorkoutListAdapter.ViewHolder>(Diff) {

    class ViewHolder(val card: WorkoutImageCard) : RecyclerView.ViewHolder(card)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val card = WorkoutImageCard(parent.context)
        /**
         * Full width and content height: each card spans the list and sizes itself to what it
         * shows.
         */
        card.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(card)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val workout = getItem(position)
        holder.card.workout = workout
        // This is set on every bind, so a recycled card reports the workout it shows now, not the
        // one it showed before.
        holder.card.setOnClickListener { onClick(workout) }
    }

    private object Diff : DiffUtil.ItemCallback<Workout>() {
        /**
         * The media id decides identity, so a workout whose other fields change keeps its row and
         * is rebound in place.
         */
        override fun areItemsTheSame(oldItem: Workout, newItem: Workout) = oldItem.media.id == newItem.media.id
        override fun areContentsTheSame(oldItem: Workout, newItem: Workout) = oldItem == newItem
    }
}
