/*
 * Turns the text input into a read-only picker: tapping the field or the view opens a chooser
 * dialog over items, and the chosen item's label is written into the EditText. Choices flow
 * through currentItemId, which looks up the item by id and then sets currentItem, so items must be
 * assigned before an id is set.
 */
package hu.prinezo.faceyoga.screens.view.input

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import app.chooser.showAppChooser
import hu.prinezo.faceyoga.R
import chooser.ChooserItem

class AppChooserInput : AppTextInput {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    var items: List<ChooserItem>? = null

    var currentItem: ChooserItem? = null
        set(value) {
            field = value
            findViewById<EditText>(R.id.etInputVT).setText(value?.label ?: "")
        }

    var defaultItem: ChooserItem? = null

    var currentItemId: String? = null
        set(value) {
            field = value
            // If nothing matches, or items is still null, currentItem becomes null and the field
            // is cleared to an empty string.
            currentItem = items?.firstOrNull { it.id == value }
        }

    private fun showChooserDialog() {
        items?.let {
            context.showAppChooser(
                items = it,
                currentItem = currentItem ?: defaultItem
            ) { chosenItem -> currentItemId = chosenItem.id }
        }
    }

    override fun afterInit() {
        super.afterInit()
        findViewById<EditText>(R.id.etInputVT).setOnClickListener { showChooserDialog() }
        setOnClickListener { showChooserDialog() }
    }

    private fun makeReadOnly() {
        // TYPE_NULL together with a non-focusable EditText keeps the keyboard from opening, so
        // taps reach the click listeners.
        this@AppChooserInput.valueInputType = InputType.TYPE_NULL
        findViewById<EditText>(R.id.etInputVT).isFocusable = false
    }

    override fun initViews() {
        super.initViews()
        makeReadOnly()
    }

}
