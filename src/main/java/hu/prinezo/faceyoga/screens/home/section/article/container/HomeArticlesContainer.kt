/*
 * Shows a horizontal list of articles on the home screen, with a show-all button that opens the
 * article list screen. The host first sets fragment, which builds the adapter, and then sets
 * articles. Each assignment to articles converts the list with toHomeArticles and submits it to
 * the adapter. The adapter and horizontal layout manager are attached to the recycler only on the
 * first refresh, while it has no adapter yet.
 */
package hu.prinezo.faceyoga.screens.home.section.article.container

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.article.Article
import app.home2.toHomeArticles
import app.articles.startArticleListActivity
import articles.ArticleListAdapter
import app.core.setVisualClickListener
import app.databinding.HomeArticlesBinding
import app.home3.HomeFragment
import hu.prinezo.faceyoga.screens.view.AppHorizontalLayoutManager
import ui.base.BindingFrameLayout

class HomeArticlesContainer : BindingFrameLayout<ViewBinding> {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Created by updateAdapter and read by refreshList, so fragment must be set to a non-null
     * value before articles is assigned, or the lateinit read throws.
     */
    private lateinit var listAdapter: ArticleListAdapter

    var articles: List<Article>? = null
        set(value) {
            field = value
            refreshList()
        }

    var fragment: HomeFragment? = null
        set(value) {
            field = value
            updateAdapter()
        }

    private fun updateAdapter() {
        // A null fragment leaves any existing adapter untouched.
        fragment?.let { listAdapter = ArticleListAdapter(it) }
    }

    override fun createBinding(): ViewBinding = HomeArticlesBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onBindingReady() {
        (binding as HomeArticlesBinding?)?.btnShowAll?.setVisualClickListener {
            (context as? Activity)?.startArticleListActivity()
        }
    }

    private fun setupRecycler() {
        (binding as HomeArticlesBinding?)?.recyclerView?.adapter = listAdapter
        (binding as HomeArticlesBinding?)?.recyclerView?.layoutManager = AppHorizontalLayoutManager(context)
    }

    private fun ensureAdapter() {
        // Once an adapter is attached, later refreshes skip setup and keep the first adapter and
        // layout manager.
        if ((binding as HomeArticlesBinding?)?.recyclerView?.adapter == null) {
            setupRecycler()
        }
    }

    private fun refreshList() {
        ensureAdapter()
        // A null articles value reaches submitItems as null.
        listAdapter.submitItems(articles?.toHomeArticles())
    }
}
