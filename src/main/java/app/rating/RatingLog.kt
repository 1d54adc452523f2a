/*
 * Extends the analytics logger to record a rating-dialog request event.
 */
package app.rating

import android.content.Context
import analytics.AnalyticsLogger

fun AnalyticsLogger.logRatingDialogRequest(context: Context) {
    logEvent(context, "rating_dialog_request")
}
