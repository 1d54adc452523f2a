/*
 * Shows a horizontally scrolling chart of summary items alongside a horizontal picture list,
 * workout and exercise counters, and a control for adding a picture. bindViews obtains the view
 * model and builds the header, chart list and picture list. onViewsReady wires the click handlers
 * and starts observing the view model once the chart list has a measured size. The summary stream
 * fills the chart adapter through renderState, and the adapter reports a chosen summary back to
 * bindSummary. Scrolling the chart writes the visible time range into the view model, and a
 * successful camera capture makes it sync and reload.
 */
package renmenex

import android.app.Activity
import android.content.Intent
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.RoundedTextAnimator
import app.base.BaseFragment
import app.core.setVisualClickListener
import app.extensions.addStatusBarPadding
import app.extensions.getFallRightRecyclerViewAnimation
import app.extensions.getHorizontalLayoutManager
import app.extensions.startFrontCamera
import app.factory2.ViewModelFactory
import app.renmenex.insights.RenmeNexChartAdapter
import app.renmenex.insights.PictureListAdapter
import injection.FragmentInjector
import app.model.RenmeNexSummary
import app.model.LoadState
import app.model.Period2
import app.model.Section
import app.premium5.PremiumBenefit
import app.premium5.showAction
import app.settings.showSettingsFragment
import viewext.showView
import renmenex.photopreview.renmeNexPhotoPreviewIntent
import ralvotor.RenmeNexViewModel
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.main.ui.MainActivity
import hu.prinezo.faceyoga.screens.view.UserAvatarView
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_renmenex.*

class RenmeNexFragment : BaseFragment(R.layout.fragment_renmenex) {

    // Created in bindViews and shared by the scroll listener, bindSummary, the tab listener and
    // the camera flow.
    internal lateinit var viewModel: RenmeNexViewModel
    // bindSummary reads the animators and picListAdapter, so all of these lateinit fields must be
    // set before the chart adapter reports a summary.
    private lateinit var listAdapter: RenmeNexChartAdapter
    private lateinit var listLayoutManager: LinearLayoutManager
    private lateinit var picListAdapter: PictureListAdapter
    private lateinit var workoutCountAnimation: RoundedTextAnimator
    private lateinit var exerciseCountAnimation: RoundedTextAnimator

