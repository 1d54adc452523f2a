/*
 * Wraps AlertDialog.Builder. The constructor fixes the title, message, button texts and callbacks,
 * setCancelable may be called before show, and show builds and displays the dialog. A null
 * negative text resource leaves out the negative button, as the error dialog does.
 */
package app.ui.util

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import hu.prinezo.faceyoga.R

/**
 * A class that shows a message dialog.
 */
class MessageDialog(private val context: Context,
                    private val title: String?,
                    private val message: String?,
                    private val positiveButtonText: String,
                    /**
                     * If the negative button should be added we have to specify text resource.
                     * Default = [R.string.app_cancel]
                     */
                    private val negativeButtonTextRes: Int? = R.string.app_cancel,
                    private val positiveAction: (() -> Unit)?,
                    private val negativeAction: (() -> Unit)? = null) {

    /**
     * Read only inside show, so changing it after show does not affect a dialog already displayed.
     */
    private var cancelable = true

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun show() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        message?.let { builder.setMessage(it) }
        builder.setCancelable(cancelable)
        builder.setPositiveButton(positiveButtonText) { dialog, i -> positiveAction?.invoke() }
        negativeButtonTextRes?.let {
            builder.setNegativeButton(it) { dialog, i -> negativeAction?.invoke() }
        }
        val dialog = builder.create()
        (context as? AppCompatActivity)?.let {
            if (!it.isDestroyed)
                dialog.show()
        }
    }
}
