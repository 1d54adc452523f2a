package injection

import androidx.fragment.app.Fragment
import hu.prinezo.faceyoga.app.FaceYoga

/** Fills a fragment's injected fields from the graph of the application that hosts it. */
object FragmentInjector {
    fun inject(fragment: Fragment) {
        (fragment.requireContext().applicationContext as FaceYoga).activityInjector.inject(fragment)
    }
}
