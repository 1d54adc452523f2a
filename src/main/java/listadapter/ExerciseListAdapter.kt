/*
 * Shows exercise details in row_exercise_home rows. setItems replaces the whole list and redraws
 * it. Each holder fills the title, thumbnail, author avatar and rounded duration, and a tap hands
 * the bound item to the adapter's callback.
 */
package listadapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.setVisualClickListener
import app.extensions.loadImage
import exercise.model.ExerciseDetails
import exercise.model.getDurationRoundedMinutes
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.view.UserAvatarView
import hu.prinezo.faceyoga.screens.view.duration.AppDurationView
import viewext.inflate6

/** The rows of the tag list (layout row_exercise_home); a row tap calls [onClick] with its exercise. */
class ExerciseListAdapter(
    private val onClick: (ExerciseDetails) -> Unit
) : RecyclerView.Adapter<ExerciseListAdapter.Holder>() {

    /**
     * Starts empty, so no rows show until setItems is called.
     */
    private var items: List<ExerciseDetails> = emptyList()

    fun setItems(items: List<ExerciseDetails>) {
        this.items = items
        // Nothing is diffed: every visible row rebinds. The list reference is kept as given, so
        // changes made to it later show only after another setItems.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent.inflate6(R.layout.row_exercise_home))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position])

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: ExerciseDetails) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = item.exercise.title
            itemView.findViewById<ImageView>(R.id.imgThumbnail).loadImage(item.exercise.thumbnail)
            itemView.findViewById<UserAvatarView>(R.id.avatarView).user = item.author
            itemView.findViewById<AppDurationView>(R.id.durationView).durationMinutes =
                item.exercise.getDurationRoundedMinutes()
            // The listener is set again on each bind, so a recycled row reports the item it shows
            // now.
            itemView.setVisualClickListener { onClick(item) }
        }
    }
}
