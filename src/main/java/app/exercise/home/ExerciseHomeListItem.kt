/*
 * Turns one exercise's details into a recycler row. The item reports view type 0 and builds an
 * ExerciseHolder that inflates the row layout. Binding casts the holder back to ExerciseHolder,
 * styles the card, and fills in the thumbnail, title, author avatar and rounded duration. It also
 * wires a click that opens the routine dialog when the fragment is the presenter holder. Both
 * equality and same-item checks rest only on the wrapped exercise.
 */
package app.exercise.home

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.ui.applyBackgroundColor
import app.ui.setCornerRadius
import app.core.setVisualClickListener
import app.extensions.loadImage
import app.factory.ExerciseHomeFragment as PresenterHolder
import app.feed.adapter.AdapterItem
import app.ui.context.dpToPx
import app.ui.context.getCompatColor
import exercise.model.ExerciseDetails
import exercise.model.getDurationRoundedMinutes
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.row_exercise_home.view.*
import viewext.inflate6

class ExerciseHomeListItem(
    private val exercise: ExerciseDetails,
) : AdapterItem {

    override fun getViewType() = 0

    /**
     * A holder of any other type fails the cast, and then nothing is bound.
     */
    override fun bind(fragment: Fragment?, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? ExerciseHolder)?.bind(fragment, this)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ExerciseHolder(parent)

    /**
     * An item of another class casts to null, and null never equals the non-null exercise, so the
     * result is false.
     */
    override fun isSameItem(newItem: AdapterItem) = (newItem as? ExerciseHomeListItem)?.exercise == exercise

    inner class ExerciseHolder(
        parent: ViewGroup,
    ) : RecyclerView.ViewHolder(parent.inflate6(R.layout.row_exercise_home)) {

        /**
         * This runs on every bind: 10dp corners and a tinted background, with dp converted to
         * pixels for the device density.
         */
        private fun applyStyle() {
            itemView.apply {
                setCornerRadius(context.dpToPx(10f))
                applyBackgroundColor(context.getCompatColor(R.color.colorPrimary_008))
            }
        }

        private fun View.setupClick(fragment: Fragment?, item: ExerciseHomeListItem) {
            // If the fragment is null or is not the presenter holder, the click still gives visual
            // feedback but opens nothing.
            setVisualClickListener {
                (fragment as? PresenterHolder)?.openRoutineDialog(item.exercise)
            }
        }

        private fun View.bindDuration(item: ExerciseHomeListItem) {
            // The details wrap the exercise itself, so duration, thumbnail and title come from the
            // inner exercise, while the author sits on the outer object.
            durationView.durationMinutes = item.exercise.exercise.getDurationRoundedMinutes()
            durationView.textColorRes = R.color.colorPrimary
        }

        private fun View.bindThumbnail(item: ExerciseHomeListItem) {
            imgThumbnail.loadImage(item.exercise.exercise.thumbnail)
            imgThumbnail.setCornerRadius(context.dpToPx(8f))
            imgThumbnail.clipToOutline = true
        }

        private fun View.bindTitle(item: ExerciseHomeListItem) {
            tvTitle.text = item.exercise.exercise.title
        }

        private fun View.bindAvatar(item: ExerciseHomeListItem) {
            avatarView.user = item.exercise.author
        }

        /**
         * Every call overwrites click, style and content, so a recycled row keeps nothing from the
         * item it showed before.
         */
        fun bind(fragment: Fragment?, item: ExerciseHomeListItem) {
            with(itemView) {
                setupClick(fragment, item)
                applyStyle()
                bindThumbnail(item)
                bindTitle(item)
                bindAvatar(item)
                bindDuration(item)
            }
        }
    }

    fun getExercise() = exercise

    /**
     * This agrees with isSameItem, so two items with equal exercises count as both the same item
     * and equal in content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExerciseHomeListItem) return false

        if (exercise != other.exercise) return false

        return true
    }

    override fun hashCode(): Int {
        return exercise.hashCode()
    }

    override fun toString(): String {
        return "ExerciseHomeListItem(exercise=$exercise)"
    }
}
