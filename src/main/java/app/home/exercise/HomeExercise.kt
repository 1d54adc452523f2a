/*
 * Shows one ExerciseDetails as a home feed row. The item reports view type 0, creates its view
 * holder from row_home_exercise and hands itself to that holder's bind. Binding sets rounded
 * corners, the click action, thumbnail, author avatar, duration, title and new label, and it looks
 * up each view by id on every bind.
 */
package app.home.exercise

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.setOnVisualClickListener
import app.extensions.loadImage
import app.feed.adapter.AdapterItem
import app.home3.HomeFragment
import app.ui.context.dpToPx
import app.ui.layout.FlatLayoutUtils
import exercise.model.ExerciseDetails
import exercise.model.getDurationRoundedMinutes
import exercise.model.isExerciseNew
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.view.UserAvatarView
import hu.prinezo.faceyoga.screens.view.duration.AppDurationView
import hu.prinezo.faceyoga.screens.view.label.AppNewLabel
import viewext.inflate6
import viewext.showOrGone

data class HomeExercise(val details: ExerciseDetails) : AdapterItem {

    override fun getViewType(): Int = 0

    override fun bind(fragment: Fragment?, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? HomeExerciseViewHolder)?.bind(fragment, this)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        HomeExerciseViewHolder(parent)

    /**
     * Always false, so content is never reported as equal, even for two items holding the same
     * details.
     */
    override fun isSameContent(newItem: AdapterItem): Boolean = false

    /**
     * Declared inner, so each holder also keeps a reference to the HomeExercise that created it,
     * while bind works on the item passed in.
     */
    inner class HomeExerciseViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate6(R.layout.row_home_exercise)) {
        fun bind(fragment: Fragment?, item: HomeExercise) {
            bindLayout()
            bindActions(fragment, item)
            bindThumbnail(item)
            bindAvatar(item)
            bindDuration(item)
            bindTitle(item)
            bindNewLabel(item)
        }

        private fun bindAvatar(item: HomeExercise) {
            itemView.findViewById<UserAvatarView>(R.id.avatarView).user = item.details.author
        }

        private fun bindActions(fragment: Fragment?, item: HomeExercise) {
            // A click does nothing unless the fragment is a HomeFragment; in that case it opens
            // this exercise's details.
            itemView.setOnVisualClickListener { (fragment as? HomeFragment)?.openExercise(item.details) }
        }

        private fun bindDuration(item: HomeExercise) {
            itemView.findViewById<AppDurationView>(R.id.durationView).apply {
                textColorRes = R.color.white
                durationMinutes = item.details.exercise.getDurationRoundedMinutes()
            }
        }

        private fun bindLayout() {
            itemView.findViewById<ConstraintLayout>(R.id.rootLayout).let {
                // The 10 dp radius is converted to pixels for the device density, and
                // clipToOutline makes child views follow the rounded outline.
                FlatLayoutUtils.setCornerRadius(it, itemView.context.dpToPx(10f))
                it.clipToOutline = true
            }
        }

        private fun bindNewLabel(item: HomeExercise) {
            // The label is shown when isExerciseNew returns true and is removed from the layout
            // otherwise.
            itemView.findViewById<AppNewLabel>(R.id.lblNew).showOrGone(item.details.exercise.isExerciseNew(itemView.context))
        }

        private fun bindThumbnail(item: HomeExercise) {
            itemView.findViewById<ImageView>(R.id.imgThumbnail).loadImage(item.details.exercise.thumbnail)
        }

        private fun bindTitle(item: HomeExercise) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = item.details.exercise.title
        }
    }
}
