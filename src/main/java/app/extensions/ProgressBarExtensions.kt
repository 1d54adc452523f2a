package app.extensions

import android.widget.ProgressBar

/**
 * Scales a fraction by 100 and truncates it, so 0.427 gives 42; null counts as 0.
 */
fun ProgressBar.setFloatProgress(progress: Float?) {
    this.progress = ((progress ?: 0f) * 100).toInt()
}
