/*
 * Builds a container of ExerciseHomeFilterItemView children from the exercises, always led by an
 * "all" item, and marks at most one of them. Subclasses supply the icon and the mapping from
 * exercises to items. Assigning exercises clears the children, rebuilds them and marks the
 * remembered selection again. Tapping an item, or tapping the icon to choose "all", stores the new
 * selection, restyles the children and reports it through onFilterChanged, where the "all" item is
 * reported as null. Selections are matched with == against the stored item and against fresh
 * createAllFilter results.
 */
package hu.prinezo.faceyoga.screens.exercise.exercisehome.view.filter.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import app.core.setVisualClickListener
import app.databinding.ViewExerciseHomeFilterBinding
import exercise.model.ExerciseDetails
import app.filter.ExerciseHomeFilterItem
import ui.base.BindingFrameLayout

abstract class ExerciseHomeFilterView : BindingFrameLayout<ViewExerciseHomeFilterBinding> {

    /**
     * Every assignment, null included, rebuilds all children; if the mapping returns null, only
     * the "all" item is shown.
     */
    var exercises: List<ExerciseDetails>? = null
        set(value) {
            field = value
            rebuildItems()
        }

    var onFilterChanged: ((ExerciseHomeFilterItem?) -> Unit)? = null

    /**
     * Starts as the "all" item, so the first rebuild marks that child without calling
     * onFilterChanged.
     */
    private var markedFilterItem: ExerciseHomeFilterItem? = null

    protected abstract val filterIconRes: Int

    init {
        markedFilterItem = ExerciseHomeFilterItem.createAllFilter(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    protected abstract fun mapFilterItems(exercises: List<ExerciseDetails>?): List<ExerciseHomeFilterItem>?

    override fun createBinding(): ViewExerciseHomeFilterBinding {
        return ViewExerciseHomeFilterBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onSetupViews() {
        binding?.icon?.setImageResource(filterIconRes)
    }

    override fun onBindingReady() {
        binding?.icon?.setVisualClickListener {
            selectAllItem()
        }
    }

    private fun rebuildItems() {
        clearItems()
        populateItems()
        // Rebuilding marks the selection again but does not notify, unless the old selection is
        // missing and the fallback to "all" runs.
        updateSelection()
    }

    private fun clearItems() {
        binding?.filterItemContainer?.removeAllViews()
    }

    private fun populateItems() {
        val filterItems = mapFilterItems(exercises)?.toMutableList() ?: mutableListOf()

        // Inserted at index 0 so that the "all" item is always the first child, whatever the
        // mapping returns.
        filterItems.add(0, ExerciseHomeFilterItem.createAllFilter(context))

        for (filterItem in filterItems) {
            val itemView = createItemView(filterItem)
            binding?.filterItemContainer?.addView(itemView)
        }
    }

    private fun createItemView(filterItem: ExerciseHomeFilterItem): View {
        return ExerciseHomeFilterItemView(context).apply {
            this.filterItem = filterItem

            setVisualClickListener {
                setMarkedFilterItem(filterItem)
            }
        }
    }

    private fun selectAllItem() {
        setMarkedFilterItem(ExerciseHomeFilterItem.createAllFilter(context))
        scrollToStart()
    }

    private fun scrollToStart() {
        // The scroll is posted so that it runs on a later pass of the UI message queue instead of
        // during the click handling.
        post {
            binding?.scrollView?.smoothScrollTo(0, 0)
        }
    }

    private fun setMarkedFilterItem(filterItem: ExerciseHomeFilterItem) {
        markedFilterItem = filterItem

        refreshSelection()
    }

    private fun refreshSelection() {
        updateSelection()
        notifyFilterChanged()
    }

    private fun updateSelection() {
        clearMarkedStates()
        markSelectedView()
    }

    private fun clearMarkedStates() {
        // Every child is reset before one is marked, so a previous selection never stays
        // highlighted.
        binding?.filterItemContainer?.children?.forEach { view ->
            if (view is ExerciseHomeFilterItemView) {
                view.setMarked(false)
            }
        }
    }

    private fun markSelectedView() {
        val selectedView = binding?.filterItemContainer?.children?.firstOrNull { view ->
            (view as? ExerciseHomeFilterItemView)?.filterItem == markedFilterItem
        }

        if (selectedView != null) {
            (selectedView as? ExerciseHomeFilterItemView)?.setMarked(true)
        } else if (markedFilterItem != ExerciseHomeFilterItem.createAllFilter(context)) {
            selectAllItem()
        }
    }

    private fun notifyFilterChanged() {
        // The "all" item is reported as no filter (null)
        val filterItem = markedFilterItem.takeIf { it != ExerciseHomeFilterItem.createAllFilter(context) }
        onFilterChanged?.invoke(filterItem)
    }
}
