package messages

import android.content.Context
import android.widget.Toast
import app.core.AppError
import hu.prinezo.faceyoga.R

object ToastHelper {
    /** Shows the error's message, or the common error text when it has none. */
    fun showError(context: Context, error: AppError) {
        val text = error.userMessage ?: context.getString(R.string.error_common)
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}
