/*
 * Shows one workout's details on a screen whose header collapses as the content scrolls.
 * initialize gets the view model, sets up the views and then asks the view model to load the
 * workout id taken from the launching intent. State updates reach handleState, and a Loaded state
 * fills the header, description and exercise list. Each scroll offset goes through onScrolled,
 * which moves and fades the header, slides the start button and switches the navbar look. The
 * scroll padding and the first onScrolled call need the image's real height, so they wait until
 * the image has been laid out.
 */
package hu.prinezo.faceyoga.screens.workout.workoutdetails.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import bg.WorkoutAdapter
import bj.WorkoutDetails
import bj.format
import cg.WorkoutDetailsState
import app.injection.startExercisePlayActivity
import eg.WorkoutDetailsViewModel
import hu.prinezo.faceyoga.R
import javax.inject.Inject
import injection.DependencyInjector
import kotlinx.android.synthetic.main.activity_workout_details.*
import base.BaseActivity
import ob.ToastHelper
import userdetails.createIntent
import app.factory2.ViewModelFactory
import app.extensions.setStatusbarTranslucent
import app.extensions.addStatusBarPadding
import app.ui.context.dpToPx
import app.ui.context.getThemeAttrValue as getAttrColor
import app.extensions.loadImage
import sb.observeScrollY
import app.extensions.setStyledText as setFormattedText
import sb.setScrollPaddingTop
import viewext.showOrGone as setVisible
import app.core.setOnVisualClickListener as onClick
import app.extensions.setStatusBarColor
import sb.setLightStatusBar

class WorkoutDetailsActivity : BaseActivity() {

