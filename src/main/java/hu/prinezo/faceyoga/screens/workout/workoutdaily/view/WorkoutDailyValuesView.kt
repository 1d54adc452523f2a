/*
 * Shows a row of DailyValueItemView entries built from items and reports taps to a
 * DailyValuesListener. Assigning items clears the container and builds one view per entry, copying
 * its value and selection state. A null list leaves the container empty. The start button and each
 * item read listener at click time, so the listener can be set before or after items.
 */
package hu.prinezo.faceyoga.screens.workout.workoutdaily.view

import android.content.Context
import android.util.AttributeSet
import base.BaseLayoutView
import dailyvalues.DailyValueItemView
import dailyvalues.DailyValuesListener
import app.core.setVisualClickListener as clickWithDebounce
import hu.prinezo.faceyoga.R
import kotlinx.android.synthetic.main.view_workout_daily_values.view.*
import model.DailyValueItem

class WorkoutDailyValuesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLayoutView(context, attrs, defStyleAttr) {

    override val layoutRes get() = R.layout.view_workout_daily_values

    override fun initViews() {
        btnStartWD.clickWithDebounce { listener?.onStartClicked() }
    }

    private fun addItems() {
        items?.forEach { item ->
            val itemView = DailyValueItemView(context).apply {
                value = item.value
                itemSelected = item.isSelected
            }.also {
                it.clickWithDebounce(true) { notifyListener(it) }
            }
            addItemView(itemView)
        }
    }

    private fun addItemView(view: DailyValueItemView) {
        llItemContainerDV.addView(view)
    }

    private fun notifyListener(view: DailyValueItemView) {
        // Selection state is not changed here; the listener is only told which value was tapped.
        listener?.onValueSelected(view.value)
    }

    private fun clearItems() {
        llItemContainerDV.removeAllViews()
    }

    private fun refreshItems() {
        clearItems()
        addItems()
    }

    var items: List<DailyValueItem>? = null
        set(value) {
            field = value
            refreshItems()
        }

    var listener: DailyValuesListener? = null
}
