package renmenex

import androidx.fragment.app.Fragment

/** Creates the fragment of the Insights (progress) page of the main screen. */
object ProgressFragmentFactory {
    fun create(): Fragment = RenmeNexFragment()
}
