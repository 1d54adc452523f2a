/*
 * Shows one exercise as a RecyclerView row and carries a flag for whether it is the exercise
 * currently selected. The adapter asks the item for its view type and holder, then calls bind,
 * which hands the item to the holder. The holder fills in the thumbnail, title and duration, and
 * it switches the background and text colours on isCurrent. Tapping a row passes the exercise to
 * the hosting ExercisePlayActivity when the holder's context is one.
 */
package elnolin

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.setOnVisualClickListener
import app.extensions.loadImage
import app.feed.adapter.AdapterItem
import app.ui.context.dpToPx
import app.ui.context.getCompatColor
import exercise.model.Exercise
import exercise.model.getDurationRoundedMinutes
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.ui.ExercisePlayActivity
import hu.prinezo.faceyoga.screens.view.duration.AppDurationView
import viewext.inflate6
import app.ui.applyBackgroundColor
import app.ui.setCornerRadius

data class ElnoLinItem(val exercise: Exercise, val isCurrent : Boolean) : AdapterItem {

    /**
     * Every instance reports view type 0, so all rows share the single holder kind built by
     * createViewHolder.
     */
    override fun getViewType(): Int {
        return 0
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ExercisePlayViewHolder(parent)
    }

    /**
     * A holder of any other type fails the safe cast and is left unbound.
     */
    override fun bind(fragment: Fragment?, holder: RecyclerView.ViewHolder) {
        (holder as? ExercisePlayViewHolder)?.bind(this)
    }

    /**
     * Content matches only when the other item is also an ElnoLinItem with an equal exercise and
     * the same isCurrent flag. Moving the current selection therefore counts as a change and
     * rebinds both affected rows.
     */
    override fun isSameContent(newItem: AdapterItem): Boolean {
        val other = newItem as? ElnoLinItem
        return other?.exercise == this.exercise && other.isCurrent == this.isCurrent
    }

    inner class ExercisePlayViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate6(R.layout.row_exercise_play_list)) {

        fun bind(listItem: ElnoLinItem) {
            bindClick(listItem)
            bindBackground(listItem)
            bindThumbnail(listItem)
            bindTitle(listItem)
            bindDuration(listItem)
        }

        private fun bindBackground(listItem: ElnoLinItem) {
            // The current row gets the light primary colour and every other row is reset to
            // transparent. A recycled holder therefore never keeps the highlight from an earlier
            // bind.
            val color = if (listItem.isCurrent) itemView.context.getCompatColor(R.color.colorPrimary_light) else Color.TRANSPARENT
            itemView.findViewById<LinearLayout>(R.id.rootLayout).applyBackgroundColor(color)
        }

        private fun bindClick(listItem: ElnoLinItem) {
            // The tap does nothing when the context is not an ExercisePlayActivity, because the
            // safe cast yields null.
            itemView.setOnVisualClickListener {
                (itemView.context as? ExercisePlayActivity)?.selectExercise(listItem.exercise)
            }
        }

        private fun bindDuration(listItem: ElnoLinItem) {
            itemView.findViewById<AppDurationView>(R.id.durationView).durationMinutes = listItem.exercise.getDurationRoundedMinutes()
            // Text is white on the highlighted row and primary colour otherwise, matching
            // bindTitle so both labels contrast with the background.
            val colorRes = if(listItem.isCurrent) R.color.white else R.color.colorPrimary
            itemView.findViewById<AppDurationView>(R.id.durationView).textColorRes = colorRes
        }

        private fun bindThumbnail(listItem: ElnoLinItem) {
            itemView.findViewById<ImageView>(R.id.imgThumbnail).loadImage(listItem.exercise.thumbnail)
            // The 10 dp radius is converted to pixels for the screen density. clipToOutline then
            // clips the drawn image to the view's outline.
            itemView.findViewById<ImageView>(R.id.imgThumbnail).setCornerRadius(itemView.context.dpToPx(10f))
            itemView.findViewById<ImageView>(R.id.imgThumbnail).clipToOutline = true
        }

        private fun bindTitle(listItem: ElnoLinItem) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = listItem.exercise.title
            val colorRes = if(listItem.isCurrent) R.color.white else R.color.colorPrimary
            itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(itemView.context.getCompatColor(colorRes))
        }
    }
}
