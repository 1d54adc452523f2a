package renmenex

import androidx.fragment.app.Fragment

/** Builds the progress tab, page 2 of the main screen's pager. */
object ProgressFragmentFactory {
    fun create(): Fragment = RenmeNexFragment()
}
