/*
 * EditText helpers: one reports the whole current text as a String on every change, and the other
 * moves the cursor to the end of the text.
 */
package app.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.addSimpleTextWatcher(watcher: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Called for each edit; a null s arrives as the string "null" because Kotlin's toString on
        // a nullable gives that.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            watcher.invoke(s.toString())
        }
    })
}

fun EditText.jumpCursorToEnd() {
    setSelection(text.toString().length)
}
