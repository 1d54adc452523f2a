/*
 * Screen that shows the app version taken from an injected DeviceInfo and closes itself from a
 * button. Injection in onPreCreate has to run before onContentReady reads the lateinit field.
 */
package hu.prinezo.faceyoga.screens.settings.about

import app.base.BaseActivity
import app.core.DeviceInfo
import injection.InjectionHelper
import hu.prinezo.faceyoga.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity() {

    @Inject
    lateinit var deviceHelper: DeviceInfo

    private fun updateVersionText() {
        // Reading deviceHelper before it is injected throws UninitializedPropertyAccessException.
        // The safe call skips the update when the version view is absent.
        tvVersionAA?.text = deviceHelper.appVersion
    }

    //################################ BASE METHODS ################################

    override fun getLayoutRes() = R.layout.activity_about

    override fun onPreCreate() = InjectionHelper.inject(this)

    override fun setupViews() {
        btnCloseAA.setOnClickListener { finish() }
    }

    override fun onContentReady() {
        updateVersionText()
    }
}
