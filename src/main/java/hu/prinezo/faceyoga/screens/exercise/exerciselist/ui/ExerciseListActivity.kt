/*
 * Shows the exercises for the tag passed in the "key_tag" intent extra and opens an exercise's
 * details when one is tapped. Injection runs in onPreCreate, so viewModelFactory is set before
 * onContentReady builds the view model, sets up the list and starts loading. setupViews observes
 * the view model's state, so it relies on onContentReady having assigned viewModel first. Each
 * state drives the swipe-refresh spinner, fills the adapter, or shows a toast, and pull-to-refresh
 * asks the view model to reload.
 */
package hu.prinezo.faceyoga.screens.exercise.exerciselist.ui

import viewmodel.ExerciseListViewModel
import androidx.lifecycle.ViewModelProviders
import navigation.ExerciseNavigator
import hu.prinezo.faceyoga.R
import injection.DependencyInjector
import kotlinx.android.synthetic.main.activity_exercise_list.*
import exercise.model.ExerciseDetails
import app.base.BaseActivity
import toast.ToastHelper
import app.factory2.ViewModelFactory
import listadapter.ExerciseListAdapter
import liststate.ExerciseListState
import javax.inject.Inject

class ExerciseListActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: ExerciseListViewModel
    private val exerciseAdapter = ExerciseListAdapter { openExerciseDetails(it) }
    /**
     * Read from the intent on every access; a missing extra throws here.
     */
    private val exerciseTag: String
        get() = intent.getStringExtra("key_tag")!!

    override fun getLayoutRes(): Int = R.layout.activity_exercise_list

    override fun onPreCreate() {
        DependencyInjector.inject(this)
    }

    override fun onContentReady() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ExerciseListViewModel::class.java)
        setupRecyclerView()
        viewModel.loadExercises(exerciseTag)
    }

    override fun setupViews() {
        swipeRefreshLayoutEL.setOnRefreshListener { viewModel.refresh() }
        observe(viewModel.state, ::handleState)
    }

    private fun handleState(state: ExerciseListState) {
        when (state) {
            is ExerciseListState.Loading -> swipeRefreshLayoutEL.isRefreshing = true
            is ExerciseListState.Success -> {
                swipeRefreshLayoutEL.isRefreshing = false
                exerciseAdapter.setItems(state.exercises)
            }
            is ExerciseListState.Error -> {
                swipeRefreshLayoutEL.isRefreshing = false
                ToastHelper.show(this, state.message)
            }
        }
    }

    private fun setupRecyclerView() {
        showHomeUp()
        // The title is the tag prefixed with a hash, so tag "neck" shows "#neck".
        setActionBarTitle("${'#'}$exerciseTag")

        recyclerViewEL.adapter = exerciseAdapter
    }

    private fun openExerciseDetails(exerciseDetails: ExerciseDetails) {
        // Each tap starts a new observation of what openExercise returns, and each value it emits
        // launches the details screen.
        observe(viewModel.openExercise(exerciseDetails)) {
            startActivity(ExerciseNavigator.createIntent(this, it))
        }
    }
}
