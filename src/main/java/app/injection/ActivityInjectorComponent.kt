package app.injection

import android.app.Activity
import androidx.fragment.app.Fragment
import app.di.AppComponent
import hu.prinezo.faceyoga.app.util.AppDeepLinkActivity
import hu.prinezo.faceyoga.screens.settings.about.AboutActivity

/**
 * The activity injector of the application graph: sets the injected fields each activity
 * declares from [component].
 */
class ActivityInjectorComponent(val component: AppComponent) : ActivityInjector() {
    override fun inject(activity: Activity) {
        when (activity) {
            is AppDeepLinkActivity -> activity.deepLinksManager = component.deepLinkHandlerProvider.get()
            is AboutActivity -> activity.deviceHelper = component.deviceInfoProvider.get()
            else -> throw IllegalArgumentException("no injection for ${activity.javaClass.name}")
        }
    }

    /** The fragments' injected fields; each needs its entry here. */
    fun inject(fragment: Fragment) {
        throw IllegalArgumentException("no injection for ${fragment.javaClass.name}")
    }
}
