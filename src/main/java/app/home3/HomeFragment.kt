/*
 * Home screen fragment that injects its view-model factory, binds three section containers back to
 * itself and renders each ScreenState the view model emits. Every state first hides the progress
 * bar. Empty shows it again. Content fills the banner flag and four lists. Error opens an error
 * dialog. openArticle starts the web view directly. openExercise and openTip start their activity
 * only once the view model's load emits.
 */
package app.home3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.article.Article
import app.core.setOnVisualClickListener
import app.databinding.FragmentHomeBinding
import app.factory2.ViewModelFactory
import injection.FragmentInjector
import app.injection.startExercisePlayActivity
import app.livedata.observe
import app.screen.ScreenState
import app.settings.showSettingsFragment
import app.tips2.TipDetails
import app.ui.base.BaseViewBindingFragment
import app.ui.util.showErrorDialog
import exercise.model.Exercise
import exercise.model.ExerciseDetails
import home.HomeViewModel
import hu.prinezo.faceyoga.screens.main.ui.MainActivity
import javax.inject.Inject
import tip.details.nav.startTipContainerActivity
import viewext.showView
import webview.startWebViewActivity

class HomeFragment : BaseViewBindingFragment<FragmentHomeBinding>() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    /**
     * The view model is created lazily through viewModelFactory on first access, so it must not be
     * read before onPreAttach has injected the factory.
     */
    private val homeViewModel: HomeViewModel by viewModels { viewModelFactory }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding get() {
        return FragmentHomeBinding::inflate
    }

    override fun onPreAttach() {
        FragmentInjector.inject(this)
    }

    override fun setupViews() {
        setupHome()
    }

    override fun setupListeners() {
        binding?.toolbar?.userAvatar?.setOnVisualClickListener(true) {
            (activity as? MainActivity)?.showSettingsFragment()
        }

        // Each emission is assigned to the toolbar avatar's user.
        observe(homeViewModel.getExercises()) { user -> binding?.toolbar?.userAvatar?.user = user }

        observe(homeViewModel.items) { screenState -> handleUiState(screenState) }
    }

    private fun setupHome() {
        setupLayout()
        bindContainerFragments()
    }

    private fun bindContainerFragments() {
        // Only the exercise, tip and article containers get this fragment; the language and
        // tutorial containers receive data but no fragment reference.
        binding?.exerciseContainer?.fragment = this
        binding?.tipContainer?.fragment = this
        binding?.articleContainer?.fragment = this
    }

    private fun handleUiState(screenState: ScreenState) {
        // Hiding the bar first means only Empty leaves the spinner visible; Content and Error end
        // with it hidden, and any other state is ignored.
        binding?.progressBar?.showView(false)

        when (screenState) {
            is ScreenState.Empty -> {
                binding?.progressBar?.showView(true)
            }
            is ScreenState.Content -> {
                screenState.run {
                    // The arguments are positional. Content's premium fills the parameter named
                    // bookmarks, which drives the banner flag. Content's bookmarks fills the
                    // parameter named premium, which becomes the article list. featured, recent
                    // and popular line up by name.
                    renderHomeSections(premium, featured, recent, popular, bookmarks)
                }
            }
            is ScreenState.Error -> {
                requireActivity().showErrorDialog(screenState.error)
            }
            else -> {
            }
        }
    }

    private fun renderHomeSections(
        bookmarks: Boolean,
        featured: List<Exercise>?,
        recent: List<ExerciseDetails>?,
        popular: List<TipDetails>?,
        premium: List<Article>?
    ) {
        binding?.languageContainer?.bannerVisible = bookmarks
        binding?.tutorialContainer?.introExercises = featured
        binding?.exerciseContainer?.exercises = recent
        binding?.tipContainer?.tips = popular
        binding?.articleContainer?.articles = premium
    }

    fun openArticle(article: Article) {
        requireActivity().startWebViewActivity(article.id)
    }

    fun openExercise(exercise: ExerciseDetails) {
        // The activity is started from the observer, so nothing opens until loadExerciseData emits
        // the play data for this exercise.
        observe(homeViewModel.loadExerciseData(exercise)) { requireActivity().startExercisePlayActivity(it) }
    }

    fun openTip(tip: TipDetails) {
        // Works like openExercise: the tip container activity starts with whatever loadTip emits.
        observe(homeViewModel.loadTip(tip)) { requireActivity().startTipContainerActivity(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
