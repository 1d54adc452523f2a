/*
 * Handles a home-screen language banner whose visibility follows bannerVisible. Tapping the banner
 * opens ExercisePicker on the hosting activity, then schedules a delayed call to
 * MainActivity.openLanguageSettingsOnReload. The close button makes that same call at once.
 * Visibility is applied to the container itself through showOrGone on every assignment and once at
 * construction.
 */
package hu.prinezo.faceyoga.screens.home.section.language.container

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.databinding.HomeLanguageBinding
import app.extensions.getMainHandler
import hu.prinezo.faceyoga.screens.main.ui.MainActivity
import ui.base.BindingFrameLayout
import app.exercise.picker.ExercisePicker
import viewext.showOrGone

class HomeLanguageContainer : BindingFrameLayout<ViewBinding> {
    var bannerVisible: Boolean = false
        set(value) {
            field = value
            applyBannerVisibility()
        }

    /**
     * Applying here makes the default of false take effect even if bannerVisible is never
     * assigned.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyBannerVisibility()
    }

    override fun createBinding(): ViewBinding = HomeLanguageBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onBindingReady() {
        (binding as HomeLanguageBinding?)?.root?.setOnClickListener { onLanguageChanged() }
        (binding as HomeLanguageBinding?)?.btnClose?.setOnClickListener { navigateHome() }
    }

    private fun onLanguageChanged() {
        openLanguageSettings()
        // The picker opens first, and the delayed call is queued regardless of what the user then
        // chooses in it.
        scheduleRestart()
    }

    // Reloads the main screen one second after the picker was opened.
    private fun scheduleRestart() {
        // The delay is 1000 milliseconds on the handler from getMainHandler.
        getMainHandler()
                .postDelayed({ navigateHome() }, 1000)
    }

    /**
     * Both the close button and the delayed restart end here, and nothing happens when the context
     * is not a MainActivity.
     */
    private fun navigateHome() {
        (context as? MainActivity)?.openLanguageSettingsOnReload()
    }

    private fun openLanguageSettings() {
        (context as? Activity)?.let { ExercisePicker.showPicker(it) }
    }

    private fun applyBannerVisibility() {
        showOrGone(bannerVisible)
    }
}
