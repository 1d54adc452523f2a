/*
 * Shows the settings screen: a login prompt or user card, a premium banner, and rows for sharing,
 * rating, notifications, tutorial, language, purchase restore, info and about. Dependencies are
 * injected before attach, and the HomeViewModel is fetched in bindViews. After that, onViewsReady
 * wires the clicks and subscribes to the view model's live data. Most row clicks only call the
 * view model. The switches and banner change when the observers below react, not directly in the
 * click handlers.
 */
package settings

import androidx.lifecycle.ViewModelProviders
import app.about.startAboutActivity
import app.base.BaseFragment
import app.callbacks.ActionCallbacks
import app.callbacks.LoginListener
import app.core.setOnVisualClickListener
import app.exercise.picker.ExercisePicker
import app.extensions.showAppShareDialog
import app.extensions.showAppStore
import app.factory2.ViewModelFactory
import app.home4.HomeViewModel
import app.language.LanguageManager
import app.language2.getName
import app.login.nav.loginContainerIntent
import app.navigation.info.startInfoActivity
import app.navigation.password.changePwdIntent
import app.profile.edit.editProfileIntent
import app.ui.util.showErrorDialog
import app.user.User
import app.settings.SettingsFragment as FacesClearFragment
import injection.FragmentInjector
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.main.ui.MainActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_settings.*
import nb.PremiumScreen
import profile.dialogs.showDeleteAccountAlertDialog
import profile.dialogs.showLogoutAlertDialog
import result.UiState
import viewext.showOrGone

class SettingsFragment : BaseFragment(R.layout.fragment_settings) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    internal lateinit var viewModel: HomeViewModel

    /**
     * If the fragment is detached, activity is null and no activity is started.
     */
    private val loginListener = object : LoginListener {
        override fun onLoginClicked() {
            activity?.startActivity(activity?.let { it.loginContainerIntent() })
        }
    }

    /**
     * Maps the user card's callbacks: success edits the profile, error confirms then logs out,
     * complete confirms account deletion then calls startSync, and cancel opens the password
     * change.
     */
    private val userViewListener = object : ActionCallbacks {
        override fun onSuccess() {
            activity?.startActivity(activity?.let { it.editProfileIntent() })
        }

        override fun onError() {
            requireContext().showLogoutAlertDialog {
                viewModel.logout()
            }
        }

        override fun onComplete() {
            requireContext().showDeleteAccountAlertDialog {
                viewModel.startSync()
            }
        }

        override fun onCancel() {
            activity?.startActivity(activity?.let { it.changePwdIntent() })
        }

    }

    /**
     * Exactly one of the two views is visible: a null user shows the login prompt and hides the
     * user card.
     */
    private fun bindUser(user: User?) {
        profileLoginViewFP.showOrGone(user == null)
        profileUserViewFP.showOrGone(user != null)
        profileUserViewFP.user = user
    }

    /**
     * Only Error states produce a dialog; every other state, including null, is ignored.
     */
    private fun handleNavigationEvent(state: UiState?) {
        when (state) {
            is UiState.Error -> {
                requireActivity().showErrorDialog(state.error)
            }
            else -> {}
        }
    }

    /**
     * The banner is refreshed too, because premium status is read again whenever the user changes.
     */
    private fun applyUserChange(user: User?) {
        bindUser(user)
        updateBannerState()
    }

    /**
     * Both steps use viewModel, so bindViews must already have assigned it; otherwise the lateinit
     * access throws.
     */
    override fun onViewsReady() {
        bindClickListeners()
        observeViewModel()
    }

    /**
     * Injection must come first so viewModelFactory is set before bindViews reads it.
     */
    override fun onPreAttach() {
        FragmentInjector.inject(this)
    }

    private fun observeViewModel() {
        with(viewModel) {

            observe(credentialsLiveData) { applyUserChange(it) }

            observe(syncState) { handleNavigationEvent(it) }

            observe(timingLiveData) {
                val isOn = it
                siNotificationFS.switchOn = isOn
            }

            // The emitted value is ignored; the switch state is read again from
            // shouldShowIntroduction().
            observe(introductionLiveData) {
                val isVisible = shouldShowIntroduction()
                siTutorialFS.switchOn = isVisible
            }

            // The emitted value is ignored; the banner reads isPremiumActive() itself.
            observe(premiumLiveData) {
                updateBannerState()
            }

            observe(languageLiveData) {
                updateLanguageHint()
            }
        }
    }

    private fun bindClickListeners() {

        settingsToolBarFP.onActionClickedListener = {
            activity?.let {
                it.showAppShareDialog()
            }
        }

        premiumBannerFP.setOnVisualClickListener(true, false) {
            openPremiumScreen()
        }

        profileLoginViewFP.onSettingsProfileLoginListener = loginListener
        profileUserViewFP.listener = userViewListener

        siRateFS.setOnClickListener {
            activity?.let {
                it.showAppStore()
            }
        }

        // The switch is not flipped here; timingLiveData updates it once the view model emits.
        siNotificationFS.setOnClickListener {
            viewModel.scheduleTimingNotification()
        }

        siTutorialFS.setOnClickListener {
            viewModel.markIntroductionShown()
        }

        siLanguageFS.setOnClickListener {
            ExercisePicker.showPicker(requireActivity())
        }

        siRestorePurchaseFS.setOnClickListener {
            viewModel.restorePurchases()
        }

        siInformationFS.setOnClickListener {
            activity?.startInfoActivity()
        }

        siAboutFS.setOnClickListener {
            activity?.startAboutActivity()
        }
    }

    /**
     * When premium is active, the premium screen opens; otherwise the info dialog appears, but
     * only if the host is a MainActivity.
     */
    private fun openPremiumScreen() {
        if(viewModel.isPremiumActive()) {
            PremiumScreen.openPremium(requireContext())
        } else {
            (activity as? MainActivity)?.showInfoDialog()
        }

        // Close the hosting bottom sheet, if there is one
        (parentFragment as? FacesClearFragment)?.dismiss()
    }

    /**
     * The hint comes from LanguageManager's current selection, not from the value that
     * languageLiveData emitted.
     */
    private fun updateLanguageHint() {
        siLanguageFS.hint = LanguageManager.getInstance(requireContext()).getSelectedLanguage()
            .getName(requireContext())
    }

    private fun updateBannerState() {
        premiumBannerFP.premiumActive = viewModel.isPremiumActive()
    }

    /**
     * Scoping to requireActivity() shares one HomeViewModel instance with other fragments of the
     * same activity.
     */
    override fun bindViews() {
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(HomeViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
