/*
 * Shows a pull-to-refresh list of news with category filters, driven by a NewsListViewModel. The
 * base-class hooks inject the factory, create the view model and wire listeners that pass filter
 * picks and refreshes to it. Each emitted state is mapped onto the refresh spinner, the filter
 * bar, the adapter or an error toast.
 */
package hu.prinezo.faceyoga.screens.news.newslist.ui

import adapters.NewsAdapter
import androidx.lifecycle.ViewModelProviders
import base.BaseActivity
import browser.openUrl
import app.factory2.ViewModelFactory
import hu.prinezo.faceyoga.R
import injection.DependencyInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_news_list.newsFilterView
import kotlinx.android.synthetic.main.activity_news_list.recyclerViewNL
import kotlinx.android.synthetic.main.activity_news_list.swipeRefreshLayoutNL
import messages.ToastHelper
import model.NewsCategory
import states.NewsListState
import app.text.TextFormatter
import viewmodels.NewsListViewModel

class NewsListActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: NewsListViewModel

    /**
     * Tapping a news item opens its url.
     */
    private val adapter: NewsAdapter = NewsAdapter {
        openUrl(this, it.url)
    }

    /**
     * The lambda reads viewModel only when a filter is picked, so it can be built before the
     * lateinit is set.
     */
    private val filterListener: (NewsCategory) -> Unit = { category ->
        viewModel.selectCategory(category)
    }

    override fun injectDependencies() {
        DependencyInjector.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_news_list
    }

    /**
     * This uses viewModel, which is assigned in initialize; if it ran first, it would throw
     * UninitializedPropertyAccessException.
     */
    override fun setupListeners() {
        newsFilterView.onFilterSelected = filterListener
        swipeRefreshLayoutNL.setOnRefreshListener {
            viewModel.refresh()
        }
        observe(viewModel.state) {
            dispatchState(it)
        }
    }

    override fun initialize() {
        viewModel = ViewModelProviders.of(
            this, viewModelFactory
        ).get(NewsListViewModel::class.java)
        setupScreen()
    }

    private fun dispatchState(state: NewsListState) {
        when (state) {
            is NewsListState.Loading -> {
                swipeRefreshLayoutNL.isRefreshing = true
            }
            is NewsListState.Loaded -> {
                swipeRefreshLayoutNL.isRefreshing = false
                // Filters are set before the selection because assigning filters rebuilds the
                // filter views, which would drop any selection mark made earlier.
                newsFilterView?.filters = state.filters
                newsFilterView?.selectedFilter = state.selectedFilter
                // The whole item list is replaced with the loaded news.
                adapter.setItems(state.news)
            }
            is NewsListState.Error -> {
                swipeRefreshLayoutNL.isRefreshing = false
                // Only the spinner is stopped here; the filters and items from the last load stay
                // on screen.
                ToastHelper.showError(this, state.error)
            }
        }
    }

    //region Setup Screen
    private fun setupScreen() {
        setupToolbar()
        setToolbarTitle(TextFormatter.format(getString(R.string.news_title)))
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        recyclerViewNL.adapter = adapter
    }
    //endregion
}
