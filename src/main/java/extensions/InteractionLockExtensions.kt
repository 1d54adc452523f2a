package extensions

import android.view.View
import app.extensions.enable

/**
 * Locks a view against input while [locked] (a form that is invalid or being submitted): the view
 * is disabled and dimmed, and enabled again when unlocked.
 */
fun View.setInteractionLocked(locked: Boolean) {
    enable(!locked)
}

/**
 * Disables and dims the view while [disabled]; enables it otherwise.
 */
fun View.setDisabled(disabled: Boolean) {
    enable(!disabled)
}
