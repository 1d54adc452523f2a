/*
 * Shows a user's profile, identified by the "key_user_id" extra that is passed to the view model.
 * Each Loaded state fills in the avatar, name, bio, social links, exercise list and tip list, and
 * also invalidates the options menu. Invalidating the menu makes its share item visible again only
 * when the role of viewModel.userExercise can publish. Failed states show an error dialog. Tapping
 * a list item either opens the tip screen straight away or first observes the exercise details
 * before opening the play screen.
 */
package hu.prinezo.faceyoga.screens.user.userdetails.ui

import android.view.Menu
import android.view.MenuItem
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.core.setVisualClickListener
import app.exercise.vm.ExerciseHomeViewModel
import app.injection.startExercisePlayActivity
import app.extensions.enableLayoutChanges
import app.factory2.ViewModelFactory
import app.home.HomeState
import app.home.UserContent
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.user.userdetails.view.BioSocialView
import hu.prinezo.faceyoga.screens.user.userdetails.view.content.UserContentListView
import hu.prinezo.faceyoga.screens.view.ExpandableTextView
import hu.prinezo.faceyoga.screens.view.UserAvatarView
import injection.InjectionHelper
import javax.inject.Inject
import app.profile.edit.editProfileIntent as createEditProfileIntent
import app.review.callback.ReviewCallback
import app.tip.nav.tipEditIntent as createTipEditIntent
import tip.details.nav.startTipContainerActivity
import app.ui.util.showErrorDialog
import app.user.User
import app.user.allowContentUpload
import viewext.showOrGone

class UserDetailsActivity : BaseActivity() {

    private lateinit var viewModel: ExerciseHomeViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun getLayoutRes() = R.layout.activity_user_details

    override fun onPreCreate() {
        InjectionHelper.inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_user_details, menu)
        // Reads viewModel, so it relies on onContentReady having run. The item stays hidden when
        // userExercise, its role, or menu is null.
        menu?.findItem(R.id.action_share)?.isVisible =
            viewModel.userExercise?.role?.canPublish() ?: false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onContentReady() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(ExerciseHomeViewModel::class.java)
        setupScrollView()
        // Fails with NullPointerException if the intent has no user id extra (see
        // getProfileUserId).
        viewModel.setUserId(getProfileUserId())
    }

    override fun setupViews() {
        findViewById<TextView>(R.id.btnEditProfileUD).setVisualClickListener {
            startActivity(createEditProfileIntent())
        }
        findViewById<UserContentListView>(R.id.ucExercisesUD).listener = exercisesListener
        findViewById<UserContentListView>(R.id.ucTipsUD).listener = tipsListener
        observe(viewModel.state) { state -> onUiState(state) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The share item opens the profile, then falls through to super for the return value.
            R.id.action_share -> viewModel.userExercise?.openProfile(this)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onUiState(state: HomeState) {
        if (state is HomeState.Loaded) {
            // Forces onCreateOptionsMenu to run again so the share item's visibility follows the
            // newly loaded data.
            invalidateOptionsMenu()
            bindUser(state.user, state.isActive)
            // filterIsInstance drops any list element that is not UserContent, so bound lists may
            // be shorter than the state's lists.
            bindExercises(state.exercises.filterIsInstance<UserContent>())
            bindTips(state.user, state.isActive, state.tips.filterIsInstance<UserContent>())
        } else if (state is HomeState.Failed) {
            showErrorDialog(state.error)
        }
    }

    private fun setupScrollView() {
        showHomeUp()
        findViewById<ScrollView>(R.id.scrollViewUD).enableLayoutChanges()
    }

    private fun bindUser(user: User, isActive: Boolean) {
        findViewById<UserAvatarView>(R.id.userAvatarViewUD).user = user
        findViewById<TextView>(R.id.tvNameUD).text = user.name
        findViewById<ExpandableTextView>(R.id.tvBioUD).text = user.bio
        findViewById<BioSocialView>(R.id.bsInstagramUD).text = user.instagram
        findViewById<BioSocialView>(R.id.bsWebUD).text = user.webPage

        findViewById<TextView>(R.id.btnEditProfileUD).showOrGone(isActive)
        // Each optional field is hidden when it is null or empty, instead of showing a blank row.
        findViewById<ExpandableTextView>(R.id.tvBioUD).showOrGone(!user.bio.isNullOrEmpty())
        findViewById<BioSocialView>(R.id.bsInstagramUD).showOrGone(!user.instagram.isNullOrEmpty())
        findViewById<BioSocialView>(R.id.bsWebUD).showOrGone(!user.webPage.isNullOrEmpty())
    }

    private fun bindExercises(exercises: List<UserContent>) {
        findViewById<UserContentListView>(R.id.ucExercisesUD)
            .showOrGone(exercises.isNotEmpty())
        findViewById<UserContentListView>(R.id.ucExercisesUD)
            .bind(getString(R.string.exercise_title_plural), exercises)
    }

    private fun bindTips(user: User, isActive: Boolean, tips: List<UserContent>) {
        findViewById<UserContentListView>(R.id.ucTipsUD)
            .showOrGone(tips.isNotEmpty() || user.allowContentUpload(isActive))
        findViewById<UserContentListView>(R.id.ucTipsUD).bind(
            getString(R.string.tip_title_plural),
            tips,
            showAdd = user.allowContentUpload(isActive),
        )
    }

    /**
     * The !! throws if the activity was started without this extra.
     */
    private fun getProfileUserId() = intent.getStringExtra("key_user_id")!!

    /**
     * Both listeners forward the tapped item's id. Only the tips listener does anything on
     * onFlowComplete.
     */
    private val exercisesListener = object : ReviewCallback {
        override fun onReviewResult(content: UserContent) = onExerciseSelected(content.id)

        override fun onFlowComplete() {}
    }

    private val tipsListener = object : ReviewCallback {
        override fun onReviewResult(content: UserContent) = onTipSelected(content.id)

        override fun onFlowComplete() {
            // Opens the tip editor when the tip list reports its flow complete.
            startActivity(createTipEditIntent())
        }
    }

    private fun onExerciseSelected(id: Long) {
        // Each call registers a new observer on observeDetails(id), and each value it delivers
        // starts the play screen with the full exercise rather than the list item.
        observe(viewModel.observeDetails(id)) { exercise ->
            startExercisePlayActivity(exercise)
        }
    }

    private fun onTipSelected(id: Long) {
        // The tip screen gets a request built by the view model from the id, not the UserContent
        // itself.
        startTipContainerActivity(viewModel.buildRequest(id))
    }
}
