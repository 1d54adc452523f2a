/*
 * Keeps the exercise list of the last submitted workout and binds each row to a thumbnail, a title
 * and a click callback. There is no diffing: each submit redraws every row.
 */
package bg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImage
import exercise.model.Exercise
import hu.prinezo.faceyoga.R
import workoutdata.WorkoutMedia

/** The exercises of a workout's current item; a tap hands the exercise to [onClick]. */
class WorkoutAdapter(private val onClick: (Exercise) -> Unit) : RecyclerView.Adapter<WorkoutAdapter.ViewHolder>() {

    private var exercises: List<Exercise> = emptyList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.imgThumbnailWR)
        val title: TextView = view.findViewById(R.id.tvTitleWR)
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so no per-item change animations
     * run.
     */
    fun submitWorkout(workout: WorkoutMedia) {
        exercises = workout.exercises
        notifyDataSetChanged()
    }

    override fun getItemCount() = exercises.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_workout_exercise, parent, false))

    /**
     * The listener captures this position's exercise at bind time, so a recycled holder gets a
     * fresh listener on every bind and never reports a stale exercise.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val exercise = exercises[position]
        holder.image.loadImage(exercise.thumbnail, centerCrop = true)
        holder.title.text = exercise.title
        holder.itemView.setOnClickListener { onClick(exercise) }
    }
}
