/*
 * Shows one article's web page, chosen by an id taken from the launching intent. onPreCreate
 * injects the factory, which onContentReady needs to build the ArticleViewModel and start the
 * load. setupViews reads the lateinit viewModel, so it fails unless setupViewModel has already
 * run. Each article the view model emits sets the toolbar title, loads the URL and marks the
 * article read.
 */
package hu.prinezo.faceyoga.screens.webview.ui

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.article.Article
import app.article.getOneLineTitle
import app.article.onArticleRead
import app.article.viewmodel.ArticleViewModel
import app.base.BaseActivity
import app.core.setVisualClickListener
import app.factory2.ViewModelFactory
import injection.InjectionHelper
import app.web.DeepLinkWebViewClient
import hu.prinezo.faceyoga.R
import javax.inject.Inject

class WebViewActivity : BaseActivity() {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: ArticleViewModel

    override fun getLayoutRes(): Int {
        return R.layout.activity_webview
    }

    override fun onPreCreate() {
        InjectionHelper.inject(this)
    }

    override fun onContentReady() {
        setupWebViewClient()
        setupViewModel()
    }

    private fun getNewsId(): Long? {
        // Returns -1 when the extra is absent, and null only when there is no intent.
        return intent?.getLongExtra("key_newsid", -1L)
    }

    private fun setupWebViewClient() {
        val webView: WebView = findViewById(R.id.webViewAW)
        // Installed before any URL is loaded, so the first page already goes through this client.
        webView.webViewClient = DeepLinkWebViewClient()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(ArticleViewModel::class.java)
        viewModel.loadArticle(getNewsId())
    }

    override fun setupViews() {
        val subToolbar: View? = findViewById(R.id.tool_bar_sub)
        subToolbar?.let { include ->
            include.findViewById<ImageView>(R.id.btnBack)?.setVisualClickListener {
                finish()
            }
        }
        // Runs on every emission, so a re-emitted article is reloaded and marked read again.
        observe(viewModel.article) { article -> bindArticle(article) }
    }

    private fun bindArticle(article: Article?) {
        val subToolbar: View? = findViewById(R.id.tool_bar_sub)
        subToolbar?.let { include ->
            include.findViewById<TextView>(R.id.tvTitle)?.apply {
                text = article?.getOneLineTitle()
            }
        }
        // A null article or URL leaves the page already shown.
        article?.url?.let { url ->
            val webView: WebView = findViewById(R.id.webViewAW)
            webView.loadUrl(url)
        }
        article?.let { it.onArticleRead(this) }
    }
}
