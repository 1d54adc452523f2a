/*
 * Edits an existing tip, or creates a new one when the intent carries no tip id. After injection,
 * onContentReady shows the up arrow, shows the delete button only for a known id, and passes the
 * id to TipViewModel, which replies through observeResult. A Ready result places a
 * TipDetailsFragment in the container. Save builds params from that fragment and submits them,
 * while delete asks for confirmation first. An Empty result closes the screen.
 */
package hu.prinezo.faceyoga.screens.tip.edit.ui

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import app.ui.util.showErrorDialog
import app.base.BaseActivity
import app.core.setVisualClickListener
import tip.details.nav.TipDetailsFragment
import tip.details.nav.newInstanceWithParams
import app.tips.dialogs.showTipDeleteDialog
import app.extensions.getNullableLong
import app.extensions.showFragmentFaded
import app.factory2.ViewModelFactory
import hu.prinezo.faceyoga.R
import hu.prinezo.faceyoga.screens.view.button.AppIconButton
import injection.InjectionHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_tip_edit.*
import sync.result.SyncResult
import app.tip2.TipViewModel
import tips.TipDetailsParams
import viewext.showView

class TipEditActivity : BaseActivity() {
  override fun getLayoutRes(): Int
    = R.layout.activity_tip_edit

  private var currentFragment: TipDetailsFragment? = null

  override fun onPreCreate() {
    InjectionHelper.inject(this)
  }

  override fun setupViews() {
    tool_bar.findViewById<AppCompatImageView>(R.id.btnDeleteTS).setVisualClickListener { confirmDelete() }
    tool_bar.findViewById<AppIconButton>(R.id.btnSaveTS).setVisualClickListener { saveTip() }
    observe(viewModel.observeResult) { applyState(it) }
  }

  /**
   * Null means no id was passed, which hides the delete button and gives the view model a null
   * article id.
   */
  private val articleId: Long?
    get() = intent.getNullableLong("key_tip_id")

  override fun onContentReady() {
    setupUi()
    loadTip()
  }

  @Inject lateinit var viewModelFactory: ViewModelFactory
  /**
   * The view model is created lazily on first access, so viewModelFactory must already be injected
   * by onPreCreate.
   */
  private val viewModel: TipViewModel by viewModels { viewModelFactory }

  private fun applyState(state: SyncResult) {
    // The save button shows its loading indicator only while the result is Done.
    tool_bar.findViewById<AppIconButton>(R.id.btnSaveTS).loading = state is SyncResult.Done
    when (state) {
      is SyncResult.Failed -> showErrorDialog(state.error)
      is SyncResult.Ready -> showTipDetails(state.params)
      is SyncResult.Empty -> finish()
      else -> {}
    }
  }

  private fun confirmDelete() {
    showTipDeleteDialog { viewModel.deleteTip() }
  }

  private fun setupUi() {
    showHomeUp()
    updateDeleteButton()
  }

  private fun loadTip() {
    viewModel.setArticleId(articleId)
  }

  private fun updateDeleteButton() {
    tool_bar.findViewById<AppCompatImageView>(R.id.btnDeleteTS).showView(articleId != null)
  }

  private fun showTipDetails(params: TipDetailsParams) {
    currentFragment = newInstanceWithParams(params)
    showFragmentFaded(currentFragment!!, R.id.tipDetailsContainer, false)
  }

  private fun saveTip() {
    // If no fragment has been shown yet, null is submitted.
    viewModel.submitTip(currentFragment?.buildTipParams())
  }
}
