/*
 * Previews one image file over a transparent theme and lets the user close it or delete it. The
 * path comes from the launching intent's "key_image_path" extra. After injection in onPreCreate,
 * onContentReady gets an ImageViewModel from the injected factory, styles the preview and loads
 * the file into the ImageView. Delete hands a confirmation dialog a callback that observes
 * viewModel.loadImage for the same path and finishes the activity when the observer fires.
 */
package hu.prinezo.faceyoga.screens.renmenex.photopreview.ui

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.ui.context.getCompatColor
import app.core.setVisualClickListener
import injection.InjectionHelper
import app.renmenex.dialogs.showRenmeNexPhotoDeleteDialog as showHealthLogPhotoDeleteDialog
import app.extensions.loadImageFile
import app.factory2.ViewModelFactory
import app.renmenex.ui.ImageViewModel
import hu.prinezo.faceyoga.R
import javax.inject.Inject

class RenmeNexPhotoPreviewActivity : BaseActivity() {

    private lateinit var viewModel: ImageViewModel
    /**
     * Filled in by InjectionHelper.inject during onPreCreate, so it is set before onContentReady
     * builds the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun getLayoutRes() = R.layout.activity_photo_preview

    /**
     * Layers TransparentTheme on top of the activity theme each time the theme is read, and
     * force=true lets its attributes override the ones already set.
     */
    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        theme.applyStyle(R.style.TransparentTheme, true)
        return theme
    }

    override fun onPreCreate() = InjectionHelper.inject(this)

    override fun onContentReady() {
        // ViewModelProvider returns the same ImageViewModel instance for this activity across
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[ImageViewModel::class.java]
        setupView()
        loadImage()
    }

    /**
     * Close finishes immediately, while delete goes through the confirmation dialog first.
     */
    override fun setupViews() {
        findViewById<View>(R.id.btnClosePP).setVisualClickListener {
            finish()
        }
        findViewById<View>(R.id.btnDeletePP).setVisualClickListener {
            onDeleteRequested()
        }
    }

    private fun setupView() {
        val imageView = findViewById<ImageView>(R.id.imgPreviewPP)
        // Clipping to the outline trims the image to the view's outline, for example rounded
        // background corners.
        imageView.clipToOutline = true
        setBarColor(getCompatColor(R.color.colorBackground))
    }

    private fun onDeleteRequested() {
        showHealthLogPhotoDeleteDialog { observeDeleteResult() }
    }

    private fun observeDeleteResult() {
        observe(viewModel.loadImage(imagePath)) {
            finish()
        }
    }

    /**
     * A missing extra yields an empty path instead of null, so the load and delete calls always
     * receive a String.
     */
    private val imagePath: String
        get() = intent.getStringExtra("key_image_path") ?: ""

    private fun loadImage() {
        val imageView = findViewById<ImageView>(R.id.imgPreviewPP)
        imageView.loadImageFile(imagePath)
    }

}
