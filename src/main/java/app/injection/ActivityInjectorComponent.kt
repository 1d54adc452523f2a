package app.injection

import android.app.Activity
import androidx.fragment.app.Fragment
import app.di.AppComponent

/**
 * The activity injector of the application graph: sets the injected fields each activity
 * declares from [component].
 */
class ActivityInjectorComponent(val component: AppComponent) : ActivityInjector() {
    override fun inject(activity: Activity) {
        // Each activity needs its entry here (AppDeepLinkActivity.deepLinksManager, AboutActivity.deviceHelper,
        // the viewModelFactory of the others) once it is in the build.
        throw IllegalArgumentException("no injection for ${activity.javaClass.name}")
    }

    /** The fragments' injected fields; each needs its entry here. */
    fun inject(fragment: Fragment) {
        throw IllegalArgumentException("no injection for ${fragment.javaClass.name}")
    }
}
