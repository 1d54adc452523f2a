/*
 * Shows the end-of-workout screen. It reads a WorkoutSummary from the launching intent and puts
 * the summary's title in bold inside a formatted message. The continue button asks the view model
 * to mark the workout completed and then closes the screen, while the photo button opens the
 * insights destination. The view model is built in initialize from the injected factory, so
 * injection must happen before initialize runs.
 */
package hu.prinezo.faceyoga.screens.workout.workoutend.ui

import androidx.lifecycle.ViewModelProvider
import workoutend.WorkoutEndViewModel
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.workout.workoutend.model.WorkoutSummary
import javax.inject.Inject
import injection.DependencyInjector
import kotlinx.android.synthetic.main.activity_workout_end.*
import base.BaseActivity
import app.factory2.ViewModelFactory
import app.core.setVisualClickListener as setSafeClickListener
import app.core.toBoldSpannable
import navigation.InsightsNavigator

class WorkoutEndActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: WorkoutEndViewModel

    override fun getLayoutId(): Int = R.layout.activity_workout_end

    override fun injectDependencies() {
        DependencyInjector.inject(this)
    }

    override fun initialize() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(WorkoutEndViewModel::class.java)

        showDetails()
    }

    override fun setupListeners() {
        btnPhotoWE?.setOnClickListener {
            InsightsNavigator.open(this, R.id.action_insights)
        }

        btnContinueWE?.setSafeClickListener {
            onContinueClick()
        }
    }

    private fun showDetails() {
        // A missing title becomes an empty string, so the format call always gets a string
        // argument.
        val workoutTitle = getWorkoutSummary().title ?: ""

        val details = getString(
            R.string.workout_end_details,
            workoutTitle
        )

        tvMessageWE.text = details.toBoldSpannable(workoutTitle)
    }

    private fun getWorkoutSummary(): WorkoutSummary {
        // The cast throws if the extra is absent or has another type, so whatever launches this
        // screen must put a WorkoutSummary under this key.
        return intent.getSerializableExtra("key_workout_summary") as WorkoutSummary
    }

    private fun onContinueClick() {
        trackCompletion()
        completeAndFinish()
    }

    private fun trackCompletion() {
        viewModel.markCompleted()
    }

    private fun completeAndFinish() {
        finish()
    }
}
