package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import hu.prinezo.faceyoga.R

/**
 * The activity base of the news list: injection before onCreate, then the layout, initialize and
 * setupListeners, in that order.
 */
abstract class BaseActivity : AppCompatActivity() {

    protected abstract fun injectDependencies()

    protected abstract fun getLayoutId(): Int

    protected abstract fun initialize()

    protected abstract fun setupListeners()

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initialize()
        setupListeners()
    }

    /** Uses the layout's R.id.toolbar as the action bar, with back as home-up. */
    protected fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar)?.let { setSupportActionBar(it) }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    protected fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    protected fun <T> observe(liveData: LiveData<T>, f: (T) -> Unit) {
        liveData.observe(this) { f(it) }
    }
}
