/*
 * Lists workouts and opens the tapped one by its media id. The activity observes a stream of
 * states from the view model. Loading turns on the swipe-refresh spinner, Success turns it off and
 * passes the items to the adapter, and Error turns it off and shows the message as a toast.
 * Pulling to refresh asks the view model to reload. setupListeners reads the lateinit viewModel,
 * so initialize must run first.
 */
package hu.prinezo.faceyoga.screens.workout.workoutlist.ui

import androidx.lifecycle.ViewModelProvider
import launcher.WorkoutNavigator
import hu.prinezo.faceyoga.R
import javax.inject.Inject
import injection.DependencyInjector
import kotlinx.android.synthetic.main.activity_workout_list.*
import adapter.WorkoutListAdapter
import base.BaseActivity
import state.WorkoutListState
import toast.ToastHelper
import workoutlist.WorkoutListViewModel
import app.factory2.ViewModelFactory

class WorkoutListActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: WorkoutListViewModel

    /**
     * The adapter is built when the activity is constructed, but its lambda runs only on a tap,
     * after setup.
     */
    private val adapter = WorkoutListAdapter { workout ->
        WorkoutNavigator.openWorkout(this, workout.media.id)
    }

    override fun getLayoutId(): Int = R.layout.activity_workout_list

    override fun injectDependencies() {
        DependencyInjector.inject(this)
    }

    override fun initialize() {
        viewModel = ViewModelProvider(this, viewModelFactory)[WorkoutListViewModel::class.java]

        setupRecycler()
    }

    override fun setupListeners() {
        swipeRefreshLayoutWL.setOnRefreshListener {
            viewModel.refresh()
        }

        observe(viewModel.states) {
            dispatchState(it)
        }
    }

    private fun dispatchState(state: WorkoutListState) {
        when (state) {
            is WorkoutListState.Loading -> showLoading()
            is WorkoutListState.Success -> showSuccess(state)
            is WorkoutListState.Error -> showError(state)
        }
    }

    private fun showLoading() {
        swipeRefreshLayoutWL.isRefreshing = true
    }

    private fun showSuccess(state: WorkoutListState.Success) {
        swipeRefreshLayoutWL.isRefreshing = false
        adapter.submitList(state.items)
    }

    private fun showError(state: WorkoutListState.Error) {
        swipeRefreshLayoutWL.isRefreshing = false
        ToastHelper.show(this, state.message)
    }

    /**
     * Besides attaching the adapter, this sets up the toolbar and gives it the plural workout
     * title.
     */
    private fun setupRecycler() {
        setupToolbar()
        setToolbarTitle(getString(R.string.workout_title_plural))
        recyclerViewWL.adapter = adapter
    }
}