    // Waits until the header image is measured before applying the scroll offset.
    private class ImageMeasureListener(
        private val view: View,
        private val activity: WorkoutDetailsActivity
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Global layout callbacks can fire many times, so the listener removes itself on the first
         * pass where the image has a nonzero size, and the padding and initial scroll state are
         * applied once.
         */
        override fun onGlobalLayout() {
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                activity.scrollViewWD.setScrollPaddingTop(activity.imgWorkoutWD.height)
                activity.onScrolled(0)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: WorkoutDetailsViewModel

    /**
     * A missing extra yields 0, which is still passed to load.
     */
    private val workoutId: Long
        get() = intent.getLongExtra("key_workout_id", 0L)

    override fun injectDependencies(): Unit = DependencyInjector.inject(this)

    override fun getLayoutId(): Int = R.layout.activity_workout_details

    override fun initialize() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(WorkoutDetailsViewModel::class.java)
        setupViews()
        viewModel.load(workoutId)
    }

    private fun setupViews() {
        setStatusBarColor(Color.TRANSPARENT)
        setStatusbarTranslucent()
        layoutMockNavbar.addStatusBarPadding()
        // An unmeasured image has height 0, which would make both the padding and the fade
        // distance wrong, so setup is deferred to ImageMeasureListener.
        if (imgWorkoutWD.measuredWidth <= 0 || imgWorkoutWD.measuredHeight <= 0) {
            imgWorkoutWD.viewTreeObserver.addOnGlobalLayoutListener(ImageMeasureListener(imgWorkoutWD, this))
        } else {
            scrollViewWD.setScrollPaddingTop(imgWorkoutWD.height)
            onScrolled(0)
        }
        setupRecyclerView()
        // Starts with the same tint that updateNavbar picks for the unscrolled header (progress
        // below 0.8).
        updateIconTint(isDarkIcons = true)
    }

    override fun setupListeners() {
        btnCloseWD.onClick { finish() }
        // Does nothing until details have been loaded.
        btnShareWD.onClick { viewModel.currentDetails?.workout?.share(this) }
        btnStartWD.onClick(true) { openSession(null) }
        userAvatarViewWD.onClick { openProfile() }
        scrollViewWD.observeScrollY { scrollY -> onScrolled(scrollY) }
        observe(viewModel.state, ::handleState)
    }

    private fun setupRecyclerView() {
        recyclerViewWD.adapter = adapter
    }

    /**
     * A tapped exercise opens the session at that exercise, while the start button passes null.
     */
    private val adapter = WorkoutAdapter { item -> openSession(item.id) }

    private fun handleState(state: WorkoutDetailsState) {
        // Loading changes nothing on screen, so views keep whatever they showed before.
        when (state) {
            is WorkoutDetailsState.Loading -> Unit
            is WorkoutDetailsState.Loaded -> bindWorkout(state.details, state.header)
            is WorkoutDetailsState.Error -> ToastHelper.show(this, state.message)
        }
    }

    private fun bindWorkout(details: WorkoutDetails, header: String) {
        val workout = details.workout
        imgWorkoutWD.loadImage(workout.imageUrl)
        tvWorkoutTitleWD.text = workout.title
        tvWorkoutMockTitleWD.text = workout.title
        btnStartWD.text = workout.format(applicationContext)
        btnStartWD.setVisible(true)
        userAvatarViewWD.user = details.author
        // A null description is shown as empty text.
        tvDescriptionWD.setFormattedText(workout.description ?: "")
        tvExerciseHeaderWD.text = header
        adapter.submitWorkout(workout)
    }

    private fun openSession(initialExerciseId: Long?) {
        // With no bundle from the view model, nothing happens and onExerciseOpened is not called.
        val extras = viewModel.getExerciseBundle(initialExerciseId) ?: return
        viewModel.onExerciseOpened()
        startExercisePlayActivity(extras)
    }

    private fun openProfile() {
        val userId = viewModel.currentDetails?.author?.userId ?: return
        startActivity(createIntent(this, userId))
    }

    /**
     * Progress is the share of the fade distance scrolled. With a 600 px image and a 100 px
     * navbar, fadeStart is 500: scrollY 250 gives 0.5, and scrollY 800 is capped at 1.
     */
    private fun onScrolled(scrollY: Int) {
        val imageHeight = imgWorkoutWD.height.toFloat()
        val fadeStart = imageHeight - layoutMockNavbar.height
        val progress = minOf(1f, scrollY / fadeStart)
        moveHeader(-scrollY)
        fadeHeader(progress)
        updateStartButtonPosition(progress)
        updateNavbar(progress)
    }

    private fun moveHeader(y: Int) {
        imgWorkoutWD.y = y.toFloat()
        tvWorkoutTitleWD.y = y.toFloat()
    }

    private fun fadeHeader(progress: Float) {
        imgWorkoutWD.alpha = 1 - progress
        tvWorkoutTitleWD.alpha = 1 - progress
    }

    private fun updateStartButtonPosition(progress: Float) {
        val imageHeight = imgWorkoutWD.height.toFloat()
        val navbarHeight = layoutMockNavbar.height.toFloat()
        // With a 600 px image, a 100 px navbar and a 40 px button, this gives 600 - 100 - 150 + 20
        // = 370. Progress 0.5 moves the button to 185, and at 1 it sits at 0.
        val buttonCenterY = imageHeight - navbarHeight - imageHeight / 4 + btnStartWD.height / 2f
        val newY = buttonCenterY * (1 - progress)
        btnStartWD.translationY = newY
    }

    private fun updateNavbar(progress: Float) {
        // Below 0.8 the icons stay dark and the navbar title is hidden. From 0.8 the title shows,
        // and only at full progress does the navbar get its background color and 2 dp elevation.
        val isDarkIcons = progress < 0.8
        val isScrolled = progress >= 1
        layoutMockNavbar.setBackgroundColor(if (isScrolled) getAttrColor(R.attr.colorBackground) else Color.TRANSPARENT)
        layoutMockNavbar.elevation = if (isScrolled) dpToPx(2f) else 0f
        tvWorkoutMockTitleWD.setVisible(!isDarkIcons)
        updateIconTint(isDarkIcons)
    }

    private fun updateIconTint(isDarkIcons: Boolean) {
        // When isDarkIcons is true, the buttons take colorBackground and setLightStatusBar gets
        // false. Otherwise they take colorTextMain and it gets true.
        setLightStatusBar(!isDarkIcons)
        val color = ColorStateList.valueOf(getAttrColor(if (isDarkIcons) R.attr.colorBackground else R.attr.colorTextMain))
        btnCloseWD.imageTintList = color
        btnShareWD.imageTintList = color
    }
}
