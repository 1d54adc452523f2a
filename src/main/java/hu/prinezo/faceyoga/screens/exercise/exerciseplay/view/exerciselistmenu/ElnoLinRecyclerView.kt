/*
 * A RecyclerView that creates and installs its own ExercisePlayListAdapter and passes every
 * setting straight through to it. Each property stores its value and then forwards it, so the
 * adapter always holds the latest listener, selected position and items.
 */
package hu.prinezo.faceyoga.screens.exercise.exerciseplay.view.exerciselistmenu

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import playlist.ExercisePlayListAdapter
import model.ExerciseDetails

class ElnoLinRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {
    private val adapter = ExercisePlayListAdapter()

    /**
     * The callback gets a list of exercise ids and the tapped position.
     */
    var itemClickListener: ((exerciseIds: List<String>, position: Int) -> Unit)? = null
        set(value) {
            field = value
            adapter.setItemClickListener(value)
        }

    var selectedPosition: Int = 0
        set(value) {
            field = value
            adapter.setSelectedPosition(value)
        }

    var items: List<ExerciseDetails>? = null
        set(value) {
            field = value
            adapter.setItems(value)
        }

    init {
        setAdapter(adapter)
    }

    fun setItemSelectionEnabled(isEnabled: Boolean) {
        adapter.setItemSelectionEnabled(isEnabled)
    }
}
