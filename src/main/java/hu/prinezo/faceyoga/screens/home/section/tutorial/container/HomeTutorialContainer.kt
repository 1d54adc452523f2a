/*
 * Shows a pager of intro exercises with a close button, and hides the whole container when the
 * list is null or empty. Assigning introExercises updates visibility first. It then attaches the
 * pager adapter if none is set and passes in the converted items. The adapter exists from
 * construction, so assignments may come at any time. The close button asks the hosting
 * MainActivity to open its main panel. A tap in any other host context is ignored.
 */
package hu.prinezo.faceyoga.screens.home.section.tutorial.container

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import ui.base.BindingFrameLayout
import app.core.setOnVisualClickListener as setOnClickAction
import app.databinding.HomeTutorialBinding
import exercise.model.Exercise
import home.tutorial.HomeTutorialPagerAdapter
import home.tutorial.toHomeTutorialItems
import hu.prinezo.faceyoga.screens.main.ui.MainActivity
import app.tutorial.setup
import viewext.showOrGone

class HomeTutorialContainer(context: Context, attrs: AttributeSet?) :
    BindingFrameLayout<ViewBinding>(context, attrs) {

    /**
     * Created once with the view and reused for every list; ensurePagerAdapter attaches it only
     * while the pager has none.
     */
    private val tutorialAdapter = HomeTutorialPagerAdapter()
    var introExercises: List<Exercise>? = null
        set(value) {
            field = value
            refreshContent()
        }

    private fun openMainScreen() {
        (context as? MainActivity)?.openMainPanel()
    }

    private fun setupPager() {
        with(binding as HomeTutorialBinding?) {
            this?.itemPager?.adapter = tutorialAdapter
        }
    }

    private fun ensurePagerAdapter() {
        with(binding as HomeTutorialBinding?) {
            if (this?.itemPager?.adapter == null) {
                setupPager()
            }
        }
    }

    private fun refreshPagerItems() {
        ensurePagerAdapter()
        // A null exercise list passes null to setItems.
        tutorialAdapter.setItems(introExercises?.toHomeTutorialItems())
    }

    private fun refreshContent() {
        updateVisibility()
        refreshPagerItems()
    }


    private fun updateVisibility() {
        // Applies to this container itself, so null or an empty list hides the entire section, and
        // a list of one or more exercises shows it.
        showOrGone(!introExercises.isNullOrEmpty())
    }

    override fun onBindingReady() {
        with(binding as HomeTutorialBinding?) {
            this?.btnClose?.setOnClickAction {
                openMainScreen()
            }
        }
    }

    override fun createBinding(): ViewBinding {
        return HomeTutorialBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onSetupViews() {
        setup()
    }

}
