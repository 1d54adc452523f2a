/*
 * Displays and edits a single tip held by TipDetailsViewModel. bindViews loads the serialized
 * params into the view model first and then runs every bind step, so the bind steps read view
 * model state only after the params are in place. A new image comes through a chain of activity
 * results: the source dialog leads to the camera (100) or the gallery (101), both feed the crop
 * screen, and the crop result (203) stores the file path in the view model's customText and shows
 * the image. buildTipParams later reads the input views and that path back into a TipEdit.
 */
package tip.details.nav

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.viewModels
import app.base.BaseFragment
import app.content.joinToTagString
import app.content.setupWithTextView
import app.content.toTagList
import app.core.setOnVisualClickListener
import app.extensions.addStatusBarMargin
import app.extensions.addStatusBarPadding
import app.extensions.launchCropActivity
import app.extensions.launchImageSelection
import app.extensions.loadImage
import app.extensions.startCameraActivity
import app.factory2.ViewModelFactory
import chooser.ChooserItem
import app.language.LanguageManager
import app.language2.getName
import app.tip.nav.tipEditIntent
import app.tips2.openTipLink
import app.ui.util.PictureSourceListener
import app.ui.util.showCreatePictureDialog
import userdetails.createIntent
import com.theartofdev.edmodo.cropper.CropImage
import hu.prinezo.faceyoga.R
import injection.FragmentInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_tip_details.*
import tips.TipDetailsParams
import tips.TipEdit
import tips2.TipDetailsViewModel
import viewext.showOrGone
import viewext.showView

/**
 * Shows one tip either as read-only text or, when isEditing, as editable inputs; each bind
 * step switches between the paired views.
 */
class TipDetailsFragment : BaseFragment(R.layout.fragment_tip_details) {

    companion object

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily through the injected factory, so it must not be read before onPreAttach has
     * filled viewModelFactory.
     */
    private val viewModel: TipDetailsViewModel by viewModels { viewModelFactory }

    override fun onPreAttach() {
        FragmentInjector.inject(this)
    }

    override fun bindViews() {
        initViews()
        bindAll()
    }

    override fun onViewsReady() {
        // Opens the edit screen for the current tip; the id passed is null when no tip actions are
        // loaded.
        btnTipEditFT.setOnClickListener {
            requireActivity().startActivity(
                requireActivity().tipEditIntent(
                    tipId = viewModel.tipActions?.id
                )
            )
        }
        btnImageEditFT.setOnVisualClickListener(true) {
            requestImagePermission()
        }
        userAvatarViewFT.setOnVisualClickListener {
            openAuthorProfile()
        }

        btnShareTD.setOnVisualClickListener {
            viewModel.tipActions?.openTipLink(requireActivity())
        }
    }

