/*
 * Plays a sequence of exercise videos, with a playlist, related exercises, author details and
 * playback controls. The view model is created lazily through the injected factory, so
 * prepareActivity's injection must come before any use of viewModel. initViews hands the intent's
 * bundle to the view model. onViewReady wires the listeners and observes state, and each state
 * emitted re-renders the screen through applyUiState. Player state changes flow back through the
 * player listener, and a completed video marks the exercise done and moves on when a next one
 * exists.
 */
package hu.prinezo.faceyoga.screens.exercise.exerciseplay.ui

import android.view.LayoutInflater
import androidx.activity.viewModels
import app.base2.ViewBindingActivity
import app.core.setVisualClickListener
import injection.InjectionHelper
import app.factory2.ViewModelFactory
import app.databinding.ActivityExercisePlayBinding
import javax.inject.Inject
import playback.ExercisePlayListener as VideoOptionListener
import playback.ExercisePlayVideoListener as VideoPlayerListener
import app.livedata.observe
import exercise.model.Exercise
import exercise.model.ExerciseDetails
import exercise.model.getDescriptionWithoutRelatedLinks
import app.workout.model.ExercisePlayBundle
import app.workout.model.ExerciseState
import player2.PlayerState
import player2.isCompleted
import playlist.PlaylistListener
import app.video.SliderValueListener
import userdetails.createIntent
import viewext.showOrGone
import viewext.showView
import app.exercise.viewmodel.ExercisePlayerViewModel