    // Filled by FragmentInjector.inject in onPreAttach; reading it before that throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onPreAttach() {
        FragmentInjector.inject(this)
    }

    override fun bindViews() {
        // ViewModelProviders scopes the instance to this fragment, so the same view model survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RenmeNexViewModel::class.java)

        setupHeader()
        setupRecyclerView()
        setupPicList()
    }

    private fun setupRecyclerView() {
        renmeNexRecyclerView.apply {
            // The adapter gets the RecyclerView itself plus a callback that pushes each summary it
            // reports into bindSummary.
            listAdapter = RenmeNexChartAdapter(this) { summary ->
                bindSummary(summary)
            }

            // Kept in a field because the scroll listener queries it for visible positions.
            listLayoutManager = getHorizontalLayoutManager()

            // Keeps the view model's time range in sync with the visible chart items
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(rv, dx, dy)
                    // Both positions index straight into the adapter's item list, so the range is
                    // updated only while the list shows items at those positions.
                    val firstPosition = listLayoutManager.findFirstVisibleItemPosition()
                    val lastPosition = listLayoutManager.findLastVisibleItemPosition()
                    if (firstPosition == RecyclerView.NO_POSITION || lastPosition == RecyclerView.NO_POSITION) return

                    // Example: with items 3 through 9 visible, the range becomes
                    // items[3].timestamp to items[9].timestamp.
                    viewModel.setFromMillis(listAdapter.getItems()[firstPosition].timestamp)
                    viewModel.setToMillis(listAdapter.getItems()[lastPosition].timestamp)
                }
            })

            // The layout animation runs when the adapter's items are first laid out.
            layoutAnimation = getFallRightRecyclerViewAnimation()
            layoutManager = listLayoutManager
            adapter = listAdapter
        }
    }

    private fun setupHeader() {
        rootLayoutFH.addStatusBarPadding()

        with(toolBarFH) {
            findViewById<TextView>(R.id.tvTitleTBM).text = getString(R.string.renmenex_title)
        }

        // Tab 0 is the week view and tab 1 the year view, matching the mapping in
        // onPositionChangedListener.
        with(typeTabLayout) {
            position0Title = getString(R.string.renmenex_week)
            position1Title = getString(R.string.renmenex_year)
        }

        with(tvWorkoutCount) {
            // Each animator drives its counter TextView and is animated by bindSummary.
            workoutCountAnimation = RoundedTextAnimator(this)
        }

        with(tvExerciseCount) {
            exerciseCountAnimation = RoundedTextAnimator(this)
        }
    }

    private fun setupPicList() {
        renmeNexPicRecyclerView.apply {
            picListAdapter = PictureListAdapter(this) {
                // If the fragment has no activity, the lambda returns early and nothing is
                // started; otherwise the tapped picture goes into the preview intent.
                activity?.startActivity((activity ?: return@PictureListAdapter).renmeNexPhotoPreviewIntent(it))
            }

            layoutAnimation = getFallRightRecyclerViewAnimation()
            layoutManager = getHorizontalLayoutManager()
            adapter = picListAdapter
        }

        adjustPicPadding()
    }

    // Pads the picture list so that a single picture sits in the horizontal center
    private fun adjustPicPadding() {
        val recyclerView = renmeNexPicRecyclerView
        // Padding needs a real width, so it is applied now if the list is measured, otherwise
        // after the first layout that gives it a size.
        if (recyclerView.measuredWidth > 0 && recyclerView.measuredHeight > 0) {
            // A picture is three quarters as wide as it is tall; if the dimension is 200 px, it is
            // 150 px wide, and a 1080 px list gets (1080 - 150) / 2 = 465 px on each side.
            val imageHeight = resources.getDimension(R.dimen.renmenex_pic_height) / 4 * 3
            val viewWidth = renmeNexPicRecyclerView.width
            val padding = ((viewWidth - imageHeight) / 2).toInt()
            renmeNexPicRecyclerView.setPadding(padding, 0, padding, 0)
        } else {
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (recyclerView.measuredWidth > 0 && recyclerView.measuredHeight > 0) {
                        // Removing the listener makes the padding run once instead of on every
                        // later layout pass.
                        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val imageHeight = resources.getDimension(R.dimen.renmenex_pic_height) / 4 * 3
                        val viewWidth = renmeNexPicRecyclerView.width
                        val padding = ((viewWidth - imageHeight) / 2).toInt()
                        renmeNexPicRecyclerView.setPadding(padding, 0, padding, 0)
                    }
                }
            })
        }
    }

    // Runs whenever the chart adapter reports a summary and refreshes every dependent view from
    // it.
    private fun bindSummary(summary: RenmeNexSummary) {
        tvBarLongTitle.text = summary.longTitle
        tvBarSubTitle.text = summary.subTitle

        workoutCountAnimation.animateTo(summary.workoutCount.toFloat())
        exerciseCountAnimation.animateTo(summary.exerciseCount.toFloat())

        // The singular title is used only for exactly 1; a count of 0 takes the plural.
        tvWorkoutCountTitle.setText(if (summary.workoutCount == 1) R.string.workout_title else R.string.workout_title_plural)
        tvExerciseCountTitle.setText(if (summary.exerciseCount == 1) R.string.exercise_title else R.string.exercise_title_plural)

        picListAdapter.setPictures(summary.pictures)

        // The camera is offered only when pictures are allowed and the period is WEEK.
        val showCamera = if (summary.isPictureAllowed) {
            if (viewModel.period == Period2.WEEK) true else false
        } else false

        // With no pictures, the empty message shows if the camera is offered and the photos-count
        // layout shows if it is not; with pictures, neither shows.
        tvPictureEmpty.showView(showCamera && summary.pictures.isEmpty())

        if (showCamera) btnAddPicture.show() else btnAddPicture.hide()

        layoutPhotosCount.showView(!showCamera && summary.pictures.isEmpty())
    }

    // Only the Idle state opens the unlimited-pictures premium action; every other state,
    // including null, is ignored.
    private fun handleUnlimitedEvent(data: LoadState?) {
        when (data) {
            is LoadState.Idle -> {
                PremiumBenefit.UNLIMITED_RENMENEX_IMAGE.showAction(requireContext())
            }
            else -> {}
        }
    }

    // Placeholder and null leave the screen unchanged; Items with a null list updates only the
    // title.
    private fun renderState(section: Section?) {
        when (section) {
            is Section.Placeholder -> {}
            is Section.Items -> {
                tvRenmeNexTitle.text = section.title
                section.items?.let {
                    listAdapter.setItems(it)
                }
            }
            null -> {}
        }
    }

    override fun onViewsReady() {
        val icon: ImageView = toolBarFH.findViewById(R.id.imgAppIconTBM)
        // If the host is not MainActivity, the cast yields null and the tap does nothing.
        icon.setVisualClickListener { (activity as? MainActivity)?.showHome() }

        val home: UserAvatarView = toolBarFH.findViewById(R.id.userAvatarViewTBM)
        home.setVisualClickListener(true) { (activity as? MainActivity)?.showSettingsFragment() }

        typeTabLayout.apply {
            // Any position other than 0 selects YEAR; the new period also controls whether
            // bindSummary offers the camera.
            onPositionChangedListener = { pos ->
                viewModel.period = if (pos == 0) Period2.WEEK else Period2.YEAR
            }
        }

        btnToday.setVisualClickListener {
            // Delegates to the chart adapter's selectCurrent.
            clearList()
        }

        btnAddPicture.setOnClickListener {
            // The camera starts only after the view model emits a non-null picture URI.
            launchImagePicker()
        }

        // The view model is observed only once the chart list has been measured
        if (renmeNexRecyclerView.measuredWidth > 0 && renmeNexRecyclerView.measuredHeight > 0) {
            viewModel.apply {
                observe(summary) { renderState(it) }
                observe(entries) { handleUnlimitedEvent(it) }
                observe(user) { toolBarFH.findViewById<UserAvatarView>(R.id.userAvatarViewTBM).user = it }
            }
        } else {
            // ViewModelBindListener registers the same three observers once the list has been
            // measured.
            renmeNexRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(ViewModelBindListener())
        }
    }

    private fun clearList() {
        listAdapter.selectCurrent()
    }

    private fun launchImagePicker() {
        observe(viewModel.pictureUri) { uri ->
            uri?.let { startFrontCamera(it, REQUEST_IMAGE_CAPTURE) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the camera request with RESULT_OK reloads, so a cancelled capture leaves the data
        // untouched.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            viewModel.syncAndReload()
        }
    }

    // Inner so it can reach the fragment's views, viewModel and observe.
    private inner class ViewModelBindListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (renmeNexRecyclerView.measuredWidth > 0 && renmeNexRecyclerView.measuredHeight > 0) {
                // Detaching first means the observers are registered a single time, not on every
                // layout pass.
                renmeNexRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                viewModel.apply {
                    observe(summary) { renderState(it) }
                    observe(entries) { handleUnlimitedEvent(it) }
                    observe(user) { toolBarFH.findViewById<UserAvatarView>(R.id.userAvatarViewTBM).user = it }
                }
            }
        }
    }

    companion object {
        /**
         * Passed to startFrontCamera and matched in onActivityResult to recognise the capture
         * result.
         */
        private const val REQUEST_IMAGE_CAPTURE = 100
    }
}
