/*
 * Hosts playback of a list of exercise videos, with a video view, a playback controller and a
 * collapsible exercise menu. The view model drives the screen through PlayUiState values observed
 * in setupListeners and routed by handleUiState. The video view reports play state, progress and
 * completion back through its listener callbacks. The controller's buttons also call back into
 * this activity, which forwards them to the view model or the video view. Two fields, adWatched
 * and purchaseShown, are shared by the ad, purchase and auto-play paths: a video starts on its own
 * only when no ad or purchase is pending.
 */
package hu.prinezo.faceyoga.screens.exercise.exerciseplay.ui

import analytics.Analytics
import analytics.AnalyticsEvent
import ads.AdHelper
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import billing.Purchase
import clicks.ClickUtils
import dialog.ExitWarningDialog
import errorhandling.ErrorMessages
import app.core.AppError
import exercise.ExerciseDetails
import app.factory2.ViewModelFactory
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.view.exerciselistmenu.ExerciseListMenu
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.view.video.ExerciseVideoView
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.view.video.VideoControllerView
import hu.prinezo.faceyoga.screens.view.FYLinkTextView
import hu.prinezo.faceyoga.screens.view.UserAvatarView
import injection.DependencyInjector
import intents.ProfileIntents
import javax.inject.Inject
import kotlin.math.max
import listener.ExerciseVideoViewListener
import listener.VideoControllerListener
import menu.MenuNavigator
import model.ExercisePlayBundle
import model.PlayState
import model.PlayUiState
import tk.g_2
import toast.ToastHelper
import utils.animateVisibility
import utils.logPlayState
import utils.mainHandler
import utils.setBottomPadding
import utils.setVisible
import utils.toPx
import viewmodel.ExercisesPlayViewModel

class ExercisesPlayActivity : BaseActivity(), VideoControllerListener, ExerciseVideoViewListener {

    // dependencies
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: ExercisesPlayViewModel

    /**
     * Read from the intent extra again on every access; the cast throws if the extra is missing or
     * has another type.
     */
    private val exerciseBundle: ExercisePlayBundle
        get() = intent.getSerializableExtra("key_exercise_bundle") as ExercisePlayBundle

    /**
     * Three states: null means no ad decision has been made yet, true means an ad is on screen,
     * and false means no ad is needed or the ad has ended. Auto-play requires false, and an ad is
     * only offered while it is null.
     */
    private var adWatched: Boolean? = null

    /**
     * Set by showPurchase and cleared by onPurchaseFinished; while true, canAutoPlay returns
     * false.
     */
    private var purchaseShown = false

    override fun getLayoutRes(): Int = R.layout.activity_exercise_play

    /**
     * The controller mirrors every new state. LOADED may start playback, and COMPLETED passes the
     * current auto-play decision to the view model.
     */
    override fun onPlayStateChanged(newPlayState: PlayState) {

        findViewById<VideoControllerView>(R.id.videoController).playState = newPlayState

        logPlayState(this, newPlayState.analyticsName())

        when (newPlayState) {
            PlayState.LOADED -> scheduleAutoPlay()

            // Handle video completed
            PlayState.COMPLETED -> viewModel.onVideoCompleted(canAutoPlay())

            // Do nothing
            else -> {
            }
        }
    }

    /**
     * Example: autoPlay is true, no purchase is shown and the ad has ended, so this gives true.
     * While the ad is showing, adWatched is true and this gives false.
     */
    private fun canAutoPlay(): Boolean = exerciseBundle.autoPlay && !purchaseShown && adWatched == false

    private fun shouldShowAd(): Boolean = exerciseBundle.showAd && adWatched == null

    override fun onProgressChanged(progress: Float) {
        // data flow: VideoView -> VideoController
        findViewById<VideoControllerView>(R.id.videoController)
            .setProgress(progress)
    }

    override fun onExerciseFinished() {
        viewModel.onExerciseFinished()
    }

