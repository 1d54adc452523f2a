/*
 * Shows a filterable list of exercises and keeps the list, filters, refresh spinner and error
 * dialog in step with the view model's status. The injector fills in the view model factory before
 * the lazily created view model is first read. The tab switch and the two filters write straight
 * into view model properties, and each status the view model emits is rendered. List scrolling and
 * app bar offset both raise or lower the filter container's elevation. Tapping an exercise can
 * start playback of every listed exercise, beginning at the chosen one.
 */
package app.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import app.databinding.FragmentExerciseHomeBinding
import app.exercise.home.ExerciseHomeListItem
import app.exercise.home.HomeState
import app.exercise.home.toExerciseHomeItem
import app.factory2.ViewModelFactory
import app.fragment.FragmentWrapper
import injection.FragmentInjector
import app.injection.startExercisePlayActivity
import app.livedata.observe
import app.core.setVisualClickListener
import app.playlist.AppPlaylist
import app.settings.showSettingsFragment
import app.ui.base.BaseViewBindingFragment
import app.ui.util.showErrorDialog
import viewext.showView
import app.workout.model.ExercisePlayBundle
import exercise.model.ExerciseDetails
import exercise.model.ExerciseType
import exercises.ExerciseListViewModel
import hu.prinezo.faceyoga.screens.main.ui.MainActivity
import javax.inject.Inject
import kotlin.math.abs
import app.ui.context.dpToPx

class ExerciseHomeFragment : BaseViewBindingFragment<FragmentExerciseHomeBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentExerciseHomeBinding =
        FragmentExerciseHomeBinding::inflate

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The factory lambda runs on first access, so reading viewModel before onPreAttach has
     * injected viewModelFactory throws for the uninitialized lateinit property.
     */
    val viewModel: ExerciseListViewModel by viewModels { viewModelFactory }

    private val adapter = FragmentWrapper(this)

    /**
     * computeVerticalScrollOffset is the total scroll distance, so any position away from the top
     * gives elevation, not just scrolling movement.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateToolbarElevation(recyclerView.computeVerticalScrollOffset())
        }
    }

    /**
     * The app bar offset is zero when fully expanded and negative as it collapses, which is why
     * updateToolbarElevation compares the absolute value.
     */
    private val offsetListener = object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
            updateToolbarElevation(verticalOffset)
        }
    }

    override fun onPreAttach() {
        FragmentInjector.inject(this)
    }

    override fun setupViews() {
        setupLayout()
    }

    private fun setupLayout() {
        setupExerciseHomeLayout(this)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.adapter = adapter
    }

    override fun setupListeners() {
        binding?.toolbar?.userAvatar?.setVisualClickListener(interceptParentTouchEvents = true) {
            (activity as? MainActivity)?.showSettingsFragment()
        }

        binding?.toolbar?.image?.setVisualClickListener {
            (activity as? MainActivity)?.showHome()
        }

        binding?.swipeRefreshLayout?.setOnRefreshListener {
            viewModel.retry()
        }

        // Position 0 selects POSE and every other position selects ROUTINE.
        binding?.viewId?.onPositionChangedListener = { position ->
            viewModel.exerciseType = if (position == 0) ExerciseType.POSE else ExerciseType.ROUTINE
        }

        // A null filter clears the search query.
        binding?.categoryFilter?.onFilterChanged = {
            viewModel.searchQuery = it?.filterValue
        }

        // A missing filter or a non-numeric value gives a null difficulty; for example "3" becomes
        // 3 and "abc" becomes null.
        binding?.timeFilter?.onFilterChanged = {
            viewModel.difficulty = it?.filterValue?.toIntOrNull()
        }

        binding?.recyclerView?.addOnScrollListener(scrollListener)
        binding?.appBarLayout?.addOnOffsetChangedListener(offsetListener)

        observe(viewModel.credentials) { user ->
            binding?.toolbar?.userAvatar?.user = user
        }

        observe(viewModel.status) {
            renderState(it)
        }
    }

    /**
     * For example, an offset of -24 gives abs 24 > 0, so the elevation is 8dp in pixels; an offset
     * of 0 gives 0f.
     */
    private fun updateToolbarElevation(verticalOffset: Int) {
        val elevation = if (abs(verticalOffset) > 0) {
            requireContext().dpToPx(8f)
        } else {
            0f
        }
        binding?.filterContainer?.elevation = elevation
    }

    private fun updateFilterExercises() {
        binding?.categoryFilter?.let { it.exercises = viewModel.filteredExercises }
        binding?.timeFilter?.let { it.exercises = viewModel.filteredExercises }
    }

    private fun renderState(status: HomeState) {
        // Clearing the spinner first means only Idle leaves it showing, while Success and Error
        // both hide it.
        binding?.swipeRefreshLayout?.isRefreshing = false
        when (status) {
            is HomeState.Idle -> binding?.swipeRefreshLayout?.isRefreshing = true
            is HomeState.Success -> showExercises(status.exercises)
            is HomeState.Error -> requireActivity().showErrorDialog(status.error)
        }
    }

    private fun showExercises(exercises: List<ExerciseDetails>) {
        // The filters receive the view model's filteredExercises, not the list passed in here.
        updateFilterExercises()
        submitExercises(exercises)
        updateEmptyState(exercises)
    }

    private fun submitExercises(exercises: List<ExerciseDetails>) {
        adapter.submitItems(exercises.toExerciseHomeItem())
    }

    private fun updateEmptyState(exercises: List<ExerciseDetails>) {
        binding?.tvEmptyMessage?.showView(visible = exercises.isEmpty())
    }

    /**
     * The ids follow adapter order. If the items are not a List, the ids are empty. The cast
     * checks only for a List, so each element's type is checked only when map reads it.
     */
    fun openRoutineDialog(exercise: ExerciseDetails) {
        @Suppress("UNCHECKED_CAST")
        val exerciseIds = (adapter.getItems() as? List<ExerciseHomeListItem>)
            ?.map { it.getExercise().exercise.id }
            ?: emptyList()
        val playlist = AppPlaylist(
            ids = exerciseIds,
            title = "",
            initialId = exercise.exercise.id
        )
        requireActivity().startExercisePlayActivity(ExercisePlayBundle.forPlayList(playlist))
    }

    override fun onStop() {
        super.onStop()
        // These removals pair with the add calls in setupListeners.
        binding?.recyclerView?.removeOnScrollListener(scrollListener)
        binding?.appBarLayout?.removeOnOffsetChangedListener(offsetListener)
    }
}
