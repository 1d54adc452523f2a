/*
 * Bottom sheet that clips its root to rounded top corners and shows settings pages in a child
 * container, opening on the factory's default page.
 */
package app.settings

import android.widget.FrameLayout
import app.base.BaseBottomSheet
import app.base.BaseFragment
import app.ui.topRoundedOutlineProvider
import hu.prinezo.faceyoga.R
import settings.ScreenFactory

class SettingsFragment : BaseBottomSheet(R.layout.fragment_settings_container) {

    private fun setupRootClip() {
        val rootId = R.id.rootLayoutSC
        // Apply top rounded clipping with 20dp radius
        requireView().findViewById<FrameLayout>(rootId).outlineProvider =
            context?.topRoundedOutlineProvider(dpRadius = 20f)
        // Without this flag the outline only shapes the shadow, and content would still draw over
        // the rounded corners.
        requireView().findViewById<FrameLayout>(rootId).clipToOutline = true
    }

    private fun showContent(fragment: BaseFragment, isInitial: Boolean) {
        childFragmentManager.beginTransaction().apply {
            // The first page appears without animation and stays off the back stack, so pressing
            // back cannot pop the sheet to an empty container.
            if (!isInitial) {
                setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right
                )
                addToBackStack(null)
            }
        }
            // Container view that holds the settings pages
            .replace(2131362400, fragment)
            .commit()
    }

    private fun showDefaultPage() {
        showContent(ScreenFactory.createDefault(), true)
    }

    override fun bindViews() {
        setupRootClip()
        showDefaultPage()
    }

}