    /**
     * The loader is hidden first, so only the Loading state shows it again, with animation.
     */
    private fun handleUiState(state: PlayUiState) {

        // hide loader
        val loader = findViewById<ProgressBar>(R.id.progressBarAE)
        loader.setVisible(false)

        when (state) {
            is PlayUiState.Loading -> loader.animateVisibility(true)
            is PlayUiState.ShowExerciseList -> showExerciseList(state.exercises)
            is PlayUiState.ShowExercise -> showExercise(state.details, state.position)
            is PlayUiState.ShowPurchase -> showPurchase(state.purchase)
            is PlayUiState.ShowError -> showError(state.error)
            is PlayUiState.ShowShare -> ToastHelper.show(this, state.message)
        }
    }

    override fun onNextClicked() {

        // A completed exercise releases the player. Otherwise the video is paused and the skip is
        // tracked.
        if (viewModel.isCompleted()) {
            findViewById<ExerciseVideoView>(R.id.videoView).releasePlayer()
        } else {
            pauseVideo()

            // Track skip video
            Analytics.track(AnalyticsEvent.SKIP_VIDEO, this)
        }
    }

    override fun onPreviousClicked() {

        // Before the video is ready there is no position to compare, so the press just restarts
        // the video.
        if (!viewModel.isVideoReady()) {
            findViewById<ExerciseVideoView>(R.id.videoView)?.restart()
        } else {
            // When the video is ready, an early press goes to the previous exercise. Past the
            // threshold, the press restarts the current one. A missing view counts as early.
            val isVideoTimeEarly = findViewById<ExerciseVideoView>(R.id.videoView)?.isPastStartThreshold() != true
            if (isVideoTimeEarly) viewModel.onPreviousExercise()
            else findViewById<ExerciseVideoView>(R.id.videoView)?.restart()
        }
    }

    override fun onMenuClicked() {
        MenuNavigator.open(this)
    }

    override fun onCloseClicked() {
        handleBack()
    }

    override fun onRetryClicked() {
        findViewById<ExerciseVideoView>(R.id.videoView)?.refreshPlayback()
    }

    override fun injectDependencies() {
        DependencyInjector.inject(this)
    }

    override fun initViewModel() {
        // bindBundle runs before initialize, so the views are configured from the bundle before
        // the view model starts loading.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ExercisesPlayViewModel::class.java)
        bindBundle()
        viewModel.initialize(exerciseBundle)
    }

    override fun setupListeners() {
        findViewById<VideoControllerView>(R.id.videoController).setOnVideoControllerListener(this)
        findViewById<ExerciseVideoView>(R.id.videoView).setExerciseVideoViewListener(this)

        // Hide exercise menu if it is not Peeking
        findViewById<View>(R.id.clickView).setOnClickListener {
            findViewById<ExerciseListMenu>(R.id.exerciseListMenu).isExpanded
        }

        // item click listener
        findViewById<ExerciseListMenu>(R.id.exerciseListMenu).setItemClickListener { _, position ->
            viewModel.selectExercise(position)
        }

        // user avatar click
        ClickUtils.setOnClick(findViewById<UserAvatarView>(R.id.userAvatarViewAE)) {
            openAuthor()
        }

        // share exercise click
        ClickUtils.setOnClick(findViewById<AppCompatImageView>(R.id.btnShareEP)) {
            // Does nothing when there is no current exercise.
            viewModel.currentExercise()?.exercise?.share(this)
        }

        // observe UI state
        observe(viewModel.uiState()) { state ->
            handleUiState(state)
        }

        // observe exercise sound
        observe(viewModel.exerciseSoundEvent()) { sound ->
            findViewById<ExerciseVideoView>(R.id.videoView).setExerciseSound(sound)
        }

        // observe purchase finished
        observe(viewModel.purchaseFinishedEvent()) {
            onPurchaseFinished()
        }
    }

    private fun pauseVideo() {
        findViewById<ExerciseVideoView>(R.id.videoView).updatePlayback(false)
    }

    private fun playVideo() {
        findViewById<ExerciseVideoView>(R.id.videoView).updatePlayback(true)
    }

    private fun scheduleAutoPlay() {
        if (canAutoPlay()) {
            // The 200 ms delay is posted to the main handler. canAutoPlay is checked only when
            // scheduling, not again when playVideo runs.
            mainHandler().postDelayed({ playVideo() }, 200)
        }
    }

