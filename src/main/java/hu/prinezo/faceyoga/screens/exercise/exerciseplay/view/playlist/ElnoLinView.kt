package hu.prinezo.faceyoga.screens.exercise.exerciseplay.view.playlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewExercisePlayPlaylistBinding
import app.core.setOnVisualClickListener
import app.feed.adapter.ItemListAdapter
import app.workout.model.ExercisePlayBundle
import elnolin.ElnoLinItem
import exercise.model.Exercise
import player2.PlayerState
import player2.getPlayPauseIconRes
import playlist.PlaylistListener
import ui.base.BindingFrameLayout
import viewext.showOrGone

/**
 * The play screen's playlist: a header with the playlist title and position, and one ElnoLinItem
 * row per exercise, the current one highlighted. Tapping the header folds the rows.
 */
class ElnoLinView(context: Context, attrs: AttributeSet?) :
    BindingFrameLayout<ViewExercisePlayPlaylistBinding>(context, attrs) {

    var listener: PlaylistListener? = null

    var videoPlayState: PlayerState? = null
        set(value) {
            field = value
            value?.let { binding?.btnPlayPause?.setImageResource(it.getPlayPauseIconRes()) }
        }

    private var expanded = true
        set(value) {
            field = value
            binding?.playList?.showOrGone(value)
            binding?.imgChevron?.rotation = if (value) 180f else 0f
        }

    override fun createBinding() = ViewExercisePlayPlaylistBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onBindingReady() {
        binding?.playList?.layoutManager = LinearLayoutManager(context)
        binding?.playList?.adapter = object : ItemListAdapter(null) {}
        // Rows select their exercise themselves; the listener hears of every tap on a row.
        binding?.playList?.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_UP && rv.findChildViewUnder(e.x, e.y) != null) listener?.onItemClick()
                return false
            }
        })
        binding?.headerContainer?.setOnClickListener { expanded = !expanded }
        // The header's play/pause button shows the player state and toggles it like a row tap.
        binding?.btnPlayPause?.setOnVisualClickListener { listener?.onItemClick() }
    }

    fun bind(exercises: List<Exercise>, index: Int, bundle: ExercisePlayBundle) {
        binding?.title?.text = bundle.playList.title
        binding?.subtitle?.text = "${index + 1}/${exercises.size}"
        (binding?.playList?.adapter as? ItemListAdapter)?.submitItems(
            exercises.mapIndexed { i, exercise -> ElnoLinItem(exercise, i == index) }
        )
        binding?.playList?.scrollToPosition(index.coerceAtLeast(0))
    }
}