class ExercisePlayActivity :
    ViewBindingActivity<ActivityExercisePlayBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityExercisePlayBinding =
        ActivityExercisePlayBinding::inflate

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The factory lambda reads the lateinit viewModelFactory on first access, so touching
     * viewModel before InjectionHelper.inject runs fails.
     */
    val viewModel: ExercisePlayerViewModel by viewModels { viewModelFactory }

    private val videoOptionListener = object : VideoOptionListener {
        override fun onNext() {
            viewModel.playNext()
        }

        override fun onPrevious() {
            // Once the player reports it has passed its threshold, "previous" restarts the current
            // video instead of stepping back to the previous exercise.
            if (binding?.videoPlayView?.hasPassedThreshold() == true) {
                binding?.videoPlayView?.seekToStart()
            } else {
                viewModel.playPrevious()
            }
        }

        override fun onPlayPause() {
            binding?.videoPlayView?.togglePlayback()
        }

        override fun onClose() {
            finish()
        }

        override fun onSeek(seekSec: Int) {
            binding?.videoPlayView?.seekByOffset(seekSec.toDouble())
        }
    }

    private val videoPlayerListener = object : VideoPlayerListener {

        // Each progress tick goes to both the time text and the slider, so the two always show the
        // same position and duration.
        override fun onProgress(currentPosition: Double, duration: Double) {
            binding?.videoOptionView?.updateTimeText(currentPosition, duration)
            binding?.videoSlider?.setProgressAndMax(currentPosition, duration)
        }

        // The new state reaches the option and playlist views before handlePlayState may advance
        // to the next exercise.
        override fun onStateChanged(state: PlayerState) {
            binding?.videoOptionView?.videoPlayState = state
            binding?.playListView?.videoPlayState = state
            handlePlayState(state)
        }
    }

    private val sliderListener = object : SliderValueListener {
        override fun onValueChanged(seconds: Double) {
            binding?.videoPlayView?.seekToPosition(seconds)
        }
    }

    private val playlistListener = object : PlaylistListener {
        override fun onItemClick() {
            binding?.videoPlayView?.togglePlayback()
        }
    }

    private fun handlePlayState(state: PlayerState) {
        // Only a completed state acts here; every other state just updates the views above.
        if (state.isCompleted()) {
            autoAdvance()
        }
    }

    private fun getExerciseBundle(): ExercisePlayBundle {
        // The launching intent must carry an ExercisePlayBundle under this key; the cast fails if
        // the extra is absent or of another type. This is read both at init and for each playlist
        // bind.
        return intent.getSerializableExtra("key_exercise_bundle") as ExercisePlayBundle
    }

    private fun applyUiState(state: ExerciseState) {
        // Clearing loading first lets Content hide the spinner, while Empty switches it straight
        // back on.
        setLoading(false)
        when (state) {
            is ExerciseState.Empty -> setLoading(true)
            is ExerciseState.Content -> showExercise(state.allExercises.filterIsInstance<ExerciseDetails>(), state.index, state.history.orEmpty().filterIsInstance<ExerciseDetails>())
        }
    }

    // Called once the current video has finished playing
    private fun autoAdvance() {
        // The exercise is marked completed before checking for a next one, so the last exercise is
        // still recorded; after it, playback just stops.
        viewModel.markCompleted()
        if (viewModel.hasNextExercise()) {
            viewModel.playNext()
        }
    }

    private fun showExercise(
        exercises: List<ExerciseDetails>,
        index: Int,
        history: List<ExerciseDetails>
    ) {
        // index must lie within exercises, or this throws before anything is bound.
        val exercise = exercises[index]
        bindVideo(exercise)
        bindTitle(exercise)
        bindPlaylist(exercises, index)
        bindRelatedExercises(history)
        bindVideoOptions(exercises)
        // The view model is told after every view is bound, once for each Content state rendered.
        notifyExerciseShown()
    }

    private fun setLoading(loading: Boolean) {
        binding?.scrollView?.showView(!loading)
        binding?.playListView?.showView(!loading)
        binding?.progressBar?.showOrGone(loading)
    }

    private fun pauseVideo() {
        binding?.videoPlayView?.stopPlayback()
    }

    private fun loadExercise() {
        requestExercise()
    }

    private fun requestExercise() {
        viewModel.initWithBundle(getExerciseBundle())
    }

    private fun openExerciseInfo() {
        // Does nothing when the view model has no current exercise.
        viewModel.getCurrentExercise()?.openExerciseLink(this)
    }

    private fun openAvatarProfile() {
        // Without a user bound to the avatar, the click is ignored.
        val userId = binding?.profileAvatarView?.user?.userId ?: return
        startActivity(createIntent(this, userId))
    }

    private fun releaseVideo() {
        binding?.videoPlayView?.releasePlayer()
    }

    private fun bindTitle(exercise: ExerciseDetails) {
        binding?.extraTextView?.text = exercise.exercise.title
    }

    private fun bindVideo(exercise: ExerciseDetails) {
        binding?.videoPlayView?.videoUrl = exercise.exercise.video
        binding?.profileAvatarView?.user = exercise.author

        binding?.detailsView?.text =
            exercise.exercise.getDescriptionWithoutRelatedLinks()
    }

    private fun bindPlaylist(exercises: List<ExerciseDetails>, index: Int) {
        // The playlist gets plain Exercise models, the current index and the bundle read again
        // from the intent.
        binding?.playListView?.bind(exercises.map {
            it.exercise
        }, index, getExerciseBundle())
    }

    private fun notifyExerciseShown() {
        viewModel.openExerciseDetail()
    }

    private fun bindRelatedExercises(relatedExercises: List<ExerciseDetails>) {
        binding?.relatedExercisesView?.relatedExercises = relatedExercises
    }

    private fun bindVideoOptions(exercises: List<ExerciseDetails>) {
        binding?.videoOptionView?.setExercises(exercises)
    }

    fun selectExercise(exercise: Exercise) {
        // Switching is left to the view model; the screen changes only when its observed state
        // changes.
        viewModel.selectExercise(exercise)
    }

    override fun onViewReady() {
        binding?.videoOptionView?.listener = videoOptionListener
        binding?.videoPlayView?.listener = videoPlayerListener
        binding?.videoSlider?.listener = sliderListener
        binding?.playListView?.listener = playlistListener
        binding?.profileAvatarView?.setVisualClickListener { openAvatarProfile() }
        binding?.shareButton?.setVisualClickListener { openExerciseInfo() }

        // Every emitted state fully re-binds the video, title, playlist, related list and options.
        observe(viewModel.state) { applyUiState(it) }
    }

    override fun prepareActivity() {
        InjectionHelper.inject(this)
    }

    override fun initViews() {
        // Only starts loading; nothing is drawn until the view model emits a state.
        loadExercise()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's resources once the activity is destroyed.
        releaseVideo()
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the activity leaves the foreground.
        pauseVideo()
    }
}
