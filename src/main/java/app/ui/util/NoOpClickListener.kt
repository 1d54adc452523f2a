/*
 * A shared click listener that ignores the click, leaving only the dialog's default dismissal.
 */
package app.ui.util

import android.content.DialogInterface

object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // nothing
    }

}