    private fun onPurchaseFinished() {
        // The flag is cleared before scheduling, because canAutoPlay still rejects auto-play while
        // it is true. This lets a video that loaded during the purchase start now.
        purchaseShown = false
        scheduleAutoPlay()
    }

    // region Functions

    /**
     * Setup menu with one line as initial state
     */
    private fun setupExerciseMenu() {

        // Attach layoutChange listener if videoController is not yet measured
        val videoController = findViewById<VideoControllerView>(R.id.videoController)
        // Sizes below depend on the controller's measured height. Until it has been measured,
        // setup is deferred to a layout listener that calls this method again.
        if (videoController.measuredWidth <= 0 || videoController.measuredHeight <= 0) {
            videoController.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(videoController, this))
            return
        }

        // Get minimized height to show exerciseMenu one line
        // Add padding between exercise name and list
        // Get user info height
        // Get bottom margin
        val videoControllerHeight = videoController.height
        val exerciseItemHeight = resources.getDimensionPixelSize(R.dimen.exercise_menu_list_item_height).toFloat()
        val lineSpace = videoController.toPx(20f)
        val userInfoHeight = exerciseItemHeight + lineSpace
        val bottomMargin = applicationContext.resources.getDimension(R.dimen.appMargin8)
        // Example: controller height 300, item height 150, lineSpace 60 and bottom margin 24.
        // userInfoHeight is then 210 and minHeight is 534, which becomes the menu's peek height.
        val minHeight = (videoControllerHeight + (userInfoHeight + bottomMargin)).toInt()
        val videoViewHeight = findViewById<ExerciseVideoView>(R.id.videoView).height
        val rootLayoutHeight = findViewById<CoordinatorLayout>(R.id.rootLayoutAT).height
        val margin = videoController.toPx(8f).toInt()
        val exerciseMenu = findViewById<ExerciseListMenu>(R.id.exerciseListMenu)
        exerciseMenu.peakHeight = minHeight
        // The menu fills the root height left below the video view, minus an 8-unit margin.
        exerciseMenu.layoutParams.height = rootLayoutHeight - videoViewHeight - margin
        val scrollView = findViewById<ScrollView>(R.id.scrollView)
        // Bottom padding equal to the peek height, so the scroll content can end above the peeking
        // menu.
        scrollView.setBottomPadding(minHeight)
        // The controller shrinks as the menu opens: offset 0 keeps size 1, offset 0.25 gives 0.75,
        // and offset 1 gives 0. The bottom margin is written only when it differs from the
        // controller's minimized height.
        exerciseMenu.slideOffSetListener = { slideOffset: Float ->
            if (exerciseMenu.bottomMargin != videoController.minimizedHeight.toInt()) exerciseMenu.bottomMargin = videoController.minimizedHeight.toInt()
            videoController.setSizePercent(1f - slideOffset)
        }
    }

    /**
     * Holds the activity explicitly because it is a nested class, not an inner one.
     */
    class GlobalLayoutListener(private val view: View, private val activity: ExercisesPlayActivity) :
        ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                // The listener removes itself before running setup, so setupExerciseMenu runs once
                // instead of on every later layout pass.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                activity.setupExerciseMenu()
            }
        }
    }

    private fun isItemSelectionEnabled(): Boolean = exerciseBundle.selectionEnabled

    private fun showPurchase(purchase: Purchase) {
        // Blocks auto-play until purchaseFinishedEvent reaches onPurchaseFinished.
        purchaseShown = true
        purchase.setupClick(this)
    }

    private fun showExercise(details: ExerciseDetails, position: Int) {

        updateExerciseCount(position)

        findViewById<TextView>(R.id.tvTitleAE).text = details.exercise.name
        findViewById<UserAvatarView>(R.id.userAvatarViewAE).user = details.author

        // text view
        findViewById<FYLinkTextView>(R.id.tvDescriptionAE).text = details.exercise.description
        findViewById<ExerciseListMenu>(R.id.exerciseListMenu).selectedPosition = position

        findViewById<TextView>(R.id.tvRepeatCountAE).apply {
            // The repeat line is hidden when repeatCount is null; 0 only fills the text of the
            // hidden view.
            setVisible(details.exercise.repeatCount != null)
            text = repeatText(details.exercise.repeatCount ?: 0)
        }

        findViewById<ExerciseVideoView>(R.id.videoView)
            .loadVideo(details.exercise.videoUrl, details.exercise.soundUrl, details.exercise.repeatCount, details.exercise.duration)

        // Next is enabled only when this is not the last exercise and item selection is allowed by
        // the bundle.
        findViewById<VideoControllerView>(R.id.videoController)?.setNextEnabled(
            !viewModel.isLastExercise() && isItemSelectionEnabled()
        )
    }

    private fun updateExerciseCount(position: Int) {
        // position is zero-based, so position 2 of 5 exercises shows "3 / 5". A null list shows a
        // total of 0.
        val currentIndex = position + 1
        val exercisesCount = viewModel.exercises()?.size ?: 0
        val exerciseCount = "$currentIndex / $exercisesCount"
        findViewById<ExerciseListMenu>(R.id.exerciseListMenu).setExerciseCount(exerciseCount)
    }

    private fun repeatText(repeatCount: Int): SpannableString {
        val text = getString(R.string.exercise_repeat, repeatCount)
        // Bolds from the first occurrence of the number to the end of the text; a text like
        // "Repeat 5 times" gets "5 times" bold. If the number is not found, indexOf gives -1, max
        // raises it to 0, and the whole text is bold.
        val startPos = max(0, text.indexOf(repeatCount.toString()))
        val endPos = text.length
        val spannableString = SpannableString(text)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    override fun onPause() {
        super.onPause()
        // The video is paused whenever the activity leaves the foreground.
        pauseVideo()
    }

    private fun handleBack() {

        // Display back dialog warning if required
        exerciseBundle.exitWarning?.let {
            ExitWarningDialog.show(this) {
                finish()
            }
        } ?: super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The video view is closed after the base onDestroy runs.
        findViewById<ExerciseVideoView>(R.id.videoView)?.close()
    }

    override fun onBackPressed() {
        // While the exercise menu is expanded, the back press is ignored here.
        val isExerciseMenuExpanded = findViewById<ExerciseListMenu>(R.id.exerciseListMenu).isExpanded
        if (!isExerciseMenuExpanded) {
            handleBack()
        }
    }

    private fun showError(error: AppError) {
        ErrorMessages.show(this, error)
        // The error is shown first, then the screen closes.
        finish()
    }

    private fun showExerciseList(exercises: List<ExerciseDetails>) {

        // Update list items
        findViewById<ExerciseListMenu>(R.id.exerciseListMenu).exercises = exercises
        // The view model is told the list is loaded before the ad decision is made.
        viewModel.onExercisesLoaded()
        showAdIfNeeded()
    }

    private fun showAdIfNeeded() {
        if (shouldShowAd()) {
            // adWatched is set to true while the ad runs, so a LOADED state during the ad does not
            // auto-play. The ad's callback then starts playback directly.
            adWatched = true
            AdHelper.showAd(this) {
                adWatched = false
                playVideo()
            }
        } else {
            // No ad is needed, so auto-play is allowed from now on.
            adWatched = false
        }
    }

    // endregion

    // region Data binding

    private fun bindBundle() {
        // A non-null bundle title goes through g_2.j before it is set on the video view; a null
        // title stays null.
        findViewById<ExerciseVideoView>(R.id.videoView).title = exerciseBundle.details.title?.let { g_2.j(it) }
        findViewById<ExerciseListMenu>(R.id.exerciseListMenu).isItemSelectionEnabled = isItemSelectionEnabled()

        // setup exercise menu values once the video controller is measured
        setupExerciseMenu()
    }

    // endregion

    private fun openAuthor() {
        // The profile opens only when the current exercise, its author and the author's profileUrl
        // are all non-null.
        viewModel.currentExercise()?.author?.profileUrl?.let { profileUrl ->
            startActivity(ProfileIntents.create(this, profileUrl))
        }
    }
}
