/*
 * Shows the article list screen by observing the view model's state. An Empty state shows the
 * refresh spinner, and a Loaded state fills the list and the filter bar. Pull to refresh and
 * filter taps write back into the view model, which then emits a new state. List scrolling and app
 * bar offset changes both feed one elevation rule for the filter bar.
 */
package hu.prinezo.faceyoga.screens.article.screen.articlelist.ui

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.article.Article
import app.article.ArticleCategory
import app.article.adapter.ArticleListAdapter
import app.article.list.ArticleListState
import app.article.list.toArticleListItems
import app.articles.setupArticleList
import app.base2.ViewBindingActivity
import app.databinding.ActivityArticleListBinding
import app.factory2.ViewModelFactory
import injection.InjectionHelper
import app.livedata.observe
import app.ui.context.dpToPx
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import kotlin.math.abs
import ui.articles.ArticlesViewModel
import webview.startWebViewActivity

class ArticleListActivity : ViewBindingActivity<ActivityArticleListBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityArticleListBinding = ActivityArticleListBinding::inflate

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The factory lambda runs on first access, so viewModelFactory must already be injected by
     * prepareActivity at that point.
     */
    val viewModel: ArticlesViewModel by viewModels { viewModelFactory }

    private val articleAdapter = ArticleListAdapter()

    override fun prepareActivity() {
        InjectionHelper.inject(this)
    }

    override fun initViews() {
        setupArticleList()
    }

    override fun onViewReady() {
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            viewModel.refresh()
        }
        binding?.filterView?.onFilterSelected = { category ->
            viewModel.currentSection = category
        }
        binding?.recyclerView?.addOnScrollListener(scrollListener)
        binding?.appBarLayout?.addOnOffsetChangedListener(offsetChangedListener)
        observe(viewModel.state) { renderState(it) }
    }

    private fun renderState(state: ArticleListState) {
        // Cleared first so that only the Empty branch leaves the spinner showing, including after
        // a pull to refresh.
        binding?.swipeRefreshLayout?.setRefreshing(false)
        when (state) {
            is ArticleListState.Empty -> {
                binding?.swipeRefreshLayout?.setRefreshing(true)
            }
            is ArticleListState.Loaded ->
                showArticles(state.articles, state.categories, state.settings)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            applyToolbarElevation(recyclerView.computeVerticalScrollOffset())
        }
    }

    private val offsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
            applyToolbarElevation(verticalOffset)
        }
    }

    // The filter bar is raised only while the content is scrolled away from the top
    private fun applyToolbarElevation(offset: Int) {
        // For example, an app bar offset of -12 or a list scroll offset of 40 raises the bar to
        // 8dp in pixels, and only an offset of 0 lowers it.
        val elevation = if (abs(offset) > 0) dpToPx(8f) else 0f
        binding?.filterView?.setElevation(elevation)
    }

    private fun showArticles(
        articles: List<Article>?,
        filters: List<ArticleCategory>?,
        selected: ArticleCategory?
    ) {
        // The adapter is attached on the first Loaded state rather than during view setup.
        ensureAdapter()
        articleAdapter.data = articles?.toArticleListItems()
        // Each new data set is shown from its first item.
        binding?.recyclerView?.scrollToPosition(0)
        // Filters are set before the selection because rebuilding the chips does not reapply
        // selectedFilter.
        binding?.filterView?.filters = filters
        binding?.filterView?.selectedFilter = selected
    }

    private fun ensureAdapter() {
        // Later calls keep the adapter that is already attached.
        if (binding?.recyclerView?.adapter == null) {
            attachAdapter()
        }
    }

    private fun attachAdapter() {
        binding?.recyclerView?.adapter = articleAdapter
    }

    fun openArticle(article: Article) {
        startWebViewActivity(article.id)
    }

}
