/*
 * Gives activities a shared setup: onCreate runs onPreCreate before the platform create, sets the
 * subclass layout, installs the toolbar as the action bar with an empty title, and then calls
 * onContentReady and setupViews in that order. The theme getter adds the light style on every
 * lookup and, while no choice has been made yet, switches the status bar to dark text. lightTheme
 * remembers that choice, so repeated requests for the same value do nothing.
 */
package app.base

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.extensions.clearStatusbarDarkText
import app.extensions.setStatusBarColor
import app.extensions.setStatusbarDarkText
import hu.prinezo.faceyoga.R

/**
 * Base class of the activities.
 * Stores the toolbar view and contains the common logic.
 * Extending this class will ensure that the light app theme is applied.
 */
abstract class BaseActivity : AppCompatActivity() {
    private var toolbar: Toolbar? = null
    /**
     * Null means no choice yet, and getTheme then forces true.
     */
    private var lightTheme: Boolean? = null

    private var barColor: Int = Color.WHITE

    override fun getTheme(): Resources.Theme {
        return super.getTheme().apply {
            applyStyle(R.style.AppTheme_Light, true)
            // While the flag is null, either before any choice or after setLightTheme(null), each
            // theme lookup sets it to true, which turns on dark status bar text.
            if (lightTheme == null) {
                setLightTheme(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate()
        super.onCreate(savedInstanceState)

        // A subclass returning 0 gets no content view, but initToolbar still runs; findViewById
        // then finds no toolbar and the action bar is set from null.
        if (getLayoutRes() != 0) {
            setContentView(getLayoutRes())
        }
        initToolbar()
        onContentReady()
        setupViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow acts like Back and consumes the event.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    private fun initToolbar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        setActionBarTitle("")
    }

    /**
     * Observation is bound to this activity's lifecycle, so f runs only while the activity is at
     * least started and is removed when it is destroyed.
     */
    protected open fun <T> observe(liveData: LiveData<T>, f: (T) -> Unit) {
        liveData.observe(this, ActivityObserver(f))
    }

    protected open fun onPreCreate() {

    }

    protected open fun onContentReady() {

    }

    protected abstract fun getLayoutRes(): Int

    protected abstract fun setupViews()

    protected fun setActionBarTitle(title: String) {
        supportActionBar?.title = title
    }

    protected fun showHomeUp() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun setBarColor(color: Int) {
        barColor = color
        setStatusBarColor(color)
    }

    fun setLightTheme(lightTheme: Boolean?) {
        // The comparison is on the nullable value, so going from null to false counts as a change.
        // An unchanged value skips the status bar call.
        val changed = this.lightTheme != lightTheme
        this.lightTheme = lightTheme
        if (!changed) {
            return
        }

        // Both false and null clear the dark text.
        if (lightTheme == true) {
            setStatusbarDarkText()
        } else {
            clearStatusbarDarkText()
        }
    }

    private class ActivityObserver<T>(private val f: (T) -> Unit) : Observer<T> {
        override fun onChanged(t: T) {
            f(t)
        }
    }
}
