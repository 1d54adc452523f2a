/*
 * Shows a horizontal list of exercises on the home screen, with a show-all button that asks the
 * hosting MainActivity to show its exercises. Setting fragment wraps it in a FragmentWrapper that
 * serves as the list adapter. Setting exercises converts them with toHomeExercises, which takes
 * this view's context, and submits the result to that adapter. The recycler gets its adapter and
 * horizontal layout manager only on the first refresh, while no adapter is attached.
 */
package hu.prinezo.faceyoga.screens.home.section.exercise.container

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.core.setVisualClickListener
import app.databinding.HomeExercisesBinding
import exercise.model.ExerciseDetails
import app.home.exercise.toHomeExercises
import app.fragmentsupport.FragmentWrapper
import app.home3.HomeFragment
import hu.prinezo.faceyoga.screens.main.ui.MainActivity
import hu.prinezo.faceyoga.screens.view.AppHorizontalLayoutManager
import ui.base.BindingFrameLayout

class HomeExercisesContainer : BindingFrameLayout<ViewBinding> {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Assigned only from updateAdapter, so fragment must be set before exercises, or refreshList
     * reads an uninitialized lateinit and throws.
     */
    private lateinit var listAdapter: FragmentWrapper

    var exercises: List<ExerciseDetails>? = null
        set(value) {
            field = value
            refreshList()
        }

    var fragment: HomeFragment? = null
        set(value) {
            field = value
            updateAdapter()
        }

    private fun updateAdapter() {
        // With a null fragment the previous adapter stays in place.
        fragment?.let { listAdapter = FragmentWrapper(it) }
    }

    override fun createBinding(): ViewBinding = HomeExercisesBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The show-all tap does nothing when the context is not a MainActivity.
     */
    override fun onBindingReady() {
        (binding as HomeExercisesBinding?)?.btnShowAll?.setVisualClickListener {
            (context as? MainActivity)?.showExercises()
        }
    }

    private fun setupRecycler() {
        (binding as HomeExercisesBinding?)?.recyclerView?.adapter = listAdapter
        (binding as HomeExercisesBinding?)?.recyclerView?.layoutManager = AppHorizontalLayoutManager(context)
    }

    private fun ensureAdapter() {
        // After the first setup, the check stops later refreshes from replacing the adapter or
        // layout manager.
        if ((binding as HomeExercisesBinding?)?.recyclerView?.adapter == null) {
            setupRecycler()
        }
    }

    private fun refreshList() {
        ensureAdapter()
        // A null exercises list is passed through to submitItems as null.
        listAdapter.submitItems(exercises?.toHomeExercises(context))
    }
}
