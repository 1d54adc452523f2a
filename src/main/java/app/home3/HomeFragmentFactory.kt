package app.home3

import androidx.fragment.app.Fragment

/** Creates the fragment of the Home page of the main screen. */
object HomeFragmentFactory {
    fun create(): Fragment = HomeFragment()
}
