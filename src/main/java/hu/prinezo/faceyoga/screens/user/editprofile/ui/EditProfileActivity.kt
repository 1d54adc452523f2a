/*
 * Lets the user edit their profile: the fields are filled from the view model's current user, and
 * the toolbar save button sends every field value back through saveProfile. The save button's
 * enabled and loading flags and the name hint follow the view model's state. An unknown state
 * closes the screen, and error messages open an error dialog. Changing the avatar runs as a chain
 * of activity results: a photo file is created in the view model, the camera or gallery result
 * goes to the cropper, and the cropped image is stored in the view model and shown in the avatar
 * view.
 */
package hu.prinezo.faceyoga.screens.user.editprofile.ui

import android.content.Intent
import androidx.lifecycle.ViewModelProviders
import app.base.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage
import app.ui.util.PictureSourceListener
import app.ui.util.showCreatePictureDialog
import app.ui.util.showErrorDialog
import app.extensions.enable
import app.extensions.launchCropActivity
import app.extensions.launchImageSelection
import app.extensions.startCameraActivity
import app.factory2.ViewModelFactory
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.view.button.AppIconButton
import injection.inject
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_edit_profile.*
import app.profile.ProfileViewModel
import state.HintSource
import state.UiState
import app.user.User
import app.core.setVisualClickListener

class EditProfileActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: ProfileViewModel

    override fun onPreCreate(): Unit = inject()
    override fun getLayoutRes(): Int = R.layout.activity_edit_profile

    /**
     * setupInputs reads option lists from the view model, so the view model must be assigned
     * before it runs.
     */
    override fun onContentReady() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileViewModel::class.java)
        initializeBase()
        setupInputs()
    }

    override fun setupViews(): Unit = userAvatarViewEP.run {
        setVisualClickListener(true) { showAvatarOptions() }
        tiNameEP.textWatcher = { viewModel.username = it }
        tool_bar.findViewById<AppIconButton>(R.id.btnSaveTS).setVisualClickListener { submitProfile() }
        observe(viewModel.currentUser, ::bindUser)
        observe(viewModel.state, ::renderUiState)
        observe(viewModel.messages, ::handleAction)
    }

    private fun handleAction(action: UiState?) {
        when (action) {
            is UiState.ErrorState -> showErrorDialog(action.error)
            else -> {}
        }
    }

    /**
     * Example: a NamedHintSource gives isLoading false and a disabled button with the name hint
     * shown, while an EmptyHintSource shows loading on a button that stays enabled.
     */
    private fun renderUiState(state: HintSource): Unit = tiNameEP.run {
        hint = null
        val saveButton = tool_bar.findViewById<AppIconButton>(R.id.btnSaveTS)
        val isLoading = state is HintSource.EmptyHintSource
        saveButton.loading = isLoading
        saveButton.enable(
            isLoading || state is HintSource.DefaultHintSource)
        if (state is HintSource.NamedHintSource) { hint = state.nameHint }
        else if (state is HintSource.UnknownHintSource) finish()
    }

    /**
     * A null username still gives "@", which getInstagramUsername strips back to an empty string.
     */
    private fun formatInstagramHandle(username: String?) = "@${username ?: ""}"

    // The input shows the handle with a leading "@", which is stripped before saving
    private fun getInstagramUsername() = tiInstagramEP.value?.replace("@", "")

    private fun initializeBase() {
        showHomeUp()
    }

    private fun setupInputs() = tiInstagramEP.run {
        hint = "${getString(R.string.app_eg)}: ${
            formatInstagramHandle(getString(R.string.app_instagram_username))
        }"
        tiBirthYearED.run {
            items = viewModel.getNumberOptions()
            defaultItem = viewModel.getDefaultBirthYearOption()
        }
        // Gender items come from getRegionOptions and expertise items from getLanguageOptions, and
        // the ids chosen from these lists are what submitProfile sends.
        tiGenderEP.apply { items = viewModel.getRegionOptions() }
        tiExpertiseEP.items = viewModel.getLanguageOptions()
    }


    private fun submitProfile() {
        // A birth year id that is not numeric becomes null, and a missing newsletter checkbox
        // counts as false.
        viewModel.saveProfile(
            tiNameEP.value,
            getInstagramUsername(),
            tiWebEP.value,
            tiBioEP.value,
            tiBirthYearED.currentItem?.id?.toIntOrNull(),
            tiGenderEP.currentItem?.id,
            tiExpertiseEP.currentItem?.id,
            checkBoxNewsletterEP?.isChecked ?: false)
    }

    private fun showAvatarOptions() = showCreatePictureDialog(object :
        PictureSourceListener {
        override fun onLibrarySelected() = launchImagePicker()
        override fun onCameraSelected() = launchCamera()
    })

    private fun launchImagePicker() {
        viewModel.createPhotoFile()
        launchImageSelection(GALLERY_REQUEST)
    }

    private fun launchCamera() {
        // The photo file must exist before the camera starts, because the capture result is later
        // cropped from the same getPhotoUri.
        viewModel.createPhotoFile()
        startCameraActivity(viewModel.getPhotoUri())
    }

    private fun bindUser(user: User?) = userAvatarViewEP.run {
        this.user = user
        tiNameEP.value = user?.name ?: ""
        tiInstagramEP.value = formatInstagramHandle(user?.instagram)
        tiWebEP.value = user?.webPage ?: ""
        // Numeric user values are turned into strings so they match the option ids.
        tiBirthYearED.currentItemId = user?.birthYear?.toString()
        tiGenderEP.currentItemId = user?.gender?.toString()
        tiExpertiseEP.currentItemId = user?.faceYogaExpertise?.toString()
        tiBioEP.value = user?.bio ?: ""
        checkBoxNewsletterEP?.isChecked = user?.newsLetter ?: false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored; only RESULT_OK continues the pick, crop and
        // store chain.
        if (resultCode == RESULT_OK) when (requestCode) {
            CAPTURE_PICTURE_REQUEST -> launchCropActivity(viewModel.getPhotoUri())
            // A gallery result without data returns before any crop is started.
            GALLERY_REQUEST -> launchCropActivity(data?.data ?: return)
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> handleCropResult(
                CropImage.getActivityResult(data))
        }
    }


    private fun handleCropResult(result: CropImage.ActivityResult) {
        val resultUri = result.uri
        // The view model keeps the file path of the cropped image, while the avatar view gets the
        // full URI string.
        viewModel.photo = resultUri.path
        userAvatarViewEP.photoFilePath = resultUri.toString()
    }

    companion object {
        private const val CAPTURE_PICTURE_REQUEST = 100
        private const val GALLERY_REQUEST = 101
    }
}