    /**
     * Only successful results are handled, so a cancelled camera shot, gallery pick or crop leaves
     * the current image unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // The camera writes to the file prepared in viewModel.fileUri, so its result is read
            // from there rather than from data; a gallery pick carries its Uri in data and is
            // ignored if that is missing.
            when (requestCode) {
                // camera
                100 -> this@TipDetailsFragment.launchCropActivity(photoUri = viewModel.fileUri)
                // gallery
                101 -> data?.data?.let { this@TipDetailsFragment.launchCropActivity(photoUri = it) }
                // crop
                203 -> {
                    val result = CropImage.getActivityResult(data)
                    handleCropResult(result)
                }
            }
        }
    }

    private fun openImagePicker() {
        // The view model file is prepared before the gallery opens, just as launchCamera does;
        // request code 101 routes the pick back into onActivityResult.
        viewModel.prepareFile()
        this@TipDetailsFragment.launchImageSelection(101)
    }

    private fun handleCropResult(result: CropImage.ActivityResult) {
        val resultUri: Uri = result.uri
        // The cropped file's local path is kept in customText, which buildTipParams sends as
        // pictureFilePath, while the image view gets the full Uri string.
        viewModel.customText = resultUri.path
        loadTipImage(resultUri.toString())
    }

    private fun requestImagePermission() {
        requireActivity().showCreatePictureDialog(object : PictureSourceListener {
            override fun onLibrarySelected() {
                openImagePicker()
            }

            override fun onCameraSelected() {
                launchCamera()
            }
        })
    }

    private fun openAuthorProfile() {
        // No profile is opened when the tip has no author or the author has no id.
        val userId = viewModel.author?.userId

        if (userId != null) {
            val intent = activity?.let { createIntent(it, userId) }
            startActivity(intent)
        }
    }

    private fun initViews() {
        // Params are loaded first because the later steps and bindAll read view model state that
        // depends on them.
        loadParams()
        setupApprovalViews()
        populateLanguages()
    }

    private fun populateLanguages() {
        // Every app language becomes a chooser item keyed by its language code, the id that
        // bindLanguage selects and buildTipParams reads back.
        val languageItems =
            LanguageManager.getInstance(requireContext()).appLanguages.map { language ->
                ChooserItem(
                    id = language.languageCode,
                    label = language.getName(requireContext())
                )
            }

        tiLanguageFT.items = languageItems
    }

    private fun setupApprovalViews() {
        tvContentApprovalStateFT.addStatusBarPadding()
        btnTipEditFT.addStatusBarMargin()
    }

    private fun loadParams() {
        // Requires the arguments to hold a TipDetailsParams under "key_params", as
        // newInstanceWithParams stores it.
        viewModel.setTipDetailsParams(arguments?.getSerializable("key_params") as TipDetailsParams)
    }

    private fun bindApprovalState() {
        // The approval text is filled only when a state exists, and the label is hidden in editing
        // mode either way.
        viewModel.tipActions?.contentApprovalState?.let {
            it.setupWithTextView(tvContentApprovalStateFT)
        }

        tvContentApprovalStateFT.showView(!viewModel.isEditing)
    }

    private fun bindDescription() {
        // Both the read-only text and the input get the description, with an empty string in place
        // of null for the input; isEditing decides which of the two is visible.
        val description = viewModel.tipActions?.description

        tvDescriptionFT.text = description
        tiDescriptionFT.value = description ?: ""

        tvDescriptionFT.showOrGone(!viewModel.isEditing)
        tiDescriptionFT.showOrGone(viewModel.isEditing)
    }

    private fun bindEditButtons() {
        // Tip editing is offered only on the user's own tip outside editing mode; image
        // editing only inside it.
        btnTipEditFT.showView(viewModel.isOwnTip && !viewModel.isEditing)
        btnImageEditFT.showView(viewModel.isEditing)
    }

    private fun bindImage() {
        loadTipImage(viewModel.tipActions?.image)
    }

    private fun loadTipImage(imagePath: String?) {
        // When the tip has no image, editing mode shows the bundled placeholder, and the
        // other mode passes an empty path.
        val image = imagePath ?: if (viewModel.isEditing) {
            "file:///android_asset/images/img_placeholder_tip_image.png"
        } else {
            ""
        }
        imgTipFT.loadImage(
            imageUri = image,
            centerCrop = true
        )
    }

    private fun bindLanguage() {
        // A tip without its own language falls back to the app's currently selected language, so
        // the chooser always has an item selected.
        val languageId = viewModel.tipActions?.language
            ?: LanguageManager.getInstance(requireContext()).getSelectedLanguage().languageCode

        tiLanguageFT.currentItemId = languageId

        tiLanguageFT.showOrGone(viewModel.isEditing)
    }

    private fun bindShareButton() {
        btnShareTD.showOrGone(!viewModel.isEditing)
    }

    private fun bindTags() {
        // Tags are shown in the input as one joined string and are split back into a list by
        // toTagList in buildTipParams.
        tiTagFT.value = viewModel.tipActions?.tags?.joinToTagString() ?: ""

        tiTagFT.showOrGone(viewModel.isEditing)
    }

    private fun bindAll() {
        bindApprovalState()
        bindImage()
        bindEditButtons()
        bindTitle()
        bindAvatar()
        bindShareButton()
        bindDescription()
        bindTags()
        bindLanguage()
    }

    private fun bindTitle() {
        val title = viewModel.tipActions?.title

        tvTitleFT.text = title
        tiTitleFT.value = title ?: ""

        tvTitleFT.showOrGone(!viewModel.isEditing)
        tiTitleFT.showOrGone(viewModel.isEditing)
    }

    private fun bindAvatar() {
        userAvatarViewFT.user = viewModel.author
        userAvatarViewFT.showOrGone(!viewModel.isEditing)
    }

    private fun launchCamera() {
        viewModel.prepareFile()
        // The camera writes its photo to fileUri, which onActivityResult then hands to the crop
        // screen.
        this@TipDetailsFragment.startCameraActivity(viewModel.fileUri)
    }

    /**
     * Collects the current state into a TipEdit: the id and remote image url come from the loaded
     * tip, the picture file path comes from the last crop, and the title, description, tags and
     * language come from the input views.
     */
    fun buildTipParams(): TipEdit = TipEdit(
        id = viewModel.tipActions?.id,
        pictureFilePath = viewModel.customText,
        pictureUrl = viewModel.tipActions?.image,
        tipTitle = tiTitleFT.value,
        tipDescription = tiDescriptionFT.value,
        tags = tiTagFT.value?.toTagList(),
        language = tiLanguageFT.currentItemId,
    )

}
